// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}

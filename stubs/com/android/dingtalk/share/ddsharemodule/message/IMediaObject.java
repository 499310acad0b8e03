// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule), which no registry serves: what a message carries.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public interface IMediaObject {
    void serialize(Bundle bundle);
}

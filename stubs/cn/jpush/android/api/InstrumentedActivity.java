// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}

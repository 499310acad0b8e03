/*
 * Looks up the running Application by reflection: it calls the static
 * ActivityThread.currentActivityThread and reads its private mInitialApplication field, returning
 * null if any step fails.
 */
package cn.ralrovel.nfc;

import android.app.Application;

import java.lang.reflect.Field;

public class ApplicationHolder {
	
	public static Application getApplication(){
		Application application = null;
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Field app = activityThread.getDeclaredField("mInitialApplication");
			Object object = activityThread.getMethod("currentActivityThread").invoke(null, null);
			app.setAccessible(true);
			application = (Application) app.get(object);
		} catch (Exception e) {
			if (DebugConfig.isDebug())
				e.printStackTrace();
		}
		return application;
	}
}

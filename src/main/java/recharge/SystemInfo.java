/*
 * Reads Android system properties by reflection and derives a UI version string for the device
 * report that RechargeClient sends.
 */
package recharge;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import reader.MessageBuilder;

/** Like android.os.Build. But more. */
public final class SystemInfo {

  /**
   * Gives "Unknown" when reflection fails or the value is empty; an absent property instead yields
   * the lowercase default. The regex keeps only the digits and dots before a hyphen, so "4.1.2-b7"
   * becomes "4.1.2".
   */
  public static String getSystemProperty(String name) {
    String value = "";
    try {
      Class<?> clazz = Class.forName("android.os.SystemProperties");
      Method getMethod = clazz.getMethod("get", String.class, String.class);
      value = (String) getMethod.invoke(clazz, name, "unknown");
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable e) {
      // errors are swallowed as well, leaving an empty value
      value = "";
    } finally {
      value = value.replaceAll("([0-9.]+?)-.+", "$1");
      if (value == null || value.length() == 0) {
        value = "Unknown";
      }
    }
    return value;
  }
  
  public static String getRomVersion() {
    String version = "Unknown";
    String manufacturer = Build.MANUFACTURER.toLowerCase();
    if (TextUtils.isEmpty(manufacturer)) {
      return version;
    }

    // Only three manufacturer branches are recognised, and all others stay "Unknown". The last
    // branch adds a fixed label and strips every V, so "V12" becomes the label followed by "12".
    if (manufacturer.equals("huawei") || manufacturer.equals("honor")) {
      version = getSystemProperty("ro.build.version.emui");
    } else if (manufacturer.equals("meizu")) {
      version = getSystemProperty("ro.miui.ui.version.name");
    } else if (manufacturer.equals("xiaomi")) {
      version = getSystemProperty("ro.miui.ui.version.name");
      version = MessageBuilder.of("MIUI ").append(version.replace("V", "")).toString();
    }
    return version;
  }
}

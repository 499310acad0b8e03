/*
 * Process-wide debug switch, on by default, that gates stack-trace printing and response logging.
 */
package cn.ralrovel.nfc;

public class DebugConfig {
	
    public static Boolean debug = true;

    public static Boolean isDebug() {
        return debug;
    }

    public static void setDebug(Boolean debug) {
        DebugConfig.debug = debug;
    }
}

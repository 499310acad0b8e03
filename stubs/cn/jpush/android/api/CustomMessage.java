// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: a custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}

// Stand-in for JPush (not served): only the members this app calls.
package cn.jpush.android.api;

/** A custom (data) message pushed to the app. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}

// Stand-in for ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

/** The signed-in account's data, as JSON ("" when none). */
public class PlatformDb {
    String data = "";

    public String exportData() {
        return data;
    }
}

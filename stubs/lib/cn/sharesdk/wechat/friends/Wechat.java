// Stand-in for ShareSDK (not served): only the members this app calls.
package cn.sharesdk.wechat.friends;

/** Name of the WeChat (friends) platform for ShareSDK.getPlatform. */
public final class Wechat {
    public static final String NAME = "Wechat";
}

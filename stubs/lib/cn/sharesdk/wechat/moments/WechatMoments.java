// Stand-in for ShareSDK (not served): only the members this app calls.
package cn.sharesdk.wechat.moments;

/** Name of the WeChat moments platform for ShareSDK.getPlatform. */
public final class WechatMoments {
    public static final String NAME = "WechatMoments";
}

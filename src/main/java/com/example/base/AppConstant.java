package com.example.base;

/**
 * SharedPreferences keys shared by the app.
 */
public class AppConstant {
    /** 用户是否同意隐私政策 */
    public static final String agreePolicy = "agreePolicy";
    /** 引导页是否已显示 */
    public static final String isShowGuide = "isShowGuide";
}

// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

/** The texts the pull header shows; the app swaps them per screen. */
public class ClassicsHeader {
    /**
     * Only the texts exist here. The real ClassicsHeader is a header view that shows them while
     * the list is pulled.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
}

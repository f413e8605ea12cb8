/*
 * Callback set for pager events: setup complete, a page released, a page selected.
 */
package com.dranobex.shop.view;

public interface OnViewPagerListener {

    //初始化完成
    void onInitComplete();

    //释放页面
    void onPageRelease(boolean isNext, int position);

    //选中页面
    void onPageSelected(int position, boolean isBottom);

}

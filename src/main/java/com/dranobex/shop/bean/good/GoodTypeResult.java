/*
 * Response listing top-level categories, each with a selection flag, a TopBean header holding a
 * banner image, and its GoodTypeBean children.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

// 分类列表返回
public class GoodTypeResult extends HttpResult {


    public List<Data> data;


    public class Data {


        // 分类id
        public int cid;

        // 分类名称
        public String cname;

        // 是否选中
        public boolean isSelect;

        // 顶部信息
        public TopBean top;

        // 子级
        public List<GoodTypeBean> children;

    }

    /**
     * Static nested, unlike Data, so it can be built without a result instance.
     */
    public static class TopBean {


        // 背景图
        public String banner;


        // 分类id
        public int cid;


        // 分类名
        public String cname;


    }


}

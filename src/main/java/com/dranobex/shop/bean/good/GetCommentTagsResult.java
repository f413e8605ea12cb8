/*
 * Wraps an HttpResult whose data is a list of comment tags, each with an id, a name, an ids string
 * and a count kept as text.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

public class GetCommentTagsResult extends HttpResult {
    public List<CommentTagBean> data;

    public static class CommentTagBean {
        public int id;
        // 标签名字
        public String tag_name;
        public String ids;
        // 总数
        public String nums;

        public CommentTagBean() {
        }

        /**
         * Sets id, tag_name and nums only; ids stays null.
         */
        public CommentTagBean(int id, String tag_name, String nums) {
            this.id = id;
            this.tag_name = tag_name;
            this.nums = nums;
        }
    }
}

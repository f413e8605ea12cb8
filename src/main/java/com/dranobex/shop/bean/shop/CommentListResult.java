/*
 * Maps a page of replies: data holds the total count, the page size and the current CommentBean
 * rows.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

//二级评论列表结果
public class CommentListResult extends HttpResult {
    public Data data;

    public class Data{
        public int count;
        public List<CommentBean> list;
        public int pageSize;
    }

    /**
     * Has the fields of CommentSecondBean plus video_id and has_child, but it is a separate type,
     * so turning a row into a CommentSecondBean means copying fields.
     */
    public class CommentBean{
        public int comment_child_id;
        public String content;
        public String created_at;
        public int thumbs_up_nums;
        public int comment_id;
        public int video_id;
        public String nickname;
        public String avatar;
        public int uid;
        public int is_thumbs_up;
        public int is_author;
        public int has_child;
    }
}

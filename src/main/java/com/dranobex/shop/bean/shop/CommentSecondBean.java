/*
 * Holds one reply under a top-level comment, tied back to it by comment_id. Returning item type 2
 * lets a multi-type adapter tell it apart from CommentFirstBean rows, which return 1.
 */
package com.dranobex.shop.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommentSecondBean implements Serializable, MultiItemEntity {
    public int comment_child_id;
    public int comment_id;
    public int uid;
    public String content;
    public int thumbs_up_nums;
    public String created_at;
    public String nickname;
    public String avatar;
    public int is_thumbs_up;
    public int is_author; //是否是作者
    public int count;


    /**
     * Sets every field from its argument; the bean has no other state to fill.
     */
    public CommentSecondBean(int comment_child_id, int comment_id, int uid, String content, int thumbs_up_nums, String created_at, String nickname, String avatar, int is_thumbs_up, int is_author, int count) {
        this.comment_child_id = comment_child_id;
        this.comment_id = comment_id;
        this.uid = uid;
        this.content = content;
        this.thumbs_up_nums = thumbs_up_nums;
        this.created_at = created_at;
        this.nickname = nickname;
        this.avatar = avatar;
        this.is_thumbs_up = is_thumbs_up;
        this.is_author = is_author;
        this.count = count;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

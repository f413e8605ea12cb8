/*
 * Holds one top-level comment in a two-level expandable list, with CommentSecondBean replies as
 * its expandable children. It reports level 0 and item type 1, while replies report type 2, so a
 * multi-type adapter can pick a layout for each row. The flags isLoadMore, secondPage and
 * secondSize track paging through that comment's replies.
 */
package com.dranobex.shop.bean.shop;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommentFirstBean extends AbstractExpandableItem<CommentSecondBean> implements Serializable, MultiItemEntity {
    public int comment_id;
    public int video_id;
    public int uid;
    public String content;
    public int thumbs_up_nums;
    public String created_at;
    public String nickname;
    public String avatar;
    public int is_thumbs_up;
    public int is_author; //是否是作者
    public int has_child; //是否有子评论
    public boolean isLoadMore; //判断是否加载更多
    /**
     * Starts at 1, so the first request for replies asks for page one unless code changes it.
     */
    public int secondPage = 1; //二级评论的当前页码
    public int secondSize; //二级评论的个数

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Does not set isLoadMore, secondPage or secondSize, so they stay false, 1 and 0.
     */
    public CommentFirstBean(int comment_id, int video_id, int uid, String content, int thumbs_up_nums, String created_at, String nickname, String avatar, int is_thumbs_up, int is_author, int has_child) {
        this.comment_id = comment_id;
        this.video_id = video_id;
        this.uid = uid;
        this.content = content;
        this.thumbs_up_nums = thumbs_up_nums;
        this.created_at = created_at;
        this.nickname = nickname;
        this.avatar = avatar;
        this.is_thumbs_up = is_thumbs_up;
        this.is_author = is_author;
        this.has_child = has_child;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

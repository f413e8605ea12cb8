/*
 * Binds a two-level comment list for a video: top-level comments and their replies sit in one flat
 * list, with each reply following its parent, and each row type gets its own layout. Top-level
 * rows call back to the host to start a reply or fetch the first page of replies. Reply rows call
 * back to page in more replies, or collapse the group themselves. Both row types send like toggles
 * straight to the server and update the bean and icon only when the call succeeds. The host must
 * register an ItemOnclick before any row is clicked.
 */
package com.dranobex.shop.adapter.shop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.CommentFirstBean;
import com.dranobex.shop.bean.shop.CommentSecondBean;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.view.StyleToastUtil;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频评论
 */
public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Set to the list passed to the constructor; it is indexed by adapter position below, both to
     * find a reply's parent and to look at the row after a reply.
     */
    private List<MultiItemEntity> mlist = new ArrayList<>();

    /**
     * View type codes that choose the layout and the cast in convert; a row whose type matches
     * neither is left unbound because the switch has no default.
     */
    public static final int ITEM_FIRST_LEVEL = 1;
    public static final int ITEM_SECOND_LEVEL = 2;

    /**
     * Receives reply and paging requests; the click handlers call it without a null check, so
     * setItemOnclick has to run before any row is clicked.
     */
    private ItemOnclick itemOnclick;

    /**
     * Registers one layout per view type; convert looks up view ids that exist only in the
     * matching layout.
     */
    public VideoCommentAdapter(List<MultiItemEntity> mlist) {
        super(mlist);
        this.mlist = mlist;
        addItemType(ITEM_FIRST_LEVEL, R.layout.item_dialog_comment_first);
        addItemType(ITEM_SECOND_LEVEL, R.layout.item_dialog_comment_second);
    }

    /**
     * Binds one row by view type; the click handlers capture the bean at bind time but read the
     * holder's position only when clicked.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case ITEM_FIRST_LEVEL:
                CommentFirstBean firstBean = (CommentFirstBean) item;
                // The divider is hidden only for the row at position 0, so the list starts without
                // a leading line.
                holder.getView(R.id.viewLine).setVisibility(holder.getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

                ImageView headImageView = holder.getView(R.id.ivUserHead);
                // Avatar paths are appended to the image base URL; the default head image shows
                // while loading and when loading fails.
                Glide.with(mContext)
                        .load(HttpConstant.BASE_IMG_URL + "/" + firstBean.avatar)
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_user_bg)
                        .error(R.mipmap.icon_user_bg)
                        .into(headImageView);

                //一级评论数据
                holder
                        .setText(R.id.tvUserName, firstBean.nickname)
                        .setText(R.id.tvContext, firstBean.content)
                        .setText(R.id.tvTime, firstBean.created_at)
                        .setText(R.id.tvAddCollection, firstBean.thumbs_up_nums + "");

                // Starts a reply aimed at this top-level comment by passing its id and the
                // author's nickname to the host.
                holder.getView(R.id.tvReply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemOnclick.reply(firstBean.comment_id, firstBean.nickname);
                    }
                });
                //查看二级
                RoundTextView tvHasChild = (RoundTextView) holder.getView(R.id.tvHasChild);
                tvHasChild.setText(firstBean.has_child + "条回复");
                // The reply count button shows only when replies exist and the group is not
                // already showing them; for example has_child 3 with isLoadMore false shows
                // "3条回复", while has_child 0 hides it.
                tvHasChild.setVisibility(firstBean.has_child > 0 && !firstBean.isLoadMore ? View.VISIBLE : View.GONE);
                tvHasChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting to page 1 makes a reopened group fetch from the start rather
                        // than continuing from an earlier page, and the host gets this row's
                        // position as of the click.
                        firstBean.secondPage = 1;
                        itemOnclick.getSecondData(firstBean.comment_id, holder.getBindingAdapterPosition(), firstBean.secondPage);
                    }
                });

                TextView tvAddCollection = (TextView) holder.getView(R.id.tvAddCollection);
                //图片的位置
                Drawable drawableLeft1 = mContext.getResources().getDrawable(firstBean.is_thumbs_up == 1 ? R.mipmap.icon_add_love_01 : R.mipmap.icon_add_love_02);
                // setCompoundDrawables draws with the drawable's own bounds, so without this the
                // icon would have zero size and not appear.
                drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
                // The second argument is the top slot, so the icon sits above the count text.
                tvAddCollection.setCompoundDrawables(null, drawableLeft1, null, null);
                tvAddCollection.setCompoundDrawablePadding(3);
                tvAddCollection.setText(firstBean.thumbs_up_nums + "");
                tvAddCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                    点赞
                        Map<String, Object> map = new HashMap<>();
                        map.put("comment_id", firstBean.comment_id);
                        // The action asks for the opposite of the current state: 1 to like, 0 to
                        // unlike.
                        map.put("action", firstBean.is_thumbs_up == 1 ? 0 : 1);
                        RetrofitCreator request = RetrofitCreator.getInstance();
                        request.requestData(request.getApi().commentLove(request.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                            @Override
                            public void onSuccess(HttpResult netReqResult) {
                                // Local state flips only after the server accepts the toggle; for
                                // example, liked with 5 likes becomes unliked with 4, and because
                                // the bean keeps these values a later rebind shows them.
                                firstBean.is_thumbs_up = (firstBean.is_thumbs_up == 1 ? 0 : 1);
                                Drawable drawableLeft1 = mContext.getResources().getDrawable(firstBean.is_thumbs_up == 1 ? R.mipmap.icon_add_love_01 : R.mipmap.icon_add_love_02);
                                //此为必须写的代码方法
                                drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
                                tvAddCollection.setCompoundDrawables(null, drawableLeft1, null, null);
                                tvAddCollection.setCompoundDrawablePadding(3);
                                if (firstBean.is_thumbs_up == 1) {
                                    firstBean.thumbs_up_nums++;
                                } else {
                                    firstBean.thumbs_up_nums--;
                                }
                                tvAddCollection.setText(firstBean.thumbs_up_nums + "");
                            }

                            @Override
                            public void onFail(int i, String s) {
                                // On failure nothing changes locally and only the server's message
                                // is shown.
                                StyleToastUtil.showToastShort(s);
                            }
                        });
                    }
                });
                break;
            case ITEM_SECOND_LEVEL:
                CommentSecondBean secondBean = (CommentSecondBean) item;
                // The parent index is read at bind time. The more and collapse click handlers
                // below look it up again at click time instead of using this stored value.
                int parentPosition = getParentPosition(secondBean);
                // The cast relies on every reply having a top-level comment as its parent, so the
                // index found above must point at a CommentFirstBean.
                CommentFirstBean level1 = (CommentFirstBean) mlist.get(parentPosition);

                ImageView secondImageView = holder.getView(R.id.ivUserHead);
                Glide.with(mContext)
                        .load(HttpConstant.BASE_IMG_URL + "/" + secondBean.avatar)
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_user_bg)
                        .error(R.mipmap.icon_user_bg)
                        .into(secondImageView);

                holder
                        .setText(R.id.tvUserName, secondBean.nickname)
                        .setText(R.id.tvContext, secondBean.content)
                        .setText(R.id.tvTime, secondBean.created_at);
                //是否是作者
                holder.setVisible(R.id.tvAuthor, secondBean.is_author == 1);

                TextView tvMore = (TextView) holder.getView(R.id.tvMore);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page is advanced before the request, so the first tap on More after
                        // opening a group at page 1 asks for page 2.
                        level1.secondPage++;
                        itemOnclick.loadMore(level1.comment_id, holder.getBindingAdapterPosition(), level1.secondPage, getParentPosition(secondBean));
                    }
                });

                TextView tvHelp = (TextView) holder.getView(R.id.tvHelp);
                tvHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing isLoadMore before collapsing lets the parent's reply count
                        // button show again when that row is rebound.
                        level1.isLoadMore = false;
                        collapse(getParentPosition(secondBean));
                    }
                });

                TextView tvAddCollection2 = (TextView) holder.getView(R.id.tvAddCollection);
                //图片的位置
                Drawable drawableLeft2 = mContext.getResources().getDrawable(secondBean.is_thumbs_up == 1 ? R.mipmap.icon_add_love_01 : R.mipmap.icon_add_love_02);
                drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
                tvAddCollection2.setCompoundDrawables(null, drawableLeft2, null, null);
                tvAddCollection2.setCompoundDrawablePadding(3);
                tvAddCollection2.setText(secondBean.thumbs_up_nums + "");
                tvAddCollection2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                    点赞
                        Map<String, Object> map = new HashMap<>();
                        // Replies are liked by comment_child_id rather than comment_id, through
                        // the same endpoint as top-level comments.
                        map.put("comment_child_id", secondBean.comment_child_id);
                        map.put("action", secondBean.is_thumbs_up == 1 ? 0 : 1);
                        RetrofitCreator request = RetrofitCreator.getInstance();
                        request.requestData(request.getApi().commentLove(request.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                            @Override
                            public void onSuccess(HttpResult netReqResult) {
                                secondBean.is_thumbs_up = (secondBean.is_thumbs_up == 1 ? 0 : 1);
                                Drawable drawableLeft2 = mContext.getResources().getDrawable(secondBean.is_thumbs_up == 1 ? R.mipmap.icon_add_love_01 : R.mipmap.icon_add_love_02);
                                //此为必须写的代码方法
                                drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
                                tvAddCollection2.setCompoundDrawables(null, drawableLeft2, null, null);
                                tvAddCollection2.setCompoundDrawablePadding(3);
                                if (secondBean.is_thumbs_up == 1) {
                                    secondBean.thumbs_up_nums++;
                                } else {
                                    secondBean.thumbs_up_nums--;
                                }
                                tvAddCollection2.setText(secondBean.thumbs_up_nums + "");
                            }

                            @Override
                            public void onFail(int i, String s) {
                                StyleToastUtil.showToastShort(s);
                            }
                        });
                    }
                });


                // More and collapse appear only on the last reply of a group, meaning the last row
                // of the list or a reply followed by a top-level comment; this treats the adapter
                // position as an mlist index.
                int positionn2 = holder.getAdapterPosition();
                if (positionn2 == mlist.size() - 1) {
                    // More hides once the loaded reply count reaches the total; for example,
                    // secondSize 10 with count 25 shows it, while 25 with 25 hides it.
                    tvMore.setVisibility(level1.secondSize >= secondBean.count ? View.GONE : View.VISIBLE);
                    tvHelp.setVisibility(View.VISIBLE);
                } else {
                    MultiItemEntity item2 = mlist.get(positionn2 + 1);
                    if (item2 instanceof CommentFirstBean) {
                        tvMore.setVisibility(level1.secondSize >= secondBean.count ? View.GONE : View.VISIBLE);
                        tvHelp.setVisibility(View.VISIBLE);
                    } else {
                        // Replies in the middle of a group hide both buttons, which is needed
                        // because recycled views may come from a row that showed them.
                        tvMore.setVisibility(View.GONE);
                        tvHelp.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Callbacks the host implements to carry out the reply input and paging that rows trigger.
     */
    public interface ItemOnclick {
        void reply(int commentId, String name);

        void addLove(AddressBean addressBean);

        void loadMore(int commentId, int position, int page, int parentPosition);

        void getSecondData(int commentId, int position, int page);
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

}

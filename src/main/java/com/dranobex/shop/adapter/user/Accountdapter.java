/*
 * Shows each AccountBean as a row in an account list: it loads the avatar with Glide, sets the
 * name, and chooses which of two action views to show. Taps on the delete view reach the hosting
 * screen through the base adapter's item-child click callback.
 */
package com.dranobex.shop.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.AccountBean;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class Accountdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {


    /**
     * 用于构造集合数据
     */
    public Accountdapter(List<AccountBean> datas) {
        super(R.layout.item_change_account, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, AccountBean o) {

        ImageView ivNewsHead = viewHolder.getView(R.id.ivUserHead);

        // The URL is the base image URL, a slash, then the avatar path. The same icon is used as
        // placeholder and on error, and dontAnimate skips the fade when a recycled row gets a new
        // image.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + o.avatar).dontAnimate().placeholder(R.mipmap.icon_user_bg)
                .error(R.mipmap.icon_user_bg)
                .into(ivNewsHead);

        viewHolder.setText(R.id.tvUserName,o.name);

        TextView rtvPresent = viewHolder.getView(R.id.rtvPresent);
        TextView rtvDelete = viewHolder.getView(R.id.rtvDelete) ;
        // Without this registration, taps on the delete view would not reach the child-click
        // listener.
        viewHolder.addOnClickListener(R.id.rtvDelete);

        // Manager rows show delete and hide the present marker. Other rows hide delete and show
        // the marker only when the row's phone equals the logged-in user's phone.
        if (o.is_manager){
            rtvPresent.setVisibility(View.GONE);
            rtvDelete.setVisibility(View.VISIBLE);
        }else {
            // This calls equals on the logged-in user's phone, so userInfoBean and its phone must
            // be set before the list binds.
            rtvPresent.setVisibility(MyApplication.getApplication().userInfoBean.phone.equals(o.phone)? View.VISIBLE: View.GONE);
            rtvDelete.setVisibility(View.GONE);
        }

    }

}

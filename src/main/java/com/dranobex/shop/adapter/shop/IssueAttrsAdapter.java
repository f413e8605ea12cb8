/*
 * Binds each goods attribute row on the IssueGoodAct publishing screen and writes whatever the
 * user types straight back into that row's GoodsAttrsBean, so the adapter's list holds the edited
 * state. convert reads the activity's isRent flag to choose between the rental fields (days,
 * deposit, rent price) and a single sale price. It reads price_type to choose between a single
 * price and a ladder of step prices, which a nested list shows. Picture, delete and ladder-edit
 * taps go out through DeleteItemOnclick with the row's current position. Choosing the ladder type
 * while no steps exist stores that position on the activity and opens SetStepPriceAct for result.
 */
package com.dranobex.shop.adapter.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.IssueGoodAct;
import com.dranobex.shop.activity.shop.SetStepPriceAct;
import com.dranobex.shop.adapter.good.StepPriceAdapter;
import com.dranobex.shop.bean.good.GoodsAttrsBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.TextEditViewView1;
import com.dranobex.shop.view.TextEditViewView5;
import com.example.base.utils.MyLog;
import com.example.base.utils.StringUtil;

import java.util.List;

/**
 * 商品属性
 */

public class IssueAttrsAdapter extends BaseQuickAdapter<GoodsAttrsBean, BaseViewHolder> {
    /**
     * Receives picture, delete and ladder-edit taps; the click handlers call it with no null
     * check, so setDeleteItemOnclick must run before any row can be tapped.
     */
    private DeleteItemOnclick deleteItemOnclick;
    /**
     * Holds the last Intent built to open SetStepPriceAct; only the ladder-type click uses it.
     */
    private Intent intent;

    public IssueAttrsAdapter(List<GoodsAttrsBean> data) {
        // Every row inflates item_issue_attrs, and the given list is the one the text watchers
        // below edit in place.
        super(R.layout.item_issue_attrs, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsAttrsBean item) {
        // Keeps this holder out of RecyclerView's reuse pool, so views whose watchers write into
        // this item are not handed to another row.
        holder.setIsRecyclable(false);
        // The adapter assumes its context is IssueGoodAct, and any other context fails this cast;
        // isRent decides which price fields show below.
        boolean isRent = ((IssueGoodAct) mContext).isRent;
        TextEditViewView1 TEVname = holder.getView(R.id.TEVname);
        // The saved name is set before the watcher is attached, so loading it does not echo back
        // into the bean; after that every edit overwrites item.attr_name with the whole field.
        TEVname.etContent.setText(item.attr_name);
        TEVname.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.attr_name = s.toString();
            }
        });

        ImageView coverImg = holder.getView(R.id.ivTitle);
        // The image path is the base image URL, a slash and item.cover; bg_add_pic shows while
        // loading and if the load fails.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + item.cover)
                .dontAnimate().placeholder(R.mipmap.bg_add_pic)
                .error(R.mipmap.bg_add_pic).into(coverImg);
        coverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped rather than when bound, so it stays correct
                // after rows above it are removed.
                deleteItemOnclick.addPic(holder.getBindingAdapterPosition());
            }
        });


        TextEditViewView5 TDVstoreNums = holder.getView(R.id.TDVstoreNums);
        // Zero is shown as an empty field rather than "0"; for example store_nums 5 shows "5" and
        // store_nums 0 shows "".
        TDVstoreNums.etContent.setText(item.store_nums == 0 ? "" : item.store_nums + "");
        TDVstoreNums.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full field text is converted with StringUtil.StringTurnToInt2 on every
                // change, not only when editing ends.
                item.store_nums = StringUtil.StringTurnToInt2(s.toString());
            }
        });

        TextEditViewView1 tevDays = holder.getView(R.id.tevDays);
        // The rental fields show only when isRent is true; for sale goods they are hidden but
        // still bound and still watched.
        tevDays.setVisibility(isRent ? View.VISIBLE : View.GONE);
        tevDays.etContent.setText(item.rent_days == 0 ? "" : item.rent_days + "");
        tevDays.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.rent_days = StringUtil.StringTurnToInt2(s.toString());
            }
        });
        TextEditViewView1 tevPledge = holder.getView(R.id.tevPledge);
        tevPledge.etContent.setText(item.deposit);
        tevPledge.setVisibility(isRent ? View.VISIBLE : View.GONE);
        tevPledge.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.deposit = s.toString();
            }
        });
        holder.getView(R.id.llRentPrice).setVisibility(isRent ? View.VISIBLE : View.GONE);
        TextEditViewView1 tevRent = holder.getView(R.id.tevRent);
        tevRent.setVisibility(isRent ? View.VISIBLE : View.GONE);
        // tevRent and tevPrice both bind and write item.price; isRent makes only one of them
        // visible, so the price typed in the visible one is what the bean keeps.
        tevRent.etContent.setText(item.price);
        tevRent.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.price = s.toString();
            }
        });

        LinearLayout llLadder = holder.getView(R.id.llLadder);
        View viewLine10 = holder.getView(R.id.viewLine10);
        // The divider is hidden only for rental goods on a non-single price type; for example
        // isRent true with price_type 2 gives GONE, and every other combination gives VISIBLE.
        viewLine10.setVisibility(isRent && item.price_type != 1 ? View.GONE : View.VISIBLE);

        TextEditViewView1 TEVprice = holder.getView(R.id.tevPrice);
        TEVprice.setVisibility(isRent ? View.GONE : View.VISIBLE);
        TEVprice.setContentText(item.price);
        TEVprice.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.price = s.toString();
            }
        });

        // The row at position 0 gets no delete button, so the first attribute row cannot be
        // deleted from here.
        holder.getView(R.id.llDelete).setVisibility(holder.getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                deleteItemOnclick.deleteItemOnclick(holder.getBindingAdapterPosition());
            }
        });
        TextView tvType1 = holder.getView(R.id.tv1);
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the single price only sets price_type and redraws the whole list, so
                // the icons and fields below follow the new type.
                item.price_type = 1;
                notifyDataSetChanged();
            }
        });
        TextView tvType2 = holder.getView(R.id.tv2);
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("下标： " + holder.getBindingAdapterPosition());
                ((IssueGoodAct) mContext).position = holder.getBindingAdapterPosition();
                if (item.step_price.size() == 0) {
                    intent = new Intent(mContext, SetStepPriceAct.class);
                    ((IssueGoodAct) mContext).startActivityForResult(intent, 1);
                } else {
                    item.price_type = 2;
                    notifyDataSetChanged();
                }
            }
        });
        // price_type 1 marks tv1 as selected and hides the ladder, and rental goods show the rent
        // price. Any other value marks tv2 and hides the rent price, and rental goods show the
        // ladder list.
        if (item.price_type == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_select_true);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType1.setCompoundDrawables(drawable, null, null, null);
            tvType1.setCompoundDrawablePadding(4);

            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_select_false);
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType2.setCompoundDrawables(drawable2, null, null, null);
            tvType2.setCompoundDrawablePadding(4);
            if (isRent) {
                tevRent.setVisibility(View.VISIBLE);
            }
            llLadder.setVisibility(View.GONE);

        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_select_false);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType1.setCompoundDrawables(drawable, null, null, null);
            tvType1.setCompoundDrawablePadding(4);

            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_select_true);
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType2.setCompoundDrawables(drawable2, null, null, null);
            tvType2.setCompoundDrawablePadding(4);
            tevRent.setVisibility(View.GONE);
            if (isRent) {
                llLadder.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new StepPriceAdapter over item.step_price is attached on each bind, so the nested list
        // shows the steps as they are when the row is drawn.
        StepPriceAdapter adapter = new StepPriceAdapter(item.step_price);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing the ladder is left to the listener, which gets the row's current
                // position.
                deleteItemOnclick.editLabber(holder.getBindingAdapterPosition());
            }
        });


    }

    /**
     * Implemented by the host screen. Each callback receives the tapped row's binding-adapter
     * position, which RecyclerView reports as NO_POSITION (-1) while the row is not bound.
     */
    public interface DeleteItemOnclick {
        void deleteItemOnclick(int position);

        void editLabber(int position);

        void addPic(int position);

    }

    /**
     * Replaces any earlier listener; rows that are already bound use the new one as well, because
     * the handlers read the field when tapped.
     */
    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        this.deleteItemOnclick = deleteItemOnclick;
    }
}

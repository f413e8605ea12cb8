/*
 * Binds goods specification rows on the IssueGoodActNew publishing screen and copies each edit
 * straight into the row's GoodsAttrsBean, so the backing list carries the name, stock, rent days,
 * deposit and price entered. The host activity's isRent flag picks rental fields or a single sale
 * price. price_type picks a single price or a step-price ladder, which a nested StepPriceAdapter
 * shows. Picture, delete and ladder-edit taps go out through DeleteItemOnclick with the row's
 * current position. Picking the ladder type while no steps exist records that position on the
 * activity and opens SetStepPriceAct for result.
 */
package com.dranobex.shop.adapter.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.IssueGoodActNew;
import com.dranobex.shop.activity.shop.SetStepPriceAct;
import com.dranobex.shop.adapter.good.StepPriceAdapter;
import com.dranobex.shop.bean.good.GoodsAttrsBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.ItemView11;
import com.dranobex.shop.view.TextEditViewView6;
import com.dranobex.shop.view.TextEditViewView7;
import com.example.base.utils.MyLog;
import com.example.base.utils.StringUtil;

import java.util.List;

/**
 * 商品属性
 */

public class IssueGoodSpecAdapter extends BaseQuickAdapter<GoodsAttrsBean, BaseViewHolder> {
    /**
     * Target of the picture, delete and ladder-edit taps; it is dereferenced directly in the
     * handlers, so it has to be set before rows are tapped.
     */
    private DeleteItemOnclick deleteItemOnclick;
    /**
     * Intent for SetStepPriceAct, rebuilt each time the ladder option is tapped with no steps yet.
     */
    private Intent intent;

    public IssueGoodSpecAdapter(List<GoodsAttrsBean> data) {
        // Rows use item_issue_good_spec; the passed list is edited in place by the watchers in
        // convert.
        super(R.layout.item_issue_good_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsAttrsBean item) {
        // Marking the holder not recyclable stops its views, and the watchers tied to this item,
        // from being reused for another row.
        holder.setIsRecyclable(false);
        // Requires the context to be IssueGoodActNew, or the cast throws; isRent switches between
        // rental and sale layouts.
        boolean isRent = ((IssueGoodActNew) mContext).isRent;
        TextEditViewView7 TEVname = holder.getView(R.id.TEVname);
        // Text is loaded before addTextChangedListener, so setting it does not write back; later
        // edits replace item.attr_name with the field's full text.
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

        ItemView11 ivSpec = holder.getView(R.id.IVspec);
        // With no cover the text hint tvRight shows and the image is hidden; with a cover it is
        // the other way round.
        ivSpec.tvRight.setVisibility(TextUtils.isEmpty(item.cover) ? View.VISIBLE : View.GONE);
        ivSpec.iv.setVisibility(TextUtils.isEmpty(item.cover) ? View.GONE : View.VISIBLE);
        // The URL is the base image URL plus "/" plus item.cover, and bg_add_pic stands in while
        // loading or on error.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + item.cover)
                .dontAnimate().placeholder(R.mipmap.bg_add_pic)
                .error(R.mipmap.bg_add_pic).into(ivSpec.iv);
        ivSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time, so it reflects deletions made after this
                // row was bound.
                deleteItemOnclick.addPic(holder.getBindingAdapterPosition());
            }
        });

        TextEditViewView6 TDVstoreNums = holder.getView(R.id.TDVstoreNums);
        // A stock of 0 is shown blank; for example 12 shows "12", while 0 leaves the field empty.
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
                // Each change runs the whole text through StringUtil.StringTurnToInt2 and stores
                // the result.
                item.store_nums = StringUtil.StringTurnToInt2(s.toString());
            }
        });


        TextEditViewView7 tevDays = holder.getView(R.id.tevDays);
        // The rental fields are visible only when isRent is true; otherwise they are hidden while
        // still bound and watched.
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
        TextEditViewView7 tevPledge = holder.getView(R.id.tevPledge);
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
        TextEditViewView7 tevRent = holder.getView(R.id.tevRent);
        tevRent.setVisibility(isRent ? View.VISIBLE : View.GONE);
        // tevRent and tevPrice share item.price; only one is visible for a given isRent, so the
        // visible field sets the price.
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
        // The divider is hidden only for rental goods whose price_type is not 1; for instance
        // isRent true and price_type 2 gives GONE.
        viewLine10.setVisibility(isRent && item.price_type != 1 ? View.GONE : View.VISIBLE);

        TextEditViewView7 TEVprice = holder.getView(R.id.tevPrice);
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

        // Position 0 has its delete area hidden, so the first specification row cannot be removed
        // from here.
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
                // Selecting the single price just sets price_type 1 and redraws every row.
                item.price_type = 1;
                notifyDataSetChanged();
            }
        });
        TextView tvType2 = holder.getView(R.id.tv2);
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("下标： " + holder.getBindingAdapterPosition());
                ((IssueGoodActNew) mContext).position = holder.getBindingAdapterPosition();
                if (item.step_price.size() == 0) {
                    intent = new Intent(mContext, SetStepPriceAct.class);
                    ((IssueGoodActNew) mContext).startActivityForResult(intent, 1);
                } else {
                    item.price_type = 2;
                    notifyDataSetChanged();
                }
            }
        });
        // For price_type 1, tv1 gets the selected icon and the ladder is hidden, and rental goods
        // show tevRent. For any other value, tv2 is selected and tevRent is hidden, and rental
        // goods show the ladder.
        if (item.price_type == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_select_02_true);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType1.setCompoundDrawables(drawable, null, null, null);
            tvType1.setCompoundDrawablePadding(4);

            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_select_02_false);
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType2.setCompoundDrawables(drawable2, null, null, null);
            tvType2.setCompoundDrawablePadding(4);
            if (isRent) {
                tevRent.setVisibility(View.VISIBLE);
            }
            llLadder.setVisibility(View.GONE);

        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_select_02_false);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType1.setCompoundDrawables(drawable, null, null, null);
            tvType1.setCompoundDrawablePadding(4);

            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_select_02_true);
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvType2.setCompoundDrawables(drawable2, null, null, null);
            tvType2.setCompoundDrawablePadding(4);
            tevRent.setVisibility(View.GONE);
            if (isRent) {
                llLadder.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Each bind attaches a new StepPriceAdapter over item.step_price, showing the steps as
        // they stand at that moment.
        StepPriceAdapter adapter = new StepPriceAdapter(item.step_price);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ladder editing is handed to the listener with the row's current position.
                deleteItemOnclick.editLabber(holder.getBindingAdapterPosition());
            }
        });


    }

    /**
     * Host-side callbacks; each gets the binding-adapter position, which is NO_POSITION (-1) if
     * the row is not currently bound.
     */
    public interface DeleteItemOnclick {
        void deleteItemOnclick(int position);

        void editLabber(int position);

        void addPic(int position);

    }

    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        // Later calls replace the listener for all rows, since handlers read the field only when
        // tapped.
        this.deleteItemOnclick = deleteItemOnclick;
    }
}

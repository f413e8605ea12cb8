/*
 * Shows each PhoneBean's phone number with a delete icon. A tap on the icon sends the row's
 * current adapter position to a DeleteItemOnclick listener that the caller must register first.
 */
package com.dranobex.shop.adapter.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.PhoneBean;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<PhoneBean, BaseViewHolder> {


    private DeleteItemOnclick deleteItemOnclick;

    /**
     * 用于构造集合数据
     */
    public PhoneAdapter(List<PhoneBean> datas) {
        super(R.layout.item_phone, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, PhoneBean o) {

        viewHolder.setText(R.id.tvName, o.phone);
        ImageView ivDelete = viewHolder.getView(R.id.ivDelete);

         // A new listener replaces the old one on every bind. The position is read at click time,
         // so it reflects moves since binding, and it can be -1 if the row is being removed.
         ivDelete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 deleteItemOnclick.deleteItemOnclick(viewHolder.getBindingAdapterPosition());
             }
         });
    }



    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        this.deleteItemOnclick = deleteItemOnclick;
    }

    public interface DeleteItemOnclick {

        void deleteItemOnclick(int position);
    }
}

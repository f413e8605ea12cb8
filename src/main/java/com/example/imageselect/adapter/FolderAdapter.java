/*
 * Renders one row per MediaFolder. Each row shows a Glide-loaded cover, the folder name, and the
 * number of media entries written as "(n)", for example "(12)" for twelve entries. A selection
 * marker is shown only when the folder reports isSelect.
 */
package com.example.imageselect.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.imageselect.R;
import com.example.imageselect.bean.MediaBean;
import com.example.imageselect.bean.MediaFolder;
import com.example.imageselect.util.VersionUtils;

import java.util.List;

/**
 * 用于文件夹列表
 */

public class FolderAdapter extends BaseQuickAdapter<MediaFolder, BaseViewHolder> {
    private boolean isAndroidQ = VersionUtils.isAndroidQ();

    public FolderAdapter(List<MediaFolder> data) {
        super(R.layout.item_folder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaFolder item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        // getMediaFileList must not return null, since its size is read for the count label.
        List<MediaBean> mediaFileList = item.getMediaFileList();

        Glide.with(mContext)
                .load(item.getFolderCover())
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default_01)
                .error(R.mipmap.icon_good_default_01)
                .into(ivAvatar);


        // setVisible toggles between visible and invisible, so the marker keeps its space in the
        // row when hidden.
        helper.setText(R.id.tv_name, item.getFolderName())
                .setText(R.id.tv_amount, "(" + mediaFileList.size() + ")")
                .setVisible(R.id.iv_select, item.isSelect());
    }
}

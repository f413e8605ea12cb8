/*
 * Lets the user build an ordered list of at most picMax slide images, starting from the
 * "slideShow" string list that the caller passes in, and returns the edited list. While the list
 * holds fewer than picMax images, a "添加" placeholder is kept as its last entry. Tapping the
 * placeholder asks for camera and storage permission and then opens ImageSelector. The chosen
 * files are uploaded one at a time: each successful upload appends the returned URL and starts the
 * next file from images_banner. Drag reorders entries, and the title's "确定" button strips the
 * placeholder and returns the list under "slideShow" with result code 1006.
 */
package com.dranobex.shop.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.SelectAlbumAdapter;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.manager.DataCleanManager;
import com.example.base.utils.LubanUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 轮播图
 */

public class SlideShowAct extends BaseAct {

    private static final int REQUEST_CODE = 0x11;
    private static final int REQUEST_CODE_02 = 0x12;
    private static final int REQUEST_CODE_03 = 0x13;
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 0x12;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public ArrayList<String> urlList = new ArrayList<>();
    public SelectAlbumAdapter adapter;
    /**
     * Counts real images only, so the list may hold picMax URLs plus no placeholder, or fewer URLs
     * plus one placeholder.
     */
    public int picMax = 4;//最大轮播图数

    @Override
    protected int setLayout() {
        return R.layout.act_slide_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the placeholder first, so the caller receives only uploaded URLs.
                // remove(Object) deletes only the first match, and the rest of this class keeps at
                // most one.
                urlList.remove("添加");
                for (String s : urlList) {
                    MyLog.d("轮播图："+s);
                }
                Intent intent = new Intent();
                intent.putExtra("slideShow", urlList);
                setResult(1006, intent);
                finish();
            }
        }, "确定");
        adapter = new SelectAlbumAdapter(urlList);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // mItemHelper is built when the field is initialised, so it exists by the time initView
        // attaches it here.
        mItemHelper.attachToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
        adapter.setPictureOnclick(new SelectAlbumAdapter.PictureOnclick() {
            @Override
            public void AddOnclick() {//选择图片

                // The picker opens only from the Runnable, which perform runs for these
                // permissions.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .setMaxSelectCount(picMax - urlList.size() + 1) // 图片的最大选择数量
                                .start(SlideShowAct.this, REQUEST_CODE_02); // 打开相册
                    }

                });

            }

            @Override
            public void onItemDelete(int position) {//删除图片

                urlList.remove(position);
                if (urlList.size() < picMax) {
                    // Removes every placeholder and then appends exactly one, so the placeholder
                    // stays single and last. For example, deleting one of four images leaves three
                    // with no placeholder, and the result is [a, b, c, 添加].
                    urlList.removeAll(Collections.singletonList("添加"));
                    urlList.add("添加");
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initData() {
        // Expects the caller to supply a "slideShow" string list extra; the size() call needs it
        // to be non-null.
        List<String> slideShow = getIntent().getStringArrayListExtra("slideShow");
        MyLog.d("获取到的" + slideShow.size());
        urlList.addAll(slideShow);
        // Adds the placeholder only when the incoming list has room for more images.
        if (urlList.size() < picMax)
            urlList.add("添加");

        MyLog.d("显示" + urlList.size());

        adapter.notifyDataSetChanged();

    }


    /**
     * Handles drag-to-reorder. Swipe flags are always 0, so only dragging is active.
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            Log.e("hsjkkk", "isLongPressDragEnabled()");
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Log.e("hsjkkk", "getMovementFlags()");
            int position = viewHolder.getBindingAdapterPosition();
            // The trailing placeholder gets no movement flags, so it cannot be picked up.
            if ("添加".equals(urlList.get(position))  && position == urlList.size() - 1)
                return makeMovementFlags(0, 0);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            else
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Log.e("hsjkkk", "onMove()");
            int fromPosition = viewHolder.getAdapterPosition();
            MyLog.d("----交换---" + urlList.get(urlList.size() - 1));
            // Rejects any drag that starts on, or lands on, the trailing placeholder, so the
            // placeholder stays last.
            if(fromPosition == urlList.size() - 1 && "添加".equals(urlList.get(urlList.size() - 1))){
                return false;
            }
            int toPosition = target.getAdapterPosition();
            if(toPosition == urlList.size() - 1 && "添加".equals(urlList.get(urlList.size() - 1))){
                return false;
            }

            // Moves the item by adjacent swaps so the entries in between shift by one instead of
            // trading places. Dragging index 0 to 2 in [A, B, C] gives [B, A, C] and then [B, C,
            // A], which matches notifyItemMoved(0, 2).
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(urlList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(urlList, i, i - 1);
                }
            }
            MyLog.d("----交换---");
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Log.e("hsjkkk", "拖拽完成 方向" + i);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.e("hsjkkk", "onSelectedChanged()");
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Greys the cell while it is being dragged; clearView resets it to transparent
                // when the drag ends.
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.e("hsjkkk", "clearView()");
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.d("收到回传值  " + requestCode + "     " + resultCode);
        // Only the picker request is handled, and the picker's resultCode is not checked.
        if (requestCode == REQUEST_CODE_02 && data != null) {
            // Get return images from intent
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // Restarts the upload chain: uploadAmount indexes the next path in images_banner.
            uploadAmount = 0;

            if (images != null && images.size() > 0) {
                images_banner.clear();
                images_banner.addAll(images);
                MyLog.d("发布商品轮播图:" + images_banner.get(0));
                File file = new File(images_banner.get(0));
                // When the "origin_pic" preference is true, files are uploaded as picked.
                // Otherwise they pass through LubanUtil compression first.
                boolean origin_pic = SPUtil.getBoolean(this, "origin_pic", false);
                MyLog.d("origin_pic=" + origin_pic);
                if (origin_pic) {
                    uploadImager(file, 10);
                } else {
                    compressFile(file, 10);
                }

            }
        }
    }

    /**
     * Compresses asynchronously and then hands the compressed file to uploadImager with the same
     * type.
     */
    private void compressFile(File file, int type) {
        LubanUtil.getInstance().LubanCompress(file, new LubanUtil.FileCompressCallback() {
            @Override
            public void fileCompressBack(File files) {
                uploadImager(files, type);
            }
        });
    }


    /**
     * uploadAmount and images_banner make up the state of the upload chain. images_banner holds
     * the picked paths, and uploadAmount counts successful uploads. With 3 picks, the chain
     * uploads index 1 after the first success, index 2 after the second, and stops once 3 > 3 is
     * false.
     */
    int uploadAmount = 0;
    private ArrayList<String> images_banner = new ArrayList<>();

    /**
     * 上传图片  (选择图片后就执行上传图片)
     *
     * @param file 图片文件
     * @param type 10:轮播图
     */
    private void uploadImager(File file, int type) {
        MyLog.d("上传图片大小: " + DataCleanManager.getFormatSize(file.length()));
        // Sends the file as one multipart part named "file", using the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitCreator.getInstance().getApi().uploadImage(body).enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult uploadResult = response.body();
                    if (type == 10) {
                        String imageUrl = uploadResult.data.url;
                        //显示
                        urlList.remove("添加");
                        urlList.add(imageUrl);
                        if (urlList.size() < picMax) {
                            urlList.add("添加");
                        }
                        adapter.notifyDataSetChanged();
                        uploadAmount++;
                        // The next upload starts only from this success branch. An error response
                        // or onFailure shows a toast, and the remaining picked files are not
                        // uploaded.
                        if (images_banner.size() > uploadAmount) {
                            MyLog.d("再次上传图片：" + images_banner.get(uploadAmount));
                            File file1 = new File(images_banner.get(uploadAmount));

                            if (SPUtil.getBoolean(SlideShowAct.this, "origin_pic", false)) {
                                uploadImager(file1, 10);
                            } else {
                                compressFile(file1, 10);
                            }

                        }

                    }


                } else {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadResult> call, Throwable t) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }

}

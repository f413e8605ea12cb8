/*
 * Lists the device's images, videos or both in a three-column grid, grouped by folder, and returns
 * the chosen file paths to the caller. onCreate reads the options from the intent and wires the
 * grid and the folder list. loadMedia then scans the media store, and showFolder fills mlist with
 * one folder, optionally preceded by a camera cell. A grid tap goes to select, which returns at
 * once in single mode or otherwise toggles the file in uploadlist and renumbers the ranks. The
 * confirm button or a finished capture ends the activity through finishWithResult.
 */
package com.example.imageselect.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.imageselect.R;
import com.example.imageselect.adapter.AlbumAdapter;
import com.example.imageselect.adapter.FolderAdapter;
import com.example.imageselect.bean.MediaBean;
import com.example.imageselect.bean.MediaFolder;
import com.example.imageselect.loader.ImageScanner;
import com.example.imageselect.loader.VideoScanner;
import com.example.imageselect.util.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选择：按文件夹浏览图片和/或视频，多选时点“完成”返回，单选时点选即返回。
 * 结果：resultCode 100，extra "select_result" 为所选文件路径的ArrayList<String>；取消不设结果
 */
public class AlbumAct extends AppCompatActivity {
    /**
     * Request code for the capture intent; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CAMERA = 1;

    // Read by AlbumAdapter through ((AlbumAct) mContext).
    public boolean isSingle;
    /**
     * Integer.MAX_VALUE marks no limit, which updateConfirm tests for.
     */
    public int max;
    /**
     * Selected beans in the order they were picked. Each bean's rank is its index plus one.
     */
    public List<MediaBean> uploadlist = new ArrayList<>();

    private boolean useCamera, showPicture, showVideo;
    private TextView tvFolder, tvConfirm;
    private RecyclerView rvFolder;
    private AlbumAdapter albumAdapter;
    private FolderAdapter folderAdapter;
    /**
     * Backs the grid adapter. It is cleared and refilled in place, so the adapter always sees the
     * same list instance.
     */
    private final List<MediaBean> mlist = new ArrayList<>();
    private final List<MediaFolder> folders = new ArrayList<>();
    /**
     * Set by camera() and read when the capture returns. It is null if the media store insert
     * returned no Uri, and then the result is ignored.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_album);
        Intent intent = getIntent();
        useCamera = intent.getBooleanExtra(ImageSelector.USE_CAMERA, true);
        isSingle = intent.getBooleanExtra(ImageSelector.IS_SINGLE, false);
        int count = intent.getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0);
        // 0 or less means no limit.
        max = count <= 0 ? Integer.MAX_VALUE : count;
        showPicture = intent.getBooleanExtra(ImageSelector.SHOW_PICTURE, true);
        showVideo = intent.getBooleanExtra(ImageSelector.SHOW_VIDEO, false);

        tvFolder = findViewById(R.id.tvFolder);
        tvConfirm = findViewById(R.id.tvConfirm);
        rvFolder = findViewById(R.id.rvFolder);
        RecyclerView rvImage = findViewById(R.id.rvImage);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the folder name toggles the folder list open or closed.
                rvFolder.setVisibility(rvFolder.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Single mode returns on the first tap, so it has no confirm button.
        tvConfirm.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing chosen: the button does nothing.
                if (uploadlist.size() > 0) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (MediaBean bean : uploadlist) {
                        paths.add(bean.path);
                    }
                    finishWithResult(paths);
                }
            }
        });

        albumAdapter = new AlbumAdapter(mlist);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(albumAdapter);
        albumAdapter.setItemOnclick(new AlbumAdapter.ItemOnclick() {
            @Override
            public void itemOnclick(int position) {
                if (position >= 0) {
                    // The position indexes mlist, which includes the camera cell when useCamera is
                    // set.
                    select(mlist.get(position));
                }
            }

            @Override
            public void camera() {
                AlbumAct.this.camera();
            }
        });

        folderAdapter = new FolderAdapter(folders);
        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        rvFolder.setAdapter(folderAdapter);
        folderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index 0 here is always the folder that holds all media.
                showFolder(folders.get(position));
                rvFolder.setVisibility(View.GONE);
            }
        });

        loadMedia();
        // Sets the first label, for example "完成(0/9)" when the limit is 9, or "完成(0)" with no
        // limit.
        updateConfirm();
    }

    /**
     * Scans the media store and groups the files by BUCKET_ID; the first folder holds everything.
     */
    private void loadMedia() {
        List<MediaBean> all = new ArrayList<>();
        // With pictures only, the DATE_TAKEN-descending order from ImageScanner is kept. The merge
        // sort runs only when videos are added.
        if (showPicture) {
            all.addAll(new ImageScanner(this).queryMedia());
        }
        if (showVideo) {
            all.addAll(new VideoScanner(this).queryMedia());
            // Images and videos together are shown newest first.
            Collections.sort(all, new Comparator<MediaBean>() {
                @Override
                public int compare(MediaBean o1, MediaBean o2) {
                    // The comparison is reversed, so a larger dateToken sorts first: 200 comes
                    // before 100.
                    return Long.compare(o2.dateToken, o1.dateToken);
                }
            });
        }
        String allName = !showVideo ? "全部图片" : (showPicture ? "图片和视频" : "全部视频");
        // The cover is the newest file. An empty scan gives the folder a null cover.
        MediaFolder allFolder = new MediaFolder(VideoScanner.ALL_IMAGES_FOLDER, allName, all.isEmpty() ? null : all.get(0).path);
        allFolder.getMediaFileList().addAll(all);
        // A LinkedHashMap keeps folders in the order their first file appears in the date-sorted
        // list. Folders are therefore listed by their most recent file, and each cover is its
        // folder's newest file.
        Map<Integer, MediaFolder> map = new LinkedHashMap<>();
        for (MediaBean bean : all) {
            MediaFolder folder = map.get(bean.folderId);
            if (folder == null) {
                // The folder's name is the parent directory's name, or empty when the path has no
                // parent.
                File parent = new File(bean.path).getParentFile();
                folder = new MediaFolder(bean.folderId, parent == null ? "" : parent.getName(), bean.path);
                map.put(bean.folderId, folder);
            }
            folder.getMediaFileList().add(bean);
        }
        // The list is refilled in place so FolderAdapter keeps the same instance.
        folders.clear();
        folders.add(allFolder);
        folders.addAll(map.values());
        showFolder(allFolder);
    }

    private void showFolder(MediaFolder folder) {
        for (MediaFolder f : folders) {
            // Compared by identity, so exactly the shown folder is marked selected.
            f.setSelect(f == folder);
        }
        folderAdapter.notifyDataSetChanged();
        tvFolder.setText(folder.getFolderName());
        mlist.clear();
        // The camera cell is a bean with no path, added again each time a folder is shown.
        if (useCamera) {
            MediaBean cameraBean = new MediaBean();
            cameraBean.fieldType = MediaBean.CAMERA;
            mlist.add(cameraBean);
        }
        // These are the same bean objects found in every other folder, so isSelect and rank carry
        // over when the user switches folders.
        mlist.addAll(folder.getMediaFileList());
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Single mode returns the tapped file at once. Multi mode toggles it; the rank badges follow
     * the order of selection. AlbumAdapter has already refused a pick beyond max.
     */
    private void select(MediaBean bean) {
        if (isSingle) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(bean.path);
            finishWithResult(paths);
            return;
        }
        if (bean.isSelect) {
            bean.isSelect = false;
            // A rank of 0 marks the bean as no longer ranked.
            bean.rank = 0;
            uploadlist.remove(bean);
        } else {
            bean.isSelect = true;
            uploadlist.add(bean);
        }
        // Ranks are renumbered after each change. Example: pick A, B, C to get ranks 1, 2, 3;
        // deselecting B leaves A at 1 and C at 2.
        for (int i = 0; i < uploadlist.size(); i++) {
            uploadlist.get(i).rank = i + 1;
        }
        albumAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        // Example: 2 picked with a limit of 9 shows "完成(2/9)"; with no limit it shows "完成(2)".
        tvConfirm.setText(max == Integer.MAX_VALUE ? "完成(" + uploadlist.size() + ")"
                : "完成(" + uploadlist.size() + "/" + max + ")");
    }

    private void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        setResult(ImageSelector.RESULT_CODE, data);
        finish();
    }

    /**
     * Takes a photo (or records a video when only videos are shown) into a new media store entry.
     */
    private void camera() {
        // Video is recorded only when videos are shown and pictures are not. In mixed mode a photo
        // is taken.
        boolean video = showVideo && !showPicture;
        ContentValues values = new ContentValues();
        // The display name is built from the current time in milliseconds, for example IMG_
        // followed by the millis and .jpg.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        // Creating the entry first gives the camera app a content Uri to write into. The write
        // grant flag below lets that app write to it.
        cameraUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * A taken photo or video is returned at once as the only result; a cancelled one removes the
     * empty media store entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null cameraUri means no entry was created, so there is nothing to clean up or return.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        String path = null;
        // The DATA column gives a file path, the same form as the paths from the scanners, so
        // callers get one kind of result.
        Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // If no path is found, the activity stays open and the new entry is left in place.
        if (path != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            finishWithResult(paths);
        }
    }
}

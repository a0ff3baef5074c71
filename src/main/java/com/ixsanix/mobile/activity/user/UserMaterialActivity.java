/*
 * Lets the user pick a file to upload and returns it to the calling screen. The selection is kept
 * in the shared list CertificateInfoApiFactory.Holder.INSTANCE.selectedFiles, not in this
 * activity. The system back key, the bar's back icon and confirm each clear that list, so the next
 * visit starts with nothing selected. Confirm copies the first selected entry into the result
 * before clearing. Loading the file list is handed to a FileListTask started in onCreate, with
 * this activity as its callback.
 */
package com.ixsanix.mobile.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import files.CertificateInfoApiFactory;
import files.FileListTask;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.user.adapter.CommonFileAdapter;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.material.FileEntity;

import java.util.ArrayList;

public class UserMaterialActivity extends BaseActivity implements View.OnClickListener, FileListTask.Callback {

    public ImageView backIcon;
    public TextView titleView;
    public ImageView barPicture;
    public RecyclerView fileList;
    public TextView emptyView;
    public TextView sizeView;
    public TextView confirmView;
    /**
     * A lastClickTime of zero means no click has been recorded yet.
     */
    public static final int UNSET = 0;
    public CommonFileAdapter adapter;
    public long fileSize;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //清空之前选择的文件
        ArrayList<FileEntity> selectedFiles = CertificateInfoApiFactory.Holder.INSTANCE.selectedFiles;
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        finish();
    }

    /**
     * Static, so the 500 ms debounce window is shared by every instance of this screen.
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        if (UNSET == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            long interval = now - lastClickTime;
            // A click less than 500 ms after the last accepted one is dropped without updating
            // lastClickTime. For example, a click accepted at 1000 makes one at 1300 ignored and
            // one at 1600 accepted.
            if (500 > interval) {
                return;
            }
            lastClickTime = now;
        }
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                ArrayList<FileEntity> selectedFiles = CertificateInfoApiFactory.Holder.INSTANCE.selectedFiles;
                if (selectedFiles != null) {
                    selectedFiles.clear();
                }
                finish();
                break;

            case R.id.tv_allmater_confirm:

                // The launching intent is reused as the result intent, so its existing extras also
                // go back to the caller.
                Intent intent = getIntent();

                CertificateInfoApiFactory factory = CertificateInfoApiFactory.Holder.INSTANCE;
                ArrayList<FileEntity> mSelectedFiles = factory.selectedFiles;
                if (mSelectedFiles != null && mSelectedFiles.size() > 0) {
                    ArrayList<FileEntity> files = new ArrayList<>();
                    // Only the first selected file is returned, even when the list holds several.
                    files.add(factory.selectedFiles.get(0));
                    intent.putParcelableArrayListExtra("file", files);
                }

                // The list is cleared only after its first entry has been copied into the new
                // list, so the result still carries that entity.
                mSelectedFiles = factory.selectedFiles;
                if (mSelectedFiles != null) {
                    mSelectedFiles.clear();
                }

                // RESULT_OK is set even when nothing was selected; in that case the caller finds
                // no "file" extra.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setupStatusBar();
        setContentView(R.layout.activity_user_material);
        backIcon = (ImageView) findViewById(R.id.iv_bar_icon);
        titleView = (TextView) findViewById(R.id.tv_bar_title);
        barPicture = (ImageView) findViewById(R.id.iv_bar_picture);

        backIcon.setOnClickListener(this);

        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText("选择上传的文件");
        barPicture.setVisibility(View.GONE);

        fileList = findViewById(R.id.rv_allmater_file);
        emptyView = findViewById(R.id.tv_allmater_empty);
        RelativeLayout container = findViewById(R.id.fl_allmater_content);
        sizeView = findViewById(R.id.tv_allmater_size);
        confirmView = findViewById(R.id.tv_allmater_confirm);
        confirmView.setOnClickListener(this);
        LinearLayout rlAll = findViewById(R.id.ll_allmater);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fileList.setLayoutManager(layoutManager);

        // The activity serves as both the context and the FileListTask.Callback that receives the
        // task's outcome.
        new FileListTask(this, this)
                .execute();
    }

}

/*
 * Shows the app's log files in a list where each file can be shared or deleted, with a title-bar
 * action to delete them all. initData shows loading and asks the presenter for the files. onLogs
 * hides loading, fills the adapter and shows the clear label only when files exist. Every delete
 * path goes through a confirmation dialog before calling the presenter. The presenter's outcome
 * comes back through onDelete(boolean) as a success or error toast.
 */
package com.ixsanix.jshlht.view.activity;

import log.LogPresenter;
import log.LogView;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.LogAdapter;
import com.ixsanix.jshlht.databinding.ActivityLogsBinding;
import com.valnotia.helper.FileShareHelper;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;

import java.io.File;
import java.util.List;

public class LogActivity extends AppBaseActivity<LogPresenter, ActivityLogsBinding> implements LogView, LogAdapter.OnLogActionListener {

    private LogAdapter adapter;

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityLogsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading(null);
        presenter.loadLogs();
    }

    @Override
    public void initViews() {
        adapter = new LogAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.rvLog.setLayoutManager(layoutManager);
        mVBinding.rvLog.setAdapter(adapter);
    }

    @Override
    public String getName() {
        return "日志";
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void bindPresenter() {
        presenter = new LogPresenter();
        presenter.attachView(this);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onLogs(List<File> list) {
        hideLoading();
        if (list != null && !list.isEmpty()) {
            // The right title text reflects whether there is anything to clear: the clear label
            // for a non-empty list, an empty string otherwise.
            titleBar.setRightTitle(getString(R.string.clear));
        } else {
            titleBar.setRightTitle("");
        }
        adapter.submitList(list);
    }

    @Override
    public void onDelete(File file) {
        deleteTip(file);
    }

    @Override
    public void onShare(File file) {
        // The wildcard MIME type lets the chooser offer any app that accepts a file.
        FileShareHelper.shareFile(this, file, "*/*", getString(R.string.select_app_share));
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        showCenterDialog(
                null, getString(R.string.delete_all_log), getString(R.string.lack_btn_cancel),
                getString(R.string.btn_confirm),
                () -> {
                    showLoading(null);
                    presenter.clearLogs();
                }, null);
    }

    private void deleteTip(File file) {
        // A null file means "delete all", so the same dialog serves both single-file deletion and
        // clearing.
        String tip = file != null ? getString(R.string.sure_delete_log) : getString(R.string.delete_all_log);
        showCenterDialog(
                null, tip,
                getString(R.string.lack_btn_cancel), getString(R.string.btn_confirm),
                () -> {
                    showLoading(null);
                    if (file != null) presenter.deleteLog(file);
                    else presenter.clearLogs();
                }, null);
    }

    @Override
    public void onDelete(boolean succ) {
        if (succ) {
            toastSuccess(getString(R.string.clear_success_toast));
        } else {
            toastError(getString(R.string.clear_fail_toast));
        }
    }
}

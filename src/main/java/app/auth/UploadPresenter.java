/*
 * Collects files keyed by type for a user-info update, then uploads them together. compressAndAdd
 * compresses an image into the app's picture directory. pickFile copies a content URI to a local
 * file on a background task. Both store the resulting path in the shared files map and report the
 * updated item to the UploadView. upload then sends the user info with every path currently in
 * that map.
 */
package app.auth;

import android.net.Uri;
import android.text.TextUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.valnotia.helper.FileUtils;
import com.ixsanix.scan.model.UserModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.TaskRunner;
import base.BasePresenter2;
import logging.Logger;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadPresenter extends BasePresenter2<UploadView> {

    private final UserModel userModel = new UserModel();
    /**
     * Maps a file key or type to a local path. Putting the same key again replaces the earlier
     * path, so each key uploads at most one file.
     */
    private final Map files = new HashMap(6);

    /**
     * Empty paths and GIFs are excluded from compression. The check lowercases first, so "a.GIF"
     * is excluded too.
     */
    private static boolean isCompressible(String filePath) {
        return !TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif");
    }

    public void addFile(String type, String path) {
        files.put(type, path);
    }

    public void compressAndAdd(final UploadMenuItem item, final String processPath) {
        if (item == null || TextUtils.isEmpty(processPath)) {
            mViewReference.get().chooseFileFail(mAppContext.getString(R.string.error_pick_file));
            return;
        }
        // ignoreBy(200) sets the size threshold below which Luban leaves an image as it is.
        Luban.with(mAppContext)
                .load(processPath)
                .ignoreBy(200)
                .setTargetDir(FileUtils.getPicDirectory(mAppContext) + File.separator)
                .filter(filePath -> isCompressible(filePath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String compressPath = file.getAbsolutePath();
                        item.setFilePath(compressPath);
                        mViewReference.get().processingResult(item);
                        files.put(item.getFileKey(), compressPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure falls back to the original path, so the item is
                        // still stored and reported, only uncompressed.
                        Logger.logError(e, "图片压缩失败", "");
                        item.setFilePath(processPath);
                        mViewReference.get().processingResult(item);
                        files.put(item.getFileKey(), processPath);
                    }
                }).launch();
    }

    public void removeFile(String type) {
        files.remove(type);
    }

    public void pickFile(final UploadMenuItem item, final Uri uri) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {

            @Override
            public String doInBackground() {
                // The copy runs on the task runner's background path. A null file becomes a null
                // result, which handleResult reports as a pick failure.
                File file = FileUtils.copyUriToPdf(mAppContext, uri);
                if (file != null) {
                    return file.getAbsolutePath();
                }
                return null;
            }

            @Override
            public void onComplete(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String path) {
                if (!TextUtils.isEmpty(path)) {
                    item.setFilePath(path);
                    files.put(item.getFileKey(), path);
                    mViewReference.get().processingResult(item);
                } else {
                    mViewReference.get().chooseFileFail(mAppContext.getString(R.string.error_pick_file));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mViewReference.get().chooseFileFail(mAppContext.getString(R.string.error_pick_file));
            }
        });
    }

    /**
     * Returns the live map itself, so changes made by a caller alter what upload sends.
     */
    public Map getFiles() {
        return files;
    }

    public void upload(UserInfo userInfo) {
        // Paths are taken in the map's value iteration order. new File only wraps a path and does
        // not check that it exists; a null path throws, and the catch logs and skips it.
        List<String> filePathList = new ArrayList<>(files.values());
        List<File> fileList = new ArrayList<>(filePathList.size());
        for (String path : filePathList) {
            try {
                File file = new File(path);
                fileList.add(file);
            } catch (Exception e) {
                Logger.logError(e, "files map trans list fail");
            }
        }
        userModel.updateUserInfo(userInfo, fileList, null, new BisCallback() {
            public void handleResp(BaseResp resp) {
                mViewReference.get().onUpdateResult(true, false, "success");
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                // Status -1024 goes to onDone, and any other error reports failure.
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else {
                    // The expire flag goes into the view's isUnit argument.
                    mViewReference.get().onUpdateResult(false, expire, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((BaseResp) o);
            }
        });
    }
}

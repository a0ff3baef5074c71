/*
 * Drives the seal image flow: a permission check, compression, the hand-off to cropping, filtering
 * and supplier loading. checkSealPermission asks whether a certificate may use a seal type.
 * compressSealImage shrinks a picture with Luban into the app picture directory and asks the view
 * to crop the result. processSealImage decodes the cropped image, runs BitmapFilter on a
 * background task and returns PNG text. loadSealSuppliers caches the supplier list for
 * getSupplierList.
 */
package app.seal.mvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import base.BasePresenter2;
import logging.Logger;
import app.util.TaskRunner;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.valnotia.helper.BitmapFilter;
import com.valnotia.helper.FileUtils;
import com.ixsanix.scan.model.CompanyModel;
import com.ixsanix.scan.model.SealModel;
import com.ixsanix.utils.utilcode.util.BitmapEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SealImagePresenter extends BasePresenter2<SealImageView> {

    /**
     * Null until loadSealSuppliers succeeds, then replaced by each later successful load.
     */
    private List supplierList;
    private final String supplierTag = "seal_supplier_tag";

    private final SealModel sealModel = new SealModel();

    private final CompanyModel permissionModel = new CompanyModel();

    /**
     * 检查印章权限
     *
     * @param certSN   certificate serial number
     * @param supplier supplier
     */
    public void checkSealPermission(String certSN, String sealType, String sealTypeName) {
        permissionModel.checkUserSealAuth(certSN, sealType, null, new BisCallback<BaseResp>() {
            public void onPermissionSuccess(BaseResp baseResp) {
                mViewReference.get().onSealPermissionGranted(true, sealType, sealTypeName, "success");
            }

            @Override
            public void onError(boolean expire, int code, String errorMessage) {
                // Code 3011 is treated as a refusal and reported through onSealPermissionGranted
                // with false and the server message; any other error goes to onFail.
                if (3011 == code) {
                    mViewReference.get().onSealPermissionGranted(false, sealType, sealTypeName, errorMessage);
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(BaseResp baseResp) {
                onPermissionSuccess(baseResp);
            }
        });
    }

    /**
     * 压缩印章图片
     */
    public void compressSealImage(File file, Uri outputUri) {
        // Without both a source file and a fallback uri, neither crop path can run, so the view
        // gets a failure instead.
        if (null == file || null == outputUri) {
            Logger.warn("图片地址为空，压缩失败");
            mViewReference.get().onFail(false, "invalid operation");
            return;
        }
        // ignoreBy(200) leaves files of 200 KB or less uncompressed, and the filter keeps GIFs out
        // of compression.
        Luban.with(mAppContext).load(file).ignoreBy(200).setTargetDir(FileUtils.getPicDirectory(mAppContext) + File.separator).filter(path -> {
            return isCompressible(path);
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            // The view crops the compressed file, not the original one.
            @Override
            public void onSuccess(File file) {
                //图片裁剪
                mViewReference.get().cropSealImage(Uri.fromFile(file));
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "图片压缩失败", "");
                mViewReference.get().cropSealImage(outputUri);
            }
        }).launch();
    }

    /**
     * Empty paths, and paths ending in .gif in any letter case, are not compressed.
     */
    private static boolean isCompressible(String imgPath) {
        return !TextUtils.isEmpty(imgPath) && !imgPath.toLowerCase().endsWith(".gif");
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public List getSupplierList() {
        return supplierList;
    }

    /**
     * 获取所有印章供应商
     */
    public void loadSealSuppliers(boolean notifyUser) {
        sealModel.selectSealSuppliers(supplierTag, new BisCallback<List>() {
            public void onSupplierLoaded(List list) {
                // The list is cached before the view is notified, so getSupplierList already
                // returns it inside onSealSupplier.
                supplierList = list;
                mViewReference.get().onSealSupplier(list, notifyUser);
            }

            @Override
            public void onError(boolean expire, int code, String errorMessage) {
                // Code -1024 ends in onDone; other codes reach onFail.
                if (-1024 == code) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(List list) {
                onSupplierLoaded(list);
            }
        });
    }

    /**
     * 处理印章图片
     */
    public void processSealImage(Uri tempCacheUri) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() throws FileNotFoundException {
                // The stream is closed in the finally block even when decoding throws, and a
                // failure to close is ignored.
                InputStream in = mAppContext.getContentResolver().openInputStream(tempCacheUri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        if (null != in) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
                // An image that cannot be decoded yields null, which onSealImageReady turns into a
                // failure.
                if (null != bitmap) {
                    Bitmap filtered = BitmapFilter.applyFilter(bitmap);
                    // The decoded source is recycled right after filtering, so only the filtered
                    // copy is encoded.
                    bitmap.recycle();
                    if (null != filtered) {
                        return BitmapEncoder.encode(filtered, Bitmap.CompressFormat.PNG);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(String res) {
                onSealImageReady(res);
            }

            @Override
            public void onError(Throwable e) {
                mViewReference.get().onFail(false, "印章图片处理失败");
            }

            public void onSealImageReady(String processedBase64) {
                // Null or empty output is reported with the same message as a thrown error.
                if (!TextUtils.isEmpty(processedBase64)) {
                    mViewReference.get().onSealImage(processedBase64);
                } else {
                    mViewReference.get().onFail(false, "印章图片处理失败");
                }
            }
        });
    }

}

/*
 * Handles certificate delay, revoke and recover requests and gathers the attachment files they
 * upload. Files the user picks are copied to a PDF or compressed as images, then recorded in
 * fileMap under each item's file key. Revoke and recover send whatever paths the map holds at that
 * moment. verifyAndOperate first initialises the certificate, and performOperation then signs with
 * the PIN through signData. Only after that does a delay request go out, or a signed revoke one
 * second later on the main thread; detachView clears that pending revoke.
 */
package com.app.presenter.cert;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.request.CertUpdateReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CertData;
import com.valnotia.helper.FileUtils;
import com.ixsanix.scan.model.CertModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.Logger;
import app.util.TaskRunner;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import base.BasePresenter2;

public class CertRevokePresenter extends BasePresenter2<CertRevokeView> {
    private final CertModel certModel;
    /**
     * Maps a menu item's file key to the local path of its prepared file; a later file for the
     * same key replaces the earlier one, and removeFile drops it.
     */
    private final Map fileMap;
    /**
     * Bound to the main looper, so the delayed revoke runs on the main thread and can be cancelled
     * in detachView.
     */
    private final Handler handler;
    /**
     * Delay-time choice fetched from the server: 0 until the first fetch, and reused only while it
     * is above zero.
     */
    private int delayTime;

    public CertRevokePresenter(){
        certModel = new CertModel();
        fileMap = new HashMap(6);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sends the extension in days as a string, so 30 becomes "30", and reports onCertDelaySuccess
     * without reading the returned data.
     */
    private void delayCert(String certSn, int dayNum,String applyId){
        certModel.applyUpdateCert(certSn, dayNum + "", applyId, null, new BisCallback<CertData>(){
            @Override
            public void onSuccess(CertData data) {
                mViewReference.get().onCertDelaySuccess();
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Sends operation type "3" with the P7 signature and every file in fileMap; the list follows
     * HashMap iteration order, not the order the files were added.
     */
    private void revokeCert(String certSn,String applyId,String certSign){
        CertUpdateReqInfo updateReqInfo = new CertUpdateReqInfo();
        updateReqInfo.setCertSN(certSn);
        updateReqInfo.setOperationType("3");
        updateReqInfo.setOperationSign(certSign);
        updateReqInfo.setApplyId(applyId);
        List values = new ArrayList(fileMap.values());
        List files = new ArrayList(values.size());
        for(Iterator iterator = values.iterator(); iterator.hasNext();){
            // A map value that is null or not a String makes this line throw; such an entry is
            // logged and left out instead of failing the whole request.
            try {
                files.add(new File((String)iterator.next()));
            }catch (Exception ex){
                Logger.logError(ex,"file map trans exception");
            }
        }
        certModel.applyStatusUpdateWithFiles(updateReqInfo,files, null,new BisCallback<CertData>(){
            @Override
            public void onSuccess(CertData data) {
                mViewReference.get().onRevokeCertSuccess();
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Packs a P7 for the certificate and feeds its output straight into revokeCert.
     */
    private void signThenRevoke(String certSn, String account, String containerName, String applyId){
        CertManager.getInstance().packP7(account, containerName, certSn, new CertCallback<CCITResultVo>() {
            @Override
            public void onError(int resultCode, String errorMsg) {
                mViewReference.get().onFail(false, errorMsg);
            }

            @Override
            public void onSuccess(CCITResultVo result) {
                revokeCert(certSn, applyId, result.getOutData());
            }
        });
    }

    /**
     * Used as the Luban filter: null or empty paths and GIFs in any letter case, such as ".GIF",
     * are not compressed.
     */
    private static boolean isCompressible(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        return !filePath.toLowerCase().endsWith(".gif");
    }

    /**
     * Uploads the current fileMap files with serial and apply id, converting paths the same way
     * revokeCert does. It reports through recoverResult, whose second argument carries the expiry
     * flag on error.
     */
    public void recoverCert(String certSN,String applyId){
        List values = new ArrayList(fileMap.values());
        List files = new ArrayList(values.size());
        for(Iterator iterator = values.iterator(); iterator.hasNext();){
            try {
                files.add(new File((String)iterator.next()));
            }catch (Exception ex){
                Logger.logError(ex,"file map trans exception");
            }
        }
        certModel.recoverCertWithFiles(certSN, applyId,files,null,new BisCallback<BaseResp>(){
            @Override
            public void onSuccess(BaseResp data) {
                mViewReference.get().recoverResult(true,false,"success");
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().recoverResult(false,expire,msg);
            }
        });
    }

    /**
     * Only "revoke" and "delay" go on to performOperation, and only after initCert succeeds; any
     * other operation string fails with "invalid operation type".
     */
    public void verifyAndOperate(String pin, String account, String containerName,
                                 String certSn,final String applyId, final int delayDays,final String operation){
        CertManager.getInstance().initCert(account, containerName,new CertCallback<CCITResultVo>() {
            @Override
            public void onError(int resultCode, String errorMsg) {
                mViewReference.get().onFail(false, errorMsg);
            }

            @Override
            public void onSuccess(CCITResultVo result) {
                switch (operation){
                    case "revoke":
                    case "delay":
                        performOperation(pin,certSn,account,containerName,delayDays,applyId,operation);
                        return;
                    default:
                        mViewReference.get().onFail(false,"invalid operation type");
                }
            }
        });
    }

    /**
     * The signData result itself is ignored, and only its success lets the operation go on. If
     * this is called directly with an operation other than "delay" or "revoke", it ends in onDone.
     */
    public void performOperation(String pin, String certSn, String account,
                                 String containerName, final int delayDays,final String applyId,final String operation){
        CertManager.getInstance().signData(null, account, containerName,
                account, true, pin, new CertCallback<CCITResultVo>() {
                    @Override
                    public void onError(int resultCode, String errorMsg) {
                        mViewReference.get().onFail(false, errorMsg);
                    }

                    @Override
                    public void onSuccess(CCITResultVo result) {
                        if("delay".equals(operation)){
                            delayCert(certSn,delayDays,applyId);
                        } else if("revoke".equals(operation)){
                            // The revoke step is posted to the main handler with a 1000 ms delay,
                            // and detachView removes it if the view is detached first.
                            handler.postDelayed(() -> signThenRevoke(certSn, account, containerName, applyId),1000L);
                        } else{
                            mViewReference.get().onDone();
                        }
                    }
                });
    }

    /**
     * Compresses the image into the app's picture directory, except files below the ignoreBy
     * threshold and those isCompressible rejects. On error the original path is kept, so the item
     * still gets a file. In both cases the view is told before the path is stored in fileMap.
     */
    public void compressImage(UploadMenuItem item,String filePath){
        Luban.with(mAppContext).
                load(filePath).
                ignoreBy(200).
                setTargetDir(FileUtils.getPicDirectory(mAppContext) + File.separator).
                filter(CertRevokePresenter::isCompressible).
                setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        item.setFilePath(path);
                        mViewReference.get().processingResult(item);
                        fileMap.put(item.getFileKey(),path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(e,"图片压缩失败","");
                        item.setFilePath(filePath);
                        mViewReference.get().processingResult(item);
                        fileMap.put(item.getFileKey(),filePath);
                    }
                }).launch();
    }

    public void removeFile(String fileKey){
        fileMap.remove(fileKey);
    }

    /**
     * Copies the content URI to a PDF in TaskRunner's doInBackground step and stores a non-empty
     * path under the item's key; a null file or a thrown error both end in the choose_file_fail
     * message.
     */
    public void selectFile(UploadMenuItem menuItem,Uri uri){
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {

            @Override
            public String doInBackground() {
                File file = FileUtils.copyUriToPdf(mAppContext,uri);
                if(null != file){
                    return file.getAbsolutePath();
                }
                return null;
            }

            @Override
            public void handlePath(String filePath) {
                if(!TextUtils.isEmpty(filePath)){
                    menuItem.setFilePath(filePath);
                    fileMap.put(menuItem.getFileKey(),filePath);
                    mViewReference.get().processingResult(menuItem);
                }else{
                    mViewReference.get().chooseFileFail(mAppContext.getString(R.string.choose_file_fail));
                }
            }

            @Override
            public void onError(Throwable t) {
                mViewReference.get().chooseFileFail(mAppContext.getString(R.string.choose_file_fail));
            }
        });
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the files that revoke and
     * recover later upload.
     */
    public Map getFileMap(){
        return fileMap;
    }

    /**
     * Serves the cached delayTime when it is positive; otherwise it asks the server and caches the
     * answer, so a result of 0 or less is fetched again on the next call.
     */
    public void loadTimeChoice(String certSn){
        if(delayTime > 0){
            mViewReference.get().showTimeChoose(delayTime);
        }else {
            certModel.getCertDelayTime(certSn, null, new BisCallback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    delayTime = data;
                    mViewReference.get().showTimeChoose(delayTime);
                }

                @Override
                public void onError(boolean expire, int errorCode, String msg) {
                    if (-1024 == errorCode) {
                        mViewReference.get().onDone();
                        return;
                    }
                    mViewReference.get().onFail(expire, msg);
                }
            });
        }
    }

    @Override
    public void detachView() {
        // Cancels the delayed revoke and any other pending handler work before the base detach, so
        // none of it runs against a detached view; a failure here is logged and does not stop
        // super.detachView.
        try{
            handler.removeCallbacksAndMessages(null);
        }catch (Exception ex){
            Logger.logError(ex,"removeCallbacksAndMessages exception");
        }
        super.detachView();
    }
}

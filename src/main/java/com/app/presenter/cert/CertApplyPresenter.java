/*
 * Drives a certificate application from key-pair request through identity checks to submission,
 * and reports each outcome to the view as a CertApplyView. signAndApply asks CertManager for a CSR
 * under a timestamped container name. prepareApply then fills the CertApplyInfo and branches on
 * certificate nature. Nature "1" attaches a face image and submits directly. Nature "2" encodes
 * the license photo, then runs checkEnterprise and verifyLegalPerson, which end in submitApply or
 * a manual-review prompt. Attachments are collected beforehand by compressAndProcess or
 * processPickedUri into the shared filePaths map, which submitApply uploads as files; region data
 * and template requirements load independently.
 */
package com.app.presenter.cert;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.Region;
import com.ixsanix.jshlht.entity.Template;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.request.EntCheckReqInfo;
import com.ixsanix.jshlht.entity.request.IdVerifyReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.EntCheckResp;
import com.ixsanix.jshlht.entity.response.TemplateRequiredResp;
import com.valnotia.helper.FileUtils;
import com.valnotia.helper.RegionHelper;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.scan.model.CompanyModel;
import com.ixsanix.scan.model.UserModel;
import com.sensetime.liveness.motion.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.SignAlgorithm;

import app.util.TaskRunner;

import logging.Logger;

import base.BasePresenter2;
import com.ixsanix.mvp.mvp.base.IMvpView;

public class CertApplyPresenter extends BasePresenter2<IMvpView>
{
    private final CertModel certModel = new CertModel();
    private final UserModel userModel = new UserModel();
    private final CompanyModel enterpriseModel = new CompanyModel();
    /**
     * Holds one path per upload key. A later file for the same key replaces the earlier one, and
     * removeFilePath drops it, so submitApply sends exactly the current values.
     */
    private final Map<String, String> filePaths = new HashMap<>(6); // 文件ID <=> 文件地址映射map
    /**
     * Parsed region tree cached by fetchRegions; loadRegions shows it directly when it is
     * non-empty and no refresh is forced.
     */
    private List regions;

    /**
     * Completes applyInfo with fixed country "CN", the device IMEI from SystemInfoUtil, business
     * id 0 and the CSR from genCsr, then picks the verification image by certificate nature. Every
     * failure branch returns or reports without submitting.
     */
    private void prepareApply(CertApplyInfo applyInfo, CCITResultVo genCsr, String personImgPath, String licenseImgPath) {
        applyInfo.setCountry("CN");
        applyInfo.setTerminalId(new SystemInfoUtil(mAppContext).getIMEI());
        applyInfo.setBusinessId(0);
        applyInfo.setPkcs10(genCsr.getCsr());
        if ("1".equals(applyInfo.getCertNature())) {
            // For nature "1" the first image held by ImageManager wins. Only when that list is
            // empty is the file at personImgPath read, and with neither source the view is asked
            // to verify again.
            List resultList = ImageManager.getInstance().getImageResult();
            if (!resultList.isEmpty()) {
                applyInfo.setVerificationImage(Base64.encodeToString((byte[]) resultList.get(0), Base64.DEFAULT));
            } else if (!TextUtils.isEmpty(personImgPath)) {
                byte imageByte[] = FileUtils.readBytesFile(personImgPath);
                if (imageByte != null) {
                    applyInfo.setVerificationImage(Base64.encodeToString(imageByte, Base64.DEFAULT));
                } else {
                    ((CertApplyView) mViewReference.get()).onFail(false, "提取人像信息失败");
                    return;
                }
            } else {
                ((CertApplyView) mViewReference.get()).reVerify();
                return;
            }
            // Reached only after a verification image was set, because each earlier failure branch
            // returns first.
            submitApply(applyInfo);
        } else if ("2".equals(applyInfo.getCertNature())) {
            if (!TextUtils.isEmpty(licenseImgPath)) {
                // Nature "2" does not submit here: uploadLegalPhoto encodes in the background and
                // continues into checkEnterprise, so submission happens later from a callback.
                uploadLegalPhoto(applyInfo, licenseImgPath);
            } else {
                ((CertApplyView) mViewReference.get()).onFail(false, mAppContext.getString(R.string.l_pls_take_license_photo));
            }
        } else {
            ((CertApplyView) mViewReference.get()).onFail(false, "未知类型");
        }
    }

    /**
     * Sends unit name, credit code, legal name and legal card number for checking. The same path
     * is then handed to verifyLegalPerson as the identity file.
     */
    private void checkEnterprise(CertApplyInfo applyInfo, final String path) {
        EntCheckReqInfo req = new EntCheckReqInfo();
        req.setCompanyName(applyInfo.getUnitName());
        req.setSocialCreditCode(applyInfo.getUnitCardNum());
        req.setLegalName(applyInfo.getLegalName());
        req.setLegalCardNum(applyInfo.getLegalCardNum());
        // A successful check passes a null message on, which lets verifyLegalPerson submit
        // directly once identity verification passes.
        enterpriseModel.verifyCompany(req, null, new BisCallback() {
            public void handleResult(EntCheckResp.Data result) {
                verifyLegalPerson(applyInfo, path, null);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                // -1024 ends quietly with onDone. 1024 is not fatal: the message is logged and
                // carried into verifyLegalPerson, where a passing identity check then leads to
                // manual review instead of submission. Any other code fails with the server
                // message.
                if (-1024 == errorCode) {
                    ((CertApplyView) mViewReference.get()).onDone();
                } else if (1024 == errorCode) {
                    Logger.log("企业四要素认证不通过，" + errorMsg);
                    verifyLegalPerson(applyInfo, path, errorMsg);
                } else {
                    ((CertApplyView) mViewReference.get()).onFail(expire, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((EntCheckResp.Data) o);
            }
        });
    }

    /**
     * errorMsg is the enterprise check's failure text, or null when that check passed; it decides
     * whether a passing identity check submits or prompts for manual review.
     */
    private void verifyLegalPerson(CertApplyInfo applyInfo, final String path, final String errorMsg) {
        IdVerifyReqInfo idVerifyReq = new IdVerifyReqInfo();
        idVerifyReq.setCardNum(applyInfo.getLegalCardNum());
        idVerifyReq.setName(applyInfo.getLegalName());
        userModel.verifyIdentity(idVerifyReq, new File(path), null, new BisCallback() {
            public void handleResult(BaseResp result) {
                // Example: enterprise check passed (errorMsg null) and identity passed, so
                // submitApply runs. With enterprise text "X" and identity passed, the prompt is
                // "X，" followed by the manual-check string.
                if (TextUtils.isEmpty(errorMsg)) {
                    submitApply(applyInfo);
                } else {
                    // 进入人工审核流程
                    String manualCheck = mAppContext.getString(R.string.l_pls_waiting_manual_check_result);
                    StringBuilder msg = new StringBuilder();
                    if (!TextUtils.isEmpty(errorMsg)) msg.append(errorMsg).append("，");
                    msg.append(manualCheck);
                    ((CertApplyView) mViewReference.get()).onManualReviewPrompt(applyInfo, msg.toString());
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String verifyMsg) {
                // Code 1025 also leads to manual review. The prompt joins the enterprise message,
                // then this message, each followed by "，", then the manual-check text, skipping
                // empty parts. For example, errorMsg null and verifyMsg "Y" give "Y，" plus the
                // text.
                if (1025 == errorCode) {
                    // 需要进入人工审核流程
                    String manualCheck = mAppContext.getString(R.string.l_pls_waiting_manual_check_result);
                    StringBuilder msg = new StringBuilder();
                    if (!TextUtils.isEmpty(errorMsg)) msg.append(errorMsg).append("，");
                    if (!TextUtils.isEmpty(verifyMsg)) msg.append(verifyMsg).append("，");
                    msg.append(manualCheck);
                    ((CertApplyView) mViewReference.get()).onManualReviewPrompt(applyInfo, msg.toString());
                } else if (-1024 == errorCode) {
                    ((CertApplyView) mViewReference.get()).onDone();
                } else {
                    ((CertApplyView) mViewReference.get()).onFail(expire, verifyMsg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResp) o);
            }
        });
    }

    /**
     * Reads and base64-encodes the file off the main thread. A null read becomes a null result,
     * which handleResult reports as "failure" instead of continuing, while a thrown error gets its
     * own message.
     */
    private void uploadLegalPhoto(final CertApplyInfo applyInfo, final String path) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {
            @Override
            public String doInBackground() {
                byte imageByte[] = FileUtils.readBytesFile(path);
                if (imageByte != null) {
                    return Base64.encodeToString(imageByte, Base64.DEFAULT);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((String) result);
            }

            public void handleResult(String base64Image) {
                if (base64Image != null) {
                    // The encoded license photo is set as the verification image before the
                    // enterprise check, so the later submitApply carries it.
                    applyInfo.setVerificationImage(base64Image);
                    checkEnterprise(applyInfo, path); // 企业四要素认证
                } else {
                    ((CertApplyView) mViewReference.get()).onFail(false, "failure");
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CertApplyView) mViewReference.get()).onFail(false, "法人正面照处理失败，请稍后重试");
            }
        });
    }

    /**
     * Filter predicate for Luban: empty paths and names ending in ".gif", in any letter case, are
     * rejected.
     */
    private static boolean isSupportedImage(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    private void saveRegions(String regionJson) {
        RegionHelper.saveRegionJson(mAppContext, regionJson);
    }

    /**
     * Writes the JSON through RegionHelper on a background task without waiting, so fetchRegions
     * carries on with the in-memory string.
     */
    private void cacheRegionsAsync(String regionJson) {
        TaskRunner.getInstance().executeAsync(() -> saveRegions(regionJson));
    }

    public CertApplyPresenter() {
    }

    /**
     * Uploads the file and passes the recognised license info to onOcrResult; -1024 gives onDone
     * and other errors give onFail.
     */
    public void ocrLicense(String path) {
        certModel.uploadFile(new File(path), null, new BisCallback() {
            public void handleResult(BisLicInfo result) {
                ((CertApplyView) mViewReference.get()).onOcrResult(result);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if (-1024 == errorCode) {
                    ((CertApplyView) mViewReference.get()).onDone();
                } else {
                    ((CertApplyView) mViewReference.get()).onFail(expire, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((BisLicInfo) o);
            }
        });
    }

    /**
     * A null item or an empty path fails at once with the illegal-format message. Otherwise Luban
     * writes the compressed image into the picture directory; ignoreBy(200) is Luban's size
     * threshold in KB, below which it does not compress.
     */
    public void compressAndProcess(final UploadMenuItem item, final String path, final boolean ocr) {
        if (item == null || TextUtils.isEmpty(path)) {
            ((CertApplyView) mViewReference.get()).chooseFileFail(mAppContext.getString(R.string.error_illegal_file_format));
            return;
        }
        Luban.with(mAppContext)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(FileUtils.getPicDirectory(mAppContext) + File.separator)
                .filter(CertApplyPresenter::isSupportedImage)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // With ocr the file goes to license recognition and is not stored in
                        // filePaths; otherwise it becomes the item's attachment under its file
                        // key.
                        String src = file.getAbsolutePath();
                        if (ocr) {
                            ocrLicense(src);
                        } else {
                            item.setFilePath(src);
                            ((CertApplyView) mViewReference.get()).processingResult(item);
                            filePaths.put(item.getFileKey(), src);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure is not fatal: the original path is used exactly as a
                        // compressed file would have been.
                        Logger.logError(e, "图片压缩失败", "");

                        if (ocr) {
                            ocrLicense(path);
                        } else {
                            item.setFilePath(path);
                            ((CertApplyView) mViewReference.get()).processingResult(item);
                            filePaths.put(item.getFileKey(), path);
                        }
                    }
                }).launch();
    }

    public void removeFilePath(String key) {
        filePaths.remove(key);
    }

    /**
     * Snapshots the current filePaths values into File objects and sends them with info. An empty
     * map sends an empty list, and the order follows HashMap iteration, not insertion.
     */
    public void submitApply(CertApplyInfo info) {
        List fileList = new ArrayList<>(filePaths.values());
        List<File> sendList = new ArrayList<>(fileList.size());
        for (String filePath : (List<String>) fileList) {
            try {
                sendList.add(new File(filePath));
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        certModel.applyCertWithFiles(info, sendList, null, new BisCallback() {
            public void handleResult(CertData result) {
                ((CertApplyView) mViewReference.get()).onApplySuccess(result);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if (-1024 == errorCode) {
                    ((CertApplyView) mViewReference.get()).onDone();
                } else {
                    ((CertApplyView) mViewReference.get()).onFail(expire, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((CertData) o);
            }
        });
    }

    /**
     * Copies the picked content via FileUtils.copyUriToPdf in the background. A null copy, an
     * empty path or a thrown error each report the illegal-format message, and only a non-empty
     * path is stored under the item's file key.
     */
    public void processPickedUri(final UploadMenuItem item, final Uri uri) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {
            @Override
            public String doInBackground() {
                File copy = FileUtils.copyUriToPdf(mAppContext, uri);
                return copy != null ? copy.getAbsolutePath() : null;
            }

            @Override
            public void onSuccess(Object copy) {
                handleResult((String) copy);
            }

            public void handleResult(final String copy) {
                if (!TextUtils.isEmpty(copy)) {
                    item.setFilePath(copy);
                    filePaths.put(item.getFileKey(), copy);
                    ((CertApplyView) mViewReference.get()).processingResult(item);
                } else {
                    ((CertApplyView) mViewReference.get()).chooseFileFail(mAppContext.getString(R.string.error_illegal_file_format));
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CertApplyView) mViewReference.get()).chooseFileFail(mAppContext.getString(R.string.error_illegal_file_format));
            }
        });
    }

    /**
     * 产生P10, 申请证书
     */
    public void signAndApply(String pin,
                             CertApplyInfo applyInfo,
                             ApplyInfo sarUserInfo,
                             SignAlgorithm signAlgorithm,
                             String containerNamePrefix,
                             String personImgPath,
                             String licenseImgPath) {
        // The name is the prefix plus the current milliseconds; for example prefix "abc" at 123 ms
        // gives "abc123". It is recorded on applyInfo only when generation succeeds.
        final String containerName = containerNamePrefix + System.currentTimeMillis();
        CertManager.getInstance().generateCsr(containerNamePrefix,
                containerName,
                signAlgorithm,
                pin,
                sarUserInfo,
                new CertCallback() {
                    public void handleResult(CCITResultVo result) {
                        // Reaching onSuccess is not enough: the result code must also equal
                        // SAR_OK, and any other code shows the result message and stops the flow.
                        if (ResultCodeConstant.SAR_OK.getResultCode() == result.getResultCode()) {
                            applyInfo.setContainerName(containerName);
                            prepareApply(applyInfo, result, personImgPath, licenseImgPath);
                        } else {
                            ((CertApplyView) mViewReference.get()).onFail(false, result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ((CertApplyView) mViewReference.get()).onFail(false, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((CCITResultVo) o);
                    }
                });
    }

    /**
     * Returns the live map, not a copy, so changes made by callers alter what submitApply sends.
     */
    public Map<String, String> getFilePaths() {
        return filePaths;
    }

    /**
     * 加载区域信息
     *
     * @param force       为true表示强刷数据
     * @param requestCode 表示调用区域选择控件时所传递的参数，主要用于前端区分与表单上各控件之间的关系
     */
    public void loadRegions(final boolean force, final int requestCode) {
        // Cached regions are shown directly unless force is set. Otherwise the saved JSON is
        // loaded in the background and passed to fetchRegions, as null if loading threw, with
        // force passed on as showToast.
        if (regions != null && !regions.isEmpty() && !force) {
            ((CertApplyView) mViewReference.get()).showRegionsView(regions, requestCode);
        } else {
            TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {
                @Override
                public String doInBackground() {
                    return RegionHelper.loadRegionJson(mAppContext);
                }

                @Override
                public void onSuccess(Object result) {
                    handleResult((String) result);
                }

                @Override
                public void onError(Throwable e) {
                    fetchRegions(null, force, requestCode);
                }

                public void handleResult(String result) {
                    fetchRegions(result, force, requestCode);
                }
            });
        }
    }

    public void fetchRegions(final String regionJson, final boolean showToast, final int requestCode) {
        // The local JSON's MD5 hex is sent so the server can compare versions; with no local JSON
        // an empty string is sent instead.
        final String requestMd5 = !TextUtils.isEmpty(regionJson) ? DigestUtils.md5Hex(regionJson) : "";
        // 获取区域树信息
        certModel.getRegions(requestMd5, null, new BisCallback() {
            public void handleResult(Region result) {
                String localRegionJson = regionJson;
                if (result != null && !TextUtils.isEmpty(result.getRegionJson())) {
                    String remoteMd5 = DigestUtils.md5Hex(result.getRegionJson());
                    // 如果相等则不再保存，不相等则需要更新
                    if (!requestMd5.equalsIgnoreCase(remoteMd5)) {
                        cacheRegionsAsync(result.getRegionJson());
                        localRegionJson = result.getRegionJson();
                    }
                }
                // showToast, which carries loadRegions' force flag, suppresses every view callback
                // except onDone, so a forced load updates the regions field silently.
                if (TextUtils.isEmpty(localRegionJson) && !showToast) {
                    ((CertApplyView) mViewReference.get()).getRegionsFail(false, mAppContext.getString(R.string.error_get_region_fail));
                    return;
                }
                regions = RegionHelper.parseRegions(localRegionJson);
                if (!showToast) {
                    ((CertApplyView) mViewReference.get()).showRegionsView(regions, requestCode);
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if (-1024 == errorCode) {
                    ((CertApplyView) mViewReference.get()).onDone();
                } else if (!showToast) {
                    ((CertApplyView) mViewReference.get()).getRegionsFail(expire, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((Region) o);
            }
        });
    }

    /**
     * 获取证书模板特征
     *
     * @param template 证书模板值对象
     */
    public void loadTemplateRequirement(Template template) {
        // 获取证书模板特征
        certModel.getTemplateRequired(template, null, new BisCallback() {

            // Success reports true with message "success" and the requirement data. Failures use
            // the same callback with false and null data, except -1024, which goes to onDone.
            public void handleResult(TemplateRequiredResp.DataBean result) {
                ((CertApplyView) mViewReference.get()).onTemplateRequired(true, false, "success", result);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if (-1024 == errorCode) {
                    ((CertApplyView) mViewReference.get()).onDone();
                } else {
                    ((CertApplyView) mViewReference.get()).onTemplateRequired(false, expire, errorMsg, null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((TemplateRequiredResp.DataBean) o);
            }
        });
    }
}

/*
 * Drives a certificate update screen: it fetches and caches the apply info and its template,
 * gathers picked or compressed files into a key-to-path map, and after a PIN signing check runs
 * face or enterprise verification before sending the update with the gathered files. Every network
 * and background callback reports back through the view held in mViewReference, and each server
 * callback shown calls onDone rather than onFail when the error code is -1024. loadApplyInfo must
 * run before the template-driven form can show, and files must be gathered into uploadedFiles
 * before uploadAndVerify, because submitCertUpdate reads that map when it sends. Region data for
 * the cascade picker is cached in memory, kept on disk as JSON and refreshed from the server by
 * MD5 comparison.
 */
package com.app.presenter.cert;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CascadeData;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.Region;
import com.ixsanix.jshlht.entity.Template;
import com.ixsanix.jshlht.entity.TemplateCertApplyInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.request.CertUpdateReqInfo;
import com.ixsanix.jshlht.entity.request.EntCheckReqInfo;
import com.ixsanix.jshlht.entity.request.IdVerifyReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.EntCheckResp;
import com.ixsanix.jshlht.entity.response.TemplateRequiredResp;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.FileUtils;
import com.valnotia.helper.RegionHelper;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.scan.model.CompanyModel;
import com.ixsanix.scan.model.UserModel;
import com.ixsanix.ui.citypicker.entity.AreaEntity;
import com.ixsanix.ui.citypicker.entity.CityEntity;
import com.ixsanix.ui.citypicker.entity.ProvinceEntity;
import com.ixsanix.utils.utilcode.util.GsonUtils;
import com.sensetime.liveness.motion.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import app.util.TaskRunner;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;

import logging.Logger;

import base.BasePresenter2;

/**
 * Holds per-screen state across calls: the cached apply info, template, user and regions, plus the
 * uploaded file map. No code here resets the cached values, so once set they are reused for the
 * life of the presenter.
 */
public class UpdateCertPresenter extends BasePresenter2<CertUpdateView> {

    private final CertModel certModel = new CertModel();
    private final UserModel userModel = new UserModel();
    private final CompanyModel enterpriseModel = new CompanyModel();

    /**
     * Set by loadApplyInfo from the server response; later loadApplyInfo calls skip the request,
     * and copyApplyInfo hands out copies of it.
     */
    private CertApplyInfo applyInfo;
    /**
     * Province list built by parseRegions; it is null when the JSON was empty or held no
     * provinces, and a null or empty list makes loadRegions fetch again.
     */
    private List regions;
    /**
     * Filled together with templateCertApplyInfo from the template response; getUserInfo falls
     * back to stored settings while it is null.
     */
    private UserInfo userInfo;
    /**
     * Once non-null, requireTemplate answers from this cache without another template request.
     */
    private TemplateCertApplyInfo templateCertApplyInfo;
    /**
     * Maps an upload menu item's file key to the absolute path of its file; putting the same key
     * again replaces the earlier path, and the licence recognition flow never adds to it.
     */
    private final Map uploadedFiles = new HashMap<>(6);

    /**
     * Luban filter predicate: empty paths and paths ending in .gif in any letter case return
     * false, so those files are not compressed.
     */
    private static boolean isNotGifFile(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    private void saveRegionJson(String json) {
        RegionHelper.saveRegionJson(mAppContext, json);
    }

    /**
     * With a cached template the view is notified at once with the cached user. Otherwise both a
     * non-zero template id from the apply info and a non-empty user type from the certificate are
     * needed before asking the server; for example templateId 0 fails immediately with the generic
     * apply-info message.
     */
    private void requireTemplate(String account, CertificateInfo certInfo, CertApplyInfo applyInfo) {
        if (templateCertApplyInfo != null) {
            mViewReference.get().onTemplateRequired(applyInfo, userInfo, templateCertApplyInfo);
            return;
        }
        String certType = certInfo.getUserType();
        int templateId = applyInfo.getTemplateId();
        if (templateId == 0 || TextUtils.isEmpty(certType)) {
            mViewReference.get().onFail(false, mAppContext.getString(R.string.tip_get_apply_info_fail));
            return;
        }
        Template template = new Template();
        template.setTemplateId(templateId);
        template.setCertType(certType);
        template.setLoginName(account);
        requestTemplateRequired(applyInfo, template);
    }

    /**
     * Checks the legal person's card number and name against the given face file. errorMsg carries
     * the enterprise check's failure text, or null when that check passed, and it decides whether
     * a passed identity check leads straight to submission or to a manual review prompt.
     */
    private void verifyIdentity(CertificateInfo certInfo,
                                CertApplyInfo applyInfo,
                                String livenessFilePath,
                                String errorMsg) {
        IdVerifyReqInfo info = new IdVerifyReqInfo();
        info.setCardNum(applyInfo.getLegalCardNum());
        info.setName(applyInfo.getLegalName());
        userModel.verifyIdentity(info, new File(livenessFilePath), null, new BisCallback<BaseResp>() {
            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                // Code 1025 becomes a manual review prompt whose text joins each non-empty message
                // with a full-width comma ahead of the fixed manual-verify text; enterprise text A
                // and identity text B give A，B， followed by that text.
                if (1025 == errorCode) {
                    String messageFmt = mAppContext.getString(R.string.msg_tip_manual_verify);
                    StringBuilder msgWrapper = new StringBuilder();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msgWrapper.append(errorMsg).append("，");
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        msgWrapper.append(errorMessage).append("，");
                    }
                    mViewReference.get().onManualReviewPrompt(certInfo,
                            applyInfo, msgWrapper.append(messageFmt).toString());
                } else if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(BaseResp baseResp) {
                // The update is submitted only when the enterprise check had also passed; a passed
                // identity check after a failed enterprise check still routes the user to manual
                // review.
                if (TextUtils.isEmpty(errorMsg)) {
                    submitCertUpdate(certInfo, applyInfo);
                } else {
                    String messageFmt = mAppContext.getString(R.string.msg_tip_manual_verify);
                    StringBuilder msgWrapper = new StringBuilder();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msgWrapper.append(errorMsg).append("，");
                    }
                    mViewReference.get().onManualReviewPrompt(certInfo,
                            applyInfo, msgWrapper.append(messageFmt).toString());
                }
            }
        });
    }

    /**
     * User type "1" takes a face image and submits directly; any other type goes through the
     * enterprise and legal-person checks first. In both paths the base64 image is stored on
     * applyInfo before the request, so it travels with the update.
     */
    private void verifyFaceAndSubmit(CertificateInfo certInfo, CertApplyInfo applyInfo, String faceImageFile) {
        if ("1".equals(certInfo.getUserType())) {
            // An image captured by the liveness module takes priority over faceImageFile; only the
            // first element is used and it is cast to a byte array. Base64.DEFAULT output contains
            // line breaks.
            List faceImages = ImageManager.getInstance().getImageResult();
            if (!faceImages.isEmpty()) {
                applyInfo.setVerificationImage(Base64.encodeToString((byte[]) faceImages.get(0), Base64.DEFAULT));
            } else {
                // With no captured image and no file path, the view is asked to run verification
                // again instead of reporting a failure.
                if (TextUtils.isEmpty(faceImageFile)) {
                    mViewReference.get().reVerify();
                    return;
                }
                byte[] imgArray = FileUtils.readBytesFile(faceImageFile);
                if (imgArray != null) {
                    applyInfo.setVerificationImage(Base64.encodeToString(imgArray, Base64.DEFAULT));
                } else {
                    mViewReference.get().onFail(false, "提取人像信息失败");
                    return;
                }
            }
            submitCertUpdate(certInfo, applyInfo);
        } else {
            // 企业
            String personFaceFile = (String) uploadedFiles.get("ent_legal_person_face");
            // The legal person's face photo must already have been gathered under the
            // ent_legal_person_face key; it serves both as the verification image and as the file
            // sent with the identity check.
            if (TextUtils.isEmpty(personFaceFile)) {
                mViewReference.get().onFail(false, mAppContext.getString(R.string.tip_upload_person_face_plz));
                return;
            }
            verifyLegalPersonFace(certInfo, applyInfo, personFaceFile);
        }
    }

    /**
     * Reads and encodes the photo on a background thread; a null read reports a failure and stops
     * the chain, while success stores the image on applyInfo and continues to the enterprise
     * check.
     */
    private void verifyLegalPersonFace(CertificateInfo certInfo, CertApplyInfo applyInfo, String personFaceFile) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() {
                byte[] imgArray = FileUtils.readBytesFile(personFaceFile);
                if (imgArray != null) {
                    return Base64.encodeToString(imgArray, Base64.DEFAULT);
                }
                return null;
            }

            @Override
            public void onError(Throwable ex) {
                // Any exception thrown while reading or encoding ends the flow here with a fixed
                // retry message.
                mViewReference.get().onFail(false, "法人正面照处理失败，请稍后重试");
            }

            @Override
            public void onSuccess(String faceImg) {
                if (faceImg != null) {
                    applyInfo.setVerificationImage(faceImg);
                    checkEnterprise(certInfo, applyInfo, personFaceFile);
                } else {
                    mViewReference.get().onFail(false, "failure");
                }
            }
        });
    }

    /**
     * Sends the company name, credit code, legal person name and card number. Code 1024 does not
     * end the flow: its message is logged and passed on, so identity verification still runs and
     * the flow ends in manual review; other errors stop with onFail.
     */
    private void checkEnterprise(CertificateInfo certInfo, CertApplyInfo applyInfo, String livenessFilePath) {
        EntCheckReqInfo info = new EntCheckReqInfo();
        info.setCompanyName(applyInfo.getUnitName());
        info.setSocialCreditCode(applyInfo.getUnitCardNum());
        info.setLegalName(applyInfo.getLegalName());
        info.setLegalCardNum(applyInfo.getLegalCardNum());
        enterpriseModel.verifyCompany(info, null, new BisCallback<EntCheckResp.Data>() {
            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else if (1024 == errorCode) {
                    Logger.e("企业四要素认证不通过，" + errorMessage);
                    verifyIdentity(certInfo, applyInfo, livenessFilePath, errorMessage);
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(EntCheckResp.Data data) {
                verifyIdentity(certInfo, applyInfo, livenessFilePath, null);
            }
        });
    }

    private AreaEntity toAreaEntity(CascadeData dis) {
        AreaEntity entity = new AreaEntity();
        entity.setAreaId(dis.getValue());
        entity.setAreaName(dis.getLabel());
        return entity;
    }

    /**
     * Each level maps a node's value to an id and its label to a name, and cities and provinces
     * convert their children, giving a province, city, area hierarchy.
     */
    private CityEntity toCityEntity(CascadeData city) {
        CityEntity entity = new CityEntity();
        entity.setCityId(city.getValue());
        entity.setCityName(city.getLabel());
        List<CascadeData> dicList = city.getChildren();
        List<AreaEntity> entities = new ArrayList<>();
        for (CascadeData dic : dicList) {
            entities.add(toAreaEntity(dic));
        }
        entity.setAreaList(entities);
        return entity;
    }

    private ProvinceEntity toProvinceEntity(CascadeData prov) {
        ProvinceEntity entity = new ProvinceEntity();
        entity.setProvinceId(prov.getValue());
        entity.setProvinceName(prov.getLabel());
        List<CascadeData> cityList = prov.getChildren();
        List<CityEntity> entities = new ArrayList<>();
        for (CascadeData city : cityList) {
            entities.add(toCityEntity(city));
        }
        entity.setCityList(entities);
        return entity;
    }

    /**
     * Parses the JSON as a list of province nodes and converts each one; returns null for empty
     * input or an empty or null list, so callers must accept a null result.
     */
    protected List parseRegions(String dataJson) {
        if (!TextUtils.isEmpty(dataJson)) {
            List<CascadeData> provinceJson = GsonUtils.fromJson(dataJson,
                    new TypeToken<List<CascadeData>>() {
                    }.getType());
            if (provinceJson != null && !provinceJson.isEmpty()) {
                List<ProvinceEntity> prvList = new ArrayList<>();
                for (CascadeData prov : provinceJson) {
                    prvList.add(toProvinceEntity(prov));
                }
                return prvList;
            }
        }
        return null;
    }

    public void loadRegions(final boolean reload, final int menuStatus) {
        // Reuses the in-memory list unless reload is set or the list is null or empty; otherwise
        // it reads the saved JSON in the background and hands it, or null if reading threw, to
        // resolveRegions, which then asks the server in every case.
        if (regions != null && !regions.isEmpty() && !reload) {
            mViewReference.get().showRegionsView(regions, menuStatus);
            return;
        }
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {

            @Override
            public String doInBackground() {
                return RegionHelper.loadRegionJson(mAppContext);
            }

            @Override
            public void onError(Throwable ex) {
                resolveRegions(null, reload, menuStatus);
            }

            @Override
            public void onSuccess(String res) {
                resolveRegions(res, reload, menuStatus);
            }
        });

    }

    // the server is asked with the md5 of the local region json and returns newer data if it differs
    public void resolveRegions(String localJson, final boolean flag, final int menuStatus) {
        // A missing local copy sends an empty fingerprint, so any non-empty server JSON compares
        // as different.
        final String oldFingerprint = TextUtils.isEmpty(localJson) ? "" : DigestUtils.md5Hex(localJson);
        certModel.getRegions(oldFingerprint, null, new BisCallback<Region>() {
            @Override
            public void onSuccess(Region region) {
                // The local JSON is kept unless the server returns non-empty JSON whose MD5
                // differs; that JSON is then written to disk in the background and parsed right
                // away, so parsing does not wait for the save.
                String regionJson = localJson;
                if (region != null && !TextUtils.isEmpty(region.getRegionJson())) {
                    String fingerprint = DigestUtils.md5Hex(region.getRegionJson());
                    if (!oldFingerprint.equalsIgnoreCase(fingerprint)) {
                        saveRegionJsonAsync(region.getRegionJson());
                        regionJson = region.getRegionJson();
                    }
                }
                // Without usable JSON a visible load fails, while a reload (flag true) goes on and
                // sets regions to null.
                if (TextUtils.isEmpty(regionJson) && !flag) {
                    mViewReference.get().getRegionsFail(false,
                            mAppContext.getString(R.string.tip_get_apply_info_fail));
                    return;
                }
                regions = parseRegions(regionJson);
                // flag marks a silent refresh: results and most failures are not shown and only
                // the regions field changes, though the -1024 branch below still calls onDone.
                if (!flag) {
                    mViewReference.get().showRegionsView(regions, menuStatus);
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    if (!flag) {
                        mViewReference.get().getRegionsFail(expire, errorMessage);
                    }
                }
            }
        });
    }

    /**
     * Writes the JSON off the calling thread; nothing waits for the write or reports its outcome.
     */
    private void saveRegionJsonAsync(String json) {
        TaskRunner.getInstance().runInBackground(() -> {
            saveRegionJson(json);
        });
    }

    /**
     * A response missing the user or the template is treated as a failure; a complete one fills
     * both caches before the view is notified.
     */
    public void requestTemplateRequired(CertApplyInfo applyInfo,
                                        Template template) {
        certModel.getTemplateRequired(template, null, new BisCallback<TemplateRequiredResp.DataBean>() {

            @Override
            public void onSuccess(TemplateRequiredResp.DataBean res) {
                if (res == null || res.getUser() == null
                        || res.getTemplate() == null) {
                    mViewReference.get().onFail(false,
                            mAppContext.getString(R.string.tip_get_apply_info_fail));
                } else {
                    templateCertApplyInfo = res.getTemplate();
                    userInfo = res.getUser();
                    mViewReference.get()
                            .onTemplateRequired(applyInfo, userInfo, templateCertApplyInfo);
                }
            }

            @Override
            public void onError(boolean expire, int code, String errorInfo) {
                if (-1024 == code) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorInfo);
                }
            }
        });
    }

    /**
     * Prefers the user returned with the template and falls back to the user stored in AppSettings
     * until that response has arrived.
     */
    public UserInfo getUserInfo() {
        return userInfo == null ? AppSettings.getInstance().getUserInfo() : userInfo;
    }

    /**
     * Signs with the container named in certInfo using the given PIN; the signature result is not
     * used, and only a successful signing continues to face or enterprise verification. A null
     * applyInfo fails before any signing.
     */
    public void uploadAndVerify(String pin, String account,
                                final CertificateInfo certInfo, CertApplyInfo applyInfo, String faceImageFile) {
        if (applyInfo == null) {
            mViewReference.get().onFail(false, mAppContext.getString(R.string.tip_get_apply_info_fail));
            return;
        }
        CertManager.getInstance().signData(null, account, certInfo.getContainerName(), account, true, pin,
                new CertCallback<CCITResultVo>() {
                    @Override
                    public void onSuccess(CCITResultVo result) {
                        verifyFaceAndSubmit(certInfo, applyInfo, faceImageFile);
                    }

                    @Override
                    public void handleCertError(int errorCode, String errorMessage) {
                        mViewReference.get().onFail(false, errorMessage);
                    }
                });
    }

    /**
     * Uploads the image for licence recognition and passes the recognised data to the view; the
     * file is not recorded in uploadedFiles.
     */
    public void recognizeLicense(String filePath) {
        certModel.uploadFile(new File(filePath), null, new BisCallback<BisLicInfo>() {
            @Override
            public void onSuccess(BisLicInfo bisLicInfo) {
                mViewReference.get().onOcrResult(bisLicInfo);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }
        });
    }

    /**
     * Confirms the user's authorisation for the company before handing it to the view; code 3010
     * maps to a permission prompt rather than a generic failure.
     */
    public void loadCompanyDetail(final CompanyInfo company) {
        enterpriseModel.checkUserCertAuth(company.getId(), null, new BisCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp resp) {
                mViewReference.get().onCompanyGot(company);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorInfo) {
                if (3010 == errorCode) {
                    mViewReference.get().onPermissionUnGrant();
                } else if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorInfo);
                }
            }
        });
    }

    /**
     * Drops a file so submitCertUpdate no longer sends it; removing a key that is not present
     * changes nothing.
     */
    public void removeUploadedFile(String key) {
        uploadedFiles.remove(key);
    }

    /**
     * Compresses an image with Luban into the picture directory, leaving alone images under 200 KB
     * and paths rejected by isNotGifFile. With ocr set the result goes to licence recognition;
     * otherwise it is set on the item, shown, and recorded under the item's file key.
     */
    public void compressImage(final UploadMenuItem uploadItem, final String originFile, final boolean ocr) {
        if (uploadItem == null || TextUtils.isEmpty(originFile)) {
            mViewReference.get().chooseFileFail(mAppContext.getString(R.string.tip_choose_file_fail));
            return;
        }
        Luban.with(mAppContext)
                .load(originFile)
                .ignoreBy(200)
                .setTargetDir(FileUtils.getPicDirectory(mAppContext) + File.separator)// 缓存压缩图片路径
                .filter(UpdateCertPresenter::isNotGifFile)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String compressFile = file.getAbsolutePath();
                        if (ocr) { // 营业执照识别
                            recognizeLicense(compressFile);
                        } else {
                            uploadItem.setFilePath(compressFile);
                            mViewReference.get().processingResult(uploadItem);
                            uploadedFiles.put(uploadItem.getFileKey(), compressFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure the original file is used the same way, so a
                        // failed compression does not block the upload or recognition.
                        Logger.logError(e, "图片压缩失败", "");
                        // just keep the origin
                        if (ocr) { // 营业执照识别
                            recognizeLicense(originFile);
                        } else {
                            uploadItem.setFilePath(originFile);
                            mViewReference.get().processingResult(uploadItem);
                            uploadedFiles.put(uploadItem.getFileKey(), originFile);
                        }
                    }
                }).launch();
    }

    /**
     * Returns a deep copy made by a Gson round trip, so the caller can edit it without changing
     * the cached apply info; null when nothing is loaded or the copy throws.
     */
    public CertApplyInfo copyApplyInfo() {
        if (applyInfo == null) return null;
        try {
            return GsonUtils.fromJson(new Gson().toJson(applyInfo), CertApplyInfo.class);
        } catch (Exception e) {
            Logger.logError(e, "getApplyInfo exception,");
        }
        return null;
    }

    /**
     * Fetches the apply info by certificate serial number only while nothing is cached; later
     * calls go straight to requireTemplate with the cached value.
     */
    public void loadApplyInfo(String account, CertificateInfo certInfo) {
        if (applyInfo != null) {
            requireTemplate(account, certInfo, applyInfo);
            return;
        }
        certModel.getBasicApplyInfo(certInfo.getCertSN(), null, new BisCallback<CertApplyInfo>() {
            @Override
            public void onSuccess(CertApplyInfo certApplyInfo) {
                if (certApplyInfo == null) {
                    mViewReference.get().onFail(false, mAppContext.getString(R.string.tip_get_apply_info_fail));
                } else {
                    applyInfo = certApplyInfo;
                    requireTemplate(account, certInfo, applyInfo);
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorInfo) {
                if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorInfo);
                }
            }
        });
    }

    /**
     * Builds the update request from the certificate's serial number and apply id, operation type
     * "8" and the given apply info, then attaches a File for every recorded path. HashMap
     * iteration has no fixed order, so the files reach the request in no particular order.
     */
    public void submitCertUpdate(CertificateInfo certInfo, CertApplyInfo applyInfo) {
        CertUpdateReqInfo info = new CertUpdateReqInfo();
        info.setCertSN(certInfo.getCertSN());
        info.setApplyCertModel(applyInfo);
        info.setOperationType("8");
        info.setApplyId(certInfo.getApplyId());
        List filePathList = new ArrayList(uploadedFiles.values());
        List files = new ArrayList(filePathList.size());
        for (Object path : filePathList) {
            // A path that fails to become a File is logged and skipped, and the request goes out
            // with the remaining files.
            try {
                files.add(new File((String) path));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        certModel.applyUpdateCertWithFiles(info, files, null, new BisCallback<CertData>() {
            @Override
            public void onSuccess(CertData certData) {
                mViewReference.get().onUpdateSuccess(certData);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }
        });
    }

    /**
     * Returns the live map rather than a copy, so changes made through it change what
     * submitCertUpdate sends.
     */
    public Map getUploadedFiles() {
        return uploadedFiles;
    }

    /**
     * Looks up the company bound to a certificate serial number and chains to loadCompanyDetail
     * for the authorisation check; a null company fails with a fixed message.
     */
    public void loadCompanyInfo(String certSn) {
        enterpriseModel.getCompanyByCert(certSn, null, new BisCallback<CompanyInfo>() {
            @Override
            public void onSuccess(CompanyInfo companyInfo) {
                if (companyInfo != null) {
                    loadCompanyDetail(companyInfo);
                } else {
                    mViewReference.get().onFail(false, "未获取到企业信息");
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }
        });
    }

    /**
     * Copies the picked content to a local file on a background thread; a null file or a thrown
     * error reports a choose-file failure. Here the path is recorded in uploadedFiles before the
     * view is notified, whereas compressImage notifies the view first.
     */
    public void processPickedFile(final UploadMenuItem item, final Uri uri) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() {
                File file = FileUtils.copyUriToPdf(mAppContext, uri);
                if (file != null) {
                    return file.getAbsolutePath();
                }
                return null;
            }

            @Override
            public void onError(Throwable ex) {
                mViewReference.get().chooseFileFail(mAppContext.getString(R.string.tip_choose_file_fail));
            }

            @Override
            public void onSuccess(String filePath) {
                if (!TextUtils.isEmpty(filePath)) {
                    item.setFilePath(filePath);
                    // save key-file
                    uploadedFiles.put(item.getFileKey(), filePath);
                    mViewReference.get().processingResult(item);
                } else {
                    mViewReference.get().chooseFileFail(mAppContext.getString(R.string.tip_choose_file_fail));
                }
            }
        });

    }
}

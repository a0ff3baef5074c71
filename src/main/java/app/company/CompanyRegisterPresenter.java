/*
 * Runs the partner registration form: it gathers attachment files, converts the logo, loads
 * regions and user data, verifies the enterprise and submits it with its files. Images go through
 * Luban compression. Each result is then stored in uploadedFiles by key and optionally sent for
 * licence OCR; a logo-key image is instead turned into Base64 and kept in logoPath.
 * checkEnterprise and submitCompany copy logoPath into the request, and submitCompany reads its
 * files from uploadedFiles, so uploads and the logo conversion must finish before those calls.
 * Region data comes from an in-memory list, then a disk cache, then a hashed remote fetch.
 */
package app.company;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.Region;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.request.CompanyReqInfo;
import com.ixsanix.jshlht.entity.request.EntCheckReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.EntCheckResp;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.FileUtils;
import com.valnotia.helper.RegionHelper;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.scan.model.CompanyModel;
import com.ixsanix.scan.model.UserFacadeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import base.BasePresenter2;
import logging.Logger;
import app.util.TaskRunner;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompanyRegisterPresenter extends BasePresenter2<BusinessLicenseView> {

    private final CompanyModel model = new CompanyModel();
    private final CertModel certModel = new CertModel();
    private final UserFacadeModel userModel = new UserFacadeModel();
    /**
     * Parsed regions from the last load. loadRegionList reuses them when the list is non-empty and
     * no reload is asked for.
     */
    private List regionList;
    /**
     * After a logo-key upload this holds the Base64 text of the logo file, written by
     * loadLogoBase64; setLogoPath can also set it directly. Whatever it holds at call time is what
     * checkEnterprise and submitCompany send.
     */
    private String logoPath;
    /**
     * Maps an upload menu file key to the absolute path of its chosen or compressed file; the logo
     * key is never stored here. getUploadedFiles hands out this same map, so changes made by
     * callers show up here.
     */
    private final Map uploadedFiles = new HashMap<>();

    @Override
    public void cancelRequests() {
        // request_region is the tag that loadRegions passes to getRegions.
        cancelRequest("request_region");
        cancelRequest("request_user");
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    private void loadLogoBase64(String logoPath) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {
            @Override
            public String doInBackground() {
                // Runs in the TaskRunner background step. A failed read yields null, which
                // onSuccess then stores, replacing any earlier logo value.
                byte[] bytes = FileUtils.readBytesFile(logoPath);
                // Base64.DEFAULT inserts line breaks into the encoded text.
                if (bytes != null)
                    return Base64.encodeToString(bytes, Base64.DEFAULT);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                saveLogoBase64((String) result);
            }

            void saveLogoBase64(String base64) {
                CompanyRegisterPresenter.this.logoPath = base64;
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "\u4f01\u4e1alogo\u8f6cbase64\u5931\u8d25");
            }
        });
    }

    /**
     * 加载行政区划数据
     */
    private void loadRegions(String cachedJson, boolean isReload) {
        // The MD5 hex of the cached JSON is sent with the request and compared again in the reply.
        // With no cache the hash stays empty. Any non-empty remote JSON has a 32-character MD5, so
        // it then counts as new and is used.
        String localHash = "";
        if (!TextUtils.isEmpty(cachedJson)) {
            localHash = DigestUtils.md5Hex(cachedJson);
        }

        final String hash = localHash;
        final String localJson = cachedJson; //缓存
        certModel.getRegions(localHash, "request_region", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onRegionLoaded((Region) data);
            }

            public void onRegionLoaded(Region region) {
                String json = localJson;
                // Remote JSON is used only when it is present and its hash differs, compared
                // case-insensitively; it is then cached on disk in the background. If the hashes
                // match, the cached JSON is kept and nothing is rewritten.
                if (region != null && !TextUtils.isEmpty(region.getRegionJson())) {
                    String remoteHash = DigestUtils.md5Hex(region.getRegionJson());
                    if (!hash.equalsIgnoreCase(remoteHash)) {
                        cacheRegionJson(region.getRegionJson());
                        json = region.getRegionJson();
                    }
                }
                // With no JSON at all, a first load reports no_region_data. A reload skips this
                // check and goes on to parse and call onDone.
                if (TextUtils.isEmpty(json) && !isReload) {
                    mViewReference.get().onFail(false, mAppContext.getString(R.string.no_region_data));
                    return;
                }
                regionList = RegionHelper.parseRegions(json);
                if (!isReload)
                    mViewReference.get().showRegionsView(regionList);
                else {
                    mViewReference.get().onDone();
                }
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                //错误码-1024按正常结束处理
                if (-1024 == errCode) {
                    mViewReference.get().onDone();
                    return;
                }

                // Failures during a reload are silent; only a first load reports them.
                if (!isReload)
                    mViewReference.get().onFail(expire, msg);
            }
        });
    }

    /**
     * Luban filter: true only for a non-empty path that does not end in .gif, in any letter case.
     * For example, "A.GIF" gives false, and paths that give false are left uncompressed.
     */
    private static boolean isPickableImage(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    private void updateRegionCache(String json) {
        RegionHelper.saveRegionJson(mAppContext, json);
    }

    private void cacheRegionJson(String json) {
        // The disk write runs in the background, so the region callback does not wait on it.
        TaskRunner.getInstance().runInBackground(() -> updateRegionCache(json));
    }

    //识别证照字段内容
    public void recognizeLicense(String filePath) {
        File file = new File(filePath);
        // A null tag leaves this upload outside cancelRequests. The recognized BisLicInfo goes to
        // onOcrResult. Failures other than -1024 go to onOcrDetectFail, not onFail.
        certModel.uploadFile(file,  null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onLicenseRecognized((BisLicInfo) data);
            }

            void onLicenseRecognized(BisLicInfo licence) {
                mViewReference.get().onOcrResult(licence);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                //错误码-1024按正常结束处理
                if (-1024 == errCode) {
                    mViewReference.get().onDone();
                    return;
                }

                mViewReference.get().onOcrDetectFail(expire, msg);
            }
        });
    }

    /**
     * 文件压缩
     *
     * @param menuItem 菜单项
     * @param filePath 文件绝对路径
     * @param isReco 是否需要识别文字
     */
    public void compressAndUpload(UploadMenuItem menuItem, String filePath, boolean isReco) {
        // A missing item or path reports file_open_failed and starts no compression.
        if (menuItem == null || TextUtils.isEmpty(filePath)) {
            mViewReference.get().chooseFileFail(mAppContext.getString(R.string.file_open_failed));
            return;
        }
        //大小小于多少KB的图片不需要压缩
        int minKb = "supplement_1_key".equals(menuItem.getFileKey()) ? 50 : 200;
        // minKb is passed to ignoreBy in KB. The logo key uses 50, so a 120 KB logo is compressed,
        // while a 120 KB licence image stays under the 200 KB limit and is not.
        Luban.with(mAppContext)
                .load(filePath)
                .ignoreBy(minKb)
                .setTargetDir(FileUtils.getPicDirectory(mAppContext) + File.separator)
                .filter(CompanyRegisterPresenter::isPickableImage)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        menuItem.setFilePath(path);
                        // The second argument is !isReco: true when no OCR follows, false when
                        // recognizeLicense is about to run.
                        mViewReference.get().processingResult(menuItem, !isReco);
                        // The logo key branches off here. Its file becomes Base64 for logoPath and
                        // is neither stored in uploadedFiles nor sent for OCR.
                        if ("supplement_1_key".equals(menuItem.getFileKey())) {
                            loadLogoBase64(path);
                            return;
                        }
                        uploadedFiles.put(menuItem.getFileKey(), path);
                        if (isReco)
                            recognizeLicense(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(e, "\u56fe\u7247\u538b\u7f29\u5931\u8d25", "");
                        // A compression failure falls back to the original file, so the same steps
                        // as in onSuccess still run, using filePath.
                        menuItem.setFilePath(filePath);
                        mViewReference.get().processingResult(menuItem, !isReco);
                        if ("supplement_1_key".equals(menuItem.getFileKey())) {
                            loadLogoBase64(filePath);
                            return;
                        }
                        uploadedFiles.put(menuItem.getFileKey(), filePath);
                        if (isReco)
                            recognizeLicense(filePath);
                    }
                }).launch();
    }

    /**
     * 删除已选的文件信息
     *
     * @param key 唯一识别码
     */
    public void removeUploaded(String key) {
        uploadedFiles.remove(key);
    }

    public void checkEnterprise(final CompanyReqInfo reqInfo) {
        // Writes the current logoPath into the caller's reqInfo. Only the name, social credit
        // code, corporate name and corporate card number go into the check.
        reqInfo.setLogo(logoPath);
        EntCheckReqInfo param = new EntCheckReqInfo();
        param.setCompanyName(reqInfo.getName());
        param.setSocialCreditCode(reqInfo.getSocialCreditCode());
        param.setLegalName(reqInfo.getCorporateName());
        param.setLegalCardNum(reqInfo.getCorporateCardNum());
        model.verifyCompany(param, null, new BisCallback() {

            @Override
            public void onSuccess(Object data) {
                onEnterpriseChecked((EntCheckResp.Data) data);
            }

            void onEnterpriseChecked(EntCheckResp.Data data) {
                // The verification data is not read; success only moves the view on to face
                // detection.
                mViewReference.get().toDetectFace();
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                //错误码-1024按正常结束处理
                if (-1024 == errCode) {
                    mViewReference.get().onDone();
                    return;
                }

                mViewReference.get().onFail(expire, msg);
            }
        });
    }

    public void chooseFile(UploadMenuItem menuItem, Uri uri) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {
            @Override
            public String doInBackground() {
                // Copies the content behind the Uri into a local file in the background. The
                // resulting path, or null, comes back to saveChosenFile.
                File file = FileUtils.copyUriToPdf(mAppContext, uri);
                if (file != null)
                    return file.getAbsolutePath();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                saveChosenFile((String) result);
            }

            @Override
            public void onError(Throwable t) {
                mViewReference.get().chooseFileFail(mAppContext.getString(R.string.file_open_failed));
            }

            private void saveChosenFile(final String filePath) {
                // An empty or null path is handled like an exception: chooseFileFail with
                // file_open_failed. Chosen files are not compressed and report true, the same flag
                // as the no-OCR case of compressAndUpload.
                if (!TextUtils.isEmpty(filePath)) {
                    menuItem.setFilePath(filePath);
                    uploadedFiles.put(menuItem.getFileKey(), filePath);
                    mViewReference.get().processingResult(menuItem, true);
                } else {
                    mViewReference.get().chooseFileFail(mAppContext.getString(R.string.file_open_failed));
                }
            }
        });
    }

    public Map getUploadedFiles() {
        // Returns the live map, not a copy.
        return uploadedFiles;
    }

    public void loadRegionList(final boolean reload) {
        // The in-memory list is reused only when no reload is asked for. Otherwise the cached JSON
        // is read from disk and passed to loadRegions.
        if (regionList != null && !regionList.isEmpty() && !reload) {
            mViewReference.get().showRegionsView(regionList);
            return;
        }
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback() {
            @Override
            public String doInBackground() {

                return RegionHelper.loadRegionJson(mAppContext);
            }

            @Override
            public void onSuccess(Object json) {
                onCachedJsonLoaded((String) json);
            }

            private void onCachedJsonLoaded(String cachedJson) {
                loadRegions(cachedJson, reload);
            }

            @Override
            public void onError(Throwable t) {
                // A failed disk read counts as no cache, so loadRegions relies on the remote data
                // alone.
                loadRegions(null, reload);
            }
        });
    }

    public void loadUserInfo(String userId) {
        UserInfo userInfo = AppSettings.getInstance().getUserInfo();
        // Local user info counts only if both the user name and the identity number are filled.
        // Otherwise it is fetched, saved to AppSettings and then shown.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName()) && !TextUtils.isEmpty(userInfo.getIdentityNum())) {
            mViewReference.get().onUserInfo(userInfo);
            return;
        }
        userModel.getUserInfo(userId,  null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onUserInfoLoaded((UserInfo) data);
            }

            public void onUserInfoLoaded(UserInfo userInfo) {
                AppSettings.getInstance().saveUserInfo(userInfo);
                mViewReference.get().onUserInfo(userInfo);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                //错误码-1024按正常结束处理
                if (-1024 == errCode) {
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onUserInfoFail(expire, msg);
            }
        });
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    /**
     * 创建 业务申报
     *
     * @param data     申报信息
     */
    public void submitCompany(CompanyReqInfo data, boolean openCorporate) {
        data.setLogo(logoPath);

        // Files are added in a fixed order: the enterprise licence and the two legal-person ID
        // images, then, with openCorporate, the two corporate ID images and e_a_l_key. That gives
        // 3 or 6 entries.
        List fileList = new ArrayList<>(6/*最多六个文件上传*/);
        // A missing key makes new File(null) throw NullPointerException. The catch logs it,
        // reports a failure to the view and nothing is submitted.
        try {
            fileList.add(new File((String) uploadedFiles.get("enterprise_lic_key")));
            //法人的身份证证照
            fileList.add(new File((String) uploadedFiles.get("ent_legal_person_id_face")));
            fileList.add(new File((String) uploadedFiles.get("ent_legal_person_id_gh")));

            if(openCorporate){
                fileList.add(new File((String) uploadedFiles.get("ent_corporate_id_face")));
                fileList.add(new File((String) uploadedFiles.get("ent_corporate_id_gh")));
                fileList.add(new File((String) uploadedFiles.get("e_a_l_key")));
            }
        } catch (Exception ex) {
            Logger.logError(ex, "\u521b\u5efa\u4f01\u4e1a\uff0c\u63d0\u4ea4\u4f01\u4e1a\u4fe1\u606f\uff0c\u6784\u5efa\u9644\u4ef6\u5217\u8868\u9519\u8bef");
            mViewReference.get().onFail(false, mAppContext.getString(R.string.file_open_failed));
            return;
        }
        // The response body is not read; success just calls onSubmitSuccess. Every error, -1024
        // included, goes to onFail.
        model.saveCompanyWithFiles(data, fileList, null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onSubmitted((BaseResp) data);
            }

            public void onSubmitted(BaseResp resp) {
                mViewReference.get().onSubmitSuccess();
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onFail(expire, msg);

            }
        });
    }
}

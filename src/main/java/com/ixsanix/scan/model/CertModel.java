/*
 * Wraps the certificate and seal back-end endpoints as asynchronous calls. Most public methods
 * build a request, send it through SmartNet, parse the body into a typed BaseResp subclass and
 * report through the given BisCallback. A request is one of three kinds: a JSON body, query
 * parameters, or a multipart form with files under "material". Every inline handler checks in the
 * same order: a body that parses to null gives onError(false, -1, ...), result code 0 gives
 * onSuccess with the payload, and any other code first passes through handleSessionExpired. The
 * only shared state touched is the auth token held by AppSettings and App, and uploadFile and
 * getCertInfo hand their work to CompanyModel and InvoiceModel instead.
 */
package com.ixsanix.scan.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.Template;
import com.ixsanix.jshlht.entity.request.CertHideReqInfo;
import com.ixsanix.jshlht.entity.request.CertInfoReqInfo;
import com.ixsanix.jshlht.entity.request.CertUpdateReqInfo;
import com.ixsanix.jshlht.entity.request.DownloadCertReqInfo;
import com.ixsanix.jshlht.entity.response.ApplyCertResp;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CertApplyResp;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.CertDelayTimeResp;
import com.ixsanix.jshlht.entity.response.CertListResp;
import com.ixsanix.jshlht.entity.response.CertOrderListResp;
import com.ixsanix.jshlht.entity.response.CertResp;
import com.ixsanix.jshlht.entity.response.RegionDataResp;
import com.ixsanix.jshlht.entity.response.TemplateListResp;
import com.ixsanix.jshlht.entity.response.TemplateRequiredResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import logging.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertModel extends BaseModel {

    /**
     * Only result codes 1104, 1105 and 1121 count as an expired session. For these, the stored
     * token is cleared and App.setAuthToken(null) runs before this returns true. Any other code
     * leaves the token alone and returns false.
     */
    private static boolean handleSessionExpired(BaseResp resp) {
        boolean isInvalid = 1104 == resp.getResultCode() || 1105 == resp.getResultCode() || 1121 == resp.getResultCode();
        if (isInvalid) {
            // Both the persisted token in AppSettings and the copy held by App are cleared
            // together, so the two never disagree after an expiry code; this happens before the
            // caller's onError runs.
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
        }

        return isInvalid;
    }

    /**
     * 申请新证书时的接口
     */
    public void applyCertWithFiles(CertApplyInfo certApplyInfo, List<File> files, String tag, final BisCallback<CertData> callback) {
        //对象转成map，文件已经在key=“material”下，多个文件的情况下不要重复key就可以
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // Round-tripping the request object through JSON yields a flat field-name to string map,
        // so each field becomes its own text part next to the files; with Gson's default settings
        // a field holding null is left out of the JSON and so gets no part at all.
        Map<String, String> params = JsonUtils.fromJson(new Gson().toJson(certApplyInfo), type);
        // Only onSuccess is overridden in this handler, so any outcome other than a received body
        // is left to NetCallback's inherited handling of the same callback.
        SmartNet.post("https://api.cert-portal.example:11080/cert/apply/applyCertContainFile")
                .isMultipart(true)//多文件上传，必须
                .params(params)
                .addFileParams("material", files)//材料,多个文件的情况多次调用就行了
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        ApplyCertResp resp = JsonUtils.fromJson((String) response.body(), ApplyCertResp.class);

                        // A null from parsing means the body did not match ApplyCertResp, so there
                        // is no server result code to inspect; it is reported locally as code -1
                        // with the session flag false.
                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        // Code 0 is the only success value; the callback receives the unwrapped
                        // CertData from the data field, not the response wrapper, and a missing
                        // data field reaches onSuccess as null.
                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                            return;
                        } else {
                            // handleSessionExpired runs before onError so the token is already
                            // cleared when the callback sees true; for example code 1105 gives
                            // onError(true, 1105, message) while code 2001 gives onError(false,
                            // 2001, message) and leaves the token in place.
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 变更相关电子印章申请时的接口
     */
    public void applyStatusUpdateWithFiles(CertUpdateReqInfo updateReqInfo, List<File> files, String tag, final BisCallback<CertData> callback) {
        //对象转成map，文件已经在key=“material”下，多个文件的情况下不要重复key就可以
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // Same flattening as applyCertWithFiles but for a CertUpdateReqInfo;
        // applyUpdateCertWithFiles sends the same type as a single JSON string field instead, and
        // updateCertStatus sends it as a JSON body with no files.
        Map<String, String> params = JsonUtils.fromJson(new Gson().toJson(updateReqInfo), type);
        SmartNet.post("https://api.cert-portal.example:11080/cert/statusUpdate/applyStatusUpdate")
                .isMultipart(true)//多文件上传，必须
                .params(params)
                .addFileParams("material", files)//材料,多个文件的情况多次调用就行了
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        // The reply is read as CertResp, so on code 0 the callback gets its
                        // CertData payload rather than the whole response.
                        CertResp resp = JsonUtils.fromJson((String) response.body(), CertResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * No isMultipart or upJson call is made here, so the four values go out as plain request
     * parameters; operationType is always the fixed string "6", and the number argument travels
     * under the key "dateNum".
     */
    public void applyUpdateCert(String certSN, String number, String applyId, String tag, final BisCallback<CertData> callback) {
        Map<String, String> params = new HashMap<>(2);
        params.put("certSN", certSN);
        params.put("applyId", applyId);
        params.put("dateNum", number);
        params.put("operationType", "6");
        SmartNet.post("https://api.cert-portal.example:11080/cert/update/applyUpdateCert")
                .params(params)
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertResp resp = JsonUtils.fromJson((String) response.body(), CertResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                            return;
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 申请印章恢复接口
     */
    public void recoverCertWithFiles(String certSN, String applyId, List<File> files, String tag, final BisCallback<BaseResp> callback) {
        // Only the serial and apply id go as text parts alongside the files; unlike recoverCert,
        // no certRequest value is sent.
        Map<String, String> params = new HashMap<>(2);
        params.put("certSN", certSN);
        params.put("applyId", applyId);

        SmartNet.post("https://api.cert-portal.example:11080/cert/certRecover/applyCertRecover")
                .isMultipart(true)//多文件上传，必须
                .params(params)
                .addFileParams("material", files)//材料,多个文件的情况多次调用就行了
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        // The reply is parsed only as BaseResp, so on code 0 the callback receives
                        // that parsed object itself rather than a payload.
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                            return;
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 更新印章信息（对应的是变更信息接口）
     */
    public void applyUpdateCertWithFiles(CertUpdateReqInfo updateReqInfoS, List<File> files, String tag, final BisCallback<CertData> callback) {
        Map<String, String> params = new HashMap<>(1);
        // The whole request object is serialised into one JSON string under the single form field
        // "updateApply", so nested values stay inside that one JSON text instead of being
        // flattened into separate parts as applyStatusUpdateWithFiles does.
        params.put("updateApply", new Gson().toJson(updateReqInfoS));

        SmartNet.post("https://api.cert-portal.example:11080/cert/update/applyUpdateCertS")
                .isMultipart(true)//多文件上传，必须
                .params(params)
                .addFileParams("material", files)//材料,多个文件的情况多次调用就行了
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertResp resp = JsonUtils.fromJson((String) response.body(), CertResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                            return;
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    public void uploadFile(File file, String tag, final BisCallback callback) {
        // Adds nothing of its own: the file, tag and callback are passed unchanged to a new
        // CompanyModel's recognizeBusinessLicense, which then decides what request is made and how
        // the callback is invoked.
        new CompanyModel().recognizeBusinessLicense(file, tag, callback);
    }

    /**
     * 隐藏证书信息
     */
    public void hideCert(CertHideReqInfo certHideReqInfo, String tag, final BisCallback<BaseResp> callback) {
        // The request object is sent as a JSON body rather than as form fields, and on code 0 the
        // callback gets the parsed BaseResp.
        SmartNet.post("https://api.cert-portal.example:11080/cert/cert/hideCertInfo")
                .upJson(new Gson().toJson(certHideReqInfo))
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 下载证书的接口
     */
    public void downloadCert(DownloadCertReqInfo downloadCertReqInfo, String tag, final BisCallback<CertData> callback) {
        // The certificate comes back in CertResp's data field; a code 0 reply without data still
        // reaches onSuccess, passing null, so callers must check for it.
        SmartNet.post("https://api.cert-portal.example:11080/cert/download/downloadCert")
                .upJson(new Gson().toJson(downloadCertReqInfo))
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertResp resp = JsonUtils.fromJson((String) response.body(), CertResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 证书申请的基本信息
     */
    public void getBasicApplyInfo(String certSN, String tag, final BisCallback callback) {
        // Serialising this one-entry map gives a JSON object with a single key; for example a
        // serial "A1" is sent as {"certSN":"A1"}.
        Map<String, String> params = new HashMap<>(1);
        params.put("certSN", certSN);

        SmartNet.post("https://api.cert-portal.example:11080/cert/cert/basicApplyIfo")
                .tag(tag)
                .upJson(new Gson().toJson(params))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertApplyResp resp = JsonUtils.fromJson((String) response.body(), CertApplyResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            // Both branches call onSuccess, so a missing data field still counts
                            // as success and delivers null; only a non-zero code reaches onError.
                            if (resp.getData() != null) {
                                callback.onSuccess(resp.getData());
                            } else {
                                callback.onSuccess(null);
                            }
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * Uses the same one-key JSON body pattern keyed by login name; the callback is a raw
     * BisCallback, so the data list from CertOrderListResp is passed on untyped.
     */
    public void getAllApplyInfo(String loginName, String tag, final BisCallback callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("loginName", loginName);

        SmartNet.post("https://api.cert-portal.example:11080/cert/cert/allApplyInfo")
                .tag(tag)
                .upJson(new Gson().toJson(params))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertOrderListResp resp = JsonUtils.fromJson((String) response.body(), CertOrderListResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 获取证书可以延期的时间，无法解析时返回-1
     */
    public void getCertDelayTime(String certSNId, String tag, final BisCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("certSN", certSNId);

        SmartNet.post("https://api.cert-portal.example:11080/client/template/getCertDelayTime")
                .tag(tag)
                .upJson(new Gson().toJson(params))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertDelayTimeResp resp = JsonUtils.fromJson((String) response.body(), CertDelayTimeResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            String data = resp.getData();
                            // -1 is the fallback for every unusable value, and success is reported
                            // in each case: data "30" yields 30, null or "" skips parsing and
                            // stays -1, and "3.5" or "abc" makes parseInt throw, is logged, and
                            // also yields -1. A -1 therefore arrives through onSuccess, never
                            // through onError.
                            int delayTime = -1;
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    delayTime = Integer.parseInt(data);
                                } catch (Exception e) {
                                    //返回的时间是字符串，不是整型
                                    Logger.logError(e, "cert delay string time trans to int fail");
                                }
                            }
                            callback.onSuccess(delayTime);
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 查询印章状态
     */
    public void getCertInfo(CertInfoReqInfo certInfoReqInfo, String tag, final BisCallback callback) {
        // Adds nothing of its own: the request, tag and callback go unchanged to a new
        // InvoiceModel's payMessage, which decides the request and how the callback is invoked.
        new InvoiceModel().payMessage(certInfoReqInfo, tag, callback);
    }

    /**
     * 获取区域信息
     */
    public void getRegions(String regionHash, String tag, final BisCallback callback) {
        // A GET with regionHash as a query parameter instead of a JSON body; the reply is still
        // read by casting the body to a String before parsing it as RegionDataResp.
        SmartNet.<String>get("https://api.cert-portal.example:11080/client/resource/getRegions")
                .tag(tag)
                .params("regionHash", regionHash)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        RegionDataResp resp = JsonUtils.fromJson((String) response.body(), RegionDataResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    public void getTemplateRequired(Template template, String tag, final BisCallback callback) {
        // The Template object is serialised whole as the JSON body, and on code 0 the data of
        // TemplateRequiredResp is passed on untyped.
        SmartNet.post("https://api.cert-portal.example:11080/client/template/getTemplateRequired")
                .tag(tag)
                .upJson(new Gson().toJson(template))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        TemplateRequiredResp resp = JsonUtils.fromJson((String) response.body(), TemplateRequiredResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    public void getTemplates(String companyId, String tag, final BisCallback callback) {
        // A GET with companyId as a query parameter; the template list in TemplateListResp's data
        // field goes to onSuccess untyped.
        SmartNet.<String>get("https://api.cert-portal.example:11080/client/template/getTemplates")
                .tag(tag)
                .params("companyId", companyId)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        TemplateListResp resp = JsonUtils.fromJson((String) response.body(), TemplateListResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    public void installCert(String certNumber, String tag, final BisCallback<BaseResp> callback) {
        Map<String, String> params = new HashMap<>(1);
        // The argument named certNumber is sent under the key "certSN", the same key the other
        // calls use for a serial.
        params.put("certSN", certNumber);

        SmartNet.post("https://api.cert-portal.example:11080/cert/download/installCert")
                .tag(tag)
                .upJson(new Gson().toJson(params))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });

    }

    public void recoverCert(String certSN, String applyId, String type, String tag, final BisCallback<CertData> callback) {
        Map<String, String> params = new HashMap<>(3);
        params.put("certSN", certSN);
        params.put("applyId", applyId);
        // The type argument travels under the key "certRequest"; this is a JSON body with no
        // files, unlike recoverCertWithFiles, which sends a multipart form.
        params.put("certRequest", type);

        SmartNet.post("https://api.cert-portal.example:11080/cert/certRecover/certRecover")
                .tag(tag)
                .upJson(new Gson().toJson(params))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertResp resp = JsonUtils.fromJson((String) response.body(), CertResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            // As in getBasicApplyInfo, a code 0 reply without data still goes to
                            // onSuccess with null rather than to onError.
                            if (resp.getData() != null) {
                                callback.onSuccess(resp.getData());
                            } else {
                                callback.onSuccess(null);
                            }
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 获取印章信息
     */
    public void refreshCertInfo(String loginName, String tag, final BisCallback callback) {
        Map<String, String> info = new HashMap<>(2);
        // Only loginName is put in the body, which serialises to a one-key JSON object.
        info.put("loginName", loginName);

        SmartNet.post("https://api.cert-portal.example:11080/cert/cert/refreshInfo")
                .tag(tag)
                .upJson(new Gson().toJson(info))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertListResp resp = JsonUtils.fromJson((String) response.body(), CertListResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            // A code 0 reply without data is delivered as onSuccess(null), not as
                            // an empty list, so list callers must check for null.
                            if (resp.getData() != null) {
                                callback.onSuccess(resp.getData());
                            } else {
                                callback.onSuccess(null);
                            }
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    /**
     * 重置PIN码接口
     */
    public void resetPinCode(String loginName, String tag, final BisCallback<BaseResp> callback) {
        Map<String, String> info = new HashMap<>(1);
        info.put("loginName", loginName);

        // Only the login name is sent; the reply is parsed just as BaseResp, so on code 0 the
        // callback receives that object itself.
        SmartNet.post("https://api.cert-portal.example:11080/cert/cert/resetPinCode")
                .tag(tag)
                .upJson(new Gson().toJson(info))
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    public void updateCertStatus(CertUpdateReqInfo certUpdateReqInfo, String tag, final BisCallback<BaseResp> callback) {
        // Sends a CertUpdateReqInfo as a JSON body with no files; the reply is parsed only as
        // BaseResp, which the callback receives on code 0.
        SmartNet.post("https://api.cert-portal.example:11080/cert/statusUpdate/statusUpdate")
                .upJson(new Gson().toJson(certUpdateReqInfo))
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    public void updateCert(CertUpdateReqInfo certUpdateReqInfo, String tag, final BisCallback<CertData> callback) {
        // Sends a CertUpdateReqInfo as a plain JSON body with no files and returns the CertData
        // from CertResp; applyUpdateCertWithFiles reaches a different endpoint and wraps the same
        // type in a form field next to files.
        SmartNet.post("https://api.cert-portal.example:11080/cert/update/updateCert")
                .upJson(new Gson().toJson(certUpdateReqInfo))
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        CertResp resp = JsonUtils.fromJson((String) response.body(), CertResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }
}

/*
 * Wraps company-related server calls, one method per call. Each method builds a POST with a JSON
 * body or multipart form, attaches the caller's tag, parses the text reply with GsonUtils into a
 * typed response and reports the result to a BisCallback. Every reply is handled the same way: a
 * null parse gives onError(false, -1, "数据异常"), result code 0 gives onSuccess, and any other code
 * first goes through handleSessionInvalid, which may wipe the stored token, before onError runs.
 * The class holds no fields, so its methods can be called in any order; the only shared state they
 * touch is the token kept by AppSettings and App.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.http.request.PostRequest;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.CompanyAuditListResp;
import com.ixsanix.jshlht.entity.CompanyAuditRecordResp;
import com.ixsanix.jshlht.entity.request.AuditCompanyMemberAuthInfoReq;
import com.ixsanix.jshlht.entity.request.CompanyMemberAuditReqInfo;
import com.ixsanix.jshlht.entity.request.CompanyReqInfo;
import com.ixsanix.jshlht.entity.request.CompanyUserAuthGrantReqInfo;
import com.ixsanix.jshlht.entity.request.CompanyUserReqInfo;
import com.ixsanix.jshlht.entity.request.EntCheckReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.BisLicOcrResp;
import com.ixsanix.jshlht.entity.response.CompanyAuditRecordDetailResp;
import com.ixsanix.jshlht.entity.response.CompanyListResp;
import com.ixsanix.jshlht.entity.response.CompanyMemberAuthListResp;
import com.ixsanix.jshlht.entity.response.CompanyMemberAuthResp;
import com.ixsanix.jshlht.entity.response.CompanyMemberListResp;
import com.ixsanix.jshlht.entity.response.CompanyResp;
import com.ixsanix.jshlht.entity.response.EntCheckResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods split on what onSuccess receives. Query methods pass response.getData(), while action
 * methods (apply, audit, grant, save, close, check) pass the whole response object. Callers must
 * cast accordingly, and a method's choice must not change without changing its callers.
 */
public class CompanyModel extends BaseModel {

  /**
   * 结果码为1104、1105、1121时清除登录状态
   */
  private static boolean handleSessionInvalid(BaseResp resp) {
    // Only these three result codes count as a lost session. For example, a reply with code 1105
    // returns true and clears the token, while a code of 2001 returns false and leaves the login
    // untouched. Code 0 never arrives here because every caller checks for success first.
    boolean sessionInvalid = 1104 == resp.getResultCode()
        || 1105 == resp.getResultCode()
        || 1121 == resp.getResultCode();
    if (sessionInvalid) {
      // Clears both the persisted token and the in-memory App copy, so later requests see the same
      // logged-out state whichever of the two they read.
      AppSettings.getInstance().clearToken();
      App.setAuthToken(null);
    }
    // The returned flag becomes the needLoginAgain argument of onError. Because this runs before
    // onError, the token is already gone by the time the callback sees true.
    return sessionInvalid;
  }


  /**
   * 获取单位成员列表
   */
  public void getCompanyMembers(String userId, String tag, final BisCallback callback) {
    Map<String, Object> getCompanyListParas = new HashMap<>(1);
    // The user id is sent under the key "id", not "userId". The key must match what the server
    // reads.
    getCompanyListParas.put("id", userId);
    // The tag goes on the request only. No header is set in this class.
    PostRequest<String> getCompanyListRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/allUserInfo")
        .tag(tag)
        .upJson(new Gson().toJson(getCompanyListParas));
    // Only onSuccess is overridden here, and the same BisCallback is also given to NetCallback's
    // constructor, so any outcome not handled below is left to NetCallback.
    getCompanyListRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        // The cast assumes the body arrives as text, matching the String type the request was
        // built with. Parsing into CompanyMemberListResp supplies the result code, message and
        // data used below.
        CompanyMemberListResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), CompanyMemberListResp.class);
        // A null parse produces the fixed code -1 with needLoginAgain false, so an unreadable
        // reply never logs the user out.
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          // Only the data part reaches the caller; the result code and message are dropped on
          // success.
          callback.onSuccess(companyListResp.getData());
        } else {
          // Any nonzero code ends in onError with the server's own code and message. Only the
          // three session codes set the flag to true.
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 查询单位用户申请列表
   */
  public void queryCompanyUserApplyList(String id, String tag, final BisCallback callback) {
    Map<String, Object> queryApplyListParams = new HashMap<>(1);
    // The id passed in is sent under "id". The reply's data, not the whole response, goes to
    // onSuccess.
    queryApplyListParams.put("id", id);
    PostRequest<String> queryApplyListRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/queryCompanyUserApplyList")
        .tag(tag)
        .upJson(new Gson().toJson(queryApplyListParams));
    queryApplyListRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyAuditListResp auditListResp = GsonUtils.fromJson(
            (String) response.body(), CompanyAuditListResp.class);
        if (auditListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (auditListResp.getResultCode() == 0) {
          callback.onSuccess(auditListResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(auditListResp);
          callback.onError(needLoginAgain, auditListResp.getResultCode(),
              auditListResp.getResultMessage());
        }
      }
    });
  }


  /**
   * 关闭申请
   */
  public void closeCompanyApply(String socialCreditCode, String tag, final BisCallback callback) {
    Map<String, Object> getCompanyListParas = new HashMap<>(1);
    // The social credit code is the only field sent. The reply is parsed as CompanyListResp, but
    // onSuccess gets the whole response object rather than its data.
    getCompanyListParas.put("socialCreditCode", socialCreditCode);
    PostRequest<String> getCompanyListRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/closeCompanyApply")
        .tag(tag)
        .upJson(new Gson().toJson(getCompanyListParas));
    getCompanyListRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyListResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), CompanyListResp.class);
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          callback.onSuccess(companyListResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 搜索单位
   *
   * @param companyName   单位名称
   * @param tag 授权信息
   * @param callback      回调
   */
  public void searchCompany(String companyName, String tag, final BisCallback callback) {
    Map<String, Object> getCompanyListParas = new HashMap<>(1);
    // The company name goes out under the key "name". On code 0 the caller receives getData() of
    // the CompanyListResp.
    getCompanyListParas.put("name", companyName);
    PostRequest<String> getCompanyListRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/searchCompany")
        .tag(tag)
        .upJson(new Gson().toJson(getCompanyListParas));
    getCompanyListRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyListResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), CompanyListResp.class);
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          callback.onSuccess(companyListResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 申请加入单位
   */
  public void applyToCompany(String companyId, String remark, String tag, final BisCallback callback) {
    Map<String, Object> applyCompanyParams = new HashMap<>(2);
    // The remark argument is sent under the key "applyReason", so callers pass the reason text
    // there. Two entries go into this map.
    applyCompanyParams.put("companyId", companyId);
    applyCompanyParams.put("applyReason", remark);
    PostRequest<String> applyCompanyRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/applyCompanyUser")
        .tag(tag)
        .upJson(new Gson().toJson(applyCompanyParams));
    applyCompanyRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyListResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), CompanyListResp.class);
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          // This action returns the full CompanyListResp to onSuccess rather than its data, unlike
          // searchCompany, which parses the same type.
          callback.onSuccess(companyListResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 已加入单位身份认证授权
   */
  public void applyCompanyUserAuth(CompanyUserAuthGrantReqInfo req, String tag, final BisCallback callback) {
    // The whole request object is serialized as the JSON body, so its field names become the keys
    // the server reads. grantCompanyUserAuth takes the same request type but posts to a different
    // endpoint.
    PostRequest<String> queryCompanyApplyList = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/applyCompanyUserAuth")
        .tag(tag)
        .upJson(new Gson().toJson(req));
    queryCompanyApplyList.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        // Only the result code and message matter here, so the reply is parsed as the bare
        // BaseResp, and that object is what onSuccess receives.
        BaseResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), BaseResp.class);
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          callback.onSuccess(companyListResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 保存单位用户信息
   */

  public void saveCompanyUser(CompanyUserReqInfo companyUserReqInfo, String tag, final BisCallback callback) {
    // The full CompanyUserReqInfo is serialized by Gson as the body. The reply is parsed as
    // CompanyResp and handed over whole on success.
    PostRequest<String> addCompanyItemRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/saveCompanyUser")
        .tag(tag)
        .upJson(new Gson().toJson(companyUserReqInfo));
    addCompanyItemRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyResp companyResp = GsonUtils.fromJson(
            (String) response.body(), CompanyResp.class);
        if (companyResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyResp.getResultCode() == 0) {
          callback.onSuccess(companyResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyResp);
          callback.onError(needLoginAgain, companyResp.getResultCode(),
              companyResp.getResultMessage());
        }
      }
    });
  }


  public void auditCompanyUser(CompanyMemberAuditReqInfo auditInfo, String tag, final BisCallback callback) {
    // Sends the audit decision object as JSON. Success yields the BaseResp itself, carrying no
    // data.
    PostRequest<String> auditCompanyRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/auditCompanyUser")
        .tag(tag)
        .upJson(new Gson().toJson(auditInfo));
    auditCompanyRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BaseResp companyResp = GsonUtils
            .fromJson((String) response.body(), BaseResp.class);
        if (companyResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyResp.getResultCode() == 0) {
          callback.onSuccess(companyResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyResp);
          callback.onError(needLoginAgain, companyResp.getResultCode(),
              companyResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 审核已加入单位身份授权
   */
  public void auditCompanyUserAuth(AuditCompanyMemberAuthInfoReq req, String tag, final BisCallback callback) {
    // Posts the whole AuditCompanyMemberAuthInfoReq as JSON. The result handling is identical to
    // auditCompanyUser, including the session check.
    PostRequest<String> queryCompanyApplyList = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/auditCompanyUserAuth")
        .tag(tag)
        .upJson(new Gson().toJson(req));
    queryCompanyApplyList.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BaseResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), BaseResp.class);
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          callback.onSuccess(companyListResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 识别营业执照照片
   *
   * @param license       营业执照照片文件
   * @param tag 授权信息
   * @param callback      回调
   */
  public void recognizeBusinessLicense(File license, String tag, final BisCallback callback) {
    // The single image is wrapped in a list because addFileParams takes a list of files for one
    // field name.
    List<File> licenseFileParams = new ArrayList<>(1);
    licenseFileParams.add(license);
    // This is a multipart request with no JSON body. The photo goes under the form field
    // "material" and nothing else is sent.
    PostRequest<String> recognizeBusinessLicenseRequest = SmartNet.<String>post("https://api.server.example:11080/client/verify/companyOcr")
        .isMultipart(true)
        .addFileParams("material", licenseFileParams)
        .tag(tag);
    recognizeBusinessLicenseRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BisLicOcrResp bisLicOcrResp = GsonUtils.fromJson((String) response.body(), BisLicOcrResp.class);
        if (bisLicOcrResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (bisLicOcrResp.getResultCode() == 0) {
          // On success the caller gets the recognition data from BisLicOcrResp, not the wrapper.
          callback.onSuccess(bisLicOcrResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(bisLicOcrResp);
          callback.onError(needLoginAgain, bisLicOcrResp.getResultCode(),
              bisLicOcrResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 验证企业信息
   */
  public void verifyCompany(EntCheckReqInfo entCheckItem, String tag, final BisCallback callback) {
    // Here the JSON body is set before the tag, the reverse of the other methods. The
    // EntCheckReqInfo is serialized whole.
    PostRequest<String> instantCheckRequest = SmartNet.<String>post("https://api.server.example:11080/client/verify/companyCheck")
        .upJson(new Gson().toJson(entCheckItem))
        .tag(tag);
    instantCheckRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        EntCheckResp entCheckResp = GsonUtils.fromJson(
            (String) response.body(), EntCheckResp.class);
        if (entCheckResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (entCheckResp.getResultCode() == 0) {
          callback.onSuccess(entCheckResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(entCheckResp);
          callback.onError(needLoginAgain, entCheckResp.getResultCode(),
              entCheckResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 根据单位ID获取审核记录列表
   *
   * @param companyId     单位ID
   * @param tag 授权信息
   * @param callback      回调
   */
  public void getCompanyAuditRecord(String companyId, String tag, final BisCallback callback) {
    Map<String, Object> getAuditRecordParams = new HashMap<>(1);
    // The company id is sent under "companyId". The list of audit records arrives as getData() of
    // CompanyAuditRecordResp.
    getAuditRecordParams.put("companyId", companyId);
    PostRequest<String> getAuditRecordRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/getCompanyAuditRecord")
        .tag(tag)
        .upJson(new Gson().toJson(getAuditRecordParams));
    getAuditRecordRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyAuditRecordResp companyAuditResp = GsonUtils.fromJson(
            (String) response.body(), CompanyAuditRecordResp.class);
        if (companyAuditResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyAuditResp.getResultCode() == 0) {
          callback.onSuccess(companyAuditResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyAuditResp);
          callback.onError(needLoginAgain, companyAuditResp.getResultCode(),
              companyAuditResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 获取审核记录详情
   *
   * @param recordId      审核记录id
   * @param tag 授权信息
   * @param callback      回调
   */
  public void getCompanyAuditRecordDetail(String recordId, String tag, final BisCallback callback) {
    Map<String, Object> getRecordDetailParams = new HashMap<>(1);
    // The record id is sent under "id". On success only the detail data goes to the caller.
    getRecordDetailParams.put("id", recordId);
    PostRequest<String> getRecordDetailRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/getCompanyAuditRecordDetail")
        .tag(tag)
        .upJson(new Gson().toJson(getRecordDetailParams));
    getRecordDetailRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyAuditRecordDetailResp detailResp = GsonUtils.fromJson(
            (String) response.body(), CompanyAuditRecordDetailResp.class);
        if (detailResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (detailResp.getResultCode() == 0) {
          callback.onSuccess(detailResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(detailResp);
          callback.onError(needLoginAgain, detailResp.getResultCode(),
              detailResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 保存单位
   */
  public void saveCompanyWithFiles(CompanyReqInfo compForm, List<File> attachmentFiles, String tag, final BisCallback callback) {
    // The form is serialized to a JSON string and sent as the text form field "saveApply", not as
    // a raw JSON body. The server therefore receives it as one string value next to the files.
    Map<String, String> savePostParams = new HashMap<>(1);
    savePostParams.put("saveApply", new Gson().toJson(compForm));
    // A multipart request can carry the form field and the attachment list under "material"
    // together. The same field name is used by recognizeBusinessLicense.
    PostRequest<String> saveRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/saveCompanyContainFile")
        .isMultipart(true)
        .params(savePostParams)
        .addFileParams("material", attachmentFiles)
        .tag(tag);
    saveRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BaseResp saveResp = GsonUtils.fromJson(
            (String) response.body(), BaseResp.class);
        if (saveResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (saveResp.getResultCode() == 0) {
          // Success hands back the BaseResp itself; no saved company data is read from the reply.
          callback.onSuccess(saveResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(saveResp);
          callback.onError(needLoginAgain, saveResp.getResultCode(),
              saveResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 根据证书sn获取所属企业
   *
   * @param certSN        证书sn
   * @param tag 授权信息
   * @param callback      回调
   */
  public void getCompanyByCert(String certSN, String tag, final BisCallback callback) {
    Map<String, Object> getCompanyParams = new HashMap<>();
    // The key is "certSN" with both letters capitalised, while checkUserSealAuth sends "certSn".
    // Each key is kept exactly as the server expects for that call.
    getCompanyParams.put("certSN", certSN);
    PostRequest<String> companyByCertRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/getCompanyByCert")
        .tag(tag)
        .upJson(new Gson().toJson(getCompanyParams));
    companyByCertRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyResp companyResp = GsonUtils.fromJson(
            (String) response.body(), CompanyResp.class);
        if (companyResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyResp.getResultCode() == 0) {
          // On success the caller gets the company data from CompanyResp. saveCompanyUser instead
          // returns the whole CompanyResp.
          callback.onSuccess(companyResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyResp);
          callback.onError(needLoginAgain, companyResp.getResultCode(),
              companyResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 刷新单位信息
   *
   * @param tag 授权信息
   * @param callback      回调
   */
  public void refreshCompanyInfo(String tag, final BisCallback callback) {
    // No body is sent. The server can identify the company only from what the tag
    // carries.
    PostRequest<String> fetchCompanyRequest = SmartNet.<String>post("https://api.server.example:11080/client/company/refreshInfo")
        .tag(tag);
    // The reply parses as CompanyListResp, and only its data reaches onSuccess.
    fetchCompanyRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyListResp companyListResp = GsonUtils.fromJson(
            (String) response.body(), CompanyListResp.class);
        if (companyListResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyListResp.getResultCode() == 0) {
          callback.onSuccess(companyListResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyListResp);
          callback.onError(needLoginAgain, companyListResp.getResultCode(),
              companyListResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 获取单位及人员资质授权申请
   *
   * @param userId        userId
   * @param tag 授权信息
   * @param callback      回调
   */
  public void getCompanyUserAuthApply(String userId, String tag, final BisCallback callback) {
    Map<String, Object> getAuthParams = new HashMap<>(1);
    // The user id is sent under "id". getCompanyUserAuth below sends it under "userId" together
    // with a company id.
    getAuthParams.put("id", userId);
    PostRequest<String> getAuthApplyRequest = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/getCompanyUserAuthApply")
        .tag(tag)
        .upJson(new Gson().toJson(getAuthParams));
    getAuthApplyRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        // Parsed as CompanyMemberAuthResp, the same type getCompanyUserAuth uses; only the data
        // goes to the caller.
        CompanyMemberAuthResp companyMemberAuthResp = GsonUtils.fromJson(
            (String) response.body(), CompanyMemberAuthResp.class);
        if (companyMemberAuthResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyMemberAuthResp.getResultCode() == 0) {
          callback.onSuccess(companyMemberAuthResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyMemberAuthResp);
          callback.onError(needLoginAgain, companyMemberAuthResp.getResultCode(),
              companyMemberAuthResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 获取单位及人员资质已授权记录
   *
   * @param userId        userId
   * @param tag 授权信息
   * @param callback      回调
   */
  public void getCompanyUserAuth(String companyId, String userId, String tag, final BisCallback callback) {
    Map<String, Object> getAuthParams = new HashMap<>(1);
    // Both ids go into one map, which is serialized as a two-key JSON object.
    getAuthParams.put("companyId", companyId);
    getAuthParams.put("userId", userId);
    PostRequest<String> getCompanyUserAuthApplyRequest = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/getCompanyUserAuth")
        .tag(tag)
        .upJson(new Gson().toJson(getAuthParams));
    getCompanyUserAuthApplyRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyMemberAuthResp companyMemberAuthResp = GsonUtils.fromJson(
            (String) response.body(), CompanyMemberAuthResp.class);
        if (companyMemberAuthResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyMemberAuthResp.getResultCode() == 0) {
          // Returns the data from CompanyMemberAuthResp, the same shape as getCompanyUserAuthApply
          // even though a different endpoint is called.
          callback.onSuccess(companyMemberAuthResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyMemberAuthResp);
          callback.onError(needLoginAgain, companyMemberAuthResp.getResultCode(),
              companyMemberAuthResp.getResultMessage());
        }
      }
    });
  }

  public void getCompanyUserAuthApplyList(String companyId, String tag, final BisCallback callback) {
    Map<String, Object> getAuthParams = new HashMap<>(1);
    // Only the company id is sent. The reply is parsed as the list form,
    // CompanyMemberAuthListResp, and its data is passed on.
    getAuthParams.put("companyId", companyId);
    PostRequest<String> getCompanyUserAuthApplyRequest = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/getCompanyUserAuthApplyList")
        .tag(tag)
        .upJson(new Gson().toJson(getAuthParams));
    getCompanyUserAuthApplyRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        CompanyMemberAuthListResp companyMemberAuthResp = GsonUtils.fromJson(
            (String) response.body(), CompanyMemberAuthListResp.class);
        if (companyMemberAuthResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (companyMemberAuthResp.getResultCode() == 0) {
          callback.onSuccess(companyMemberAuthResp.getData());
        } else {
          boolean needLoginAgain = handleSessionInvalid(companyMemberAuthResp);
          callback.onError(needLoginAgain, companyMemberAuthResp.getResultCode(),
              companyMemberAuthResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 单位及人员资质授权
   */
  public void grantCompanyUserAuth(CompanyUserAuthGrantReqInfo req, String tag, final BisCallback callback) {
    // Serializes the same request type as applyCompanyUserAuth. Success returns the bare BaseResp.
    PostRequest<String> grantAuthRequest = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/grantCompanyUserAuth")
        .tag(tag)
        .upJson(new Gson().toJson(req));
    grantAuthRequest.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BaseResp grantResp = GsonUtils.fromJson(
            (String) response.body(), BaseResp.class);
        if (grantResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (grantResp.getResultCode() == 0) {
          callback.onSuccess(grantResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(grantResp);
          callback.onError(needLoginAgain, grantResp.getResultCode(),
              grantResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 验证单位人员证书是否已授权
   *
   * @param companyId     单位ID
   * @param tag 授权信息
   * @param callback      callback
   */
  public void checkUserCertAuth(String companyId, String tag, final BisCallback callback) {
    Map<String, Object> checkUserAuthParams = new HashMap<>();
    // The check is keyed by company id alone. Result code 0 is treated as success and the BaseResp
    // is passed on; any other code goes to onError, where only the session codes force a new
    // login.
    checkUserAuthParams.put("companyId", companyId);
    PostRequest<String> checkUserAuthReq = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/checkUserCertAuth")
        .tag(tag)
        .upJson(new Gson().toJson(checkUserAuthParams));
    checkUserAuthReq.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BaseResp checkUserAuthResp = GsonUtils.fromJson(
            (String) response.body(), BaseResp.class);
        if (checkUserAuthResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (checkUserAuthResp.getResultCode() == 0) {
          callback.onSuccess(checkUserAuthResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(checkUserAuthResp);
          callback.onError(needLoginAgain, checkUserAuthResp.getResultCode(),
              checkUserAuthResp.getResultMessage());
        }
      }
    });
  }

  /**
   * 校验用户印模是否已授权
   *
   * @param certSn        证书sn
   * @param tag 授权信息
   * @param callback      callback
   */
  public void checkUserSealAuth(String certSn, String stampType, String tag, final BisCallback callback) {
    Map<String, Object> checkUserAuthParams = new HashMap<>();
    checkUserAuthParams.put("certSn", certSn);
    // The stampType argument is sent under the key "sealType", alongside "certSn".
    checkUserAuthParams.put("sealType", stampType);
    PostRequest<String> checkUserAuthReq = SmartNet.<String>post("https://api.server.example:11080/client/companyUserAuth/checkUserSealAuth")
        .tag(tag)
        .upJson(new Gson().toJson(checkUserAuthParams));
    checkUserAuthReq.execute(new NetCallback(callback) {
      @Override
      public void onSuccess(Response response) {
        BaseResp checkUserAuthResp = GsonUtils.fromJson(
            (String) response.body(), BaseResp.class);
        if (checkUserAuthResp == null) {
          callback.onError(false, -1, "数据异常");
          return;
        }
        if (checkUserAuthResp.getResultCode() == 0) {
          // As in checkUserCertAuth, the outcome is carried by the result code: 0 reaches
          // onSuccess with the BaseResp, and every other code reaches onError after the session
          // check.
          callback.onSuccess(checkUserAuthResp);
        } else {
          boolean needLoginAgain = handleSessionInvalid(checkUserAuthResp);
          callback.onError(needLoginAgain, checkUserAuthResp.getResultCode(),
              checkUserAuthResp.getResultMessage());
        }
      }
    });
  }
}

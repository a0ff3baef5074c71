/*
 * Wraps the user account endpoints, covering login, SMS codes, certificate and user info, identity
 * checks, registration, withdrawal, password change and logout. Each public method builds a
 * request body and posts it with SmartNet. The body is either JSON from a map or request object,
 * or a multipart form of string fields plus files. The request is tagged with the caller's tag.
 * Inside the NetCallback's onSuccess the body is parsed into a response type and routed to the
 * BisCallback: result code 0 goes to onSuccess, anything else to onError. Some methods send
 * failures through handleSessionExpired, which clears the token kept in AppSettings and the one
 * set on App for certain codes. The class keeps no fields of its own, so the calls do not depend
 * on each other's order.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.http.request.PostRequest;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.request.CertLoginReqInfo;
import com.ixsanix.jshlht.entity.request.IdVerifyReqInfo;
import com.ixsanix.jshlht.entity.request.RegisterReqInfo;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CertLoginInfoResp;
import com.ixsanix.jshlht.entity.response.IdVerifyResp;
import com.ixsanix.jshlht.entity.response.LoginResp;
import com.ixsanix.jshlht.entity.response.RegisterResp;
import com.ixsanix.jshlht.entity.response.UserResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserModel extends BaseModel {

    /**
     * Result codes 1104, 1105 and 1121 clear the local login state.
     */
    private boolean handleSessionExpired(BaseResp rsp) {
        // Example: a reply with result code 1121 makes expired true, both token stores are
        // cleared, and the caller's onError gets true as its first argument; a reply with code 5
        // leaves the tokens untouched and returns false.
        boolean expired = rsp.getResultCode() == 1104
                || rsp.getResultCode() == 1105
                || rsp.getResultCode() == 1121;
        if (expired) {
            // The token in AppSettings and the one set on App are both cleared, so neither copy
            // keeps the old session.
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
        }
        return expired;
    }

    /**
     * 账号密码登录
     */
    public void loginByAccount(String account, String password, String tag, final BisCallback callback) {
        // The credentials travel as a two-key JSON object that Gson builds from this map.
        Map<String, String> reqMap = new HashMap(2);
        reqMap.put("loginName", account);
        reqMap.put("loginPassword", password);

        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/login/accountLogin").tag(tag);
        // NetCallback is given the same BisCallback, and only onSuccess is overridden here; every
        // method below follows this pattern.
        request.upJson(new Gson().toJson(reqMap)).execute(new NetCallback(callback) {
             @Override
            public void onSuccess(Response<String> response) {
                LoginResp rsp = JsonUtils.fromJson(response.body(), LoginResp.class);
                // A null parse result is reported as code -1 with a fixed message, kept apart from
                // any code the server sends.
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    // Login failures pass false as the expired flag without calling
                    // handleSessionExpired, so a failed login never clears the stored tokens.
                    if (rsp.getResultCode() == 0) {
                        callback.onSuccess(rsp);
                    } else {
                        callback.onError(false, rsp.getResultCode(), rsp.getResultMessage());
                    }
                }
            }
         });
     }

    /**
     * 证书登录
     */
    public void loginByCert(CertLoginReqInfo info, String tag, BisCallback callback) {
        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/login/certLogin").tag(tag);
        // The whole CertLoginReqInfo is serialized by Gson as the JSON body, so its field names
        // become the keys the server receives.
        request.upJson(new Gson().toJson(info)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                LoginResp rsp = JsonUtils.fromJson(response.body(), LoginResp.class);
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (rsp.getResultCode() == 0) {
                        callback.onSuccess(rsp);
                    } else {
                        callback.onError(false, rsp.getResultCode(), rsp.getResultMessage());
                    }
                }
            }
        });
    }

    public void confirmSmsCode(SmsReqInfo info, String tag, final BisCallback callback) {
        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/smsSend/smstempConfirm").tag(tag);
        request.upJson(new Gson().toJson(info)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResp resp = JsonUtils.fromJson(response.body(), BaseResp.class);
                if (resp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    // Result code 0 is the only success value; any other code, positive or
                    // negative, goes to onError with the server's message.
                    if (resp.getResultCode() == 0) {
                        callback.onSuccess(resp);
                    } else {
                        // Non-zero codes go through handleSessionExpired, so a session code here
                        // clears both tokens and onError receives true.
                        boolean expired = handleSessionExpired(resp);
                        callback.onError(expired, resp.getResultCode(), resp.getResultMessage());
                    }
                }
            }
        });
    }

    public void getCertInfo(String loginName, String tag, final BisCallback callback) {
        Map<String, String> reqMap = new HashMap(1);
        reqMap.put("loginName", loginName);

        PostRequest request = SmartNet.<String>post("https://api.example:11080/cert/cert/ClientCertInfo").tag(tag);
        request.upJson(new Gson().toJson(reqMap)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                CertLoginInfoResp rsp = JsonUtils.fromJson(response.body(), CertLoginInfoResp.class);
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (rsp.getResultCode() == 0) {
                        // Only the data part of the response reaches onSuccess, not the
                        // CertLoginInfoResp itself; getUserInfo does the same with UserResp, so
                        // callers of these two get a different object than the other methods hand
                        // back.
                        callback.onSuccess(rsp.getData());
                    } else {
                        boolean expired = handleSessionExpired(rsp);
                        callback.onError(expired, rsp.getResultCode(), rsp.getResultMessage());
                    }
                }
            }
        });
    }

    public void getUserInfo(String loginName, String tag, final BisCallback callback) {
        Map<String, String> reqMap = new HashMap(1);
        reqMap.put("loginName", loginName);

        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/register/userInfo").tag(tag);
        request.upJson(new Gson().toJson(reqMap)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                UserResp rsp = JsonUtils.fromJson(response.body(), UserResp.class);
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (rsp.getResultCode() == 0) {
                        callback.onSuccess(rsp.getData());
                    } else {
                        boolean expired = handleSessionExpired(rsp);
                        callback.onError(expired, rsp.getResultCode(), rsp.getResultMessage());
                    }
                }
            }
        });
    }

    public void verifyIdentity(IdVerifyReqInfo info, File frontImg, String tag, final BisCallback callback) {
        // params takes a string map, so the request object is turned into JSON and read back as a
        // Map<String, String>; each top-level field becomes one form parameter.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> params = JsonUtils.fromJsonWithType(new Gson().toJson(info), type);

        // The single front image is wrapped in a one-element list because addFileParams takes a
        // list; it goes out under the form name material.
        List<File> certFiles = new ArrayList<>(1);
        certFiles.add(frontImg);

        // isMultipart(true) sends the fields and the file as a multipart form instead of the JSON
        // body used by the upJson calls elsewhere.
        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/verify/personCheck").isMultipart(true).params(params).addFileParams("material", certFiles).tag(tag);
        request.execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                IdVerifyResp rsp = JsonUtils.fromJson(response.body(), IdVerifyResp.class);
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (rsp.getResultCode() == 0) {
                        // The full IdVerifyResp is delivered, so callers read any result data from
                        // it directly.
                        callback.onSuccess(rsp);
                    } else {
                        boolean expired = handleSessionExpired(rsp);
                        callback.onError(expired, rsp.getResultCode(), rsp.getResultMessage());
                    }
                }
            }
        });
    }

    public void logout(String loginName, String tag, final BisCallback callback) {
        Map<String, String> reqMap = new HashMap(1);
        reqMap.put("loginName", loginName);

        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/login/logout").tag(tag);
        request.upJson(new Gson().toJson(reqMap)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResp resp = JsonUtils.fromJson(response.body(), BaseResp.class);
                if (resp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (resp.getResultCode() == 0) {
                        callback.onSuccess(resp);
                    } else {
                        // A logout rejected with one of the session codes still clears the local
                        // tokens through handleSessionExpired.
                        boolean expired = handleSessionExpired(resp);
                        callback.onError(expired, resp.getResultCode(), resp.getResultMessage());
                    }
                }
            }
        });
    }

    public void registerUser(RegisterReqInfo reqInfo, List<File> files, String tag, final BisCallback callback) {
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        // This uses the same JSON-to-map round trip as verifyIdentity; the caller's files list is
        // sent as given, under the name material.
        Map<String, String> params = JsonUtils.fromJsonWithType(new Gson().toJson(reqInfo), type);

        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/register/register").isMultipart(true).params(params).addFileParams("material", files).tag(tag);
        request.execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                RegisterResp rsp = JsonUtils.fromJson(response.body(), RegisterResp.class);
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (rsp.getResultCode() == 0) {
                        callback.onSuccess(rsp);
                    } else {
                        // Registration errors never mark the session expired; for every non-zero
                        // code the tokens are left alone.
                        callback.onError(false, rsp.getResultCode(), rsp.getResultMessage());
                    }
                }
            }
        });
    }

    public void withdrawUser(String cardNum, String tag, final BisCallback callback) {
        Map<String, String> reqMap = new HashMap(2);
        // Only the card number is sent in the JSON body.
        reqMap.put("cardNum", cardNum);

        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/register/withdrawUser").tag(tag);
        request.upJson(new Gson().toJson(reqMap)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResp resp = JsonUtils.fromJson(response.body(), BaseResp.class);
                if (resp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (resp.getResultCode() == 0) {
                        callback.onSuccess(resp);
                    } else {
                        boolean expired = handleSessionExpired(resp);
                        callback.onError(expired, resp.getResultCode(), resp.getResultMessage());
                    }
                }
            }
        });
    }

    /**
     * sendSmsCode and confirmSmsCode post the same SmsReqInfo type to different endpoints, but
     * only confirmSmsCode checks for an expired session.
     */
    public void sendSmsCode(SmsReqInfo info, String tag, final BisCallback callback) {
        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/smsSend/smstemp").tag(tag);
        request.upJson(new Gson().toJson(info)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResp resp = JsonUtils.fromJson(response.body(), BaseResp.class);
                if (resp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (resp.getResultCode() == 0) {
                        callback.onSuccess(resp);
                    } else {
                        // As with the login calls, a failed SMS send never clears the tokens.
                        callback.onError(false, resp.getResultCode(), resp.getResultMessage());
                    }
                }
            }
         });
    }

    /**
     * 修改用户密码
     */
    public void updatePassword(Map<String, String> params, String tag, final BisCallback callback) {
        // The caller's params map is serialized unchanged, so its keys are exactly the JSON keys
        // the server receives.
        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/password/updatePassword").tag(tag);
        request.upJson(new Gson().toJson(params)).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResp resp = JsonUtils.fromJson(response.body(), BaseResp.class);
                if (resp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (resp.getResultCode() == 0) {
                        callback.onSuccess(resp);
                    } else {
                        // A password change refused with one of the session codes clears both
                        // tokens, and onError receives true.
                        boolean expired = handleSessionExpired(resp);
                        callback.onError(expired, resp.getResultCode(), resp.getResultMessage());
                    }
                }
            }
        });
    }

    public void updateUserInfo(UserInfo info, List<File> files, String tag, final BisCallback callback) {
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        // UserInfo goes through the same JSON-to-map round trip as registerUser and
        // verifyIdentity, so each top-level field is sent as a form value next to the files.
        Map<String, String> params = JsonUtils.fromJsonWithType(new Gson().toJson(info), type);
        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/register/update").isMultipart(true).params(params).addFileParams("material", files).tag(tag);
        request.execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResp resp = JsonUtils.fromJson(response.body(), BaseResp.class);
                if (resp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    if (resp.getResultCode() == 0) {
                        callback.onSuccess(resp);
                    } else {
                        // Unlike updatePassword, this multipart update reports every failure with
                        // expired false and leaves the tokens in place.
                        callback.onError(false, resp.getResultCode(), resp.getResultMessage());
                    }
                }
            }
        });
    }
}

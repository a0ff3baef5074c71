/*
 * Checks the user's name and ID number, saves the liveness image as the account portrait, then
 * submits name, ID number and the saved portrait file for identity verification under a request
 * tag. Each check fails fast with a message to the view before any network call. Success,
 * cancellation and failure each map to one DetectView callback, delivered only while a view is
 * attached.
 */
package presenter;

import android.text.TextUtils;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.request.IdVerifyReqInfo;
import com.ixsanix.scan.model.UserModel;
import com.valnotia.helper.PortraitStorage;

import java.io.File;

import base.BasePresenter2;
import logging.Logger;

/**
 * 活体检测后的人脸核验：把活体检测得到的人像保存为本账号的形象图（后续申请、更新证书时作为活体照片上传），
 * 再连同姓名和证件号码提交身份核验（/client/verify/personCheck）
 */
public class MotionDetectPresenter extends BasePresenter2<DetectView> {

    private static final String TAG_VERIFY_FACE = "verify_face";

    private final UserModel userModel = new UserModel();

    /**
     * 核验人脸
     *
     * @param image    活体检测得到的第一张人像
     * @param userInfo 被核验人的姓名与证件号码
     */
    public void verifyFace(byte[] image, UserInfo userInfo) {
        // Both name and ID number must be non-empty. Missing data is not a login problem, so
        // needLogin is false.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName()) || TextUtils.isEmpty(userInfo.getIdentityNum())) {
            notifyFail(false, "用户信息缺失，无法核验身份");
            return;
        }
        // Order matters: savePortrait runs only for a non-empty image, and a failed save stops
        // here because the request uploads the file at the portrait path, not the bytes.
        if (image == null || image.length == 0 || !PortraitStorage.savePortrait(mAppContext, image)) {
            Logger.log("活体检测人像保存失败");
            notifyFail(false, "人像保存失败");
            return;
        }
        IdVerifyReqInfo reqInfo = new IdVerifyReqInfo();
        reqInfo.setName(userInfo.getUserName());
        reqInfo.setCardNum(userInfo.getIdentityNum());
        File portrait = new File(PortraitStorage.getPortraitPath(mAppContext));
        userModel.verifyIdentity(reqInfo, portrait, TAG_VERIFY_FACE, new BisCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                DetectView view = getView();
                if (view != null) {
                    view.onVerifySuccess();
                }
            }

            @Override
            public void onError(boolean expire, int code, String message) {
                // -1024 is the same cancelled-request code the other presenters name
                // CODE_CANCELED; it ends loading without a failure message.
                if (-1024 == code) {
                    DetectView view = getView();
                    if (view != null) {
                        view.onDone();
                    }
                } else {
                    notifyFail(expire, message);
                }
            }
        });
    }

    private void notifyFail(boolean needLogin, String message) {
        DetectView view = getView();
        if (view != null) {
            view.onFail(needLogin, message);
        }
    }

    @Override
    public void cancelRequests() {
        // Only the verification call is tagged. This presenter does not override detachView to
        // call this method.
        cancelRequest(TAG_VERIFY_FACE);
    }
}

/*
 * Fetches notices for the given certificate serial numbers, or for all certificates when given
 * null, and forwards the list to the attached view. A successful unfiltered fetch with at least
 * one notice also stores a digest of the list in app settings. The request carries a tag, so
 * cancelRequests and detachView can stop it, and a cancelled request reports onDone rather than a
 * failure.
 */
package notice;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.Notice;
import com.ixsanix.jshlht.entity.request.NoticeReqInfo;
import com.ixsanix.scan.model.NoticeModel;
import com.ixsanix.utils.utilcode.util.EncryptUtils;
import com.ixsanix.utils.utilcode.util.GsonUtils;
import com.valnotia.helper.AppSettings;

import java.util.List;

import base.BasePresenter2;

/**
 * 通知列表Presenter：按证书序列号查询通知
 */
public class NoticePresenter extends BasePresenter2<NoticeActivityListener> {

    private static final String TAG_NOTICES = "NoticePresenter_notices";

    /**
     * NetCallback reports a cancelled request with this code.
     */
    private static final int CODE_CANCELED = -1024;

    private final NoticeModel noticeModel = new NoticeModel();

    @Override
    public void cancelRequests() {
        cancelRequest(TAG_NOTICES);
    }

    @Override
    public void detachView() {
        // Cancel before detaching, so no callback arrives for a page that is going away.
        cancelRequests();
        super.detachView();
    }

    /**
     * 查询通知
     *
     * @param snArray 证书序列号，只要这些证书的通知；null查询全部
     */
    public void requestNotices(final String[] snArray) {
        NoticeReqInfo reqInfo = new NoticeReqInfo();
        reqInfo.setCertSNs(snArray);
        noticeModel.getNotices(reqInfo, TAG_NOTICES, new BisCallback<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> data) {
                // The full list has now been seen: store its key, the one the home page compares
                // to flag new notices.
                if (snArray == null && data != null && !data.isEmpty()) {
                    AppSettings.getInstance().saveNoticeKey(EncryptUtils.encryptMD5ToString(GsonUtils.toJson(data)));
                }
                NoticeActivityListener view = getView();
                if (view != null) {
                    view.onNotice(data);
                }
            }

            @Override
            public void onError(boolean expire, int code, String message) {
                NoticeActivityListener view = getView();
                if (view == null) {
                    return;
                }
                // Cancellation only ends loading; other errors show the message, with expire
                // marking a lapsed login.
                if (code == CODE_CANCELED) {
                    view.onDone();
                } else {
                    view.onFail(expire, message);
                }
            }
        });
    }
}

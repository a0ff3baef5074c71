package signature;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 手写签名页面
 */
public interface SignaturePadView extends IMvpView {

    /**
     * 签名已转换为印章图片
     *
     * @param signatureBase64 PNG图片的Base64数据（不带前缀）
     */
    void finishActivity(String signatureBase64);

    /**
     * 签名转换失败
     */
    void transSignatureFail();
}

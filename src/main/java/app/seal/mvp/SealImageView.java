package app.seal.mvp;

import android.net.Uri;

import com.ixsanix.jshlht.entity.SealSupplier;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface SealImageView extends IMvpView {
    void onFail(boolean networkError, String errorMessage);

    /**
     * granted is false only for the denial code 3011; supplier and sealType are echoed back from
     * the request.
     */
    void onSealPermissionGranted(boolean granted, String sealType, String sealTypeName, String resultMessage);

    /**
     * 开始裁剪印章
     *
     * @param sealDstUri uri
     */
    void cropSealImage(Uri sealDstUri);

    /**
     * 用户签章相应
     *
     * @param sealImage 图片数据
     */
    void onSealImage(String sealImage);

    /**
     * 获取所有印章供应商
     *
     * @param supplierInfos 供应商信息
     * @param notifyUser    是否提示用户
     */
    void onSealSupplier(List<SealSupplier> supplierInfos, boolean notifyUser);

    void onDone();
}

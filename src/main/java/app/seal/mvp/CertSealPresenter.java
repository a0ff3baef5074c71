/*
 * Loads the seals for a set of certificates and splits them for the view by the certificate's user
 * type. loadCertSeals sends every certificate serial number in one request. On success,
 * buildCertSeals pairs each certificate with its returned group and builds display entries, plus a
 * SealParam per serial number holding the supplier and seal types. Certificates of user type "1"
 * go to the sign list and map, and all others go to the other list and map. The maps are kept in
 * fields and read through the getters once onCertSeal fires; cancelSeals stops a pending load
 * through the shared tag.
 */
package app.seal.mvp;

import android.text.TextUtils;

import base.BasePresenter2;

import ca.evvavel.CertNameParser;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertSealInfo;
import com.ixsanix.jshlht.entity.CertSealItem;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.SealGroup;
import com.ixsanix.jshlht.entity.SealInfo;
import com.ixsanix.jshlht.entity.SealMap;
import com.ixsanix.jshlht.entity.SealParam;
import com.ixsanix.jshlht.entity.request.SealListReqInfo;
import com.ixsanix.scan.model.SealModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertSealPresenter extends BasePresenter2<CertSealView> {

    private final SealModel sealModel = new SealModel();

    /**
     * Both maps are rebuilt on every successful load. They are null before the first load
     * finishes, and also when the response or the certificate list was null.
     */
    private SealMap signSealMap;
    private SealMap otherSealMap;

    /**
     * 获取所有证书的印章
     */
    public void loadCertSeals(List<CertificateInfo> list) {
        // Serial numbers keep the order of the input list, and duplicates are sent as given.
        List<String> sns = new ArrayList<>(list.size());
        for (CertificateInfo info : list) {
            sns.add(info.getCertSN());
        }
        SealListReqInfo listReqInfo = new SealListReqInfo();
        listReqInfo.setCertSNs(sns.toArray(new String[0]));
        // This tag is the one cancelSeals cancels.
        sealModel.selectSeals(listReqInfo, "request_seal_tag", new BisCallback<List<SealGroup>>() {
            public void onSealListLoaded(List<SealGroup> sealGroups) {
                buildCertSeals(list, sealGroups);
            }

            @Override
            public void onError(boolean expire, int code, String errorMessage) {
                // Code -1024 is reported through onDone rather than as a failure; every other code
                // goes to onFail with the expiry flag.
                if (-1024 == code) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(List<SealGroup> sealGroups) {
                onSealListLoaded(sealGroups);
            }
        });
    }

    /**
     * 组装不同类型印章
     */
    private void buildCertSeals(List<CertificateInfo> certificateInfos, List<SealGroup> sealGroups) {
        // Both lists stay empty, and both maps stay empty SealMaps, when no certificate has a
        // matching group with at least one seal.
        List<CertSealInfo> sealSigns = new ArrayList<>();
        List<CertSealInfo> otherSeals = new ArrayList<>();
        signSealMap = new SealMap();
        otherSealMap = new SealMap();
        // A null group list or certificate list leaves both maps null and both lists empty, but
        // onCertSeal is still called.
        if (null != sealGroups && null != certificateInfos) {
            Map<String, SealParam> signSeal = new HashMap<>();
            Map<String, SealParam> otherSeal = new HashMap<>();
            for (CertificateInfo certificateInfo : certificateInfos) {
                SealParam sealParam = new SealParam();
                SealParam otherSealParam = new SealParam();
                // A certificate with no matching group is skipped entirely, so it appears in
                // neither list nor map.
                SealGroup resp = findGroupByCertSN(sealGroups, certificateInfo.getCertSN());
                if (null != resp) {
                    CertSealInfo sealInfo = new CertSealInfo();
                    sealInfo.setCertSN(certificateInfo.getCertSN());
                    sealInfo.setCertName(CertNameParser.parseCertName(certificateInfo.getCertDN()));
                    sealInfo.setSealSupplier(resp.getSealSupplier());
                    List<CertSealItem> sealItems = new ArrayList<>();
                    List<SealInfo> sealInfos = resp.getSeals();
                    // A group with no seals is skipped as well; only groups that hold seals
                    // produce an entry.
                    if (null != sealInfos && !sealInfos.isEmpty()) {
                        List<String> types = new ArrayList<>();
                        // Each seal becomes an item carrying the group's supplier, and its type is
                        // collected in seal order. For example, two seals give two types,
                        // duplicates included.
                        for (SealInfo seal : sealInfos) {
                            CertSealItem sealItem = new CertSealItem();
                            sealItem.setSeal(seal);
                            sealItem.setSealSupplier(resp.getSealSupplier());
                            sealItems.add(sealItem);
                            types.add(seal.getSealType());
                        }
                        sealInfo.setItems(sealItems);
                        sealInfo.setCertType(certificateInfo.getUserType());
                        // Only the exact string "1" selects the sign side; null or any other user
                        // type falls to the other side.
                        if ("1".equals(certificateInfo.getUserType())) {
                            sealSigns.add(sealInfo);
                            //印章类型参数
                            sealParam.setCertSn(certificateInfo.getCertSN());
                            sealParam.setSealSupplier(resp.getSealSupplier());
                            if (!types.isEmpty()) {
                                sealParam.setSealTypes(types);
                            }
                            // The map is keyed by serial number, so a repeated certificate
                            // replaces the earlier parameter while its display entry is added
                            // again.
                            signSeal.put(certificateInfo.getCertSN(), sealParam);
                        } else {
                            otherSeals.add(sealInfo);
                            otherSealParam.setCertSn(certificateInfo.getCertSN());
                            if (!types.isEmpty()) {
                                otherSealParam.setSealTypes(types);
                            }
                            otherSealParam.setSealSupplier(resp.getSealSupplier());
                            otherSeal.put(certificateInfo.getCertSN(), otherSealParam);
                        }
                    }
                }
            }
            //印章类型参数
            if (!signSeal.isEmpty()) {
                signSealMap.setSealMap(signSeal);
            }
            if (!otherSeal.isEmpty()) {
                otherSealMap.setSealMap(otherSeal);
            }
        } else {
            signSealMap = null;
            otherSealMap = null;
        }
        // Both branches reach this call, so the view always receives two lists, possibly empty but
        // never null.
        mViewReference.get().onCertSeal(sealSigns, otherSeals);
    }

    private SealGroup findGroupByCertSN(List<SealGroup> groups, String certSN) {
        // Returns the first group whose serial number equals certSN. A null or empty list, or an
        // empty serial number, yields null.
        if (null != groups && !groups.isEmpty() && !TextUtils.isEmpty(certSN)) {
            for (SealGroup group : groups) {
                if (certSN.equals(group.getCertSN())) {
                    return group;
                }
            }
        }
        return null;
    }

    public void cancelSeals() {
        // Uses the same tag string that loadCertSeals sends, so it targets that seal-list request.
        cancelTag("request_seal_tag");
    }

    public SealMap getOtherSealMap() {
        return otherSealMap;
    }

    public SealMap getSignSealMap() {
        return signSealMap;
    }
}

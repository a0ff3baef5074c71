/*
 * Static helpers that pick certificate beans out of a list by a Filter mode, and that gather beans
 * sharing a container name into CertificateGroup objects. Both entry points return a new list,
 * which is empty for a null input. Filtering keeps the input order, grouping orders groups by
 * first appearance, and assignCertificate puts each bean into a sign, encryption or apply slot.
 */
package com.ixsanix.mobile.util.filter;

import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateGroup;
import com.ixsanix.mobile.constant.CertBeanType;
import com.ixsanix.mobile.constant.CertStatusEnum;
import com.ixsanix.mobile.constant.CertificateType;
import com.ixsanix.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CertificateFilter {

    //根据filter筛选或过滤certList中所有的证书
    public static ArrayList<CertificateBean> filterCertificates(List<CertificateBean> certList, Filter filter, String arg1) {
        // Only the chosen mode's test runs. arg1 matters only for ALGORITHM and SERIAL_NUMBER, and
        // the constant-first equals calls make null bean fields fail the status tests.
        ArrayList<CertificateBean> filteredList = new ArrayList<>();
        if (certList == null) {
            return filteredList;
        }
        for (CertificateBean certBean : certList) {
            switch (filter) {
                case NORMAL_SYMBOL:
                    // Keeps certificate-information beans in NORMAL or DELAY status whose
                    // certificate type is SIGN or SINGLE.
                    if((CertBeanType.CERT_INFORMATION.getCode().equals(certBean.getType()))
                            && ( CertStatusEnum.NORMAL.getCode().equals(certBean.getCertStatus()) || CertStatusEnum.DELAY.getCode().equals(certBean.getCertStatus()))
                            && (CertificateType.SIGN.getCode().equals(certBean.getCertType()) || CertificateType.SINGLE.getCode().equals(certBean.getCertType())) ){
                        filteredList.add(certBean);
                    }
                    break;
                case SIGN_NORMAL:
                    // Same as NORMAL_SYMBOL, except that WAIT_DELAY status also passes.
                    if((CertBeanType.CERT_INFORMATION.getCode().equals(certBean.getType()))
                            && ( CertStatusEnum.NORMAL.getCode().equals(certBean.getCertStatus()) || CertStatusEnum.DELAY.getCode().equals(certBean.getCertStatus()) || CertStatusEnum.WAIT_DELAY.getCode().equals(certBean.getCertStatus()))
                            && (CertificateType.SIGN.getCode().equals(certBean.getCertType()) || CertificateType.SINGLE.getCode().equals(certBean.getCertType())) ){
                        filteredList.add(certBean);
                    }
                    break;
                case ENC_NORMAL:
                    // Same statuses as SIGN_NORMAL, but the type must be ENC, or SINGLE with
                    // algorithm code "1".
                    if((CertBeanType.CERT_INFORMATION.getCode().equals(certBean.getType()))
                            && ( CertStatusEnum.NORMAL.getCode().equals(certBean.getCertStatus()) || CertStatusEnum.DELAY.getCode().equals(certBean.getCertStatus()) || CertStatusEnum.WAIT_DELAY.getCode().equals(certBean.getCertStatus()))
                            && (( CertificateType.SINGLE.getCode().equals(certBean.getCertType())&&"1".equals(certBean.getCertAlg()) ) || CertificateType.ENC.getCode().equals(certBean.getCertType())) ){
                        filteredList.add(certBean);
                    }
                    break;
                case ALGORITHM:
                    // arg1 "1" or "2" keeps beans with algorithm "1", arg1 "3" keeps algorithm
                    // "2", and any other arg1, null included, keeps nothing. For those three
                    // values getCertAlg() is called on directly, so each bean needs a non-null
                    // algorithm.
                    if ("1".equals(arg1)||"2".equals(arg1)) {
                        if (certBean.getCertAlg().equals("1")) {
                            filteredList.add(certBean);
                        }
                    } else if ("3".equals(arg1)) {
                        if (certBean.getCertAlg().equals("2")) {
                            filteredList.add(certBean);
                        }
                    }
                    break;
                case SERIAL_NUMBER:
                    // This is an exact match. The bean's serial number is dereferenced, so it must
                    // be non-null, while a null arg1 matches nothing.
                    if (certBean.getCertSN().equals(arg1)) {
                        filteredList.add(certBean);
                    }
                    break;
            }
        }
        return filteredList;
    }

    //根据容器名称分组
    public static ArrayList<CertificateGroup> groupByContainer(List<CertificateBean> certList) {
        // Example: beans A (container "c1", SIGN), B ("c2", ENC) and C ("c1", ENC) give two
        // groups, c1 holding A as sign and C as encryption, and c2 holding B as encryption.
        ArrayList<CertificateGroup> groupList = new ArrayList<>();
        if (certList == null) {
            return groupList;
        }
        for (CertificateBean certBean : certList) {
            boolean isFlag = false;
            String container = certBean.getContainerName();
            // Beans whose container name StringUtils.isEmpty accepts belong to no group and are
            // dropped.
            if (StringUtils.isEmpty(container)) {
                continue;
            }
            // A group is added only when none matches, so container names stay unique. A later
            // bean for an already filled slot is passed to the same setter again.
            for (CertificateGroup group : groupList) {
                if (container.equals(group.getContainerName())) {
                    isFlag = true;
                    assignCertificate(group, certBean);
                }
            }
            if (!isFlag) {
                CertificateGroup group = new CertificateGroup();
                group.setContainerName(container);
                assignCertificate(group, certBean);
                groupList.add(group);
            }
        }
        return groupList;
    }


    /**
     * SINGLE and SIGN certificates both fill the sign slot, ENC fills the encryption slot and
     * apply information fills the apply slot. Any other bean type or certificate type leaves the
     * group unchanged.
     */
    public static void assignCertificate(CertificateGroup group, CertificateBean bean) {
        if (CertBeanType.CERT_INFORMATION.getCode().equals(bean.getType())) {
            //单证书/签名证书
            if (CertificateType.SINGLE.getCode().equals(bean.getCertType())) {
                group.setSignCertificate(bean);
            } else if (CertificateType.SIGN.getCode().equals(bean.getCertType())) {
                group.setSignCertificate(bean);
            } else if (CertificateType.ENC.getCode().equals(bean.getCertType())) {
                group.setEncCertificate(bean);
            }

        } else if (CertBeanType.APPLY_INFORMATION.getCode().equals(bean.getType())) {
            group.setApplyInfo(bean);
        }

    }

    public enum Filter {
        NORMAL_SYMBOL, SIGN_NORMAL, ENC_NORMAL, ALGORITHM, SERIAL_NUMBER
    }
}

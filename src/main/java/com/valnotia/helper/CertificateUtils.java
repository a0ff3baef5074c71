package com.valnotia.helper;

import android.text.TextUtils;

import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.CertificateInfo;

import java.util.ArrayList;
import java.util.List;

import app.cert2.CertStatus;
import ca.evvavel.CertType;

/**
 * Picks certificate records out of the backend's list and groups them by key container.
 */
public class CertificateUtils {

    /**
     * What filterCertificates keeps: NORMAL_SYMBOL valid signing (or single) certificates;
     * SIGN_NORMAL the same and those waiting for an extension; ENC_NORMAL valid encryption
     * certificates and single RSA ones; ALGORITHM those of an algorithm; SERIAL_NUMBER one serial.
     */
    public enum CertFilterMode {
        NORMAL_SYMBOL, SIGN_NORMAL, ENC_NORMAL, ALGORITHM, SERIAL_NUMBER
    }

    /**
     * CertFilterMode's modes under the name some callers import them by.
     */
    public interface CertUsage {
        CertFilterMode SIGN_NORMAL = CertFilterMode.SIGN_NORMAL;
        CertFilterMode ENC_NORMAL = CertFilterMode.ENC_NORMAL;
    }

    /**
     * The two kinds of record in the backend's list (CertificateInfo.getType()).
     */
    public enum CertInfoType {
        CERT_INFORMATION("1"),
        APPLY_INFORMATION("2");

        private final String code;

        CertInfoType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * CertInfoType's kinds under the name some callers import them by.
     */
    public interface Type {
        CertInfoType CERT_INFORMATION = CertInfoType.CERT_INFORMATION;
        CertInfoType APPLY_INFORMATION = CertInfoType.APPLY_INFORMATION;
    }

    /**
     * The records of certs that mode keeps, in order. For ALGORITHM, arg "1" or "2" keeps
     * algorithm "1" (RSA) and "3" keeps algorithm "2" (SM2); for SERIAL_NUMBER arg is the serial.
     * A null list gives an empty one.
     */
    public static ArrayList<CertificateInfo> filterCertificates(List<?> certs, CertFilterMode mode, String arg) {
        ArrayList<CertificateInfo> kept = new ArrayList<>();
        if (certs == null || mode == null) {
            return kept;
        }
        for (Object o : certs) {
            CertificateInfo c = (CertificateInfo) o;
            if (c != null && keeps(c, mode, arg)) {
                kept.add(c);
            }
        }
        return kept;
    }

    public static ArrayList<CertificateInfo> filterCerts(List<?> certs, CertFilterMode mode, String arg) {
        return filterCertificates(certs, mode, arg);
    }

    private static boolean keeps(CertificateInfo c, CertFilterMode mode, String arg) {
        boolean isCert = CertInfoType.CERT_INFORMATION.getCode().equals(c.getType());
        String status = c.getCertStatus();
        boolean valid = CertStatus.NORMAL.getCode().equals(status) || CertStatus.DELAY.getCode().equals(status);
        boolean delaying = CertStatus.WAIT_DELAY.getCode().equals(status);
        String type = c.getCertType();
        boolean signs = CertType.SIGN.getCode().equals(type) || CertType.SINGLE.getCode().equals(type);
        switch (mode) {
            case NORMAL_SYMBOL:
                return isCert && valid && signs;
            case SIGN_NORMAL:
                return isCert && (valid || delaying) && signs;
            case ENC_NORMAL:
                return isCert && (valid || delaying) && (CertType.ENC.getCode().equals(type)
                        || (CertType.SINGLE.getCode().equals(type) && "1".equals(c.getCertAlg())));
            case ALGORITHM:
                if ("1".equals(arg) || "2".equals(arg)) {
                    return "1".equals(c.getCertAlg());
                }
                return "3".equals(arg) && "2".equals(c.getCertAlg());
            case SERIAL_NUMBER:
                return c.getCertSN() != null && c.getCertSN().equals(arg);
            default:
                return false;
        }
    }

    /**
     * One group per container name, in order of first appearance: signing or single certificate,
     * encryption certificate and application record (a later record of the same kind replaces an
     * earlier one). Records without a container name are left out.
     */
    public static List<CertificateGroup> groupByContainer(List<?> certs) {
        List<CertificateGroup> groups = new ArrayList<>();
        if (certs == null) {
            return groups;
        }
        for (Object o : certs) {
            CertificateInfo c = (CertificateInfo) o;
            if (c == null || TextUtils.isEmpty(c.getContainerName())) {
                continue;
            }
            CertificateGroup group = null;
            for (CertificateGroup g : groups) {
                if (c.getContainerName().equals(g.getContainerName())) {
                    group = g;
                    break;
                }
            }
            if (group == null) {
                group = new CertificateGroup();
                group.setContainerName(c.getContainerName());
                groups.add(group);
            }
            if (CertInfoType.CERT_INFORMATION.getCode().equals(c.getType())) {
                if (CertType.ENC.getCode().equals(c.getCertType())) {
                    group.setEncCertificate(c);
                } else if (CertType.SIGN.getCode().equals(c.getCertType())
                        || CertType.SINGLE.getCode().equals(c.getCertType())) {
                    group.setSignCertificate(c);
                }
            } else if (CertInfoType.APPLY_INFORMATION.getCode().equals(c.getType())) {
                group.setApplyInfo(c);
            }
        }
        return groups;
    }
}

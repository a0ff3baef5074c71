/*
 * Converts between algorithm names and numeric ids and keeps no state. Asymmetric and hash names
 * go through fixed string comparisons, while symmetric names are split into a family and a mode
 * and combined using the parallel tables below.
 */
package com.renlelio.mshield.sof.constant;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;

/**
 * Maps the algorithm names the SDK's callers use ("SM2_1", "RSA", "SM4_ECB", "SM3_SM2", ...) to
 * the SGD ids of HSKF_Constant and to their family names ("SM2", "SM4", "SM3", ...). Unknown names
 * give null, unknown ids 0.
 */
public class AlgorithmConstants {

    /**
     * SYMM_FAMILIES and SYMM_BASES are parallel: the family at index i owns the base id at index
     * i, which fills the upper byte of the id.
     */
    private static final String[] SYMM_FAMILIES = {"SM1", "SSF33", "SM4", "AES", "DES", "3DES"};
    private static final int[] SYMM_BASES = {0x0100, 0x0200, 0x0400, 0x1000, 0x2000, 0x4000};
    /**
     * MODES and MODE_BITS are parallel as well, and each mode contributes one bit to the lower
     * byte.
     */
    private static final String[] MODES = {"ECB", "CBC", "CFB", "OFB", "MAC"};
    private static final int[] MODE_BITS = {0x01, 0x02, 0x04, 0x08, 0x10};

    /**
     * "SM2_1" (or "SM2") gives "SM2", "RSA" gives "RSA".
     */
    public static String getAsyNameByAsyAlgName(String asyAlgName) {
        if ("SM2_1".equals(asyAlgName) || "SM2".equals(asyAlgName)) {
            return "SM2";
        } else if ("RSA".equals(asyAlgName)) {
            return "RSA";
        }
        return null;
    }

    /**
     * Both "SM2_1" and "SM2" give SGD_SM2_1, because the name is first reduced to its family.
     */
    public static int getAsyAlgByAsyAlgName(String asyAlgName) {
        String name = getAsyNameByAsyAlgName(asyAlgName);
        if ("SM2".equals(name)) {
            return HSKF_Constant.SGD_SM2_1;
        } else if ("RSA".equals(name)) {
            return HSKF_Constant.SGD_RSA;
        }
        return 0;
    }

    /**
     * "SM4_ECB" gives HSKF_Constant.SGD_SMS4_ECB, "3DES_CBC" HSKF_Constant.DESede_CBC, and so on.
     */
    public static int getSymmAlgBySymmAlgName(String symmAlgName) {
        if (symmAlgName == null) {
            return 0;
        }
        // Splitting at the last underscore keeps "3DES" whole. cut is -1 when there is no
        // underscore and 0 for a leading one, and both are rejected.
        int cut = symmAlgName.lastIndexOf('_');
        if (cut <= 0) {
            return 0;
        }
        String family = symmAlgName.substring(0, cut);
        String mode = symmAlgName.substring(cut + 1);
        for (int i = 0; i < SYMM_FAMILIES.length; i++) {
            if (SYMM_FAMILIES[i].equals(family)) {
                for (int j = 0; j < MODES.length; j++) {
                    if (MODES[j].equals(mode)) {
                        // For "SM4_CBC": family "SM4" is index 2 with base 0x0400, and mode "CBC"
                        // is index 1 with bit 0x02, so the result is 0x0402.
                        return SYMM_BASES[i] | MODE_BITS[j];
                    }
                }
            }
        }
        return 0;
    }

    /**
     * "SM4_ECB" gives "SM4".
     */
    public static String getSymmNameBySymmAlgName(String symmAlgName) {
        // A known family with an unknown mode, such as "SM4_XTS", gives id 0 and then null.
        return getSymmNameBySymmAlg(getSymmAlgBySymmAlgName(symmAlgName));
    }

    /**
     * HSKF_Constant.SGD_SMS4_ECB gives "SM4".
     */
    public static String getSymmNameBySymmAlg(int symmAlg) {
        for (int i = 0; i < SYMM_BASES.length; i++) {
            // The upper byte must equal a base and the lower byte exactly one mode bit: 0x0402
            // gives "SM4", while 0x0403 or 0 give null.
            if ((symmAlg & 0xFF00) == SYMM_BASES[i]) {
                for (int bit : MODE_BITS) {
                    if ((symmAlg & 0xFF) == bit) {
                        return SYMM_FAMILIES[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * "SM3_SM2" gives HSKF_Constant.SGD_SM3, "SHA1_RSA" SGD_SHA1, "SHA256_RSA" SGD_SHA256.
     */
    public static int getHashAlgBySignAlgName(String signAlgName) {
        String hash = getHashNameBySignAlgName(signAlgName);
        if ("SM3".equals(hash)) {
            return HSKF_Constant.SGD_SM3;
        } else if ("SHA1".equals(hash)) {
            return HSKF_Constant.SGD_SHA1;
        } else if ("SHA256".equals(hash)) {
            return HSKF_Constant.SGD_SHA256;
        }
        return 0;
    }

    /**
     * "SM3_SM2" gives "SM3".
     */
    public static String getHashNameBySignAlgName(String signAlgName) {
        if ("SM3_SM2".equals(signAlgName)) {
            return "SM3";
        } else if ("SHA1_RSA".equals(signAlgName)) {
            return "SHA1";
        } else if ("SHA256_RSA".equals(signAlgName)) {
            return "SHA256";
        }
        return null;
    }
}

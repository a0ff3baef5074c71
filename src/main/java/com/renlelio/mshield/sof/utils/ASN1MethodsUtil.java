/*
 * Wraps the shared ASN1Methods instance to parse and build P7 signed and enveloped packages and to
 * read certificate fields. Most methods follow one pattern. They allocate fixed-size output
 * buffers and wrap each length in an IntegerVo, which the SKF call reads and rewrites. When the
 * call succeeds, they keep only the prefix of the reported length, usually as Base64 text from
 * Base64Util. A failed call gives null, or in analyzeCert leaves fields unset. The class is a
 * lazily created singleton, and its constructor stores ASN1Methods in a static field.
 */
package com.renlelio.mshield.sof.utils;

import com.renlelio.SecureCredential.CoreComponent.ASN1Methods;
import com.renlelio.SecureCredential.CoreComponent.IntegerVo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.P7EnvDataInfo;
import com.renlelio.mshield.sof.entity.P7SignDataInfo;

public class ASN1MethodsUtil {

    private static ASN1MethodsUtil asn1MethodsUtil;

    private static ASN1Methods asn1Methods;
    private ASN1MethodsUtil(){
        if(asn1Methods==null){
            asn1Methods = ASN1Methods.getInstance();
        }
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static ASN1MethodsUtil getInstance(){
        if(asn1MethodsUtil==null){
            asn1MethodsUtil = new ASN1MethodsUtil();
        }
        return asn1MethodsUtil;
    }


    /**
     * Parses an attached-signature package and returns only its embedded plain data as raw bytes;
     * the signature and certificate outputs are dropped. A non-zero result, or any exception in
     * the Base64 round trip, gives null.
     */
    public byte[] analysisP7AttachedSignPkg(byte[] p7Data) {
        byte[] signBlob = new byte[700];
        Integer intSignBlobLen = 311;
        byte[] plainData = new byte[700];
        Integer intPlainDataLen = 312;
        byte[] pCert = new byte[2000];
        Integer intCertLen = 313;

        IntegerVo signBlobLen = new IntegerVo(intSignBlobLen);
        IntegerVo plainDataLen = new IntegerVo(intPlainDataLen);
        IntegerVo CertLen = new IntegerVo(intCertLen);

        // p7Data.length is read here, so a null p7Data throws NullPointerException, which this
        // method does not catch.
        int result = asn1Methods.SKFAnalysisP7AttachedSignPkg(p7Data, p7Data.length, signBlob, signBlobLen, plainData, plainDataLen, pCert, CertLen);
        intPlainDataLen = plainDataLen.getIntegerValue();

        if (result == 0) {
            try {
                // Encoding only the first intPlainDataLen bytes and decoding them straight back
                // gives exactly that prefix; e.g. a reported length of 5 returns plainData[0..5).
                return Base64Util.decode(Base64Util.Transformation(plainData, intPlainDataLen));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the detached package's signature as Base64, or null on a non-zero result; the
     * certificate written into pCert is not returned.
     */
    public String analysisP7DetachedSignPkg(byte[] p7Data) {
        byte[] signBlob = new byte[700];
        Integer intSignBlobLen = 263;
        byte[] pCert = new byte[2000];
        Integer intCertLen = 261;
        IntegerVo CertLen = new IntegerVo(intCertLen);
        IntegerVo signBlobLen = new IntegerVo(intSignBlobLen);
        int result = asn1Methods.SKFAnalysisP7DetachedSignPkg(p7Data,
                p7Data.length, signBlob, signBlobLen, pCert, CertLen);
        if (result != 0) {
            return null;
        } else {
            // The result covers the signature length reported back, not the whole buffer.
            return Base64Util.Transformation(signBlob, signBlobLen.getIntValue());
        }
    }

    /**
     * Requests twenty items from SKFGetCertItem, one per entry of certName, and the loop index
     * picks the CertInfo setter. The order of certName and the switch cases must therefore stay
     * aligned. Items 0 and 1 become hex, items 2 and 3 are converted by CheckTimeUtil.GMT2BJ and
     * item 4 becomes Base64. The rest are read as text in the default charset. An item that fails
     * or comes back empty keeps its CertInfo default, so a partial result is still returned.
     */
    public CertInfo analyzeCert(byte[] cert) {
        CertInfo certInfo = new CertInfo();
        Integer iCertItemLen = 300;
        int[] certName = new int[]{501, 502, 505, 506, 508, 507, 509, 510, 511, 512, 513, 514, 515, 517, 518, 519, 520, 521, 522,503};
        // The bound 20 equals the length of certName; adding an item means extending the array,
        // this bound and the switch together.
        for (int id = 0; id < 20; id++) {
            byte[] certItem = new byte[300];
            int certNameK = certName[id];
            IntegerVo iCertItemLenVo = new IntegerVo(300);
            int result = asn1Methods.SKFGetCertItem(cert,
                    cert.length, certNameK, certItem, iCertItemLenVo);
            // Every item is requested with a fresh input length of 300, the buffer size.
            iCertItemLen = iCertItemLenVo.getIntegerValue();
            // Success is checked against SAR_OK from ResultCodeConstant here, while the other
            // methods compare the result with 0.
            if (result == ResultCodeConstant.SAR_OK.getResultCode()) {
                // Copies only the reported length, so each field excludes the unused tail of the
                // 300-byte buffer.
                byte[] bCertItem = new byte[iCertItemLen];
                System.arraycopy(certItem, 0, bCertItem, 0, iCertItemLen);
                if (bCertItem.length > 0) {
                    switch (id) {
                        case 0:
                            certInfo.setVersion("" + StringUtil.bytesToHexString(bCertItem));
                            LogHelper.e("---解析证书信息项----->>", "1ASN1MethodsUtil_analyzeCert_---版本号--->>>" + StringUtil.bytesToHexString(bCertItem));
                            break;
                        case 1:
                            certInfo.setSerial(StringUtil.bytesToHexString(bCertItem));
                            LogHelper.e("---解析证书信息项----->>", "2ASN1MethodsUtil_analyzeCert_---序列号--->>>" + StringUtil.bytesToHexString(bCertItem));
                            break;
                        case 2:
                            // Date items arrive as text bytes and are decoded in the default
                            // charset before CheckTimeUtil.GMT2BJ converts them.
                            String dateB = new String(bCertItem);
                            String strStartDate = CheckTimeUtil.GMT2BJ(dateB, null);
                            certInfo.setStartDate(strStartDate);
                            LogHelper.e("---解析证书信息项----->>", "3ASN1MethodsUtil_analyzeCert_---起始日期--->>>" + strStartDate);
                            break;
                        case 3:
                            String dateE = new String(bCertItem);
                            String strEndDate = CheckTimeUtil.GMT2BJ(dateE, null);
                            certInfo.setEndDate(strEndDate);
                            LogHelper.e("---解析证书信息项----->>", "4ASN1MethodsUtil_analyzeCert_---结束日期--->>>" + strEndDate);
                            break;
                        case 4:
                            String publicKey = null;
                            try {
                                // Encodes from certItem with the reported length, which gives the
                                // same text as encoding bCertItem. An exception skips setPublicKey
                                // and leaves the field unset.
                                publicKey = Base64Util.Transformation(
                                        certItem, iCertItemLen);
                            } catch (Exception e) {
                                break;
                            }
                            LogHelper.e("---解析证书信息项----->>", "5ASN1MethodsUtil_analyzeCert_---公钥--->>>" + publicKey);
                            certInfo.setPublicKey(publicKey);
                            break;
                        case 5:
                            String commonname = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---commonname--->>>" + commonname);
                            certInfo.setSubjectCN(commonname);
                            break;
                        case 6:
                            String issuerCN = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者CN--->>>"  + issuerCN);
                            certInfo.setIssuer_cn(issuerCN);
                            break;
                        case 7:
                            String issuerO = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者O--->>>"  + issuerO);
                            certInfo.setIssuer_o(issuerO);
                            break;
                        case 8:
                            String issuerOU = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者OU--->>>"  + issuerOU);
                            certInfo.setIssuer_ou(issuerOU);
                            break;
                        case 9:
                            String subjectCN = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书拥有者CN--->>>"  + subjectCN);
                            certInfo.setSubject_cn(subjectCN);
                            break;
                        case 10:
                            String subjectO = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书拥有者O--->>>"  + subjectO);
                            certInfo.setSubject_o(subjectO);
                            break;
                        case 11:
                            String subjectOU = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书拥有者OU--->>>"  + subjectOU);
                            certInfo.setSubject_ou(subjectOU);
                            break;
                        case 12:
                            String email = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书拥有者EMAIL--->>>"  + email);
                            certInfo.setSubject_email(email);
                            break;
                        case 13:
                            String issuerL = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者所在地--->>>"  + issuerL);
                            certInfo.setIssuer_l(issuerL);
                            break;
                        case 14:
                            String issuerS = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者省份--->>>"  + issuerS);
                            certInfo.setIssuer_s(issuerS);
                            break;
                        case 15:
                            String issuerEmail = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者邮箱--->>>"  + issuerEmail);
                            certInfo.setIssuer_email(issuerEmail);
                            break;
                        case 16:
                            String subjectL = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书拥有者所在地--->>>"  + subjectL);
                            certInfo.setSubject_l(subjectL);
                            break;
                        case 17:
                            String subjectS = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书拥有者省份--->>>"  + subjectS);
                            certInfo.setSubject_s(subjectS);
                            break;
                        case 18:
                            String algorithm = new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书标识--->>>"  + algorithm);
                            certInfo.setAlgorithm(algorithm);
                            break;
                        case 19:
                            String issuerCN_1=new String(bCertItem);
                            LogHelper.e("---解析证书信息项----->>", "6ASN1MethodsUtil_analyzeCert_---证书颁发者commonName--->>>"  + issuerCN_1);
                            certInfo.setIssuerCN(issuerCN_1);
                            break;
                    }
                }
            }
        }
        return certInfo;
    }
    /**
     * Makes the same parse call as analysisP7AttachedSignPkg but returns every output:
     * certificate, plain data and signature as Base64, with the certificate and signature lengths
     * beside them. Returns null when the call fails.
     */
    public P7SignDataInfo analyzeP7Attached(byte[] p7Data) {
        P7SignDataInfo p7 =null;
        byte[] signBlob = new byte[700];
        Integer intSignBlobLen = 311;
        byte[] plainData = new byte[700];
        Integer intPlainDataLen = 312;
        byte[] pCert = new byte[2000];
        Integer intCertLen = 313;

        IntegerVo signBlobLen = new IntegerVo(intSignBlobLen);
        IntegerVo plainDataLen = new IntegerVo(intPlainDataLen);
        IntegerVo CertLen = new IntegerVo(intCertLen);
        int result = asn1Methods.SKFAnalysisP7AttachedSignPkg(p7Data, p7Data.length, signBlob, signBlobLen, plainData, plainDataLen, pCert, CertLen);
        // The lengths are read back before the result check but used only when the call succeeds.
        intSignBlobLen = signBlobLen.getIntegerValue();
        intPlainDataLen = plainDataLen.getIntegerValue();
        intCertLen =CertLen.getIntegerValue();
        if (result == 0) {
            p7= new P7SignDataInfo();
            // A fixed value set here, not an output of the parse call.
            p7.setAlgorithm(314);
            // Each Base64 string covers only its reported length, while setCertLen and
            // setSignBlobLen record the byte counts before encoding.
            p7.setCert(Base64Util.Transformation(pCert,intCertLen));
            p7.setCertLen(intCertLen);
            p7.setPlainData(Base64Util.Transformation(plainData,intPlainDataLen));
            p7.setSignBlob(Base64Util.Transformation(signBlob,intSignBlobLen));
            p7.setSignBlobLen(intSignBlobLen);
        }
        return p7;
    }

    /**
     * Detached counterpart of analyzeP7Attached: the same result object without plain data, or
     * null on failure.
     */
    public P7SignDataInfo analyzeP7Detached(byte[] p7Data) {
        byte[] signBlob = new byte[700];
        Integer intSignBlobLen = 263;
        byte[] pCert = new byte[2000];
        Integer intCertLen = 261;
        IntegerVo CertLen = new IntegerVo(intCertLen);
        IntegerVo signBlobLen = new IntegerVo(intSignBlobLen);
        P7SignDataInfo p7=null;
        // As in analysisP7DetachedSignPkg, the signature length is read back and used both for the
        // encoding and for setSignBlobLen.
        int result = asn1Methods.SKFAnalysisP7DetachedSignPkg(p7Data, p7Data.length, signBlob, signBlobLen, pCert, CertLen);
        intCertLen =CertLen.getIntegerValue();
        intSignBlobLen = signBlobLen.getIntegerValue();
        if (result ==0) {
            p7= new P7SignDataInfo();
            // Also fixed, and different from the value used for attached packages.
            p7.setAlgorithm(267);
            p7.setCert(Base64Util.Transformation(pCert,intCertLen));
            p7.setCertLen(intCertLen);
            p7.setSignBlob(Base64Util.Transformation(signBlob,intSignBlobLen));
            p7.setSignBlobLen(intSignBlobLen);
        }
        return p7;
    }

    /**
     * Builds an attached-signature package from the signature, data and signer certificate.
     * Returns it as Base64 of the reported length, or logs the error code and returns null.
     */
    public String createP7AttachedSignPkg(byte[] signature, byte[] data, byte[] cert, int algId) {
        Integer intStringLen = 10000;
        byte[] p7Message = new byte[10000];
        IntegerVo StringLen = new IntegerVo(intStringLen);
        // data bytes become a String in the default charset. The output buffer holds at most
        // 10000 bytes.
        int result = asn1Methods.SKFCreateP7AttachedSignPkg(signature, signature.length, new String(data), cert, cert.length, algId, p7Message, StringLen);
        intStringLen = StringLen.getIntegerValue();
        if (result !=0) {
            LogHelper.e("ASN1MethodsUtil","SKFCreateP7AttachedSignPkg错误码:"+result);
            return null;
        }else {
            return Base64Util.Transformation(p7Message, intStringLen);
        }
    }

    /**
     * Works like createP7AttachedSignPkg but takes the data already as a String and returns null
     * on failure without logging. The output is likewise capped by the 10000-byte buffer.
     */
    public String createP7DetachedSignPkg(byte[] signature, String data, byte[] cert, int algId) {
        Integer intStringLen = 10000;
        byte[] p7Message = new byte[10000];
        IntegerVo StringLen = new IntegerVo(intStringLen);
        int result = asn1Methods.SKFCreateP7DetachedSignPkg(signature, signature.length, data, cert, cert.length, algId, p7Message, StringLen);
        intStringLen = StringLen.getIntegerValue();
        if (result !=0) {
            return null;
        }else {
            return Base64Util.Transformation(p7Message, intStringLen);
        }
    }

    /**
     * Builds an enveloped package from data_len bytes of data and the recipient public key, and
     * returns it as Base64 from a 3000-byte buffer. A non-zero result gives null. Any exception,
     * such as the NullPointerException from a null publicKey at publicKey.length, is swallowed and
     * also gives null.
     */
    public String makeP7EnvelopedData(byte[] data, int data_len, int symetricAlgorithm, byte[] asymAlgorithm, int asymetricAlgorithm, int publicKeySizeBits, byte[] publicKey, byte[] signer) {
        byte[] res = new byte[3000];
        Integer len = 3000;
        IntegerVo BLen = new IntegerVo(len);
        String rp7 = null;
        try {
            int result = asn1Methods.SKFCreateP7EnvelopePkg(data, data_len, symetricAlgorithm, asymAlgorithm, asymetricAlgorithm, publicKeySizeBits, publicKey, publicKey.length, res, BLen);
            len = BLen.getIntegerValue();
            if (result == 0) {
                LogHelper.e("---封装p7数字信封--->>>", "1ASN1MethodsUtil_makeP7EnvelopedData_---数字信封数据长度--->>>" + len);
                rp7 = Base64Util.Transformation(res, len);
            }
        } catch (Exception e) {
        }
        return rp7;
    }



    /**
     * Parses an enveloped package into cipher data, the encrypted key and two algorithm values,
     * all written back through IntegerVo. On success the full 700- and 200-byte buffers are handed
     * over untrimmed, so readers must use the stored lengths to find the valid bytes. Failure or
     * any exception gives null.
     */
    public P7EnvDataInfo parseP7EnvelopedData(byte[] p7Data) {
        byte[] cipherData = new byte[700];
        Integer intCypherDataLen = 315;
        Integer intSymAlgorithm = 316;
        byte[] keyCipherData = new byte[200];
        Integer intKeyCipherDataLen = 317;
        Integer intAsyAlgorithm = 318;
        byte[] pCert = new byte[700];

        IntegerVo cypherDataLen = new IntegerVo(intCypherDataLen);
        IntegerVo symAlgorithm = new IntegerVo(intSymAlgorithm);
        IntegerVo keyCipherDataLen = new IntegerVo(intKeyCipherDataLen);
        IntegerVo asyAlgorithm = new IntegerVo(intAsyAlgorithm);
        P7EnvDataInfo  p7EnvData=null;
        try {
        int result = asn1Methods.SKFAnalysisP7EnvelopePkg(p7Data, p7Data.length, cipherData, cypherDataLen, symAlgorithm, keyCipherData, keyCipherDataLen, asyAlgorithm);
        intCypherDataLen = cypherDataLen.getIntegerValue();
        intSymAlgorithm = symAlgorithm.getIntegerValue();
        intKeyCipherDataLen = keyCipherDataLen.getIntegerValue();
        intAsyAlgorithm = asyAlgorithm.getIntegerValue();
        if (result == 0) {
            p7EnvData= new P7EnvDataInfo();
            p7EnvData.setAsyAlgorithm(intAsyAlgorithm);
            p7EnvData.setCert(pCert);
            p7EnvData.setCertLen(319);
            p7EnvData.setCipherData(cipherData);
            p7EnvData.setCipherDataLen(intCypherDataLen);
            p7EnvData.setKeyCipherData(keyCipherData);
            p7EnvData.setKeyCipherDataLen(intKeyCipherDataLen);
            p7EnvData.setSymAlgorithm(intSymAlgorithm);
        }
        } catch (Exception e) {
    }
        return p7EnvData;
    }
}

package com.renlelio.SecureCredential.CoreComponent;

/**
 * Java entry points into the CoreCpt native library. Every method is native and returns an int
 * result from that library. Callers pass byte arrays to receive output, together with IntegerVo or
 * LongVo holders. Integer and Long are immutable, so a native call can only hand a length or
 * handle back through those holder types.
 */
public class ASN1Methods {
    /**
     * Created eagerly when the class initialises, so the library is loaded exactly once, before
     * any native method can be reached through getInstance. If loading fails, class initialisation
     * fails with an error instead of returning an instance.
     */
    private static ASN1Methods jni = new ASN1Methods();

    /**
     * Private, so getInstance is the only way to get an instance, and the library load is tied to
     * that single construction.
     */
    private ASN1Methods() {

        // The library name is mapped per platform, for example to libCoreCpt.so on Linux and
        // Android. It throws UnsatisfiedLinkError when the library cannot be found.
        System.loadLibrary("CoreCpt");
    }

    /**
     * Always returns the same instance that was created at class initialisation.
     */
    public static ASN1Methods getInstance() {
        return jni;
    }

    /**
     * The out array must be allocated by the caller. pulPubKeyLen is a holder, so the native side
     * can report the encoded length through it.
     */
    public native int SKFGMRSAPubKeyToAsn(PubKeyVo pubKey, byte[] out,
                                          IntegerVo pulPubKeyLen);

    /**
     * 算法: 证书解析功能接口
     * 说明：该接口为自定义接口。该接口用于解析证书数据包中的各种信息
     * @param
     *	pbCert 证书
     *	ulCertLen  证书长度
     *	ulType  证书项
     *	pAsnData 输出的证书项
     *	pluASNDataLen 证书项的长度
     */
    public native int SKFGetCertItem(byte[] pbCert, int ulCertLen, int ulType, byte[] pAsnData, IntegerVo pluASNDataLen);

    /**
     * 算法: 证书扩展项解析
     * 说明：该接口为自定义接口。该接口用于解析证书数据包扩展项中的各种信息
     * @param
     *	pbCert 证书
     *	ulCertLen  证书长度
     *	oid	指定的OID
     *	pAsnData 输出的扩展项
     *	pluASNDataLen 扩展项的长度
     */
    public native int SKFGetCertExtInfo(byte[] pbCert, int ulCertLen,
                                        String oid, byte[] pAsnData, IntegerVo pluASNDataLen);

    /**
     * 算法: SM公钥解析
     * 说明：该接口为自定义接口。该接口用于解析SM2公钥
     * @param
     *	pAsnPubKey 待解析的SM2公钥
     *	ulPubKeyLen  待解析的SM2公钥的长度
     *	pPubKey	解析后的SM2公钥
     */
    public native int SKFAsnSM2PubkeyToGM(byte[] pAsnPubKey,
                                          int ulPubKeyLen, ECCPubKeyVo pPubKey);

    /**
     * 算法: GM密文转ASN
     * 说明：该接口为自定义接口。该接口用于解析GM密文
     * @param
     *	pCipher 待解析的SM2密文
     *	ulPlainTextLen 明文的长度
     *	pbASN	解析后的SM2密文
     *	pulASNLen 解析后的SM2密文的长度
     */
    public native int SKFGMSM2CipherToAsn(ECCEncValueVo pCipher,
                                          int ulPlainTextLen, byte[] pbASN, IntegerVo pulASNLen);

    /**
     * 算法: GM签名值转ASN
     * 说明：该接口为自定义接口。该接口用于解析GM签名值
     * @param
     *	pSign 待解析的GM签名
     *	pbASN	解析后的GM签名
     *	pulASNLen 解析后的GM签名的长度
     */
    public native int SKFGMSM2SignToAsn(ECCSigValueVo pSign,
                                        byte[] pbASN, IntegerVo pulASNLen);

    /**
     * 算法: GM公钥转ASN
     * 说明：该接口为自定义接口。该接口用于解析GM公钥
     * @param
     *	pPubKey 待解析的GM公钥
     *	pbPubKey	解析后的GM公钥
     *	pulPubKeyLen 解析后的GM公钥的长度
     */
    public native int SKFGMSM2PubkeyToAsn(ECCPubKeyVo pPubKey,
                                          byte[] pbPubKey, IntegerVo pulPubKeyLen);

    /**
     * 算法: ASN密文转SM2密文
     * 说明：该接口为自定义接口。该接口用于转换ASN密文到SM2密文
     * @param
     *	pAsn 待转换的ASN密文
     *	ulASNLen	待转换的ASN密文的长度
     *	pC转换后的bitString
     */
    public native int SKFAsnSM2CipherToGM(byte[] pAsn, int ulASNLen,
                                          ECCEncValueVo pC);

    /**
     * 算法: ASN签名转SM2签名
     * 说明：该接口为自定义接口。该接口用于转换ASN签名到SM2签名
     * @param
     *	pAsn 待转换的ASN签名
     *	ulASNLen	待转换的ASN签名的长度
     *	pC转换后的签名
     */
    public native int SKFAsnSM2SignToGM(byte[] pAsn, int ulASNLen,
                                        ECCSigValueVo pC);

    /**
     * 算法: ASN公钥转RSA公钥
     * 说明：该接口为自定义接口。该接口用于转换ASN公钥到RSA公钥
     * @param
     *	pAsn 待转换的ASN公钥
     *	ulASNLen	待转换的ASN公钥的长度
     *	pC转换后的RSA公钥
     */
    public native int SKFAsnRSAPubKeyToGM(byte[] pAsn, int ulASNLen,
                                          PubKeyVo pC);

    /**
     * 算法: SM2编码
     * @param
     *	pulLen 待编码的公钥或签名的长度
     *	x	x坐标
     *	y  y坐标
     */
    public native int sm2EncodeCipher(byte[] pulLen, IntegerVo pIntegerVo, byte[] x, byte[] y, byte[] out, int out_len);


    /**
     * 算法: SM2解码
     * @param
     *	pulLen 待解码的密文
     *	x	x坐标
     *	y  y坐标
     */
    public native int sm2DecodeCipher(byte[] pulLen, byte[] x, byte[] y, IntegerVo pIntegerVo, byte[] out, int out_len);

    /**
     * hContainer is passed as a LongVo holder, like the handles in HSKF_AgreeKeyImpl. The package
     * bytes go into the caller's pbPkg array, and pulPkgLen is the holder for their length.
     */
    public native int SKFCreateP10PublicKeyPkg(LongVo hContainer, String Subject, int keyType, byte[] bitStringPubKey, int ulPubKeyLen, String CertPass, byte[] pbPkg,IntegerVo pulPkgLen);
    /**
     * 算法: SM2公钥封装
     * 说明：该接口为自定义接口。该接口用于封装SM2公钥
     * @param
     *  pbPubKey 待封装的SM2公钥
     *	pPubKey	解析后的SM2公钥
     *	ulPubKeyLen 待封装的SM2公钥的长度
     */
    public native int SKFCreateSM2PublicKeyPkgByGm(byte[] pbPubKey, int ulPubKeyLen, byte[] pPubKey, IntegerVo ulPubKeyLen2);

    /**
     * 算法: 导出RSA公私钥对
     * 说明：该接口为自定义接口。该接口用于导出RSA的公私钥对
     * @param
     *	pContainerName 容器名
     *	ulContainerLen	容器名长度
     *	pbPfx 输出RSA的公私钥对
     *	pulPfxLen 输出RSA的公私钥对长度
     *	pPubKey 输出RSA的公私钥对
     *	pulPubKeyLen 输出RSA的公私钥对长度
     */
    public native int SKFExportRSAEncryptKeyPair(byte[] pContainerName,
                                                 int ulContainerLen, byte[] pbPfx, IntegerVo pulPfxLen,
                                                 byte[] pPubKey, IntegerVo pulPubKeyLen,
                                                 byte[] pbOut, IntegerVo pulOutLen);

    /**
     * 算法: 导出SM2公私钥对
     * 说明：该接口为自定义接口。该接口用于导出SM2的公私钥对
     * @param
     *	pContainer 容器名
     *	iContainerNameLen	容器名长度
     *	pCECCEncKeyVosPrivateKey 输出SM2的公私钥对
     */
    public native int SKFExportECCEncryptKeyPair(byte[] pContainer,
                                                 int iContainerNameLen, byte[] pbPfx, int keyFlag,
                                                 ECCEncKeyVo pCECCEncKeyVosPrivateKey);

    /**
     * 算法: P1签名包解析
     * 说明：该接口为自定义接口。该接口用于解析P1签名包
     * @param
     *	pPkgIn 输入的P1包
     *	ulPkgInLen	输入的P1包长度
     *	pbData 输出签名的原文
     *	pulDataLen 输出签名的原文长度
     */
    public native int SKFAnalysisP1SignPkg(byte[] pPkgIn, int ulPkgInLen, byte[] pbData, IntegerVo pulDataLen);


    /**
     * 算法: 证书链解析
     * 说明：该接口为自定义接口。该接口用于解析证书链
     * @param
     *	pbEnPkg	输入的证书链P7包
     *	ulENPkgLen 输入的证书链P7包长
     *	bpCertChain 输出的证书链
     *	pulCertChainLen 输出的证书链长
     */
    public native int SKFAnalysisP7CertChain(byte[] pbEnPkg, int ulENPkgLen, byte[] bpCertChain, IntegerVo pulCertChainLen);

    /**
     * 算法: 数字信封解析
     * 说明：该接口为自定义接口。该接口用于解析数字信封
     * @param
     *	pDNPkg	输入的数字信封
     *	ulDECPkgLen 输入的数字信封的长度
     *	pbDECType	输出的证书链
     *	pulDECTypeLen 输出的证书链的长度
     *	pulEncAlgID	输出的加密信息的加密算法标识符的指针
     *	bpSourceData 输出的加密信息的原文
     *	pulSourceDataLen 输出的加密信息的原文的长度
     *	bpCertList 输出的证书列表
     */
    public native int SKFAnalysisP7EnvelopePkg(byte[] pDNPkg, int ulDECPkgLen, byte[] pbDECType, IntegerVo pulDECTypeLen, IntegerVo pulEncAlgID, byte[] bpSourceData, IntegerVo pulSourceDataLen, IntegerVo bpCertList);


    /**
     * 算法: P7 带签名的数字信封解析
     * 说明：该接口为自定义接口。该接口用于解析带签名的数字信封
     * @param
     *	pDecPkg	输入的P7数字信封包
     *	ulDecPkgLen	输入的P7数字信封包的长度
     *	pbEnvelopedType 输出的信封类型
     *	pulEnvelopedTypeLen 输出的信封类型的长度
     *	pulEncAlgID 输出的密钥算法标识符的指针
     *	bpSourceData 输出的加密信息的原文
     *	pulSourceDataLen 输出的加密信息的原文的长度
     *	bpCertList 输出证书列表
     */
    public native int SKFAnalysisP7SignedAndEnvelopedDataPkg(byte[] pDecPkg, int ulDecPkgLen, byte[] pbEnvelopedType, IntegerVo pulEnvelopedTypeLen, IntegerVo pulEncAlgID, byte[] bpSourceData, IntegerVo pulSourceDataLen, IntegerVo bpCertList);

    /**
     * 算法: P7 带原文签名包解析
     * 说明：该接口为自定义接口。该接口用于解析带原文的P7签名包
     * @param
     *	pbAttachSignPkg	输入的P7签名包
     *	ulPkgEnLen	输入的P7签名包长度
     *	pbData 输出签名的原文
     *	pulDataLen 输出签名的原文长度
     *	pbSignature 输出的签名
     *	pulSignatureLen 输出的签名长度
     *	pbSignCert 输出的签名证书
     *	pulSignCertLen 输出的签名证书长度
     */
    public native int SKFAnalysisP7AttachedSignPkg(byte[] pbAttachSignPkg, int ulPkgEnLen, byte[] pbData, IntegerVo pulDataLen, byte[] pbSignature, IntegerVo pulSignatureLen, byte[] pbSignCert, IntegerVo pulSignCertLen);

    /**
     * 算法: P7分离签名解析
     * 说明：该接口为自定义接口。该接口用于解析P7分离签名
     * @param
     *	pbDetachSignPkg	输入的P7分离签名包
     *	ulPkgEnLen	输入的P7分离签名包长度
     *	pbSourceData 输出签名的原文
     *	pulSourceDataLen 输出签名的原文长度
     *	pbSignature 输出的P7 签名
     *	pulSignatureLen 输出的P7 签名长度
     */
    public native int SKFAnalysisP7DetachedSignPkg(byte[] pbDetachSignPkg, int ulPkgEnLen, byte[] pbSourceData, IntegerVo pulSourceDataLen, byte[] pbSignature, IntegerVo pulSignatureLen);

    

    /**
     * 算法: P7 数字信封加密
     * 说明：该接口为自定义接口。该接口用于数字信封加密打包
     * @param
     *	pbCert	签名证书、在数字信封的情况下为接收方的加密公钥证书
     *	ulCertLen 签名证书长度
     *	AlgId	签名算法标识
     *	data	原文
     *	ulDataLen	原文长度
     *	domain	0无附加域信息 1附加（仅签名时有效)
     *	pbSigndEnvlOut	输出被封装的P7 包
     *	pulPkgOutLen	封装的P7 包数据长度
     * 	pOptions 保留域
     *	ulOptionsLen	保留域长度
     */
    public native int SKFCreateP7EnvelopePkg(byte[] pbCert, int ulCertLen, int AlgId, byte[] data, int ulDataLen, int domain, byte[] pbSigndEnvlOut, int pulPkgOutLen, byte[] pOptions,
                                             IntegerVo ulOptionsLen);

    /**
     * 算法: P7 带签名值数字信封（签名加密）
     * 说明：该接口为自定义接口。该接口用于生成带签名值数字信封（签名加密）
     */
    public native int SKFCreateP7SignedAndEnvelopedDataPkg(int ulKeyType, int lPlainDataLen, byte[] pbPlainData, int ulSignCertLen, byte[] pbSignCert, int ulEncCertLen, byte[] pbEncCert, int hContainerName, byte[] pContainerName, int ulCNLen,
                                                           byte[] pbEnvp, int ulEnvpLen, byte[] pbSgdEnvelope, int lEnvpLen, byte[] pOid, int ulOidLen, byte[] pSubject, IntegerVo pUnSgdEnvelopedData);


    /**
     * 算法: p1签名打包
     * 说明：该接口为自定义接口。该接口用于p1签名打包
     * @param
     *	data	待签名的数据
     *	ulDataLen	待签名的数据长度
     *	pbSignPkg	输出的P1签名值
     *	pulPkgLen	输出的P1签名值的长度
     */
    public native int SKFCreateP1SignPkg(byte[] data, int ulDataLen, byte[] pbSignPkg, IntegerVo pulPkgLen);

    /**
     * 算法: P7数字信封签名打包
     * 说明：该接口为自定义接口。该接口用于P7数字信封签名打包
     * @param
     *	pEnvp	待签名数字信封
     *	lDataLen	待签名数字信封长度
     *	Sign	待签名的字符串
     *	bSgdData	待签名数据
     *	pulSgdData	待签名数据的长度
     *	domain	附加域信息标识
     *	bDataOut	输出签名的P7 数字信封
     *	pulPkgLen	输出签名的P7 数字信封长度
     */
    public native int SKFCreateP7DetachedSignPkg(byte[] pEnvp, int lDataLen, String Sign, byte[] bSgdData, int pulSgdData, int domain, byte[] bDataOut, IntegerVo pulPkgLen);

    /**
     * 算法: P7 带签名值的数字信封打包
     * 说明：该接口为自定义接口。该接口用于带签名值的数字信封打包
     * @param
     *	pbCert	签名证书、在数字信封的情况下为接收方的加密公钥证书
     *	ulCertLen	签名证书长度
     *	cSign	录属域中加密信息的签名值
     *	bSgdData	录属域
     *	pulSgdData	录属域长度
     *	domain	0无附加域信息 1附加（仅签名时有效)
     *	bDataOut	输出P7 的签名
     *	pulPkgLen	输出P7 的签名长度
     */
    public native int SKFCreateP7AttachedSignPkg(byte[] pbCert, int ulCertLen, String cSign, byte[] bSgdData, int pulSgdData, int domain, byte[] bDataOut, IntegerVo pulPkgLen);
}

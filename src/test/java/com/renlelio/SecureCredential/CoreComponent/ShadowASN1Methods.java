/*
 * Lets the ASN.1, PKCS#1, PKCS#7 and PKCS#10 calls of ASN1Methods run under Robolectric. The
 * constructor shadow keeps building an ASN1Methods from loading anything. Each other shadow has
 * the parameters of the native it stands for and hands them unchanged, in the same order, to
 * SoftAsn1.getInstance(), returning that int as the native's status code. The caller's byte arrays
 * and Vo holders are passed on as the same objects, so whatever SoftAsn1 writes into them is what
 * the caller reads afterwards. The class has no fields and keeps no state of its own between
 * calls.
 */
package com.renlelio.SecureCredential.CoreComponent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of the CoreCpt natives of ASN1Methods, whose library cannot be had: no
 * library is loaded, and every native is answered by the stand-in core SoftAsn1 (stubs/), which
 * does the work with BouncyCastle. Registered for all tests in robolectric.properties
 * ("shadows=" + this class).
 */
@Implements(ASN1Methods.class)
public class ShadowASN1Methods {

    /**
     * Replaces the constructor, which would load libCoreCpt.
     */
    @Implementation
    protected void __constructor__() {
    }

    /**
     * Robolectric sends a call here only while the name and parameter types match the native
     * exactly. If the signature in ASN1Methods changes and this one does not, the real native runs
     * with no library loaded.
     */
    @Implementation
    protected int SKFGMRSAPubKeyToAsn(PubKeyVo pubKey, byte[] out, IntegerVo pulPubKeyLen) {
        // SoftAsn1 is looked up on every call rather than kept in a field, so each shadow instance
        // reaches whatever object getInstance returns at that moment.
        return SoftAsn1.getInstance().SKFGMRSAPubKeyToAsn(pubKey, out, pulPubKeyLen);
    }

    /**
     * pAsnData and pluASNDataLen are the caller's own output array and length holder. This shadow
     * neither sizes nor clears them, so their contents after the call are whatever SoftAsn1 leaves
     * in them.
     */
    @Implementation
    protected int SKFGetCertItem(byte[] pbCert, int ulCertLen, int ulType, byte[] pAsnData,
                                 IntegerVo pluASNDataLen) {
        return SoftAsn1.getInstance().SKFGetCertItem(pbCert, ulCertLen, ulType, pAsnData, pluASNDataLen);
    }

    /**
     * oid arrives as a String, as the native takes it, and is not checked here. Whatever code
     * SoftAsn1 returns for it is what the caller gets.
     */
    @Implementation
    protected int SKFGetCertExtInfo(byte[] pbCert, int ulCertLen, String oid, byte[] pAsnData,
                                    IntegerVo pluASNDataLen) {
        return SoftAsn1.getInstance().SKFGetCertExtInfo(pbCert, ulCertLen, oid, pAsnData, pluASNDataLen);
    }

    /**
     * pPubKey belongs to the caller and is not reset here, so any field SoftAsn1 does not set
     * keeps its earlier value.
     */
    @Implementation
    protected int SKFAsnSM2PubkeyToGM(byte[] pAsnPubKey, int ulPubKeyLen, ECCPubKeyVo pPubKey) {
        return SoftAsn1.getInstance().SKFAsnSM2PubkeyToGM(pAsnPubKey, ulPubKeyLen, pPubKey);
    }

    /**
     * ulPlainTextLen is handed on as given and is not compared with pCipher here.
     */
    @Implementation
    protected int SKFGMSM2CipherToAsn(ECCEncValueVo pCipher, int ulPlainTextLen, byte[] pbASN,
                                      IntegerVo pulASNLen) {
        return SoftAsn1.getInstance().SKFGMSM2CipherToAsn(pCipher, ulPlainTextLen, pbASN, pulASNLen);
    }

    /**
     * The status int comes straight from SoftAsn1. Its meaning for success or failure is set
     * there, not changed here.
     */
    @Implementation
    protected int SKFGMSM2SignToAsn(ECCSigValueVo pSign, byte[] pbASN, IntegerVo pulASNLen) {
        return SoftAsn1.getInstance().SKFGMSM2SignToAsn(pSign, pbASN, pulASNLen);
    }

    /**
     * pbPubKey must already be large enough when it arrives. Nothing here allocates or grows it.
     */
    @Implementation
    protected int SKFGMSM2PubkeyToAsn(ECCPubKeyVo pPubKey, byte[] pbPubKey, IntegerVo pulPubKeyLen) {
        return SoftAsn1.getInstance().SKFGMSM2PubkeyToAsn(pPubKey, pbPubKey, pulPubKeyLen);
    }

    /**
     * pC is filled in place, so the caller must pass a holder it already owns, not null, unless
     * SoftAsn1 accepts null.
     */
    @Implementation
    protected int SKFAsnSM2CipherToGM(byte[] pAsn, int ulASNLen, ECCEncValueVo pC) {
        return SoftAsn1.getInstance().SKFAsnSM2CipherToGM(pAsn, ulASNLen, pC);
    }

    @Implementation
    protected int SKFAsnSM2SignToGM(byte[] pAsn, int ulASNLen, ECCSigValueVo pC) {
        return SoftAsn1.getInstance().SKFAsnSM2SignToGM(pAsn, ulASNLen, pC);
    }

    /**
     * The same pass-through as the other converters: arguments in, SoftAsn1's code out, with
     * nothing added or checked.
     */
    @Implementation
    protected int SKFAsnRSAPubKeyToGM(byte[] pAsn, int ulASNLen, PubKeyVo pC) {
        return SoftAsn1.getInstance().SKFAsnRSAPubKeyToGM(pAsn, ulASNLen, pC);
    }

    /**
     * out_len is a plain int passed by value. Only the arrays and the IntegerVo can carry values
     * back to the caller.
     */
    @Implementation
    protected int sm2EncodeCipher(byte[] pulLen, IntegerVo pIntegerVo, byte[] x, byte[] y, byte[] out,
                                  int out_len) {
        return SoftAsn1.getInstance().sm2EncodeCipher(pulLen, pIntegerVo, x, y, out, out_len);
    }

    /**
     * pulLen, x, y and out keep the caller's order here. Several share the byte[] type, so
     * swapping two would still compile.
     */
    @Implementation
    protected int sm2DecodeCipher(byte[] pulLen, byte[] x, byte[] y, IntegerVo pIntegerVo, byte[] out,
                                  int out_len) {
        return SoftAsn1.getInstance().sm2DecodeCipher(pulLen, x, y, pIntegerVo, out, out_len);
    }

    /**
     * hContainer and CertPass reach SoftAsn1 unchanged. This shadow does not read the container
     * handle or the password itself.
     */
    @Implementation
    protected int SKFCreateP10PublicKeyPkg(LongVo hContainer, String Subject, int keyType, byte[] bitStringPubKey,
                                           int ulPubKeyLen, String CertPass, byte[] pbPkg,IntegerVo pulPkgLen) {
        return SoftAsn1.getInstance().SKFCreateP10PublicKeyPkg(hContainer, Subject, keyType, bitStringPubKey,
                                    ulPubKeyLen, CertPass, pbPkg, pulPkgLen);
    }

    /**
     * ulPubKeyLen is an input given by value, while ulPubKeyLen2 is the holder that can report a
     * length back.
     */
    @Implementation
    protected int SKFCreateSM2PublicKeyPkgByGm(byte[] pbPubKey, int ulPubKeyLen, byte[] pPubKey,
                                               IntegerVo ulPubKeyLen2) {
        return SoftAsn1.getInstance().SKFCreateSM2PublicKeyPkgByGm(pbPubKey, ulPubKeyLen, pPubKey, ulPubKeyLen2);
    }

    /**
     * Three output arrays, each paired with its own IntegerVo, are forwarded as pairs in the
     * declared order.
     */
    @Implementation
    protected int SKFExportRSAEncryptKeyPair(byte[] pContainerName, int ulContainerLen, byte[] pbPfx,
                                             IntegerVo pulPfxLen, byte[] pPubKey, IntegerVo pulPubKeyLen,
                                             byte[] pbOut, IntegerVo pulOutLen) {
        return SoftAsn1.getInstance().SKFExportRSAEncryptKeyPair(pContainerName, ulContainerLen, pbPfx, pulPfxLen,
                                    pPubKey, pulPubKeyLen, pbOut, pulOutLen);
    }

    /**
     * keyFlag is passed on without checking. Any choice it makes is made inside SoftAsn1.
     */
    @Implementation
    protected int SKFExportECCEncryptKeyPair(byte[] pContainer, int iContainerNameLen, byte[] pbPfx, int keyFlag,
                                             ECCEncKeyVo pCECCEncKeyVosPrivateKey) {
        return SoftAsn1.getInstance().SKFExportECCEncryptKeyPair(pContainer, iContainerNameLen, pbPfx, keyFlag,
                                    pCECCEncKeyVosPrivateKey);
    }

    /**
     * pbData and pulDataLen are where a parsed result can come back. The return value alone gives
     * only the status.
     */
    @Implementation
    protected int SKFAnalysisP1SignPkg(byte[] pPkgIn, int ulPkgInLen, byte[] pbData, IntegerVo pulDataLen) {
        return SoftAsn1.getInstance().SKFAnalysisP1SignPkg(pPkgIn, ulPkgInLen, pbData, pulDataLen);
    }

    @Implementation
    protected int SKFAnalysisP7CertChain(byte[] pbEnPkg, int ulENPkgLen, byte[] bpCertChain,
                                         IntegerVo pulCertChainLen) {
        return SoftAsn1.getInstance().SKFAnalysisP7CertChain(pbEnPkg, ulENPkgLen, bpCertChain, pulCertChainLen);
    }

    /**
     * Several IntegerVo outputs are forwarded side by side. They reach SoftAsn1 in this exact
     * order, which the compiler cannot check because their types are the same.
     */
    @Implementation
    protected int SKFAnalysisP7EnvelopePkg(byte[] pDNPkg, int ulDECPkgLen, byte[] pbDECType,
                                           IntegerVo pulDECTypeLen, IntegerVo pulEncAlgID, byte[] bpSourceData,
                                           IntegerVo pulSourceDataLen, IntegerVo bpCertList) {
        return SoftAsn1.getInstance().SKFAnalysisP7EnvelopePkg(pDNPkg, ulDECPkgLen, pbDECType, pulDECTypeLen,
                                    pulEncAlgID, bpSourceData, pulSourceDataLen, bpCertList);
    }

    /**
     * The same order rule holds here: four IntegerVo holders share one type, so only position
     * tells them apart.
     */
    @Implementation
    protected int SKFAnalysisP7SignedAndEnvelopedDataPkg(byte[] pDecPkg, int ulDecPkgLen, byte[] pbEnvelopedType,
                                                         IntegerVo pulEnvelopedTypeLen, IntegerVo pulEncAlgID,
                                                         byte[] bpSourceData, IntegerVo pulSourceDataLen,
                                                         IntegerVo bpCertList) {
        return SoftAsn1.getInstance().SKFAnalysisP7SignedAndEnvelopedDataPkg(pDecPkg, ulDecPkgLen, pbEnvelopedType,
                                    pulEnvelopedTypeLen, pulEncAlgID, bpSourceData, pulSourceDataLen, bpCertList);
    }

    @Implementation
    protected int SKFAnalysisP7AttachedSignPkg(byte[] pbAttachSignPkg, int ulPkgEnLen, byte[] pbData,
                                               IntegerVo pulDataLen, byte[] pbSignature, IntegerVo pulSignatureLen,
                                               byte[] pbSignCert, IntegerVo pulSignCertLen) {
        return SoftAsn1.getInstance().SKFAnalysisP7AttachedSignPkg(pbAttachSignPkg, ulPkgEnLen, pbData, pulDataLen,
                                    pbSignature, pulSignatureLen, pbSignCert, pulSignCertLen);
    }

    /**
     * The data and the signature come back through separate array and length pairs, both filled by
     * SoftAsn1.
     */
    @Implementation
    protected int SKFAnalysisP7DetachedSignPkg(byte[] pbDetachSignPkg, int ulPkgEnLen, byte[] pbSourceData,
                                               IntegerVo pulSourceDataLen, byte[] pbSignature,
                                               IntegerVo pulSignatureLen) {
        return SoftAsn1.getInstance().SKFAnalysisP7DetachedSignPkg(pbDetachSignPkg, ulPkgEnLen, pbSourceData,
                                    pulSourceDataLen, pbSignature, pulSignatureLen);
    }

    /**
     * pulPkgOutLen is a plain int here, so the resulting package length cannot come back through
     * it. ulOptionsLen is the only holder in this call.
     */
    @Implementation
    protected int SKFCreateP7EnvelopePkg(byte[] pbCert, int ulCertLen, int AlgId, byte[] data, int ulDataLen,
                                         int domain, byte[] pbSigndEnvlOut, int pulPkgOutLen, byte[] pOptions,
                                         IntegerVo ulOptionsLen) {
        return SoftAsn1.getInstance().SKFCreateP7EnvelopePkg(pbCert, ulCertLen, AlgId, data, ulDataLen, domain,
                                    pbSigndEnvlOut, pulPkgOutLen, pOptions, ulOptionsLen);
    }

    /**
     * The long list is forwarded in exactly its declared order. Many parameters share the int and
     * byte[] types, so a swapped pair would still compile but pass the wrong values.
     */
    @Implementation
    protected int SKFCreateP7SignedAndEnvelopedDataPkg(int ulKeyType, int lPlainDataLen, byte[] pbPlainData,
                                                       int ulSignCertLen, byte[] pbSignCert, int ulEncCertLen,
                                                       byte[] pbEncCert, int hContainerName, byte[] pContainerName,
                                                       int ulCNLen, byte[] pbEnvp, int ulEnvpLen,
                                                       byte[] pbSgdEnvelope, int lEnvpLen, byte[] pOid,
                                                       int ulOidLen, byte[] pSubject,
                                                       IntegerVo pUnSgdEnvelopedData) {
        return SoftAsn1.getInstance().SKFCreateP7SignedAndEnvelopedDataPkg(ulKeyType, lPlainDataLen, pbPlainData,
                                    ulSignCertLen, pbSignCert, ulEncCertLen, pbEncCert, hContainerName,
                                    pContainerName, ulCNLen, pbEnvp, ulEnvpLen, pbSgdEnvelope, lEnvpLen, pOid,
                                    ulOidLen, pSubject, pUnSgdEnvelopedData);
    }

    /**
     * data and ulDataLen are handed on as given. This shadow does not check that the length fits
     * the array.
     */
    @Implementation
    protected int SKFCreateP1SignPkg(byte[] data, int ulDataLen, byte[] pbSignPkg, IntegerVo pulPkgLen) {
        return SoftAsn1.getInstance().SKFCreateP1SignPkg(data, ulDataLen, pbSignPkg, pulPkgLen);
    }

    /**
     * Sign is a String, as the native takes it, and is forwarded unchanged along with domain.
     */
    @Implementation
    protected int SKFCreateP7DetachedSignPkg(byte[] pEnvp, int lDataLen, String Sign, byte[] bSgdData,
                                             int pulSgdData, int domain, byte[] bDataOut, IntegerVo pulPkgLen) {
        return SoftAsn1.getInstance().SKFCreateP7DetachedSignPkg(pEnvp, lDataLen, Sign, bSgdData, pulSgdData,
                                    domain, bDataOut, pulPkgLen);
    }

    /**
     * This is the last forwarding shadow. Any native added to ASN1Methods needs a matching method
     * here, or a call to it reaches the unloaded library.
     */
    @Implementation
    protected int SKFCreateP7AttachedSignPkg(byte[] pbCert, int ulCertLen, String cSign, byte[] bSgdData,
                                             int pulSgdData, int domain, byte[] bDataOut, IntegerVo pulPkgLen) {
        return SoftAsn1.getInstance().SKFCreateP7AttachedSignPkg(pbCert, ulCertLen, cSign, bSgdData, pulSgdData,
                                    domain, bDataOut, pulPkgLen);
    }
}

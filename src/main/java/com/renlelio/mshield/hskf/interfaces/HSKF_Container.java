package com.renlelio.mshield.hskf.interfaces;

import com.renlelio.mshield.hskf.entity.HSKF_ExportSessionKey;
import com.renlelio.mshield.hskf.entity.HSKF_GenerateAgreementDataAndKeyWithECC;
import com.renlelio.mshield.hskf.entity.HSKF_GenerateAgreementDataWithECC;
import com.renlelio.mshield.hskf.entity.HSKF_GenerateKeyWithECC;
import com.renlelio.mshield.hskf.entity.HSKF_GetContianerType;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;

/**
 * An open container: its signing and encryption key pairs and certificates, and the private-key
 * operations on them (which need the application's user PIN verified first). Methods that return
 * bytes return null on failure.
 */
public interface HSKF_Container {

    HSKF_ResCode HSKF_CloseContainer();

    HSKF_GetContianerType HSKF_GetContianerType();

    byte[] HSKF_GenECCKeyPair(int algId);

    byte[] HSKF_GenRSAKeyPair(int nBitLen);

    /**
     * Makes a new signing key pair and returns a PKCS#10 request for subject, signed with it.
     */
    byte[] HSKF_GenerateCSR(int algId, int keyBits, String subject, String extension);

    /**
     * A PKCS#10 request for subject, for the signing key already in the container, whose public
     * key is passed as publicKey.
     */
    byte[] HSKF_CreateP10PublicKeyPkg(String subject, int algId, byte[] publicKey, String pin);

    byte[] HSKF_ExportPublicKey(boolean bSignFlag);

    HSKF_ResCode HSKF_ImportCertificate(boolean bSignFlag, byte[] pbCert);

    byte[] HSKF_ExportCertificate(boolean bSignFlag);

    byte[] HSKF_ECCSignData(byte[] pbData);

    byte[] HSKF_RSASignData(byte[] dinput);

    byte[] HSKF_ECCPriKeyOperation(byte[] pbData);

    byte[] HSKF_DecryptBySM2SignPriKey(byte[] pbEncryptedData);

    byte[] HSKF_RSAPriKeyOperation(byte[] PbInput, boolean encKey);

    byte[] HSKF_sm2EncodeCipher(byte[] indata);

    HSKF_ExportSessionKey HSKF_ECCExportSessionKey(int AlgoIDs, byte[] pubkey, int algoId);

    HSKF_ExportSessionKey HSKF_RSAExportSessionKey(int keyAlgType, byte[] PukeyPath);

    HSKF_AgreeKey HSKF_ImportSessionKey(int keyAlgType, byte[] PbWrappedData);

    HSKF_ResCode HSKF_ImportECCKeyPair(byte[] PbWrapedData, byte[] PwdFlag);

    int HSKF_ImportECCKeyPairDetach4(String pFilepath);

    HSKF_ResCode HSKF_ImportRSAKeyPair(int keyAlgType, byte[] Envelopedbytes);

    HSKF_ResCode HSKF_ImportGCRSAKeyPair(int ModuleBitLen, byte[] PukeyPath, String Promodulus, String PrivateKey);

    int HSKF_SaveEncKeyfromYuwengVPN(byte[] Cerdata, byte[] KeyID);

    HSKF_GenerateAgreementDataWithECC HSKF_GenerateAgreementDataWithECC(int keyAlgType, byte[] pbID);

    HSKF_GenerateAgreementDataAndKeyWithECC HSKF_GenerateAgreementDataAndKeyWithECC(int keyAlgType,
            byte[] pSponsorECCPubKeyBlob, byte[] pTempECCPubKeyBlob, byte[] pbID, byte[] pbSponsorID);

    HSKF_GenerateKeyWithECC HSKF_GenerateKeyWithECC(byte[] pTempECCPubKeyBlob, byte[] pbSponsorID,
            byte[] pbTempECCPubKeyBlob, byte[] pbID);
}

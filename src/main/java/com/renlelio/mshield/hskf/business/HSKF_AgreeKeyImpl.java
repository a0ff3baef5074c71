/*
 * Wraps one native key handle, hKey, and runs encryption and decryption through SoftMethods,
 * either in one call or as an Init, Update, Final sequence on the same handle. Each operation
 * boxes hKey in a fresh LongVo and the size of a preallocated output buffer in an IntegerVo, then
 * calls the native method. It then reads the length back from the IntegerVo and passes the buffer
 * and that length to subBytesBegin0. On a nonzero native return code, the byte[] methods log and
 * return null, while the Init and close methods return the code inside an HSKF_ApplictionRes.
 */
package com.renlelio.mshield.hskf.business;

import com.renlelio.SecureCredential.CoreComponent.IntegerVo;
import com.renlelio.SecureCredential.CoreComponent.KeyOperationVo;
import com.renlelio.SecureCredential.CoreComponent.LongVo;
import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.mshield.hskf.entity.HSKF_ApplictionRes;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_AgreeKey;
import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.utils.LogHelper;

public class HSKF_AgreeKeyImpl implements HSKF_AgreeKey {

    /**
     * 密钥句柄
     */
    private Long hKey;
    /**
     * Obtained once in the constructor; every operation in this class goes through it.
     */
    private SoftMethods softMethods;

    /**
     * The handle is unboxed by each new LongVo, so a null key makes every operation throw
     * NullPointerException.
     */
    public HSKF_AgreeKeyImpl(Long key) {
        hKey = key;
        softMethods = SoftMethods.getInstance();
    }

    /**
     * 算法: 关闭密钥句柄
     * 说明：关闭密钥句柄。
     */
    @Override
    public HSKF_ResCode HSKF_CloseKeyOperatin() {
        HSKF_ResCode resCode = new HSKF_ApplictionRes();
        LongVo hKeyVo = new LongVo(hKey);
        int iRet = softMethods.SKFCloseHandle(hKeyVo);
        // Close is the only method that writes the handle back: hKey takes whatever value the
        // native call left in the LongVo.
        hKey = hKeyVo.getLong();
        resCode.setResultCode(iRet);
        return resCode;
    }

    /**
     * 算法: 解密
     * 说明：该接口用于完成单组数据的解密运算。
     *
     * @param pbData 密文数据
     * @return 解密后的明文数据
     */
    @Override
    public byte[] HSKF_Decrypt(byte[] pbData) {
        // The output room is the input length plus 2048 bytes. For 32 bytes of ciphertext, both
        // the buffer and the length passed in are 2080.
        Integer pulDataLen = new Integer(pbData.length + 1024 * 2);
        byte[] pbClearData = new byte[pulDataLen];
        LongVo hKeyVo = new LongVo(hKey);
        IntegerVo pulDataLenVo = new IntegerVo(pulDataLen);
        int iRet = softMethods.SKFDecrypt(hKeyVo, pbData, pbData.length, pbClearData,
                pulDataLenVo);
        // The length stored by the native call replaces the capacity, and on success it decides
        // how much of pbClearData subBytesBegin0 receives.
        pulDataLen = pulDataLenVo.getIntegerValue();
        if (iRet != 0) {
            LogHelper.e("HSKF_Decrypt", "SKFDecrypt    " + iRet);
            LogHelper.e("testuser111", "SKFDecrypt    " + iRet);
            return null;
        }
        return DateDisposeUtil.subBytesBegin0(pbClearData, pulDataLen);
    }

    /**
     * 算法: 结束多组数据的解密
     * 说明：该接口用于结束多组数据的解密运算并返回运算结果。
     *
     * @return 解密后的明文数据
     */
    @Override
    public byte[] HSKF_DecryptFinal() {
        // There is no input to size the buffer from, so a fixed 256-byte buffer and capacity are
        // offered.
        Integer pulDataLen = new Integer(256);
        byte[] pbClearData = new byte[pulDataLen];
        LongVo hKeyVo = new LongVo(hKey);
        IntegerVo pulDataLenVo = new IntegerVo(pulDataLen);
        int iRet = softMethods.SKFDecryptFinal(hKeyVo, pbClearData, pulDataLenVo);
        pulDataLen = pulDataLenVo.getIntegerValue();
        if (iRet != 0) {
            LogHelper.e("HSKF_DecryptFinal", "SKFDecryptFinal    " + iRet);
            return null;
        }
        pbClearData = DateDisposeUtil.subBytesBegin0(pbClearData, pulDataLen);
        return pbClearData;
    }

    /**
     * 算法: 初始化多组数据的解密
     * 说明：初始化多组数据的解密。该接口用于初始化解密运算环境。
     *
     * @param paddingType   填充方式：PADDING_DEFAULT或PADDING_NO
     * @param iv            解密时向量数据
     * @param feedBitLen    解密时的反馈值的bit长度
     * @return 结果码
     */
    @Override
    public HSKF_ResCode HSKF_DecryptInit(byte[] iv, int paddingType,
                                         int feedBitLen) {
        HSKF_ResCode resCode = new HSKF_ApplictionRes();
        KeyOperationVo decryptParaVo = new KeyOperationVo();
        decryptParaVo.setIV(iv);
        decryptParaVo.setFeedBitLen(feedBitLen);
        decryptParaVo.setPaddingType(paddingType);
        // iv.length is read here, so a null iv throws NullPointerException before the native call.
        decryptParaVo.setIVLen(iv.length);
        LongVo hKeyVo = new LongVo(hKey);
        int iRet = softMethods.SKFDecryptInit(hKeyVo, decryptParaVo);
        resCode.setResultCode(iRet);
        return resCode;
    }

    /**
     * 算法: 继续进行多组数据的解密
     * 说明：该接口用于继续进行多组数据的解密运算。
     *
     * @param pbEncryptedData 密文数据
     * @return pbData 解密后的明文数据
     */
    @Override
    public byte[] HSKF_DecryptUpdate(byte[] pbEncryptedData) {
        // Update gets only 100 extra bytes, unlike the 2048 in HSKF_Decrypt. For example, 16 bytes
        // of input give a 116-byte buffer.
        Integer pulDataLen = new Integer(pbEncryptedData.length + 100);
        byte[] pbData = new byte[pulDataLen];
        LongVo hKeyVo = new LongVo(hKey);
        IntegerVo pulDataLenVo = new IntegerVo(pulDataLen);
        int iRet = softMethods.SKFDecryptUpdate(hKeyVo,
                pbEncryptedData, pbEncryptedData.length, pbData, pulDataLenVo);
        pulDataLen = pulDataLenVo.getIntegerValue();
        if (iRet != 0) {
            LogHelper.e("HSKF_DecryptUpdate", "SKFDecryptUpdate    " + iRet);
            return null;
        }
        return DateDisposeUtil.subBytesBegin0(pbData, pulDataLen);
    }

    /**
     * 算法: 单组数据加密
     * 说明：单组数据加密。该接口用于完成单组数据的加密运算。
     *
     * @param pbData 明文数据
     * @return pbEncryptedData 加密后的密文数据
     */
    @Override
    public byte[] HSKF_Encrypt(byte[] pbData) {
        // Same sizing as the update methods: 48 bytes of plaintext give a 148-byte buffer and
        // capacity.
        Integer pulEncryptedLen = new Integer(pbData.length + 100);
        byte[] pbEncryptedData = new byte[pulEncryptedLen];
        LongVo hKeyVo = new LongVo(hKey);
        IntegerVo pulEncryptedLenVo = new IntegerVo(pulEncryptedLen);
        int iRet = softMethods.SKFEncrypt(hKeyVo, pbData, pbData.length,
                pbEncryptedData, pulEncryptedLenVo);
        pulEncryptedLen = pulEncryptedLenVo.getIntegerValue();
        if (iRet != 0) {
            // Only this method records a failure in the static ProcessCode fields, storing the
            // code and the description SoResultConstant gives for it. Other code can read these
            // after the null return.
            ProcessCode.resultCode = iRet;
            ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(iRet).getResultDesc();
            LogHelper.e("HSKF_Encrypt", "SKFEncrypt    " + iRet);
            return null;
        }
        return DateDisposeUtil.subBytesBegin0(pbEncryptedData, pulEncryptedLen);
    }

    /**
     * 算法: 结束多组数据的加密
     * 说明：该接口用于结束多组数据的加密运算并返回运算结果。
     *
     * @return 加密后的密文数据
     */
    @Override
    public byte[] HSKF_EncryptFinal() {
        // As in DecryptFinal, the final step has no input length to size from, so 256 bytes are
        // offered.
        Integer pulEncryptedLen = new Integer(256);
        byte[] pbEncryptedData = new byte[pulEncryptedLen];
        LongVo hKeyVo = new LongVo(hKey);
        IntegerVo pulEncryptedLenVo = new IntegerVo(pulEncryptedLen);
        int iRet = softMethods.SKFEncryptFinal(hKeyVo, pbEncryptedData, pulEncryptedLenVo);
        pulEncryptedLen = pulEncryptedLenVo.getIntegerValue();
        if (iRet != 0) {
            LogHelper.e("HSKF_EncryptFinal", "SKFEncryptFinal    " + iRet);
            return null;
        }
        return DateDisposeUtil.subBytesBegin0(pbEncryptedData, pulEncryptedLen);
    }

    /**
     * 算法: 初始化多组数据的加密
     * 说明：初始化多组数据的加密。 该接口用于初始化加密运算环境.
     *
     * @param paddingType   填充方式：PADDING_DEFAULT或PADDING_NO
     * @param iv             加密时向量数据
     * @param feedBitLen    加密时的反馈值的bit长度
     * @return 结果码
     */
    @Override
    public HSKF_ResCode HSKF_EncryptInit(byte[] iv, int paddingType, int feedBitLen) {
        HSKF_ResCode resCode = new HSKF_ApplictionRes();
        KeyOperationVo encryptParaVo = new KeyOperationVo();
        encryptParaVo.setIV(iv);
        encryptParaVo.setFeedBitLen(feedBitLen);
        encryptParaVo.setPaddingType(paddingType);
        // Same rule as decrypt init: a null iv fails here, before SKFEncryptInit is reached.
        encryptParaVo.setIVLen(iv.length);
        LongVo hKeyVo = new LongVo(hKey);
        int iRet = softMethods.SKFEncryptInit(hKeyVo, encryptParaVo);
        LogHelper.d("HSKF_EncryptInit", "1HSKF_AgreeKeyImpl_HSKF_EncryptInit_resultCode： " + iRet);
        resCode.setResultCode(iRet);
        return resCode;
    }

    /**
     * 算法: 继续进行多组数据的加密
     * 说明：该接口用于继续进行多组数据的加密运算。
     *
     * @param pbData 明文数据
     * @return 加密后的密文数据
     */
    @Override
    public byte[] HSKF_EncryptUpdate(byte[] pbData) {
        Integer pulEncryptedLen = new Integer(pbData.length + 100);
        // pulEncryptedLen2 keeps the allocated capacity after pulEncryptedLen is overwritten. The
        // second debug log therefore prints the buffer size, while the first prints the length
        // reported back.
        int pulEncryptedLen2 = pulEncryptedLen.intValue();
        byte[] pbEncryptedData = new byte[pulEncryptedLen2];
        LongVo hKeyVo = new LongVo(hKey);
        IntegerVo pulEncryptedLenVo = new IntegerVo(pulEncryptedLen);
        int iRet = softMethods.SKFEncryptUpdate(hKeyVo,
                pbData, pbData.length, pbEncryptedData, pulEncryptedLenVo);
        // The reported length, not pbEncryptedData.length, selects how many bytes subBytesBegin0
        // gets on success.
        pulEncryptedLen = pulEncryptedLenVo.getIntegerValue();
        if (iRet != 0) {
            LogHelper.e("HSKF_EncryptUpdate", "SKFEncryptUpdate   " + iRet);
            return null;
        }
        LogHelper.d("HSKF_EncryptUpdate", "1HSKF_AgreeKeyImpl_HSKF_EncryptUpdate_pulEncryptedLen： " + pulEncryptedLen);
        LogHelper.d("HSKF_EncryptUpdate", "2HSKF_AgreeKeyImpl_HSKF_EncryptUpdate_pbEncryptedData len： " + pulEncryptedLen2);
        return DateDisposeUtil.subBytesBegin0(pbEncryptedData, pulEncryptedLen);
    }

}

/*
 * Records a successful key decryption for the head of the activity's decryptKeys queue, storing
 * the decrypted bytes as a Base64 string with status 0. It then removes the head and either
 * decrypts the next key or submits every collected result. KeyDecryptCallback posts it to the UI
 * thread.
 */
package com.ixsanix.mobile.activity.certificate;

import android.util.Base64;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.mobile.bean.ca_sharee_scan.DecryptedKeyData;

public class DecryptSuccessTask implements Runnable {
    public final KeyDecryptCallback callback;
    public final CCITResultVo data;

    public DecryptSuccessTask(KeyDecryptCallback kdc, CCITResultVo data) {
        this.callback = kdc;
        this.data = data;
    }

    @Override
    public void run() {
        //密钥解密成功
        DecryptedKeyData decryptKeyData = new DecryptedKeyData();
        decryptKeyData.setEncryptedKeyDataEnvelopeId(callback.key.getEncryptedKeyDataEnvelopeId());
        byte[] usukKey = data.getOutByteData();
        // NO_CLOSE leaves the default line wrapping on, so the encoded key may contain newline
        // characters.
        String base64Key = Base64.encodeToString(usukKey, Base64.NO_CLOSE);
        decryptKeyData.setDecryptedKey(base64Key);
        decryptKeyData.setDecryptStatus("0");
        callback.activity.decryptedKeys.add(decryptKeyData);

        callback.activity.decryptKeys.remove(0);
        if (callback.activity.decryptKeys.size() > 0) {
            //处理下一个解密密钥
            callback.activity.decryptNextKey(callback.info);
        } else {
            //提交解密密钥
            CertificateSelectorActivity.submitDecryptedKeys(callback.activity, callback.info);
        }
    }
}

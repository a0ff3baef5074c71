/*
 * Records a failed key decryption for the head of the activity's decryptKeys queue and then moves
 * the queue on. It adds an entry with no key and a status that depends on the error code, removes
 * the head, then decrypts the next key or submits every collected result when none remain.
 * KeyDecryptCallback posts it to the UI thread.
 */
package com.ixsanix.mobile.activity.certificate;

import com.ixsanix.mobile.bean.ca_sharee_scan.DecryptedKeyData;

public class DecryptFailureTask implements Runnable {
    public final KeyDecryptCallback callback;
    public final int errorCode;

    public DecryptFailureTask(KeyDecryptCallback kdc, int errorCode) {
        this.callback = kdc;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        //密钥解密失败
        DecryptedKeyData decryptKeyData = new DecryptedKeyData();
        decryptKeyData.setEncryptedKeyDataEnvelopeId(callback.key.getEncryptedKeyDataEnvelopeId());
        decryptKeyData.setDecryptedKey(null);
        if (184549448 == errorCode) {
            decryptKeyData.setDecryptStatus("-4");
        } else {
            decryptKeyData.setDecryptStatus("-1");
        }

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

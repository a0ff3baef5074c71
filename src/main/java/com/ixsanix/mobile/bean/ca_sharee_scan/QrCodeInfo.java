/*
 * Turns a scanned QR URL into qrCodeType, pid, tid and caShareComponentsCode, and carries those
 * four strings between components as a Parcelable. The String constructor runs a chain: read the
 * QRCodeContent query parameter, Base64-decode it, take the first "key=" entry, SM4-decrypt that
 * entry with BouncyCastle, then split the plaintext into name=value pairs. A failed step logs a
 * reason and returns early with all four fields still null, so callers must check the getters
 * instead of expecting an exception.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.ixsanix.mobile.util.StringUtils;

import java.security.Security;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class QrCodeInfo implements Parcelable {
    private static final String QR_CODE_CONTENT_EQUAL = "=";
    private static final String QR_CODE_CONTENT_KEY = "key";
    private static final String QR_CODE_CONTENT_SECRET = "";
    private static final String QR_CODE_CONTENT_SEPERATOR = ";";
    private static final String QR_CODE_PID = "pid";
    private static final String QR_CODE_QRCODETYPE = "qrCodeType";
    private static final String QR_CODE_SERVICECODE = "caShareComponentsCode";
    private static final String QR_CODE_TID = "tid";
    private String caShareComponentsCode;
    private String pid;
    private String qrCodeType;
    private String tid;

    public QrCodeInfo() {
    }

    public String getCaShareComponentsCode() {
        return this.caShareComponentsCode;
    }

    public String getPid() {
        return this.pid;
    }

    public String getQrCodeType() {
        return this.qrCodeType;
    }

    public String getTid() {
        return this.tid;
    }

    public void setCaShareComponentsCode(String str) {
        this.caShareComponentsCode = str;
    }

    public void setPid(String str) {
        this.pid = str;
    }

    public void setQrCodeType(String str) {
        this.qrCodeType = str;
    }

    public void setTid(String str) {
        this.tid = str;
    }

    /**
     * The order is qrCodeType, pid, tid, caShareComponentsCode, and the Parcel constructor mirrors
     * it.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.qrCodeType);
        parcel.writeString(this.pid);
        parcel.writeString(this.tid);
        parcel.writeString(this.caShareComponentsCode);
    }

    // Parses a scanned URL: its Base64 "QRCodeContent" parameter holds ';'-separated entries,
    // of which "key=" carries SM4-encrypted "name=value" pairs.
    public QrCodeInfo(String str) {
        // When StringUtils.isEmpty reports the URL empty, nothing is parsed and, unlike every
        // later failure, nothing is logged.
        if (!StringUtils.isEmpty(str)) {
            String queryParameter = Uri.parse(str).getQueryParameter("QRCodeContent");
            if (!StringUtils.isEmpty(queryParameter)) {
                String str2;
                try {
                    // Flag 2 is Base64.NO_WRAP. Malformed input throws IllegalArgumentException,
                    // which becomes null so the check below logs the decode failure. The bytes
                    // become text in the platform default charset.
                    str2 = new String(Base64.decode(queryParameter, 2));
                } catch (IllegalArgumentException e) {
                    str2 = null;
                }
                if (!StringUtils.isEmpty(str2)) {
                    // Example: decoded text "a=1;key=K1;key=K2" gives three entries. The loop
                    // stops at the second, substring(4) drops "key=", and str3 is "K1", so any
                    // later key entry is ignored.
                    String[] split = str2.split(";");
                    int length = split.length;
                    String str3 = null;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        String str4 = split[i];
                        if (str4.startsWith("key=")) {
                            str3 = str4.substring(4);
                            break;
                        }
                        i++;
                    }
                    if (!StringUtils.isEmpty(str3)) {
                        byte[] secretBytes = QR_CODE_CONTENT_SECRET.getBytes();
                        byte[] bArr = null;
                        try {
                            byte[] decode = Base64.decode(str3, 2);
                            // Removing and then re-adding registers a fresh BouncyCastleProvider
                            // under the name "BC", so getInstance below can find it by that name.
                            // This changes the provider list for the whole process.
                            Security.removeProvider("BC");
                            Security.addProvider(new BouncyCastleProvider());
                            Cipher instance = Cipher.getInstance("SM4/ECB/PKCS5Padding", "BC");
                            if (secretBytes.length != 16) {
                                Log.d("getSm4Key", "SM4's key should be 16bytes, 128bits");
                            }
                            // Mode 2 is Cipher.DECRYPT_MODE. ECB needs no IV, and key or padding
                            // errors are thrown from init or doFinal.
                            instance.init(2, new SecretKeySpec(secretBytes, "SM4"));
                            bArr = instance.doFinal(decode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bArr != null) {
                            HashMap hashMap = new HashMap();
                            // Example: plaintext "pid=7;tid=;x" gives {pid=7}. "tid=" splits into
                            // one part once the trailing empty string is dropped, and "x" has no
                            // "=". A value with its own "=" keeps only the text before it, and a
                            // repeated name keeps its last value.
                            for (String split2 : new String(bArr).split(";")) {
                                String[] split3 = split2.split(QR_CODE_CONTENT_EQUAL);
                                if (split3.length > 1) {
                                    hashMap.put(split3[0], split3[1]);
                                }
                            }
                            // A name missing from the map leaves only its own field null; the
                            // others are still set.
                            this.qrCodeType = (String) hashMap.get(QR_CODE_QRCODETYPE);
                            this.pid = (String) hashMap.get(QR_CODE_PID);
                            this.tid = (String) hashMap.get(QR_CODE_TID);
                            this.caShareComponentsCode = (String) hashMap.get(QR_CODE_SERVICECODE);
                            return;
                        }
                        Log.d("Invalid QR code", "QR code decrypt failed");
                        return;
                    }
                    Log.d("Invalid QR code", "key is empty");
                    return;
                }
                Log.d("Invalid QR code", "qrCodeContent base64 decode failed");
                return;
            }
            Log.d("Invalid QR code", "qrCodeContent is empty");
        }
    }

    public QrCodeInfo(Parcel parcel) {
        this.qrCodeType = parcel.readString();
        this.pid = parcel.readString();
        this.tid = parcel.readString();
        this.caShareComponentsCode = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<QrCodeInfo> CREATOR = new Creator<QrCodeInfo>() {
        public QrCodeInfo createFromParcel(Parcel parcel) {
            return new QrCodeInfo(parcel);
        }

        public QrCodeInfo[] newArray(int i) {
            return new QrCodeInfo[i];
        }
    };
}

package com.renlelio.mshield.hskf.entity;

import com.renlelio.mshield.hskf.business.HSKF_AgreeKeyImpl;

/**
 * A session key made for a peer: the handle to use it here and the key encrypted to the peer.
 */
public class HSKF_ExportSessionKey extends HSKF_ResCode {
    private HSKF_AgreeKeyImpl phSessionKey;
    private byte[] pbData;

    public HSKF_AgreeKeyImpl getPhSessionKey() {
        return phSessionKey;
    }

    public void setPhSessionKey(HSKF_AgreeKeyImpl phSessionKey) {
        this.phSessionKey = phSessionKey;
    }

    public byte[] getPbData() {
        return pbData;
    }

    public void setPbData(byte[] pbData) {
        this.pbData = pbData;
    }
}

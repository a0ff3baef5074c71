package ca.evvavel;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of CertManager.findMatchingCert: the results of the containers checked, in order (the
 * last one decides), and whether a local certificate's serial number did not match its record.
 */
public class CertCheckResult {
    private final List<CCITResultVo> results = new ArrayList<>();
    private boolean mismatch;

    public void addResult(CCITResultVo result) {
        results.add(result);
    }

    /**
     * The latest result added; null before any.
     */
    public CCITResultVo getResult() {
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    public CCITResultVo getResultVo() {
        return getResult();
    }

    public void setMismatch(boolean mismatch) {
        this.mismatch = mismatch;
    }

    /**
     * True when a certificate in the key store has another serial number than its record.
     */
    public boolean isNoMatch() {
        return mismatch;
    }

    /**
     * True when every container checked was ready and matched its record.
     */
    public boolean isSuccess() {
        CCITResultVo last = getResult();
        return !mismatch && last != null && last.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode();
    }
}

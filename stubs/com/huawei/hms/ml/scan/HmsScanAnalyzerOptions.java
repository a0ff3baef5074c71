// Stand-in for HMS Scan Kit's analyser options (com.huawei.hms:scanplus is not served and needs a
// camera): only the members this app calls. The app asks for the default options; the stand-in
// scan returns whatever code text it is given, so no barcode types are kept.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}

// Stand-in for xCrash's crash callback (iQIYI xCrash, whose native part can't run on the JVM).
package xcrash;

public interface ICrashCallback {
    /**
     * @param logPath   the crash log written, or null when it could not be written
     * @param emergency the crash text when the log could not be written, else null
     */
    void onCrash(String logPath, String emergency) throws Exception;
}

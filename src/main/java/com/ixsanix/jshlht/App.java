/*
 * Sets up app-wide services once per process as the Application subclass. onCreate calls the base
 * class first, then loads settings, registers default header, footer and initializer factories for
 * SmartRefreshLayout, starts xCrash with callbacks that exit the app, and initialises the shared
 * HttpHelper. It also starts a background thread that deletes leftover files from the camera
 * pictures directory. Low-memory and trim callbacks are passed on to Glide before the base class
 * sees them.
 */
package com.ixsanix.jshlht;

import logging.ConsoleLogAppender;
import logging.FileLogAppender;
import logging.FileLogConfig;
import logging.Logger;
import logging.ConsoleLogConfig;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CameraHelper;
import com.valnotia.helper.FileUtils;
import com.valnotia.helper.HttpHelper;
import com.ixsanix.log.LogAppContext;
import com.ixsanix.mvp.BaseApplication;
import com.ixsanix.utils.utilcode.util.AppUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import xcrash.XCrash;

public class App extends BaseApplication {
    @Override
    protected String getLogTag() {
        return "suetong";
    }

    @Override
    protected void initLogger() {
        // Both appenders are added only in debug builds, so release builds get neither console nor
        // file logging from this method.
        if (AppUtils.isAppDebug(getPackageName())) {
            ConsoleLogConfig logConfig = ConsoleLogConfig.builder()
                    .showThreadInfo(true)
                    .methodCount(0)
                    .methodOffset(0)
                    .tag(getLogTag())
                    .build();
            Logger.addAppender(new ConsoleLogAppender(logConfig));

            // 写入错误日志到文件
            String pathName = FileUtils.getFilesSubDirectory(this, "errLogs");
            String fileName = LogAppContext.getInstance().getContext().getPackageName();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // The file appender keeps only ERROR and higher entries, stamps them to the
            // millisecond, and writes into the errLogs folder under a name taken from the package
            // name.
            FileLogConfig config = FileLogConfig.builder().tag(getLogTag()).showThreadInfo(false)
                    .maxFileSize(1024).level(Log.ERROR)
                    .dateFormat(format).folder(pathName).fileName(fileName)
                    .build();
            Logger.addAppender(new FileLogAppender(config));
        }
    }

    @Override
    public void onCreate() {
        // Base-class setup runs before any of the app-specific steps below.
        super.onCreate();
        // 参数自己配置
        AppSettings.init(this);
        // 初始化刷新组件
        initRefreshLayouts();
        // 初始化崩溃记录输出(使用前导入xcrash库)
        initCrashReporter();
        // 初始化辅助模块
        initHelperModules();
        // 启动任务:清空残留缓存
        startCacheCleanup();
        // 日志记录
        LogHelper.setLog(AppUtils.isAppDebug(getPackageName()), false, null, null);
    }

    private void startCacheCleanup() {
        // The cleanup runs on a plain background thread so startup does not wait on disk deletes;
        // it may still be running while later startup steps execute.
        new Thread(() -> clearCacheDir()).start();
    }

    private void initHelperModules() {
        HttpHelper.getInstance().init(this);
    }

    private void initRefreshLayouts() {
        // These register static factories, so only SmartRefreshLayout instances created after this
        // call pick up these defaults.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> applyRefreshDefaults(context, layout));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    private void initCrashReporter() {
        String traceLogsDir = FileUtils.getFilesSubDirectory(this, "crash");
        XCrash.InitParameters param = new XCrash.InitParameters();
        // When no directory is returned, no log directory is set here and xCrash uses its own
        // default.
        if (traceLogsDir != null) {
            param.setLogDir(traceLogsDir);
        }
        param.setAppVersion(AppUtils.getAppVersionName(getPackageName()));
        param.setNativeDumpAllThreads(true).setNativeDumpFds(true);
        // Java crashes, ANRs and native crashes are all handled the same way: once xCrash hands
        // over the log path, the process exits.
        param.setJavaCallback((logPath, emergency) -> onJavaCrash(logPath, emergency))
                .setAnrCallback((logPath, emergency) -> onAnrCrash(logPath, emergency))
                .setNativeCallback((logPath, emergency) -> onNativeCrash(logPath, emergency));
        XCrash.init(this, param);
    }

    /**
     * 清空文件夹数据.
     */
    private static void clearCacheDir() {
        try {
            // A static method has no this, so the context comes from the base class singleton.
            Context context = BaseApplication.getInstance();
            // 清空残留缓存
            String dirPath = CameraHelper.getPicturesDirectory(context);
            File dir = new File(dirPath);
            File[] files = dir.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, and
            // cleanup is then skipped.
            if (files == null) {
                return;
            }
            for (File f : files) {
                // Only plain files are removed; subdirectories and their contents stay, and a
                // failed delete is ignored.
                if (f.isFile()) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置全局的默认初始化器
    private void applyRefreshDefaults(Context context, RefreshLayout layout) {
        // The footer height comes from a dimension resource, so it stays in the units of that
        // resource for every screen density.
        layout.setFooterHeight(getResources().getDimension(R.dimen.srl_footer_height));
        layout.setDisableContentWhenLoading(false);
        layout.setPrimaryColorsId(R.color.app_theme, android.R.color.white);
    }

    //设置全局的Header构建器
    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.app_theme, R.color.app_theme_gray, R.color.colorWhite);//全局设置主题颜色
        // With this off, pulling shows the header without moving the content down with it.
        layout.setEnableHeaderTranslationContent(false);
        MaterialHeader header = new MaterialHeader(context);
        // These three colors are the ones the spinning Material header cycles through.
        header.setColorSchemeResources(R.color.app_theme, R.color.app_theme_dark, R.color.app_theme_gray);
        return header;
    }

    //设置全局的Footer构建器
    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // 指定为自己的 Footer
        return new BallPulseFooter(context); // 球脉冲
    }

    private static void onJavaCrash(String logPath, String emergency) {
        // Exits the process after xCrash has written the Java crash log; logPath and emergency are
        // not read.
        AppUtils.exitApp();
    }

    private static void onAnrCrash(String logPath, String emergency) {
        AppUtils.exitApp();
    }

    private static void onNativeCrash(String logPath, String emergency) {
        AppUtils.exitApp();
    }

    @Override
    public void onLowMemory() {
        try {
            // Any exception from Glide is swallowed so super.onLowMemory below is still reached.
            Glide.get(this).onLowMemory();// 应用内存较低
        } catch (Exception e) {
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            // level is forwarded unchanged so Glide can size its trimming to the system's request.
            Glide.get(this).onTrimMemory(level);// 应用得内存较低
        } catch (Exception e) {
        }
        super.onTrimMemory(level);
    }

    public static void setAuthToken(String token) {
        // A static pass-through lets callers set the token for HttpHelper without holding the App
        // instance.
        HttpHelper.setAuthToken(token);
    }
}

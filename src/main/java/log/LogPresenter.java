package log;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.TaskRunner;
import base.BasePresenter2;
import logging.Logger;

/**
 * 日志页面Presenter：列出、删除应用写下的日志文件。
 * <p>
 * The files are those App sets up: the file appender's error log (files/errLogs, the current file
 * and the ones it rolled over) and the crash reporter's reports (files/crash). Disk work runs on
 * the TaskRunner worker; results come back on the main thread.
 */
public class LogPresenter extends BasePresenter2<LogView> {

    /**
     * Sub-directories of the app's files directory that hold logs, as App.initLogger and
     * App.initCrashReporter name them.
     */
    private static final String[] LOG_DIRS = {"errLogs", "crash"};

    /**
     * Every log file, newest first. Empty when there are none.
     */
    public static List<File> listLogFiles(Context context) {
        List<File> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        for (String name : LOG_DIRS) {
            File[] files = new File(context.getFilesDir(), name).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // empty files (a log opened but never written) are not worth showing
                if (file.isFile() && file.length() > 0) {
                    list.add(file);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    /**
     * 加载日志列表
     */
    public void loadLogs() {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<List<File>>() {
            @Override
            public List<File> doInBackground() {
                return listLogFiles(mAppContext);
            }

            @Override
            public void onSuccess(List<File> list) {
                LogView view = getView();
                if (view != null) {
                    view.onLogs(list);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "读取日志列表失败", "");
                LogView view = getView();
                if (view != null) {
                    view.onLogs(new ArrayList<>());
                }
            }
        });
    }

    /**
     * 删除一个日志文件，然后重新加载列表
     */
    public void deleteLog(final File file) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return file != null && (!file.exists() || file.delete());
            }

            @Override
            public void onSuccess(Boolean deleted) {
                deleteDone(deleted != null && deleted);
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "删除日志失败", "");
                deleteDone(false);
            }
        });
    }

    /**
     * 删除全部日志文件，然后重新加载列表
     */
    public void clearLogs() {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                boolean all = true;
                for (File file : listLogFiles(mAppContext)) {
                    if (!file.delete()) {
                        all = false;
                    }
                }
                return all;
            }

            @Override
            public void onSuccess(Boolean deleted) {
                deleteDone(deleted != null && deleted);
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "清空日志失败", "");
                deleteDone(false);
            }
        });
    }

    private void deleteDone(boolean success) {
        LogView view = getView();
        if (view != null) {
            view.onDelete(success);
        }
        // the list is read again in both cases, so it shows what is left on disk
        loadLogs();
    }
}

/*
 * init picks the log directory and installs the shared instance as the default handler,
 * remembering the handler it replaces. uncaughtException writes the trace and then passes the
 * crash on to that handler.
 */
package com.u2.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 崩溃日志写入文件, 再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private File dir;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context, String path) {
        // A null or empty path falls back to the app's internal files directory.
        dir = TextUtils.isEmpty(path) ? context.getFilesDir() : new File(path);
        // Prevents a second init from storing itself as previous, which would make the chained
        // call recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Creates the directory if it is missing; dir is set in init, so init must run first.
        dir.mkdirs();
        // One file per crash, named crash_ followed by the millisecond time and .log.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")))) {
            e.printStackTrace(out);
        } catch (IOException io) {
            io.printStackTrace();
        }
        if (previous != null) {
            // Passing the crash on keeps the earlier handler's behaviour, such as ending the
            // process.
            previous.uncaughtException(t, e);
        }
    }
}

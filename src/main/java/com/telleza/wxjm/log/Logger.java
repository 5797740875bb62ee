/*
 * Static logging front end: each public method picks a tag and a level code and calls print. print
 * does nothing unless enabled is true; otherwise it prefixes the caller's file, line and method
 * and sends the text to Android's Log at the matching priority. Its file branch appends
 * timestamped lines through writeToFile and LogWriter, but only when toFile is true, and none of
 * the calls here pass true.
 */
package com.telleza.wxjm.log;

import android.util.Log;

import com.telleza.wxjm.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    public static boolean enabled = false;	//定义是否输出日志，false则不输出，true输出
    /**
     * Read once at class load from MyApplication.gContext, so that context must be set before
     * Logger is first used.
     */
    static final String packageName = MyApplication.gContext.getPackageName();


    //设置SimpleDateFormat格式
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("[yy-MM-dd hh:mm:ss]", Locale.CHINA);

    // 日志级别: 1 verbose, 2 debug, 4 info, 8 warn, 16 error
    public static void logError(String message) {
        print(packageName, message ,16,false);
    }

    public static void logError(Exception e) {
        print(packageName, Log.getStackTraceString(e) ,16,false);
    }

    public static void logError(String tag, String message) {
        print(tag, message ,16,false);
    }

    public static void logError(String tag, Exception e) {
        print(tag, Log.getStackTraceString(e) ,16,false);
    }

    public static void logError(Object obj, Exception e) {
        print(obj.getClass().getSimpleName(), Log.getStackTraceString(e) ,16,false);
    }


    public static void logError(String tag, String message, Throwable e) {
        print(tag, message + "\n" + Log.getStackTraceString(e) ,16,false);
    }

    public static void logWarn(String message) {
        print(packageName, message ,8,false);
    }

    public static void logInfo(Object obj, String message) {
        print(obj.getClass().getSimpleName(), message ,4,false);
    }


    public static void logDebug(String message) {
        print(packageName, message, 2, false);
    }

    private static void print(String tag, String message, int level, boolean toFile) {

        if (!enabled) return;	//如果enabled为false，则不输出

        // Takes a fixed frame depth below print, which is the caller only when print is reached
        // through exactly one public log method; adding a wrapper layer would report the wrong
        // place.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4]; //要求输出调用处的信息
        String trace =
                "[" + element.getFileName() + "(" + element.getLineNumber() + ") " + element.getMethodName() + "] ";
        String content = trace + message;

        // Any level other than these five codes logs nothing to logcat.
        switch (level) {
            case 16:
                Log.e(tag, content);
                break;
            case 8:
                Log.w(tag, content);
                break;
            case 4:
                Log.i(tag, content);
                break;
            case 2:
                Log.d(tag, content);
                break;
            case 1:
                Log.v(tag, content);
                break;
        }

        if (toFile) {

            String time = dateFormat.format(new Date()) + "  ";
            String left = time + tag;
            String info = left + "  " + content;

            String fileName = "background.log";
            int maxLength = 500 * 1024;	//设置写的日志文件最大长为500KB
            String finalMessage = info + "\n";
            writeToFile(fileName, maxLength, finalMessage);
        }


    }

    /**
     * Once the file grows past maxFileLength (512000 bytes from print), it is deleted and started
     * again empty rather than trimmed. The append runs on a new LogWriter thread, so the caller
     * does not wait for disk I/O.
     */
    private static void writeToFile(String fileName, int maxFileLength, String finalMessage){
        try{
            if (StorageUtil.isExternalAvailable()) {    //如果外存卡可用
                File file = new File(StorageUtil.getDirectory(2), fileName);
                if (file.exists() && file.length() > maxFileLength) { //文件超过maxLength时，删除文件
                    file.delete();
                }
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                new LogWriter(file, finalMessage).start();  //使用新的线程写入
            }
        } catch (Exception e){
            logError(packageName, "Write log to file failed.", e);
        }
    }
}

/*
 * Appends one string to a file on its own thread, opening the file in append mode and closing it
 * in finally. I/O failures go to Logger.logError, which never writes to file and so cannot start
 * another writer.
 */
package com.telleza.wxjm.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class LogWriter extends Thread{

    final File file;
    final String content;

    LogWriter(File file, String content){
        this.file = file;
        this.content = content;
    }
    @Override
    public void run() {

        FileWriter fw = null;
        try {
            fw = new FileWriter(file, true);
            fw.write(content);
            fw.flush();
        } catch (IOException e) {
            Logger.logError(Logger.packageName, "Write log to file failed.", e);
        } finally {
            try {
                if (fw != null){
                    fw.close();
                }
            } catch (IOException e) {
                Logger.logError(Logger.packageName, "Write log to file failed.", e);
            }
        }
    }
}

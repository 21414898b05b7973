/*
 * Holds one file's name, path, size and time text; all four are set once by the constructor and
 * only read through getters afterwards.
 */
package com.obdara.app.modes;

public class FileInfo {
    private String fileName;
    private String filePath;
    /**
     * A long, so sizes past 2 GB fit.
     */
    private long fileSize;
    private String time;

    public FileInfo(String fileName, String filePath, long fileSize, String time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }
}

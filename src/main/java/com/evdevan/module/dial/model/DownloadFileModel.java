package com.evdevan.module.dial.model;

import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;

/** One queued dial file download: where from, into which folder and file, for which dial (whose file path it sets). */
public class DownloadFileModel {
    private final String url;
    private final String path;
    private final String fileName;
    private final DialModel dialModel;

    public DownloadFileModel(String url, String path, String fileName, DialModel dialModel) {
        this.url = url;
        this.path = path;
        this.fileName = fileName;
        this.dialModel = dialModel;
        // the dial is pushed from where its file is downloaded to
        dialModel.setFilePath(new java.io.File(path, fileName).getPath());
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public DialModel getDialModel() {
        return dialModel;
    }
}

package com.evdevan.module.dial.model;

import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;

/** One queued dial file download: where from, into which folder and file, for which dial. */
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

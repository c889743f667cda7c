/*
 * Holds help categories split into two lists, one for the app and one for the device. Each entry
 * carries an int id plus ftname and img strings. Plain getters and setters replace the lists with
 * no checks, so either list stays null until it is set.
 */
package com.evdevan.xunoversea.mibrofit.model.help;

import java.util.List;

public class HelpTypeModel {

    private List<HelpSubTypeModel> app;
    private List<HelpSubTypeModel> device;

    public List<HelpSubTypeModel> getApp() {
        return app;
    }

    public void setApp(List<HelpSubTypeModel> app) {
        this.app = app;
    }

    public List<HelpSubTypeModel> getDevice() {
        return device;
    }

    public void setDevice(List<HelpSubTypeModel> device) {
        this.device = device;
    }

    /**
     * Static, so Jackson-style or manual code can create entries without an outer HelpTypeModel
     * instance.
     */
    public static class HelpSubTypeModel {

        private int id;
        private String ftname;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFtname() {
            return ftname;
        }

        public void setFtname(String ftname) {
            this.ftname = ftname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

    }
}

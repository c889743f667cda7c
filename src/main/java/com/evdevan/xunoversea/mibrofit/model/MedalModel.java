/*
 * Serializable group of medals under one title. getMedalList creates an empty list on first use.
 * Each MedalListBean holds one medal's image, title, text, id, obtained flag, timestamp and count.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedalModel implements Serializable {

    private String typeTitle;
    private List<MedalListBean> medalList;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * Never returns null: a missing list is replaced with an empty one that is kept, so later
     * reads and adds use the same list.
     */
    public List<MedalListBean> getMedalList() {
        if (medalList == null)
            medalList = new ArrayList<>();
        return medalList;
    }

    /**
     * Passing null is allowed, since the next getMedalList call replaces it with an empty list.
     */
    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * Static nested class, so it can be created and serialized without a MedalModel.
     */
    public static class MedalListBean implements Serializable{

        private String medalImage; //勋章图片url
        private String medalTitle; //勋章标题
        private String medalContent; //勋章内容
        private boolean isObtain; //是否获得
        private String medalId;
        private long timestamp;
        private int medalNum;

        public String getMedalImage() {
            return medalImage;
        }

        public void setMedalImage(String medalImage) {
            this.medalImage = medalImage;
        }

        public String getMedalTitle() {
            return medalTitle;
        }

        public void setMedalTitle(String medalTitle) {
            this.medalTitle = medalTitle;
        }

        public String getMedalContent() {
            return medalContent;
        }

        public void setMedalContent(String medalContent) {
            this.medalContent = medalContent;
        }

        /**
         * The getter and setter names repeat the "is" prefix of the field isObtain.
         */
        public boolean isIsObtain() {
            return isObtain;
        }

        public void setIsObtain(boolean isObtain) {
            this.isObtain = isObtain;
        }

        public String getMedalId() {
            return medalId;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getMedalNum() {
            return medalNum;
        }

        public void setMedalNum(int medalNum) {
            this.medalNum = medalNum;
        }


    }
}

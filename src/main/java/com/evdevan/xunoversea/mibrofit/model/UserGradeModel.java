/*
 * Holds a user's grade progress: current experience, level names, grade number, experience still
 * needed, the next level's starting value and name, an icon URL, and a list of per-grade entries.
 * Its shape follows the JSON sample in the class comment. Every member is a plain getter or
 * setter, so nothing here derives one value from another or checks that they agree.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

public class UserGradeModel {
    /*
    {
    "experienceNum": 12.72,            // 当前所拥有的经验值
    "levelNum": "S",                //当前所拥有的级别名称   当前战斗力级别名称仅支持 S,A,B,C
    "nowLevelNum":"A",                //当前所处的级别
    "gradeNum":1,                        //当前等级
    "needExperience": 2.28,            // 升级至下一级别所需要的经验值
    "nextInitialNum":13,            // 下一级的初始值
    "nextGradeName":"A",            //下一级级别名称
    "list": [
        {
            "gradeId": 1,                // lv值
            "experienceNum": 3,            // 当前级别的总经验值
            "gotTime": 1622347578367,    // 达成时间
            "gradeNum": 1,                // 当前级别
            "imgUrl": "https:///a.png",        // 等级图标
            "isGot": 1,                    // 是否以达成,等于1代表以达成,等于0代表未达成
            "levelNum": "S"                // 当前等级
        }
    ]
    */
    private float experienceNum; //当前所拥有的经验值
    /**
     * Level names are free strings. The S, A, B and C set named in the sample is not enforced by
     * this class.
     */
    private String levelNum; //当前所拥有的级别名称
    private String nowLevelNum; //当前所处的级别
    private int gradeNum; //当前等级
    private float needExperience; //升级至下一级别所需要的经验值
    /**
     * No relation among experienceNum, needExperience and nextInitialNum is computed or checked
     * here, so callers that show progress must combine them themselves.
     */
    private float nextInitialNum;//下一级的初始值
    private String nextGradeName; //下一级级别名称
    /**
     * Not in the sample, whose icon URLs sit on the list entries as imgUrl. Stays null unless set.
     */
    private String url; //等级图标
    /**
     * One entry per grade. Order and contents are kept exactly as set, with no sorting or
     * filtering by isGot.
     */
    private List<ListBean> list;

    public String getNextGradeName() {
        return nextGradeName;
    }

    public void setNextGradeName(String nextGradeName) {
        this.nextGradeName = nextGradeName;
    }

    public float getExperienceNum() {
        return experienceNum;
    }

    public void setExperienceNum(float experienceNum) {
        this.experienceNum = experienceNum;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public String getNowLevelNum() {
        return nowLevelNum;
    }

    public void setNowLevelNum(String nowLevelNum) {
        this.nowLevelNum = nowLevelNum;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public float getNeedExperience() {
        return needExperience;
    }

    public void setNeedExperience(float needExperience) {
        this.needExperience = needExperience;
    }

    public float getNextInitialNum() {
        return nextInitialNum;
    }

    public void setNextInitialNum(float nextInitialNum) {
        this.nextInitialNum = nextInitialNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int gradeId; // lv值
        /**
         * An int here while the outer experienceNum is a float, so per-grade totals hold whole
         * numbers only.
         */
        private int experienceNum; // 当前级别的总经验值
        private long gotTime; // 达成时间
        private int gradeNum; // 当前级别
        private String imgUrl; // 等级图标
        /**
         * Kept as an int rather than a boolean, so callers test for 1. Any other value is stored
         * without complaint.
         */
        private int isGot; // 是否以达成,等于1代表以达成,等于0代表未达成
        private String levelNum; // 当前等级

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getExperienceNum() {
            return experienceNum;
        }

        public void setExperienceNum(int experienceNum) {
            this.experienceNum = experienceNum;
        }

        public long getGotTime() {
            return gotTime;
        }

        public void setGotTime(long gotTime) {
            this.gotTime = gotTime;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(int gradeNum) {
            this.gradeNum = gradeNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsGot() {
            return isGot;
        }

        public void setIsGot(int isGot) {
            this.isGot = isGot;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }
    }
}

/*
 * Carries grade and level state as plain getters and setters with no logic. The fields are current
 * experience, level labels, experience still needed, the next grade's starting value and name, and
 * an image URL. A list of ListBean entries holds each entry's grade ids, experience, image URL, an
 * obtained flag and the time it was obtained.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

public class GradeModel {

    /**
     * Experience is a float here but an int in ListBean, so copying between them needs a cast that
     * drops the fraction, for example 12.7f becomes 12.
     */
    private float experienceNum;
    /**
     * Level labels are Strings, so any numeric comparison between them needs parsing by the
     * caller.
     */
    private String levelNum;
    private String nowLevelNum;
    private int gradeNum;
    private float needExperience;
    private float nextInitialNum;
    private String url;
    /**
     * null until setList is called. getList returns this same list reference, so changes a caller
     * makes to it show up here.
     */
    private List<ListBean> list;
    private String nextGradeName;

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

    /**
     * A static nested class, so instances need no enclosing GradeModel and can be created on their
     * own.
     */
    public static class ListBean {

        private int experienceNum;
        /**
         * A long time value with no unit fixed here, and 0 when unset.
         */
        private long gotTime;
        private int gradeId;
        private int gradeNum;
        private String imgUrl;
        /**
         * An int flag rather than a boolean, so any value is accepted. It is 0 when unset.
         */
        private int isGot;
        private String levelNum;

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

/*
 * Top-level fields hold the user's own entry and list holds the others, both with the same set of
 * fields. The nested ListBean has setters only for total and down, so after an entry is filled
 * those two are the only values that can change on it. Nothing here sorts the list by rank or
 * checks that rank matches position.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

/**
 * A ranking page: the user's own entry (rank, steps, likes) and the list of others.
 */
public class RankingModel {
    private long uid;
    private String avatar;
    private String nickname;
    private String flagUrl;
    private int rank;
    private int stepNum;
    private int total;
    private int down;
    /**
     * Stays null until setList runs; no empty list is created here.
     */
    private List<ListBean> list;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the ranking; down is 1 when the user has liked it.
     */
    public static class ListBean {
        /**
         * No constructor or setter in this class writes uid through stepNum, so these keep their
         * defaults unless filled directly, for example by reflection.
         */
        private long uid;
        private String avatar;
        private String nickname;
        private String flagUrl;
        private int rank;
        private int stepNum;
        private int total;
        private int down;

        public long getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFlagUrl() {
            return flagUrl;
        }

        public int getRank() {
            return rank;
        }

        public int getStepNum() {
            return stepNum;
        }

        public int getTotal() {
            return total;
        }

        /**
         * setTotal and setDown are independent: changing down does not adjust total, so a caller
         * changing one must update the other itself.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        public int getDown() {
            return down;
        }

        public void setDown(int down) {
            this.down = down;
        }
    }
}

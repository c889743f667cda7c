/*
 * Holds health-tip banner entries grouped by health category, and is filled by Gson from JSON,
 * either cached in preferences or returned by the network call in HealthBannerPresenter. Each
 * category is its own list of BannerDetailModel slides. The presenter reads only the one list that
 * matches its type code and hands it to the banner adapter. The remaining lists are simply left as
 * parsed.
 */
package com.evdevan.xunoversea.mibrofit.view.healthbanner;

import java.util.List;

public class HealthBannerModel {

        /**
         * Each list is null when the JSON has no matching key, because Gson leaves missing fields
         * untouched, so readers must check for null before using size().
         */
        private List<BannerDetailModel> oxygen;
        private List<BannerDetailModel> fatigue;
        private List<BannerDetailModel> sleep;
        private List<BannerDetailModel> sporadicNap;
        /**
         * The "mett" key is picked by the presenter's TYPE_METT code (5).
         */
        private List<BannerDetailModel> mett;
        private List<BannerDetailModel> weight;
        private List<BannerDetailModel> step;
        private List<BannerDetailModel> heartrate;
        /**
         * No presenter type code reads the brain or visual lists.
         */
        private List<BannerDetailModel> brain;
        private List<BannerDetailModel> visual;
        private List<BannerDetailModel> pressure;
        private List<BannerDetailModel> womenHealth;

    public List<BannerDetailModel> getOxygen() {
        return oxygen;
    }

    public void setOxygen(List<BannerDetailModel> oxygen) {
        this.oxygen = oxygen;
    }

    public List<BannerDetailModel> getFatigue() {
        return fatigue;
    }

    public void setFatigue(List<BannerDetailModel> fatigue) {
        this.fatigue = fatigue;
    }

    public List<BannerDetailModel> getSleep() {
        return sleep;
    }

    public void setSleep(List<BannerDetailModel> sleep) {
        this.sleep = sleep;
    }

    public List<BannerDetailModel> getSporadicNap() {
        return sporadicNap;
    }

    public void setSporadicNap(List<BannerDetailModel> sporadicNap) {
        this.sporadicNap = sporadicNap;
    }

    public List<BannerDetailModel> getMett() {
        return mett;
    }

    public void setMett(List<BannerDetailModel> mett) {
        this.mett = mett;
    }

    public List<BannerDetailModel> getWeight() {
        return weight;
    }

    public void setWeight(List<BannerDetailModel> weight) {
        this.weight = weight;
    }

    public List<BannerDetailModel> getStep() {
        return step;
    }

    public void setStep(List<BannerDetailModel> step) {
        this.step = step;
    }

    public List<BannerDetailModel> getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(List<BannerDetailModel> heartrate) {
        this.heartrate = heartrate;
    }

    public List<BannerDetailModel> getBrain() {
        return brain;
    }

    public void setBrain(List<BannerDetailModel> brain) {
        this.brain = brain;
    }

    public List<BannerDetailModel> getVisual() {
        return visual;
    }

    public void setVisual(List<BannerDetailModel> visual) {
        this.visual = visual;
    }

    public List<BannerDetailModel> getPressure() {
        return pressure;
    }

    public void setPressure(List<BannerDetailModel> pressure) {
        this.pressure = pressure;
    }

    public List<BannerDetailModel> getWomenHealth() {
        return womenHealth;
    }

    public void setWomenHealth(List<BannerDetailModel> womenHealth) {
        this.womenHealth = womenHealth;
    }

    /**
     * One slide of the banner: the text and image it shows and the page it links to when tapped.
     */
    public static class BannerDetailModel {

            private String code;
            /**
             * The adapter sets this on the title view and sets desc on the description view
             * beneath it.
             */
            private String title;
            private String desc;
            /**
             * Given straight to Glide's load(), so it is whatever source string Glide accepts,
             * usually an image URL.
             */
            private String img;
            /**
             * The presenter's click handler opens this in WebActivity; when it is null or empty, a
             * tap does nothing.
             */
            private String url;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
}

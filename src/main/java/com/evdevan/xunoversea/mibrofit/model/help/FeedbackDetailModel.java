/*
 * Plain mutable holder for one feedback detail record: three int fields, an image string, a text
 * body and a long rdate, each with a getter and setter and no logic between them.
 */
package com.evdevan.xunoversea.mibrofit.model.help;

public class FeedbackDetailModel {
    private int id;
    private int fid;
    private int utype;
    private String imgs;
    private String content;
    /**
     * Declared long so it can hold values past the int range; with no constructor it stays 0 until
     * setRdate is called.
     */
    private long rdate;

    public String getContent() {
        return content;
    }

    public int getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public long getRdate() {
        return rdate;
    }

    public int getUtype() {
        return utype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setRdate(long rdate) {
        this.rdate = rdate;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }
}

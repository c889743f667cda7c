/*
 * Caches one JSON text per url as an ObjectBox record, with the body kept whole in jsonStr.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties ServiceCacheModel_ declares.
 */
@Entity
public class ServiceCacheModel {

    @Id
    private long id;
    private String url;
    /**
     * Raw text; nothing here parses or checks it, so a reader must handle null or malformed JSON.
     */
    private String jsonStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}

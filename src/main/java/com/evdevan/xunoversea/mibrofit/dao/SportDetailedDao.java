/*
 * Keeps one detailed sport record as a raw string under the fixed tag "1": save removes rows
 * holding that tag and then stores a new bean, and the getter reads back the first row the tag
 * query returns.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.model.sport.SportDetailedDataBean;
import com.evdevan.xunoversea.mibrofit.model.sport.SportDetailedDataBean_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class SportDetailedDao {

    public static void save(String dataStr){
        SportDetailedDataBean sportDetailedDataBean = new SportDetailedDataBean();
        sportDetailedDataBean.setDataStr(dataStr);
        sportDetailedDataBean.setTag("1");
        SQLiteUtil.remove(SportDetailedDataBean.class,SportDetailedDataBean_.tag,"1");
        SQLiteUtil.save(sportDetailedDataBean);
    }


    public static SportDetailedDataBean getSportDetailedDataBean(){
        List<SportDetailedDataBean> list = SQLiteUtil.checkEqual(SportDetailedDataBean.class,"1",SportDetailedDataBean_.tag);
        // A null list and an empty list both give null, so callers must handle the case where
        // nothing was saved.
        return list != null && !list.isEmpty() ? list.get(0):null;
    }
}

/*
 * Holds at most one detailed sport data string, stored under the fixed tag "1". save deletes every
 * row with that tag before inserting, and getSportDetailedDataBean returns that row or null.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.model.sport.SportDetailedDataBean;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportDetailedDataBean_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;

public class SportDetailedDao {

    public static void save(String dataStr) {
        SportDetailedDataBean bean = new SportDetailedDataBean();
        bean.setDataStr(dataStr);
        bean.setTag("1");
        SQLiteUtil.remove(SportDetailedDataBean.class, SportDetailedDataBean_.tag, "1");
        SQLiteUtil.save(bean);
    }

    public static SportDetailedDataBean getSportDetailedDataBean() {
        List<SportDetailedDataBean> list = SQLiteUtil.checkEqual(SportDetailedDataBean.class, "1",
                SportDetailedDataBean_.tag);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

}

/*
 * Declares an ARouter IProvider contract: five int getters for map and trace icons, one method
 * mapping an int level to text, and two that act on passed-in views or an Activity.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.sport;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISportIconService extends IProvider {
    String getMaxOxygenLevelText(int level);
    int getMapTogetherIcon();
    int getMapSatelliteIcon();
    int getMapNormalIcon();
    int getTraceStartIcon();
    int getTraceEndIcon();
    void setRecordType(Context context, int type, ImageView back, TextView tvIsAll);
    void getSportDetail(Activity context, int sportType, String hdid);
}

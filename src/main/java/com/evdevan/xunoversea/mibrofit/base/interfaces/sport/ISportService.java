/*
 * Declares sport-feature hooks that request sport details from an Activity and format a
 * maximum-oxygen level as text. It fills a header ImageView and TextView for a record type, in a
 * short form or in a form that also takes an oxygen-introduction flag, an extra int and a MAC. It
 * also supplies icon ids for map modes and trace start and end markers.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.sport;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public interface ISportService {
    void getSportDetail(Activity context, int chart_type, int finalType, String stringExtra, boolean firstFlag, boolean secondFlag);

    String getMaxOxygenLevelText(int currentMaxOxygen);

    void setRecordType(Context mContext, int recordType, int isOxygenIntroductionShown, ImageView header_imageView, TextView header_textView, int extra, String mac);

    void setRecordType(Context context, int recordType, ImageView header_imageView, TextView header_textView);

    int getMapSatelliteIcon();
    int getMapNormalIcon();
    int getMapTogetherIcon();

    int getTraceStartIcon();
    int getTraceEndIcon();
}

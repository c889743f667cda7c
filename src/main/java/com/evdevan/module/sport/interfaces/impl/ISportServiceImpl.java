/*
 * Implements the sport service for other modules. Record-type labels and icons are handed to
 * SportTypeShow, map and trace markers are returned as mipmap resource ids, and the oxygen-level
 * text comes from SportDynamicsAnalysisUtils. getSportDetail checks the activity, shows a loading
 * dialog and asks SportNet for the record. On success it opens SportRecordDetailActivity with the
 * record's identifying values in a Bundle; on failure it only closes the dialog.
 */
package com.evdevan.module.sport.interfaces.impl;

import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import leo.work.support.Base.Util.JumpUtil;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.common.utils.SportDynamicsAnalysisUtils;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.module.sport.net.SportNet;
import com.evdevan.module.sport.utils.SportTypeShow;
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportService;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

public class ISportServiceImpl implements ISportService {
    @Override
    public void setRecordType(Context context, int sportType, ImageView imageView, TextView tvTypeName) {
        // Passes 0 as the multi type, so this form gives the same result as the longer overload
        // called with multiType 0.
        SportTypeShow.setRecordType(context, sportType, 0, imageView, tvTypeName);
    }

    @Override
    public void setRecordType(Context context, int sportType, int multiType, ImageView imageView, TextView tvTypeName, int trace, String recordType) {
        SportTypeShow.setRecordType(context, sportType, multiType, imageView, tvTypeName);
    }

    @Override
    public int getTraceStartIcon() {
        return R.mipmap.sport_icon_map_trace_start;
    }

    @Override
    public int getTraceEndIcon() {
        return R.mipmap.sport_icon_map_trace_end;
    }

    @Override
    public int getMapNormalIcon() {
        return R.mipmap.sport_icon_trace_map_normal;
    }

    @Override
    public int getMapSatelliteIcon() {
        return R.mipmap.sport_icon_trace_map_satellite;
    }

    @Override
    public int getMapTogetherIcon() {
        return R.mipmap.sport_icon_trace_map_together;
    }

    @Override
    public String getMaxOxygenLevelText(int vo2max) {
        return SportDynamicsAnalysisUtils.INSTANCE.getMaxOxygenLevelText(vo2max);
    }

    @Override
    public void getSportDetail(Activity activity, int movementType, int detailType, String syncId, boolean haveDetail, boolean fromPush) {
        // Returns before any dialog is shown, since a finishing or destroyed activity cannot host
        // one; nothing is fetched in that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LoadingDialog.showLoading(activity);
        new SportNet().getSportDetail(movementType, syncId, new SportNet.OnGetSportDetailCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request only closes the dialog, so the user stays on the current screen
                // with no navigation.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(SportResultModel bean) {
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                // The string that setRecordType returns becomes the screen title; null views are
                // passed because only that text is needed here.
                bundle.putString("showTitle", SportTypeShow.setRecordType(activity, movementType, 0, null, null));
                bundle.putInt("detailType", detailType);
                bundle.putBoolean("haveDetail", haveDetail);
                bundle.putInt("movementType", movementType);
                bundle.putString("syncId", syncId);
                bundle.putBoolean("fromPush", fromPush);
                // Any key written above that is renamed must also change wherever the detail
                // screen reads it, or that screen gets a default value instead.
                JumpUtil.go(activity, SportRecordDetailActivity.class, bundle);
            }
        });
    }
}

/*
 * Implements the sport icon service by handing record-type display to SportTypeShow, oxygen level
 * text to SportRecordUtils and detail loading to SportNet, and by returning fixed mipmap resource
 * ids for the map icons. init must run before getSportDetail, because the success callback builds
 * the title from the context that init stored, not from the activity it was given.
 */
package com.evdevan.module.sport.interfaces.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.module.sport.net.SportNet;
import com.evdevan.module.sport.utils.SportRecordUtils;
import com.evdevan.module.sport.utils.SportTypeShow;
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import leo.work.support.Base.Util.JumpUtil;

public class ISportIconServiceImpl implements ISportIconService {
    /**
     * Set only by init and read in getSportDetail's success callback to build the detail title.
     */
    private Context context;
    private int level;
    @Override
    public void init(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void setRecordType(Context mContext, int type, ImageView imageView, TextView textView) {
        // Course id 0 is passed because this entry point has no course.
        SportTypeShow.setRecordType(mContext,type,0,imageView,textView);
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
    public String getMaxOxygenLevelText(int level) {
        this.level = level;
        return SportRecordUtils.getMaxOxygenLevelText(level);
    }

    @Override
    public void getSportDetail(final Activity activity,final int movementType,String syncId) {
        SportNet sportNet = new SportNet();
        // Passing true makes SportNet parse the detail into a SportResultModel, which onSuccess
        // needs for getCourseId(); with false the callback would receive null.
        sportNet.getSportDetail(movementType, syncId,true, new SportNet.OnGetSportDetailCallBack() {
            @Override
            public void onFail(int code,String msg) {
                // On failure the message is only toasted and no screen is opened.
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(SportResultModel sportResultModel) {
                Bundle bundle = new Bundle();
                // SportTypeShow is called with null views here, so only its returned title string
                // is used.
                bundle.putString("showTitle",SportTypeShow.setRecordType(context,movementType, sportResultModel.getCourseId(),null,null));
                bundle.putInt("detailType",1);
                bundle.putBoolean("haveDetail",true);
                bundle.putInt("movementType",movementType);
                // detailType 1 and haveDetail true are fixed for every detail opened through this
                // service.
                JumpUtil.go(activity, SportRecordDetailActivity.class,bundle);
            }
        });

    }
}

/*
 * Shows the details of one recorded workout. It reads the record's ids from the launching Intent,
 * fetches the record through DownHealthDataNet, and fills the summary text, the per-segment pace
 * list and the heart-rate chart. When the record has locations, it also embeds a route-map
 * fragment. The chosen map is kept in position and reapplied by select() on every onResume.
 * Sharing checks storage permissions, then asks the map fragment for a screenshot through
 * OnMapShareCallBack, captures the scrolling content, saves both images and opens
 * ShareSportActivity with them. Views are bound by ButterKnife at the top of initData, so no view
 * may be touched before that call.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.Manifest;
import com.evdevan.xunoversea.mibrofit.net.DownHealthDataNet;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.AxisModel;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.Interface.OnMapShareCallBack;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.DistributionSpeedAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareSportActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.NListView;

/**
 * Also acts as its own OnMapShareCallBack: getMapScreenShot passes this activity to the map
 * fragment, and onMapScreenShot receives the map bitmap, or null when there is no map.
 */
public class PathRecordActivity extends BaseFragmentActivity implements OnMapShareCallBack {
    /**
     * Null until the detail request succeeds, and it stays null after a failure. select() only
     * reads it when position is 1 or 2, and position is only set after this field is assigned.
     */
    private SportResultModel mSportResultModel;
    /**
     * Taken from the Intent (default 0) and only forwarded to the detail request.
     */
    private int movementType;
    private String syncId;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_back)
    View ivBack;
    @BindView(R.id.iv_share)
    ImageButton ivShare;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_timestamp)
    TextView tvTimestamp;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distanceUnit)
    TextView tvDistanceUnit;
    @BindView(R.id.speedLine)
    View speedLine;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_motionDuration)
    TextView tvMotionDuration;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_consumeKcal)
    TextView tvConsumeKcal;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_avgDistributionSpeed)
    TextView tvAvgDistributionSpeed;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.tv_avgHeartRate)
    TextView tvAvgHeartRate;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv_maxHeartRate)
    TextView tvMaxHeartRate;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.ll_AvgDistributionSpeed)
    View llAvgDistributionSpeed;
    @BindView(R.id.mListView)
    NListView mListView;
    @BindView(R.id.rl_heartRate)
    View rlHeartRate;
    @BindView(R.id.tv_highestHeart_unit)
    TextView tvHighestHeartUnit;
    @BindView(R.id.tv_highestHeart)
    TextView tvHighestHeart;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv_avgHeart)
    TextView tvAvgHeart;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv_avgHeart_unit)
    TextView tvAvgHeartUnit;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv_lowestHeart_unit)
    TextView tvLowestHeartUnit;
    @BindView(R.id.tv_lowestHeart)
    TextView tvLowestHeart;
    @BindView(R.id.mLineChartHeart)
    LineChart mLineChartHeart;
    @BindView(R.id.mBaseScaleViewHeart)
    BaseScaleView mBaseScaleViewHeart;
    @BindView(R.id.rl_stepFrequencyChart)
    View rlStepFrequencyChart;
    @BindView(R.id.tv_allStepFrequency)
    TextView tvAllStepFrequency;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv_maxStepFrequency)
    TextView tvMaxStepFrequency;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv_avgStepFrequency)
    TextView tvAvgStepFrequency;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.mLineChartStepFrequency)
    LineChart mLineChartStepFrequency;
    @BindView(R.id.mBaseScaleViewStepFrequency)
    BaseScaleView mBaseScaleViewStepFrequency;
    @BindView(R.id.rl_altitudeChart)
    View rlAltitudeChart;
    @BindView(R.id.tv_allAltitude)
    TextView tvAllAltitude;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv_highestAltitude)
    TextView tvHighestAltitude;
    @BindView(R.id.tv23)
    TextView tv23;
    @BindView(R.id.tv_lowestAltitude)
    TextView tvLowestAltitude;
    @BindView(R.id.mLineChartAltitude)
    LineChart mLineChartAltitude;
    @BindView(R.id.mBaseScaleViewAltitude)
    BaseScaleView mBaseScaleViewAltitude;
    @BindView(R.id.tv25)
    TextView tv25;
    @BindView(R.id.tv26)
    TextView tv26;
    @BindView(R.id.tv24)
    TextView tv24;
    @BindView(R.id.tv_sportType)
    TextView tvSportType;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_speed_title)
    TextView tvSpeedTitle;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartRate;
    @BindView(R.id.tv_heartrate_title)
    TextView tvHeartRateTitle;

    /**
     * Created lazily by select() and reused afterwards. getMapScreenShot checks the AMap fragment
     * first, so if both existed that one would be used.
     */
    private GoogleMapPathRecordFragment googleMapPathRecordFragment;
    private AMapPathRecordFragment aMapPathRecordFragment;

    /**
     * Which map fragment to show: -1 means none, 1 means AMapPathRecordFragment and 2 means
     * GoogleMapPathRecordFragment. It stays -1 when the record has no locations, the map type
     * matches neither string, or the request fails.
     */
    private int position = -1;
    /**
     * maxType and maxValue come from the Intent and are passed unchanged to getSportDetail.
     * maxValue may be null when the extra is absent.
     */
    private int maxType;
    private String maxValue;

    @Override
    protected int setLayout() {
        return R.layout.activity_pathrecord;
    }

    /**
     * Reads the request parameters from the Intent and prepares the bottom sheet.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before any view field is used. Every @BindView field, including rlMain and
        // ivShare below, is null until this call.
        ButterKnife.bind(this);
        movementType = getIntent().getIntExtra("movementType", 0);
        syncId = getIntent().getStringExtra("syncId");
        maxType = getIntent().getIntExtra("maxType", 0);
        maxValue = getIntent().getStringExtra("maxValue");
        // BottomSheetBehavior.from throws IllegalArgumentException unless rlMain's layout params
        // carry a BottomSheetBehavior. The layout therefore has to keep rlMain as a bottom sheet
        // inside a CoordinatorLayout. The sheet starts collapsed.
        rlMain.setNestedScrollingEnabled(false);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(rlMain);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        timingNoShare();
    }

    /**
     * Shows or hides the share button from the device clock alone, read once here. The button does
     * not change while the screen stays open.
     */
    public void timingNoShare() {
        long currentTime = new Date().getTime();
        // The fixed value is an epoch-millisecond threshold. The button is visible only when the
        // current time is strictly later than it, and hidden otherwise.
        if (currentTime > 1608739200000L) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * Fills static labels and styling. All caption text comes from StringDao by key, so changing a
     * label means changing the key or its stored string, not this code.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("sport_yundongshichang"));
        tv2.setText(StringDao.getString("sport_xiaohaoreliang"));
        tv4.setText(StringDao.getString("sport_pingjunpeisu"));
        tv6.setText(StringDao.getString("sport_yundongbushu"));

        tv11.setText(StringDao.getString("qinyou_zuigaoxinlv"));
        tv12.setText(StringDao.getString("qinyou_pingjunxinlv"));
        tvSpeedTitle.setText(StringDao.getString("sport_peisu"));
        // The column header combines two StringDao strings with three spaces between them. The
        // heart-rate header on the line below is built the same way.
        tvSpeed.setText(StringDao.getString("unit_gongli") + "   " + StringDao.getString("sport_peisu"));
        tvHeartRateTitle.setText(StringDao.getString("heart_rate"));
        tvHeartRate.setText(StringDao.getString("youxiaohuodong_ci") + "   " + StringDao.getString("home_fenzhong"));
        tv16.setText(StringDao.getString("qinyou_zuigaoxinlv"));
        tv17.setText(StringDao.getString("qinyou_pingjunxinlv"));
        tv18.setText(StringDao.getString("qinyou_zuidixinlv"));

        // The highest, average and lowest heart-rate rows share one unit string.
        tvHighestHeartUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tvAvgHeartUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tvLowestHeartUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));

        tv19.setText(StringDao.getString("sport_buping"));
        tv20.setText(StringDao.getString("qinyou_zongbushu"));
        tv21.setText(StringDao.getString("qinyou_zuidabupin"));
        tv22.setText(StringDao.getString("qinyou_pingjunbupin"));
        tv23.setText(StringDao.getString("sport_haiba"));
        tv24.setText(StringDao.getString("sport_leijipasheng"));
        tv25.setText(StringDao.getString("sport_zuigaohaiba"));
        tv26.setText(StringDao.getString("sport_zuidihaiba"));

        LeoSupport.fullScreen(activity, true);
        // Draws a white rounded background with a translucent shadow behind llMain. The corner
        // radius is 12dp and the shadow spread is 2dp, both converted to pixels, with zero x and y
        // offset.
        ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12), Color.parseColor("#33000000"), A2BSupport.dp2px(2), 0, 0);
        mNestedScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Starts the single network load. The loading dialog opened here is closed in both callbacks,
     * and again in onMapScreenShot.
     */
    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        new DownHealthDataNet().getSportDetail(movementType, syncId, maxType, maxValue, new DownHealthDataNet.OnGetSportDetailCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(SportResultModel body) {
                mSportResultModel = body;
                LoadingDialog.dismissLoading();
                showSportData();
                // The map is attached only when the record has at least one location. A record
                // without locations leaves position at -1, and sharing then falls back to a
                // content-only image.
                if (mSportResultModel.getLocationList() != null && !mSportResultModel.getLocationList().isEmpty()) {
                    // getMapType() is dereferenced here without a null check, so it must be
                    // non-null whenever locations are present. Any value other than the two
                    // literals leaves position at -1 and shows no map.
                    if (mSportResultModel.getMapType().equals("高德")) {
                        position = 1;
                        select();
                    } else if (mSportResultModel.getMapType().equals("谷歌")) {
                        position = 2;
                        select();
                    }
                }

            }
        });
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Share flow: the storage permissions are checked first. If they are missing, they are
        // requested under code 10002 and this click ends. onRequestPermissionsResult replays the
        // click once both are granted.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsSupport.getPermissions(activity, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }

                // Permissions are present, so the screenshot chain starts. It ends in
                // onMapScreenShot, which opens the share screen.
                getMapScreenShot(PathRecordActivity.this);
            }
        });
    }

    /**
     * Picks the source of the map image. An existing map fragment is asked to share, with the
     * callback handed on to it. With no fragment, the callback is called directly with null, so
     * the share still goes ahead using only the content screenshot.
     */
    private void getMapScreenShot(OnMapShareCallBack context) {
        if (aMapPathRecordFragment != null) {
            aMapPathRecordFragment.share(context);
        } else if (googleMapPathRecordFragment != null) {
            googleMapPathRecordFragment.share(context);
        } else {
            context.onMapScreenShot(null);
        }
    }

    /**
     * Builds the share payload from up to two images. The map image is optional. The content image
     * is always made from the full NestedScrollView, including parts scrolled off screen if
     * ImageUtils.shotScrollView renders the whole child.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        //1,截取地图
        ImageModel mapImage = null;

        // A null bitmap means there is no map. mapImage stays null and the "mapImage" key is left
        // out of the bundle, so the receiver has to cope with its absence.
        if (bitmap != null) {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            // The file name is the current epoch milliseconds plus ".jpg". The returned path and
            // the bitmap's pixel size go into the ImageModel.
            String mapPath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
            mapImage = new ImageModel(mapPath, imageWidth, imageHeight);
        }


        //2,截取内容界面
        Bitmap bitmap1 = ImageUtils.shotScrollView(mNestedScrollView);
        // Width and height are read before saving and stored with the path, so the share screen
        // knows the image size without decoding the file.
        int width1 = bitmap1.getWidth();
        int height1 = bitmap1.getHeight();
        String contentPath = ImageUtils.saveBitMap(bitmap1, System.currentTimeMillis() + ".jpg");
        ImageModel contentImage = new ImageModel(contentPath, width1, height1);

        // Both ImageModel objects are put in as Serializable extras. ShareSportActivity reads them
        // under "mapImage" and "contentImage".
        Bundle bundle = new Bundle();
        if (null != mapImage) {
            bundle.putSerializable("mapImage", mapImage);
        }
        bundle.putSerializable("contentImage", contentImage);
        // Closes any loading dialog still open before leaving for the share screen.
        LoadingDialog.dismissLoading();
        JumpUtil.go(activity, ShareSportActivity.class, bundle);
    }

    /**
     * Reapplies the map selection every time the screen comes back. Before the data arrives,
     * position is -1 and select() does nothing. Afterwards it re-sets the location list and shows
     * the same fragment again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        select();
    }

    /**
     * Treats the request as granted only if every entry is PERMISSION_GRANTED. Any denial shows
     * the permission tip and stops, whatever the request code. An empty results array, which
     * Android delivers when the request is interrupted, counts as granted here. The replayed click
     * then checks the permissions again by itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGrand = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGrand = false;
                break;
            }
        }
        if (!isGrand) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only the share request (10002) is replayed. Calling callOnClick runs the same listener,
        // which now finds the permissions and starts the screenshot.
        if (requestCode == 10002) {
            ivShare.callOnClick();
        }
    }

    /**
     * Attaches the map fragment chosen by position inside R.id.mFrameLayout. Values other than 1
     * and 2, including the initial -1, fall through without a change.
     */
    private void select() {
        switch (position) {
            case 1:
                if (aMapPathRecordFragment == null) {
                    aMapPathRecordFragment = new AMapPathRecordFragment();
                }
                // The location list is passed in every time, not only when the fragment is
                // created. Repeated calls from onResume therefore hand it the current model's list
                // again.
                aMapPathRecordFragment.setLocationList(mSportResultModel.getLocationList());
                selectFragment(R.id.mFrameLayout, aMapPathRecordFragment, position);
                break;
            case 2:
                if (googleMapPathRecordFragment == null) {
                    googleMapPathRecordFragment = new GoogleMapPathRecordFragment();
                }
                googleMapPathRecordFragment.setLocationList(mSportResultModel.getLocationList());
                selectFragment(R.id.mFrameLayout, googleMapPathRecordFragment, position);
                break;
        }
    }

    /**
     * Fills the summary header, the menu metrics, the pace-segment list and the heart-rate section
     * from mSportResultModel. Sections whose lists are null or empty are hidden instead of drawn.
     */
    private void showSportData() {
        // The sport-type caption is always the same StringDao key, whatever movementType was
        // requested.
        tvSportType.setText(StringDao.getString("sport_huwaipao"));
        Glide.with(context).load(mSportResultModel.getAvatar()).into(ivAvatar);
        tvNickName.setText(mSportResultModel.getNickName());
        // createTime values below 1,000,000,000,000 are taken as seconds and scaled to
        // milliseconds. Larger values are used as milliseconds. For example, 1,500,000,000 becomes
        // 1,500,000,000,000 before formatting, while 1,500,000,000,000 is used as is.
        if (mSportResultModel.getCreateTime() < 1000000000000L) {
            tvTimestamp.setText(DateSupport.toString(mSportResultModel.getCreateTime() * 1000L, "yyyy.MM.dd HH:mm"));
        } else {
            tvTimestamp.setText(DateSupport.toString(mSportResultModel.getCreateTime(), "yyyy.MM.dd HH:mm"));
        }
        // The distance goes through UnitConvertUtils.Km2Mile and is printed with two decimals, so
        // 3.456 shows as "3.46". String.format uses the default locale, so some locales show a
        // comma as the decimal separator.
        tvDistance.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(mSportResultModel.getDistance())));
        // The unit label follows getUnit(): 1 selects the "unit_gongli" key, and any other value
        // selects "mile".
        tvDistanceUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));

        // The speed divider is shown only when both the fastest and the slowest values are
        // present.
        if (mSportResultModel.getFastest() != null && mSportResultModel.getSlowest() != null) {
            speedLine.setVisibility(View.VISIBLE);
        } else {
            speedLine.setVisibility(View.GONE);
        }

        // Each menu entry is routed by its type string. Types not listed are ignored. If a type
        // appears more than once, the last entry wins because each one overwrites the same view.
        if (mSportResultModel.getManuList() != null && !mSportResultModel.getManuList().isEmpty()) {
            for (SportResultModel.MenuBean menuBean : mSportResultModel.getManuList()) {
                switch (menuBean.getType()) {
                    case "motionDuration":
                        // The value is parsed as a float number of seconds, multiplied by 1000 and
                        // cast to long, then formatted as HH:mm:ss. For example, "3725" becomes
                        // 3,725,000 ms. Float.valueOf throws NumberFormatException on text that is
                        // not numeric.
                        tvMotionDuration.setText(CommonUtil.toString(new Date((long) (Float.valueOf(menuBean.getValue()) * 1000)), "HH:mm:ss"));
                        break;
                    case "consumeKcal":
                        // Kilocalories and steps are parsed as floats and truncated toward zero,
                        // so "152.9" shows as "152".
                        tvConsumeKcal.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                        break;
                    case "avgDistributionSpeed":
                        // Unlike the other cases this uses Integer.parseInt, so the value must be
                        // a plain integer string. Text such as "305.0" throws
                        // NumberFormatException.
                        tvAvgDistributionSpeed.setText(CommonUtil.getSecondText(Integer.parseInt(menuBean.getValue())));
                        break;
                    case "stepCount":
                        tvStepCount.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                        break;
                    case "avgHeartRate":
                        // A zero average heart rate leaves the view's existing text untouched
                        // instead of showing "0".
                        int anInt = Float.valueOf(menuBean.getValue()).intValue();
                        if (anInt != 0) {
                            tvAvgHeartRate.setText(String.valueOf(anInt));
                        }
                        break;
                }
            }
        }

        // Finds the fastest and slowest segment values for the pace list, skipping the final
        // segment.
        if (mSportResultModel.getDistributionSpeedList() != null && !mSportResultModel.getDistributionSpeedList().isEmpty()) {

            //计算平均最快平均最慢
            int size = mSportResultModel.getDistributionSpeedList().size();
            // -1 marks "not yet set". With a single segment the loop skips it, so the adapter
            // receives max and min as -1. For example, values 300, 280, 320 and 500 give max 320
            // and min 280, because 500 is the last segment.
            float max = -1;
            float min = -1;
            for (int i = 0; i < size; i++) {
                //最后一段不参与计算
                if (i + 1 == size) {
                    continue;
                }
                if (max == -1 || mSportResultModel.getDistributionSpeedList().get(i).getFloatY() > max) {
                    max = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                }
                if (min == -1 || mSportResultModel.getDistributionSpeedList().get(i).getFloatY() < min) {
                    min = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                }
            }
            llAvgDistributionSpeed.setVisibility(View.VISIBLE);
            // The adapter gets the full list, including the last segment, together with the
            // computed extremes, the window width and the total distance.
            mListView.setAdapter(new DistributionSpeedAdapter(context, mSportResultModel.getDistributionSpeedList(), max, min, Get.getWindowWidth(activity), mSportResultModel.getDistance()));
        } else {
            llAvgDistributionSpeed.setVisibility(View.GONE);
        }

        // The heart-rate card is shown only for a non-empty list. An empty list never reaches
        // showLineChartHeart.
        if (mSportResultModel.getHeartRateList() != null && !mSportResultModel.getHeartRateList().isEmpty()) {
            rlHeartRate.setVisibility(View.VISIBLE);
            showLineChartHeart(mSportResultModel.getHeartRateList());
        } else {
            rlHeartRate.setVisibility(View.GONE);
        }
    }

    /**
     * Configures a read-only line chart with no axes, legend or description. The separate
     * BaseScaleView draws the scale labels. The chart line and that scale are sized from the same
     * getMax_Min and getAxis results, so the two stay aligned.
     */
    private void showLineChartHeart(List<SportResultModel.ChartBean> list) {
        // Zero viewport offsets let the plot fill the view edge to edge, which lines it up with
        // the BaseScaleView drawn beside it.
        mLineChartHeart.setViewPortOffsets(0, 0, 0, 0);
        mLineChartHeart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        Description description = mLineChartHeart.getDescription();
        description.setEnabled(false);

        mLineChartHeart.setTouchEnabled(false);
        mLineChartHeart.setDragEnabled(false);
        mLineChartHeart.setScaleEnabled(false);
        mLineChartHeart.setPinchZoom(false);
        mLineChartHeart.setDrawGridBackground(false);
        mLineChartHeart.setMaxHighlightDistance(300);

        XAxis x = mLineChartHeart.getXAxis();
        x.setEnabled(false);

        YAxis yl = mLineChartHeart.getAxisLeft();
        yl.setEnabled(false);

        YAxis yr = mLineChartHeart.getAxisRight();
        yr.setEnabled(false);

        Legend l = mLineChartHeart.getLegend();
        l.setEnabled(false);

        mLineChartHeart.animateXY(1000, 1000);

        // dont forget to refresh the drawing
        mLineChartHeart.invalidate();
        // Entries for the chart line, which may be fewer than the input points.
        ArrayList<Entry> values = new ArrayList<>();

        // Parallel arrays of every input point, zero readings included, used only for the range
        // and summary values.
        float[] xMayArr = new float[list.size()];
        float[] yMayArr = new float[list.size()];

        for (int i = 0, size = list.size(); i < size; i++) {
            xMayArr[i] = list.get(i).getFloatX();
            yMayArr[i] = list.get(i).getFloatY();

            // zero values are skipped, except for the first point
            if (list.get(i).getFloatY() == 0 && i != 0) {
                // A zero reading after the first point is left out of the line but stays in
                // yMayArr. For example, readings 0, 90, 0 and 110 give chart entries 0, 90 and
                // 110, while getMax_Min still sees all four values.
                continue;
            }
            values.add(new Entry(list.get(i).getFloatX(), list.get(i).getFloatY()));
        }

        // The code reads index 0 of the result as the top value and index 1 as the bottom value.
        // For the y array it also reads index 2 as the average.
        float[] xAxisArray = ChartCommonUtil.getMax_Min(true, xMayArr);
        //表格数据
        float[] yAxisArray = ChartCommonUtil.getMax_Min(false, yMayArr);


        // getAxis turns the top and bottom heart rates, truncated to int, into an AxisModel. Its
        // min and max bound the chart's left axis, and its tick list labels the scale view, so
        // both share one range.
        AxisModel axisModel = CommonUtil.getAxis((int) yAxisArray[0], (int) yAxisArray[1], 5, 5);
        // The x-scale labels come from the largest x value split by 5. The chart's x range below
        // is set from the same array.
        mBaseScaleViewHeart.initView("other", CommonUtil.getAxis((int) xAxisArray[0], 5), axisModel.getAxis());
        mBaseScaleViewHeart.setDrawIndicator(false);

        // The chart's x range is exactly the data's x extent: minimum from index 1, maximum from
        // index 0.
        mLineChartHeart.getXAxis().setAxisMinimum(xAxisArray[1]);
        mLineChartHeart.getXAxis().setAxisMaximum(xAxisArray[0]);

        mLineChartHeart.getAxisLeft().setAxisMinimum(axisModel.getMin());
        mLineChartHeart.getAxisLeft().setAxisMaximum(axisModel.getMax());

        tvHighestHeart.setText(String.valueOf((int) yAxisArray[0]));

        // The summary's maximum heart rate is taken from this chart data, while the summary's
        // average heart rate comes from the menu list.
        tvMaxHeartRate.setText(String.valueOf((int) yAxisArray[0]));
        // The average shown in the card is index 2 of the y result, truncated to int.
        tvAvgHeart.setText(String.valueOf((int) yAxisArray[2]));
        tvLowestHeart.setText(String.valueOf((int) yAxisArray[1]));

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");

        // Horizontal Bézier with a low cubic intensity smooths the line. Circles and values are
        // turned off, and the line is filled with a gradient drawable.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(context.getResources().getColor(R.color.color_00bbff));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_fe5d04_ffffff));
        set1.setDrawHorizontalHighlightIndicator(false);

        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setDrawValues(false);

        // set data
        mLineChartHeart.setData(data);
    }

    /**
     * Builds the step-frequency chart in the same way as the heart-rate chart. The difference is
     * the y range, which is rounded outward to whole hundreds here instead of coming from
     * CommonUtil.getAxis.
     */
    private void showLineChartStepFrequency(List<SportResultModel.ChartBean> list) {
        mLineChartStepFrequency.setViewPortOffsets(0, 0, 0, 0);
        mLineChartStepFrequency.setBackgroundColor(context.getResources().getColor(R.color.transp));

        Description description = mLineChartStepFrequency.getDescription();
        description.setEnabled(false);

        mLineChartStepFrequency.setTouchEnabled(false);
        mLineChartStepFrequency.setDragEnabled(false);
        mLineChartStepFrequency.setScaleEnabled(false);
        mLineChartStepFrequency.setPinchZoom(false);
        mLineChartStepFrequency.setDrawGridBackground(false);
        mLineChartStepFrequency.setMaxHighlightDistance(300);

        XAxis x = mLineChartStepFrequency.getXAxis();
        x.setEnabled(false);

        YAxis yl = mLineChartStepFrequency.getAxisLeft();
        yl.setEnabled(false);

        YAxis yr = mLineChartStepFrequency.getAxisRight();
        yr.setEnabled(false);

        Legend l = mLineChartStepFrequency.getLegend();
        l.setEnabled(false);

        mLineChartStepFrequency.animateXY(1000, 1000);

        // dont forget to refresh the drawing
        mLineChartStepFrequency.invalidate();

        ArrayList<Entry> values = new ArrayList<>();

        // min and max are tracked over every y value, zeros included, using -1 as "unset". They
        // stay -1 only when the list is empty.
        float min = -1;
        float max = -1;

        float[] xMayArr = new float[list.size()];
        float[] yMayArr = new float[list.size()];


        for (int i = 0, size = list.size(); i < size; i++) {
            float y = list.get(i).getFloatY();
            xMayArr[i] = list.get(i).getFloatX();
            yMayArr[i] = y;

            if (min == -1 || y < min) {
                min = y;
            }
            if (max == -1 || y > max) {
                max = y;
            }

            // As in the heart-rate chart, zero readings after the first point are left out of the
            // line only.
            if (list.get(i).getFloatY() == 0 && i != 0) {
                continue;
            }
            values.add(new Entry(list.get(i).getFloatX(), y));
        }

        float heartAxisMin;
        float heartAxisMax;

        // round the y range outward to whole hundreds
        if (min == -1 && max == -1) {
            // With no points, the axis falls back to a 0–400 range.
            heartAxisMin = 0;
            heartAxisMax = 400;
        } else {
            // The minimum is truncated down to a hundred and the maximum is raised to the next
            // hundred. For example, min 150 gives (int)1.5×100 = 100, and max 180 gives
            // (int)2.8×100 = 200. A max of exactly 200 gives 300, because 1 is always added.
            heartAxisMin = (int) (min / 100) * 100;
            heartAxisMax = (int) (max / 100 + 1) * 100;
        }

        float[] xAxisArray = ChartCommonUtil.getMax_Min(true, xMayArr);
        //表格数据
        float[] yAxisArray = ChartCommonUtil.getMax_Min(false, yMayArr);

        mBaseScaleViewStepFrequency.setDrawIndicator(false);
        // The scale view's y labels come from HeartDayFragment.getYaxis over the rounded range.
        // The chart's left axis below uses the same two values.
        mBaseScaleViewStepFrequency.initView("other", CommonUtil.getAxis((int) xAxisArray[0], 5), HeartDayFragment.getYaxis(new float[]{heartAxisMin, heartAxisMax}));

        mLineChartStepFrequency.getXAxis().setAxisMinimum(xAxisArray[1]);
        mLineChartStepFrequency.getXAxis().setAxisMaximum(xAxisArray[0]);

        mLineChartStepFrequency.getAxisLeft().setAxisMinimum(heartAxisMin);
        mLineChartStepFrequency.getAxisLeft().setAxisMaximum(heartAxisMax);

        // The card reads index 3 of the y result for the first value, index 0 for the maximum and
        // index 2 for the average, each truncated to int.
        tvAllStepFrequency.setText(String.valueOf((int) yAxisArray[3]));
        tvMaxStepFrequency.setText(String.valueOf((int) yAxisArray[0]));
        tvAvgStepFrequency.setText(String.valueOf((int) yAxisArray[2]));

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");

        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(context.getResources().getColor(R.color.color_0ee09d));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_1ef9c3_ffffff));
        set1.setDrawHorizontalHighlightIndicator(false);

        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setDrawValues(false);

        // set data
        mLineChartStepFrequency.setData(data);
    }

    /**
     * Builds the altitude chart. Its range handling matches the heart-rate chart, with the y scale
     * from CommonUtil.getAxis, and it also fills the altitude summary fields.
     */
    private void showLineChartAltitude(List<SportResultModel.ChartBean> list) {
        mLineChartAltitude.setViewPortOffsets(0, 0, 0, 0);
        mLineChartAltitude.setBackgroundColor(context.getResources().getColor(R.color.transp));

        Description description = mLineChartAltitude.getDescription();
        description.setEnabled(false);

        mLineChartAltitude.setTouchEnabled(false);
        mLineChartAltitude.setDragEnabled(false);
        mLineChartAltitude.setScaleEnabled(false);
        mLineChartAltitude.setPinchZoom(false);
        mLineChartAltitude.setDrawGridBackground(false);
        mLineChartAltitude.setMaxHighlightDistance(300);

        XAxis x = mLineChartAltitude.getXAxis();
        x.setEnabled(false);

        YAxis yl = mLineChartAltitude.getAxisLeft();
        yl.setEnabled(false);

        YAxis yr = mLineChartAltitude.getAxisRight();
        yr.setEnabled(false);

        Legend l = mLineChartAltitude.getLegend();
        l.setEnabled(false);

        mLineChartAltitude.animateXY(1000, 1000);

        // dont forget to refresh the drawing
        mLineChartAltitude.invalidate();
        ArrayList<Entry> values = new ArrayList<>();

        float[] xMayArr = new float[list.size()];
        float[] yMayArr = new float[list.size()];


        for (int i = 0, size = list.size(); i < size; i++) {
            xMayArr[i] = list.get(i).getFloatX();
            yMayArr[i] = list.get(i).getFloatY();

            // Zero altitudes after the first point are dropped from the line but kept for the
            // range computation.
            if (list.get(i).getFloatY() == 0 && i != 0) {
                continue;
            }
            values.add(new Entry(list.get(i).getFloatX(), list.get(i).getFloatY()));
        }

        float[] xAxisArray = ChartCommonUtil.getMax_Min(true, xMayArr);
        //表格数据
        float[] yAxisArray = ChartCommonUtil.getMax_Min(false, yMayArr);

        // The top and bottom altitudes are truncated to int before the axis is built. The
        // resulting AxisModel bounds both the scale labels and the chart's left axis.
        AxisModel axisModel = CommonUtil.getAxis((int) yAxisArray[0], (int) yAxisArray[1], 5, 5);

        mBaseScaleViewAltitude.setDrawIndicator(false);
        mBaseScaleViewAltitude.initView("other", CommonUtil.getAxis((int) xAxisArray[0], 5), axisModel.getAxis());
        mLineChartAltitude.getXAxis().setAxisMinimum(xAxisArray[1]);
        mLineChartAltitude.getXAxis().setAxisMaximum(xAxisArray[0]);

        mLineChartAltitude.getAxisLeft().setAxisMinimum(axisModel.getMin());
        mLineChartAltitude.getAxisLeft().setAxisMaximum(axisModel.getMax());

        // The first altitude figure is the absolute difference between the top and bottom values.
        // For example, 120 and 45 give 75. It is truncated after the subtraction.
        int intAllAltitude = Math.abs((int) (yAxisArray[0] - yAxisArray[1]));
        tvAllAltitude.setText(String.valueOf(intAllAltitude));
        tvHighestAltitude.setText(String.valueOf((int) yAxisArray[0]));
        tvLowestAltitude.setText(String.valueOf((int) yAxisArray[1]));

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");

        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(context.getResources().getColor(R.color.color_00cccc));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_2f8cff_ffffff));
        set1.setDrawHorizontalHighlightIndicator(false);

        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setDrawValues(false);

        // set data
        mLineChartAltitude.setData(data);
    }

    /**
     * Formats a value whose integer part is minutes and whose first two decimal digits are read
     * directly as seconds.
     */
    public static String getTimeStr(float time) {
        int minute = (int) time;
        // The fraction is multiplied by 100 and rounded, which absorbs float error. For example,
        // 5.3 gives 0.29999995 × 100 = 29.999995, which rounds to 30 and produces "5'30\"".
        int second = Math.round((time - minute) * 100);
        // %02d zero-pads the seconds, so 5.05 prints as "5'05\"".
        return String.format("%s'%02d\"", minute, second);
    }
}

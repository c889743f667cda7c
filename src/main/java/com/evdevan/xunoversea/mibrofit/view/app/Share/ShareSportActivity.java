/*
 * Builds a share preview for one finished workout and lets the user share it or save it to the
 * photo album. It fills a scrollable card from the intent extras: a headline figure, the trace
 * image, a menu grid, pace or speed splits, charts, a performance block and a QR code. initViews
 * and its helpers rely on the fields that initData reads from the extras, chiefly
 * mSportResultModel and detailType. Sharing and saving both capture mNestedScrollView as a
 * white-backed bitmap, so only what lies inside that view appears in the picture. onDestroy
 * deletes the trace image file whose path is kept in preferences.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.ImageSharedModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.module.sport.utils.VideoSaveUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.module.sport.utils.SportRecordUtils;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.DistributionSpeedAdapter;
import com.evdevan.xunoversea.mibrofit.view.adapter.PathRecordMenuAdapter;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordItemAdapter;
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel;
import com.evdevan.xunoversea.mibrofit.view.sport.Map.fg.ChartAdapter;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportPerformanceLevelView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.NListView;

import org.apache.commons.lang3.StringUtils;

public class ShareSportActivity extends BaseActivity {
    /**
     * Passed to PermissionUtils.checkPermission and matched again in onRequestPermissionsResult,
     * so a grant given at the prompt still leads to savePic.
     */
    private static final int REQUEST_SDCARD_PERMISSION = 1001;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvLookPic)
    TextView tvLookPic;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tvDetailedTypeName)
    TextView tvDetailedTypeName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;
    @BindView(R.id.tvLeftUnit)
    TextView tvLeftUnit;
    @BindView(R.id.tvLeftValue)
    TextView tvLeftValue;
    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;
    @BindView(R.id.tvRightUnit)
    TextView tvRightUnit;
    @BindView(R.id.tvRightValue)
    TextView tvRightValue;
    @BindView(R.id.tvSpeedTitle)
    TextView tvSpeedTitle;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.nlSpeedList)
    NListView nlSpeedList;
    @BindView(R.id.layout_speed_list)
    RelativeLayout layoutSpeedList;
    @BindView(R.id.tvBlank)
    TextView tvBlank;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.veiwTopLine)
    View veiwTopLine;
    @BindView(R.id.clSpeed)
    ConstraintLayout clSpeed;
    @BindView(R.id.rvChart)
    RecyclerView rvChart;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rcv_path_record_menu)
    RecyclerView rcvPathRecordMenu;
    /**
     * Created over the empty mPathRecordMenuList in showListData, then given the workout's menu
     * list through setData.
     */
    PathRecordMenuAdapter mPathRecordMenuAdapter;
    ArrayList<SportResultModel.MenuBean> mPathRecordMenuList = new ArrayList<>();
    @BindView(R.id.rl_sport_performance)
    ConstraintLayout rlSportPerformance;
    @BindView(R.id.tv_sport_performance)
    TextView tvSportPerformance;
    @BindView(R.id.tv_recovery_duration)
    TextView tvRecoveryDuration;
    @BindView(R.id.tv_recovery_duration_value)
    TextView tvRecoveryDurationValue;
    @BindView(R.id.tv_recovery_duration_unit)
    TextView tvRecoveryDurationUnit;
    @BindView(R.id.tv_recovery_time)
    TextView tvRecoveryTime;
    @BindView(R.id.tv_recovery_time_value)
    TextView tvRecoveryTimeValue;
    @BindView(R.id.tv_max_oxygen)
    TextView tvMaxOxygen;
    @BindView(R.id.tv_max_oxygen_value)
    TextView tvMaxOxygenValue;
    @BindView(R.id.tv_max_oxygen_unit)
    TextView tvMaxOxygenUnit;
    @BindView(R.id.rl_recovery_duration)
    RelativeLayout rlRecoveryDuration;
    @BindView(R.id.rl_max_oxygen)
    RelativeLayout rlMaxOxygen;
    @BindView(R.id.tv_max_oxygen_performance)
    TextView tvMaxOxygenPerformance;
    @BindView(R.id.layout_max_oxygen_level)
    SportPerformanceLevelView layoutMaxOxygenLevel;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_timestamp)
    TextView tvTimestamp;


    private DistributionSpeedAdapter mDistributionSpeedAdapter;
    /**
     * Passed unchanged to ChartAdapter; it stays null when the "chartTypeList" extra is absent.
     */
    private List<ChartTypeModel> allDataTypeList;//图表类型集合
    private ImageSharedModel mImageModel = null;//接收传过来的轨迹图
    private SportResultModel mSportResultModel;

    /**
     * Tab codes from the extras; only 10003 and 10004 have an effect, each making one section
     * visible in initData.
     */
    private List<Integer> tabTypeList;//body item集合
    /**
     * Stays -1 without the extra, which falls to the default (kcal) branch in initViews and
     * matches no case in initView or showSpeedTop.
     */
    private int detailType = -1;
    private int movementType = -1;
    private String qrUrl = "";

    @Override
    protected int setLayout() {
        return R.layout.activity_sharesport;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come first, because the @BindView fields rvChart, clSpeed and tvDistance
        // are touched further down in this method.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Each key is checked before reading, so a missing extra keeps the field's default of -1,
        // null or "".
        if (bundle.containsKey("movementType")) {
            movementType = bundle.getInt("movementType", 0);
        }
        if (bundle.containsKey("detailType")) {
            detailType = bundle.getInt("detailType");
        }
        if (bundle.containsKey("mSportResultModel")) {
            mSportResultModel = (SportResultModel) bundle.getSerializable("mSportResultModel");
        }
        // Read without a key check; a missing extra gives null here, and initViews then falls back
        // to the layout without a trace image.
        mImageModel = (ImageSharedModel) bundle.getSerializable("contentImage");
        allDataTypeList = bundle.getParcelableArrayList("chartTypeList");
        tabTypeList = bundle.getIntegerArrayList("tabTypeList");
        if (bundle.containsKey("qrUrl")) {
            qrUrl = bundle.getString("qrUrl");
        }
        // This loop only ever turns sections on: 10004 shows the chart list and 10003 the pace or
        // speed block, and any other code is ignored.
        if(tabTypeList != null && tabTypeList.size() > 0){
            for(int i=0; i< tabTypeList.size(); i++){
                int tabType =tabTypeList.get(i);
                switch (tabType){
                    case 10004:  rvChart.setVisibility(View.VISIBLE); break;  //图表
                    case 10003:  clSpeed.setVisibility(View.VISIBLE); break;  //  配速或者速度
                }
            }
        }
        tvDistance.setTypeface(TypefaceManager.getInstance().getLeagueGothic());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar spacer is sized to the real status bar height so the title bar starts
        // just below it in full-screen mode.
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenu(StringDao.getString("fenxiang"));
        // The title's share menu is hidden, so ivMore and ivSave are the visible ways to share or
        // save.
        mTopBar.setMenuVisible(false);
        tvTip.setText(StringDao.getString("sport_detailed_shared_qr"));
        tvBottomTip.setText(StringDao.getString("sport_detailed_shared_run"));
        tvLookPic.setText(StringDao.getString("sport_detailed_shared_look_pic"));
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Scales the trace image to the card width (screen width minus 70dp) and keeps its aspect
        // ratio. E.g. on a 1080 px screen at 3x density, viewWidth is 1080 - 210 = 870; for a
        // 1000x800 picture the ratio is floored to 0.87, giving a height of 0.87 × 800 = 696.
        if (mImageModel != null && !mImageModel.getTracePath().isEmpty() && mImageModel.getTracePicWidth() > 0 && mImageModel.getTracePicWidth() > 0) {
            BigDecimal picHeight = new BigDecimal(String.valueOf(mImageModel.getTracePicHeight()));
            BigDecimal picWidth = new BigDecimal(String.valueOf(mImageModel.getTracePicWidth()));
            BigDecimal viewWidth = new BigDecimal(String.valueOf(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(70)));
            // The ratio is floored to two decimals before multiplying, so 870/1100 = 0.7909
            // becomes 0.79 and the height can come out slightly short.
            BigDecimal picViewHeight = viewWidth.divide(picWidth, 2, RoundingMode.FLOOR).multiply(picHeight);//获取这个宽度下的图的高度
            // toBigInteger drops any fractional pixel instead of rounding it.
            int viewHeight =picViewHeight.toBigInteger().intValue();
            ConstraintLayout.LayoutParams imageLLParams = new ConstraintLayout.LayoutParams(
                    0, viewHeight);
            imageLLParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            imageLLParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            ivMap.setLayoutParams(imageLLParams);
            String imgPath = mImageModel.getTracePath();
            XunLogUtil.e("trace图片轮径=" + imgPath);
            Bitmap mapImage = BitmapFactory.decodeFile(imgPath);
            ivMap.setImageBitmap(mapImage);
            // The spacer is 1/40 of the picture's original pixel height, not of its scaled height
            // (800 px gives 20), and it is pinned to the bottom of the map image.
            ConstraintLayout.LayoutParams blankLLParams = new ConstraintLayout.LayoutParams(
                    0, mImageModel.getTracePicHeight()/40);
            blankLLParams.bottomToBottom = R.id.iv_map;
            blankLLParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            blankLLParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvBlank.setLayoutParams(blankLLParams);
        } else {
            // Without a usable trace image, a fixed 29dp spacer sits directly under the top line
            // instead.
            ConstraintLayout.LayoutParams blankLLParams = new ConstraintLayout.LayoutParams(
                    0,  ConvertUtils.dp2px(29));
            blankLLParams.topToBottom = R.id.veiwTopLine;
            blankLLParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            blankLLParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvBlank.setLayoutParams(blankLLParams);
        }
        UserModel user = UserDao.getUser();
        Glide.with(context).load(user.getAvatar()).into(ivAvatar);
        if (mSportResultModel != null) {
            // The headline is first set to the distance with the user's unit; the detailType
            // switch below then overwrites it for each type.
            String sportTypeName = MotionRecordItemAdapter.setRecordType(this, movementType, null, null);
            tvDetailedTypeName.setText(String.valueOf(sportTypeName));
            int unit = UnitConvertUtils.getInstance().getUnit();
            tvUnit.setText(StringDao.getString(unit == 1 ? "unit_gongli" : "unit_mile"));
            tvDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(mSportResultModel.getDistance()), 2, 0));
            // Types 1, 2, 3 and 101 show distance; 6 and 9 show the "times" menu value; 7 and 8
            // show distance × 1000 run through Meter2Foot, labelled meters or feet by the unit
            // setting; any other type, including -1, shows "consumeKcal".
            switch (detailType) {
                case 1:
                case 2:
                case 3:
                case 101:
                    tvDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(mSportResultModel.getDistance()), 2, 0));
                    tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "unit_mile"));
                    break;
                case 6:
                case 9:
                    tvDistance.setText(SportResultModel.getMenuValue("times", mSportResultModel.getManuList()));
                    tvUnit.setText(StringDao.getString("sport_type_unit"));
                    break;
                case 7:
                case 8:
                    tvDistance.setText("" + UnitConvertUtils.getInstance().Meter2Foot(mSportResultModel.getDistance() * 1000));
                    tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "unit_ft"));
                    break;
                default:
                    tvDistance.setText(SportResultModel.getMenuValue("consumeKcal", mSportResultModel.getManuList()));
                    tvUnit.setText(StringDao.getString("unit_kcal"));
                    break;
            }
            long createTime = mSportResultModel.getCreateTime();
            // The threshold 10^12 splits seconds from milliseconds: 1,700,000,000 is below it and
            // becomes 1,700,000,000,000 ms, while a value already in milliseconds is left as it
            // is.
            if (createTime < 1000000000000L) {  //时间戳为秒数，为了显示正确时间，要转换为毫秒
                createTime = createTime * 1000L;
            }
            // Locales whose language code contains "zh" get the Chinese year-month-day pattern;
            // all others get "yyyy/M/d HH:mm".
            if (Get.getLanguage().getLanguage().contains("zh")) {
                tvTimestamp.setText(DateSupport.toString(createTime, "yyyy年M月d日 HH:mm"));
            } else {
                tvTimestamp.setText(DateSupport.toString(createTime, "yyyy/M/d HH:mm"));
            }

            tvNickName.setText(String.valueOf(mSportResultModel.getNickName()));
            // Both helpers read mSportResultModel, and they are called only inside this non-null
            // branch.
            showListData();
            showPerformanceData();
            String deviceName = mSportResultModel.getEquipmentName();
            if (!StringUtils.isEmpty(deviceName)) {
                tvDeviceName.setText(deviceName);
            } else {
                tvDeviceName.setText("- -");
            }
            // initView sets the titles and units first; showData then fills in the values and the
            // split list.
            initView();
            showData();
            // With nested scrolling off, the chart list scrolls as part of the outer
            // NestedScrollView, which is the view that gets captured for sharing.
            rvChart.setNestedScrollingEnabled(false);
            RecyclerSupport.setLinearLayoutManager(context, rvChart);
            ChartAdapter mhartAdapter = new ChartAdapter(allDataTypeList, mSportResultModel, this, detailType);
            rvChart.setAdapter(mhartAdapter);
        }

        // The QR code is drawn only when a non-empty "qrUrl" extra was given.
        if (!StringUtils.isEmpty(qrUrl)) {
            showQrInfo(qrUrl);
        }

    }

    private void showListData() {
        // The grid has two columns; when the menu list is null or empty, the adapter keeps the
        // empty list it was created with.
        mPathRecordMenuAdapter = new PathRecordMenuAdapter(this, mPathRecordMenuList, detailType);
        RecyclerSupport.setGridLayoutManager(context, rcvPathRecordMenu, 2);
        rcvPathRecordMenu.setAdapter(mPathRecordMenuAdapter);
        if (mSportResultModel.getManuList() != null && mSportResultModel.getManuList().size() > 0) {
            mPathRecordMenuAdapter.setData(mSportResultModel.getManuList());
            mPathRecordMenuAdapter.notifyDataSetChanged();
        }
    }

    private void showQrInfo(String url) {
        try {
            // Builds a 400x400 QR bitmap for the URL with the launcher icon as its centre logo.
            // The logo bitmap is recycled once the QR image exists. Any exception from decoding or
            // building is printed, and ivQr is left as it was.
            Bitmap logoBit = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            HmsBuildBitmapOption option = new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logoBit).create();
            Bitmap showBit = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, 400, 400, option);
            ivQr.setImageBitmap(showBit);
            if(!logoBit.isRecycled()){
                logoBit.recycle();
            }
            if(showBit.isRecycled()){
                showBit.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPerformanceData() {
        if (mSportResultModel == null) {
            return;
        }

        // The whole block is shown only when both values are positive; each row below is also
        // shown or hidden on its own value.
        if (mSportResultModel.getRecoveryDuration() > 0 && mSportResultModel.getMaxOxygenUptake() > 0) {//恢复时间和最大摄氧量都有时才显示运动表现，否则隐藏
            rlSportPerformance.setVisibility(View.VISIBLE);
        } else {
            rlSportPerformance.setVisibility(View.GONE);
        }
        tvSportPerformance.setText(StringDao.getString("sport_performance"));
        tvRecoveryDuration.setText(StringDao.getString("sport_recovery_duration"));
        tvRecoveryDurationUnit.setText(StringDao.getString("sport_summery_time_unit"));
        tvRecoveryTime.setText(StringDao.getString("sport_recovery_time"));
        tvMaxOxygen.setText(StringDao.getString("sport_max_oxygen"));
        tvMaxOxygenUnit.setText(StringDao.getString("sport_max_oxygen_unit"));
        if (mSportResultModel.getRecoveryDuration() > 0) {
            rlRecoveryDuration.setVisibility(View.VISIBLE);
            // recoveryDuration is divided by 60 for display, so 720 shows as 12.
            tvRecoveryDurationValue.setText(MathUtils.formatFloat(mSportResultModel.getRecoveryDuration() / 60f, 1, 1));
            // createTime is taken as seconds below 10^12 and as milliseconds otherwise, motionDuration
            // is in seconds and recoveryDuration in minutes. E.g. 1,700,000,000 s + 1800 s + 720 min
            // gives 1,700,000,000,000 + 1,800,000
            // + 43,200,000 ms. motionDuration must be an integer string or Long.parseLong throws.
            long startTime = mSportResultModel.getCreateTime();
            if (startTime < 1000000000000L) {
                startTime = startTime * 1000L;
            }
            long endTime = startTime + Long.parseLong(SportResultModel.getMenuValue("motionDuration", mSportResultModel.getManuList())) * 1000L + mSportResultModel.getRecoveryDuration() * 60 * 1000L;
            // The end time is shown as two-digit month/day, the full weekday name and 24-hour
            // time.
            tvRecoveryTimeValue.setText(DateSupport.toString(endTime, "MM/dd EEEE HH:mm"));
        } else {
            rlRecoveryDuration.setVisibility(View.GONE);
        }

        if (mSportResultModel.getMaxOxygenUptake() > 0) {
            rlMaxOxygen.setVisibility(View.VISIBLE);
            tvMaxOxygenValue.setText(String.valueOf(mSportResultModel.getMaxOxygenUptake()));
            tvMaxOxygenPerformance.setText(StringDao.getString("sport_max_oxygen_performance"));
            // Gender defaults to 1 when no user is stored. 1 picks the male sentence and any other
            // value picks the female one, and "---" in that sentence is replaced by the level
            // text.
            int gender = 1;
            if (UserDao.getUser() != null)
                gender = UserDao.getUser().getGender();
            int level = SportRecordUtils.getMaxOxygenLevel(gender, mSportResultModel.getMaxOxygenUptake());
            // The level is drawn on a 7-step scale labelled with the current and average strings.
            layoutMaxOxygenLevel.setLevel(level, 7, StringDao.getString("level_current"), StringDao.getString("level_average"));
            if (gender == 1) {//男
                tvMaxOxygenPerformance.setText(StringDao.getString("sport_max_oxygen_performance_male").replace("---", SportRecordUtils.getMaxOxygenLevelText(level)));
            } else {//女
                tvMaxOxygenPerformance.setText(StringDao.getString("sport_max_oxygen_performance_female").replace("---", SportRecordUtils.getMaxOxygenLevelText(level)));
            }
        } else {
            rlMaxOxygen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Left closes the preview; right does the same capture-and-share as ivMore.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                ShareSportActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // The whole scroll content is captured on a white background and saved under the
                // current time in milliseconds plus ".jpg". That path goes to ShareUtils, and the
                // activity then finishes.
                Bitmap shareImg = ImageUtils.shotScrollView(mNestedScrollView, context.getResources().getColor(R.color.white));//生成分享图片

                String imgPath = ImageUtils.saveBitMap(shareImg, System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, imgPath);
                finish();
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkPermission returns true, the picture is saved at once; otherwise the
                // result arrives in onRequestPermissionsResult under REQUEST_SDCARD_PERMISSION.
                List<AppPermissionReqModel> mRequestPermission = new ArrayList<>();
                mRequestPermission.add(new AppPermissionReqModel(2));
                if (PermissionUtils.checkPermission(null, activity, mRequestPermission, REQUEST_SDCARD_PERMISSION, true)) {
                      savePic();
                }
            }
        });
        ivMore.setOnClickListener(view -> {

            Bitmap shareImg = ImageUtils.shotScrollView(mNestedScrollView, context.getResources().getColor(R.color.white));//生成分享图片

            String imgPath = ImageUtils.saveBitMap(shareImg, System.currentTimeMillis() + ".jpg");
            ShareUtils.share(context, imgPath);
            finish();
        });
    }

    private void savePic() {
        // Captures the same scroll content as sharing, writes it to the album through
        // VideoSaveUtils and shows a success or failure toast. The bitmap is recycled afterwards
        // because nothing else holds it.
        Bitmap shareImg = ImageUtils.shotScrollView(mNestedScrollView, context.getResources().getColor(R.color.white));
        boolean isSaveSuccess= VideoSaveUtils.saveBitmapToAlbum(this, shareImg);
        if(isSaveSuccess){
            ToastUtils.show(StringDao.getString("sport_detailed_shared_save_success"));
        }else{
            ToastUtils.show(StringDao.getString("menstual_data_commit_failed"));
        }
        shareImg.recycle();
    }

    @Override
    protected void loadData() {

    }

    private void initView() {
        // Pace types 1, 3 and 101 get average and fastest pace per km or mile, and type 2 gets
        // average and maximum speed per hour. The units follow the setting, with 1 meaning metric.
        // Other types leave these labels as the layout has them.
        switch (detailType) {
            case 1:
            case 3:
                tvLeftTitle.setText(StringDao.getString("sport_pingjunpeisu"));
                tvRightTitle.setText(StringDao.getString("sport_speed_pace_fastest"));
                tvLeftUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                tvRightUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                tvSpeedTitle.setText(StringDao.getString("unit_gongli"));
                tvSpeed.setText(StringDao.getString("sport_peisu") + "(" + StringDao.getString("sport_gongli") + ")");
                break;
            case 101:
                tvLeftTitle.setText(StringDao.getString("sport_pingjunpeisu"));
                tvRightTitle.setText(StringDao.getString("sport_speed_pace_fastest"));
                tvLeftUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                tvRightUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                tvSpeedTitle.setText(StringDao.getString("unit_gongli"));
                tvSpeed.setText(StringDao.getString("sport_peisu") + "(" + StringDao.getString("sport_gongli") + ")");
                break;
            case 2:
                tvLeftTitle.setText(StringDao.getString("sport_pingjunsudu"));
                tvRightTitle.setText(StringDao.getString("sport_max_speed_ontime"));
                tvLeftUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gonglixiaoshi" : "sport_yinglixiaoshi"));
                tvRightUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gonglixiaoshi" : "sport_yinglixiaoshi"));
                tvSpeedTitle.setText(StringDao.getString("unit_gongli"));
                tvSpeed.setText(StringDao.getString("sport_speed_ontime") + "(" + StringDao.getString("sport_gonglixiaoshi") + ")");
                break;
        }

    }

    /**
     * Finds leastSpeed, the lowest per-km y value, which is the fastest pace, and hands it to
     * showSpeedTop and showSpeedList. The whole block is hidden when there are no splits.
     */
    private void showData() {
        float leastSpeed = 0;
        if (mSportResultModel.getDistributionSpeedList() != null && mSportResultModel.getDistributionSpeedList().size() > 0) {
            layoutSpeedList.setVisibility(View.VISIBLE);
            // Below 1 km there is no full split, so the average pace from the menu is used; that
            // value must parse as a float or parseFloat throws.
            if (mSportResultModel.getDistance() < 1) {//跑步距离不足1公里取平均配速 以及平均配速的秒数单位
                String speed = SportResultModel.getMenuValue("avgDistributionSpeed", mSportResultModel.getManuList());
                leastSpeed = Float.parseFloat(speed);
            } else if ((mSportResultModel.getDistance() % 1) != 0) {//分段配速不足1公里取整公里中的最快配速
                List<SportResultModel.ChartBean> everySpeedList = new ArrayList<>(mSportResultModel.getDistributionSpeedList());
                // Starting at Integer.MAX_VALUE lets the first non-null split replace it; if every
                // bean is null, it stays at that value.
                leastSpeed = Integer.MAX_VALUE;
                //去掉最后一段不足1公里的配速
                if (everySpeedList.size() > 1) {
                    everySpeedList.remove(everySpeedList.size() - 1);
                }
                for (int i = 0; i < everySpeedList.size(); i++) {
                    SportResultModel.ChartBean chartBean = everySpeedList.get(i);
                    if (chartBean != null) {
                        float eachSpeed = chartBean.getFloatY();
                        if (eachSpeed < leastSpeed) {
                            leastSpeed = eachSpeed;
                        }
                    }
                }
            } else if (mSportResultModel.getDistributionSpeedList().size() > mSportResultModel.getDistance()) {//分段数多于整公里数时，去掉最后一段再取最快配速
                List<SportResultModel.ChartBean> distributionSpeedList = new ArrayList<>(mSportResultModel.getDistributionSpeedList());
                if (distributionSpeedList.size() > 1) {
                    distributionSpeedList.remove(distributionSpeedList.size() - 1);
                }
                leastSpeed = Integer.MAX_VALUE;
                for (int i = 0; i < distributionSpeedList.size(); i++) {
                    SportResultModel.ChartBean chartBean = distributionSpeedList.get(i);
                    if (chartBean != null) {
                        float eachSpeed = chartBean.getFloatY();
                        if (eachSpeed < leastSpeed) {
                            leastSpeed = eachSpeed;
                        }
                    }
                }
            } else {//分段配速为整数公里取所有配速中最短值
                // Whole-number distance with no more splits than kilometres: the minimum is taken
                // over every split.
                leastSpeed = Integer.MAX_VALUE;
                List<SportResultModel.ChartBean> distributionSpeedList = mSportResultModel.getDistributionSpeedList();
                for (int i = 0; i < distributionSpeedList.size(); i++) {
                    SportResultModel.ChartBean chartBean = distributionSpeedList.get(i);
                    if (chartBean != null) {
                        float eachSpeed = chartBean.getFloatY();
                        if (eachSpeed < leastSpeed) {
                            leastSpeed = eachSpeed;
                        }
                    }
                }
            }
            showSpeedTop(leastSpeed);
            showSpeedList(leastSpeed);
        } else {
            layoutSpeedList.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部平均配速，最快配速
     */
    private void showSpeedTop(float leastSpeed) {
        // For pace types, the average pace and leastSpeed pass through Mile2Km, are rounded to
        // whole seconds and are formatted as pace text. For type 2, leastSpeed is divided by 60,
        // converted by minKm2kmH and then by Km2Mile. Only the local copy changes.
        switch (detailType) {
            case 1:
            case 3:
                // Any fraction of avgDistributionSpeed is dropped.
                int speed1 = (int) Float.parseFloat(SportResultModel.getMenuValue("avgDistributionSpeed", mSportResultModel.getManuList()));
                tvLeftValue.setText(CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(speed1))));
                tvRightValue.setText(CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(leastSpeed))));
                break;
            case 101:
                int speed2 = (int) Float.parseFloat(SportResultModel.getMenuValue("avgDistributionSpeed", mSportResultModel.getManuList()));

                tvLeftValue.setText(CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(speed2))));
                tvRightValue.setText(CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(leastSpeed))));
                break;
            case 2:
                float speed3 = Float.parseFloat(SportResultModel.getMenuValue("avgSpeed", mSportResultModel.getManuList()));
                tvLeftValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(speed3), 2, 1));
                leastSpeed = leastSpeed / 60;  //按小时
                leastSpeed = UnitConvertUtils.getInstance().minKm2kmH(leastSpeed);
                tvRightValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(leastSpeed), 2, 1));
                break;
        }

    }

    /**
     * 显示分段配速
     *
     * @param leastSpeed
     */
    private void showSpeedList(float leastSpeed) {
        // internalType 1 (speed, type 2) turns off the 5-km summary rows and is also passed to the
        // adapter.
        int internalType = 0;
        //速度类型不做每5公里的汇总
        if (detailType == 2) {
            internalType = 1;
        }

        List<SportResultModel.ChartBean> everySpeedList = mSportResultModel.getDistributionSpeedList();
        // maxSpeed is the highest y over all non-null splits, including a partial last one, and
        // goes to the adapter with leastSpeed.
        float maxSpeed = 0;
        for (int i = 0; i < everySpeedList.size(); i++) {
            SportResultModel.ChartBean chartBean = everySpeedList.get(i);
            if (chartBean != null) {
                float eachSpeed = chartBean.getFloatY();
                if (eachSpeed > maxSpeed) {
                    maxSpeed = eachSpeed;
                }
            }
        }
        List<SportSectionModel> eachSpeedSectionModelList = new ArrayList<>();
        int size = everySpeedList.size();
        int speed = 0;//配速值
        int sumSpeed = 0;//配速和
        // Each split becomes one row. The last split is left out of the totals only when the
        // distance is fractional and there are more splits than kilometres. At every x divisible
        // by 5, a summary row is added with that block's sum and the running total, and the block
        // sum is reset. E.g. ten splits of 300 give (5, 1500, 1500) and (10, 1500, 3000).
        for (int i = 0; i < size; i++) {
            SportResultModel.ChartBean chartBean = everySpeedList.get(i);
            int eachDistance = chartBean.getIntX();
            int eachSpeed = chartBean.getIntY();
            //每1千米的配速展示出来
            eachSpeedSectionModelList.add(new SportSectionModel(eachDistance, eachSpeed));
            if (internalType != 1 && (i != size - 1 || ((mSportResultModel.getDistance() % 1) == 0) || !(size > mSportResultModel.getDistance()))) {
                //每5千米的配速汇总并且展示出来
                speed += eachSpeed;
                sumSpeed += eachSpeed;
                if (chartBean.getIntX() % 5 == 0) {
                    eachSpeedSectionModelList.add(new SportSectionModel(chartBean.getIntX(), speed, sumSpeed));
                    speed = 0;
                }
            }
        }
        mDistributionSpeedAdapter = new DistributionSpeedAdapter(this, eachSpeedSectionModelList, maxSpeed, leastSpeed, mSportResultModel.getDistance(), internalType);
        nlSpeedList.setAdapter(mDistributionSpeedAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_SDCARD_PERMISSION) {
            // An empty result array, as when the prompt is cancelled, does nothing; a grant saves
            // the picture and a denial shows the "tip37" toast.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    savePic();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.show(StringDao.getString("tip37"));
                }

            }
        }
    }
    /**
     * 页面销毁时删除存在本地的缓存文件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored path is cleared only after a successful delete, so a failed delete keeps it
        // for the next attempt; failures are only logged.
        String tracePicPath = PreferencesUtils.getString("sportDetailedTracePaht");
        if(!StringUtils.isEmpty(tracePicPath)) {
            try {
                File localfile =new File(tracePicPath);
                if(localfile.exists()){
                    boolean result = localfile.delete();
                    if(result){
                        PreferencesUtils.putString("sportDetailedTracePaht", "");
                        XunLogUtil.e("轨迹图片删除成功了tracePicPath="+tracePicPath);
                    }else{
                        XunLogUtil.e("轨迹图片删除失败了tracePicPath="+tracePicPath);
                    }
                }
            }catch (Exception e){
                XunLogUtil.e("轨迹图片删除失败了tracePicPath="+tracePicPath+" err info :"+e.getMessage());
            }

        }
    }
}

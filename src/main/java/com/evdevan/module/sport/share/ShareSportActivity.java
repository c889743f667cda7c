/*
 * Builds a shareable preview of one finished workout and lets the user save it to the album or
 * share it as an image. initData reads the launch extras and falls back to the JSON model stored
 * by SportDetailedDao, finishing the screen when neither yields a result model. initViews then
 * fills the header, a headline figure chosen by detailType, and either the triathlon block or the
 * menu grid, analysis view, pace section and chart list. showData picks one fastest-section value
 * that both showSpeedTop and showSpeedList consume. Save and share both capture the whole
 * NestedScrollView; onResume posts an AppOrderEvent only after share was tapped, and onDestroy
 * deletes the trace image whose path is kept in preferences.
 */
package com.evdevan.module.sport.share;


import com.evdevan.xunoversea.mibrofit.base.model.sport.ImageSharedModel;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.module.sport.detail.adapter.ChartAdapter;
import com.evdevan.module.sport.detail.adapter.DistributionSpeedAdapter;
import com.evdevan.module.sport.detail.adapter.SportDetailMenuAdapter;
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel;
import com.evdevan.module.sport.utils.SportTypeShow;
import com.evdevan.module.sport.utils.VideoSaveUtils;
import com.evdevan.module.sport.widget.XunSportAnalysisView;
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportDetailedDataBean;
import com.evdevan.module.sport.detail.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.NListView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ShareSportActivity extends BaseActivity {

    @BindView(R2.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R2.id.ivAvatar)
    ShapeableImageView ivAvatar;
    @BindView(R2.id.tvNickName)
    TextView tvNickName;
    @BindView(R2.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.iv_save)
    ImageView ivSave;
    @BindView(R2.id.tv_detailed_type_name)
    TextView tvDetailedTypeName;
    @BindView(R2.id.tvDistance)
    TextView tvDistance;
    @BindView(R2.id.tvUnit)
    TextView tvUnit;
    @BindView(R2.id.rcv_path_record_menu)
    RecyclerView rcvPathRecordMenu;
    @BindView(R2.id.rvChart)
    RecyclerView rvChart;
    @BindView(R2.id.tv_timestamp)
    TextView tvTimestamp;
    @BindView(R2.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R2.id.viewTopLine)
    View veiwTopLine;
    @BindView(R2.id.view_chart_line)
    View viewChartLine;
    @BindView(R2.id.iv_map)
    ImageView ivMap;
    @BindView(R2.id.layoutSportAnalysis)
    XunSportAnalysisView layoutSportAnalysis;
    @BindView(R2.id.tvLeftValue)
    TextView tvLeftValue;
    @BindView(R2.id.tvLeftUnit)
    TextView tvLeftUnit;
    @BindView(R2.id.tvLeftTitle)
    TextView tvLeftTitle;
    @BindView(R2.id.tvRightValue)
    TextView tvRightValue;
    @BindView(R2.id.tvRightUnit)
    TextView tvRightUnit;
    @BindView(R2.id.tvRightTitle)
    TextView tvRightTitle;
    @BindView(R2.id.tvSpeedTitle)
    TextView tvSpeedTitle;
    @BindView(R2.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R2.id.layoutSpeedList)
    RelativeLayout layoutSpeedList;
    @BindView(R2.id.nl_speed_list)
    NListView nlSpeedList;
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.iv_qr)
    ImageView ivQr;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R2.id.tv_look_pic)
    TextView tvLookPic;
    @BindView(R2.id.clTriathlonInfo)
    ConstraintLayout clTriathlonInfo;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvUnitCal)
    TextView tvUnitCal;
    @BindView(R2.id.tvValueCal)
    TextView tvValueCal;
    @BindView(R2.id.tvTitleTime)
    TextView tvTitleTime;
    @BindView(R2.id.tvValueTime)
    TextView tvValueTime;
    @BindView(R2.id.tvBlank)
    TextView tvBlank;
    @BindView(R2.id.clSpeed)
    ConstraintLayout clSpeed;

    /**
     * Description of the trace picture from the "contentImage" extra; when null, the map stays
     * unset and the fixed 29dp spacer is used instead.
     */
    private ImageSharedModel mImageModel = null;
    /**
     * These three stay at -1 when the matching extra is absent, because initData reads them only
     * after a containsKey check.
     */
    private int detailType = -1;
    private int movementType = -1;
    private int courseId = -1;
    private SportResultModel mSportResultModel;
    /**
     * Chart type list from the "chartTypeList" extra, handed unchanged to ChartAdapter or
     * TriatrlonShareAdapter.
     */
    private List<ChartTypeModel> allDataTypeList;
    /**
     * Codes from the "tabTypeList" extra; only 10003 and 10004 have an effect, and each can only
     * make a view visible.
     */
    private List<Integer> tabTypeList;
    /**
     * Empty means no QR code is built in initViews.
     */
    private String qrUrl = "";
    private boolean isClickShare = false;//是否点击了分享按钮
    private TriatrlonShareAdapter triatrlonShareAdapter;
    private DistributionSpeedAdapter mDistributionSpeedAdapter;
    ArrayList<SportResultModel.MenuBean> mPathRecordMenuList;
    SportDetailMenuAdapter mSportDetailMenuAdapter;

    @Override
    protected int setLayout() {
        return R.layout.sport_activity_sharesport;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must run before anything else here, since the tab-code loop below already
        // touches clSpeed and rvChart.
        ButterKnife.bind(this);
        Bundle mBundle = getIntent().getExtras();
        // The containsKey guard is what keeps the -1 default; the 0 passed to getInt is reached
        // only if the key is present but holds no int.
        if (mBundle.containsKey("movementType")) {
            movementType = mBundle.getInt("movementType",0);
        }
        if (mBundle.containsKey("courseId")) {
            courseId = mBundle.getInt("courseId",0);
        }
        if (mBundle.containsKey("detailType")) {
            detailType = mBundle.getInt("detailType");
        }
        // A serialized model passed by the caller takes priority; otherwise the last detail record
        // saved by SportDetailedDao is parsed from its JSON string with fastjson.
        if (mBundle.containsKey("mSportResultModel")) {
            mSportResultModel = (SportResultModel) mBundle.getSerializable("mSportResultModel");
        } else {
            SportDetailedDataBean sportDetailedDataBean = SportDetailedDao.getSportDetailedDataBean();
            if (sportDetailedDataBean != null) {
                mSportResultModel = JSONObject.parseObject(sportDetailedDataBean.getDataStr(), SportResultModel.class);
            }
        }
        // Every later step reads the result model, so without one the screen closes right away.
        if (mSportResultModel == null) {
            XunLogUtil.e("*****　详情数据为空 *****　");
            finish();
            return;
        }
        mImageModel = (ImageSharedModel) mBundle.getSerializable("contentImage");
        allDataTypeList = mBundle.getParcelableArrayList("chartTypeList");
        tabTypeList = mBundle.getIntegerArrayList("tabTypeList");
        if (mBundle.containsKey("qrUrl")) {
            qrUrl = mBundle.getString("qrUrl");
        }

        // Unknown codes fall through the switch untouched, so these views keep whatever visibility
        // the layout gives them unless 10003 or 10004 is present.
        if(null != tabTypeList && tabTypeList.size()>0){
            for (int i = 0; i < tabTypeList.size(); i++) {
                switch (tabTypeList.get(i)){
                    case  10003:
                        clSpeed.setVisibility(View.VISIBLE);
                        break;
                    case  10004:
                        rvChart.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        tvDistance.setTypeface(TypefaceManager.getInstance().getLeagueGothic());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The activity draws under the status bar, so the statusBar view below is sized to the
        // status bar height to act as a white placeholder.
        LeoSupport.fullScreen(activity);
        mTopBar.setTitle(StringDao.getStringId(R.string.share_yulan));
        mTopBar.setMenu(StringDao.getStringId(R.string.fenxiang));
        mTopBar.setMenuVisible(false);
        tvTip.setText(StringDao.getStringId(R.string.sport_detailed_shared_qr));
        tvBottomTip.setText(StringDao.getStringId(R.string.sport_detailed_shared_run));
        tvLookPic.setText(StringDao.getStringId(R.string.sport_detailed_shared_look_pic));
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.setParams(statusBar,ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // The trace picture is laid out only when a model with a non-empty path and a positive
        // width was passed.
        if(null != mImageModel && !mImageModel.getTracePath().isEmpty() && mImageModel.getTracePicWidth() > 0 && mImageModel.getTracePicWidth() > 0){
            BigDecimal bHeight = new BigDecimal(String.valueOf(mImageModel.getTracePicHeight()));
            BigDecimal bWidth = new BigDecimal(String.valueOf(mImageModel.getTracePicWidth()));
            BigDecimal screenWidth = new BigDecimal(String.valueOf(ScreenUtils.getScreenWidth()));
            // The screen-to-picture width ratio is floored to two decimals and multiplied by the
            // picture height. Example: screen 1080, picture 700x480 gives 1080/700 = 1.54 after
            // flooring, times 480 = 739.2, so the map is 739 px tall.
            int showHeight = screenWidth.divide(bWidth,2, RoundingMode.FLOOR).multiply(bHeight).toBigInteger().intValue();
            // Width 0 with start and end tied to the parent makes the map span the parent's full
            // width, matching the ratio used for its height.
            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(0, showHeight);
            layoutParams1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            ivMap.setLayoutParams(layoutParams1);
            String tracePicPath = mImageModel.getTracePath();
            XunLogUtil.e("trace图片轮廓="+tracePicPath);
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, in which case
            // setImageBitmap leaves the map empty.
            Bitmap bitmap = BitmapFactory.decodeFile(tracePicPath);
            ivMap.setImageBitmap(bitmap);
      
            // The spacer height is one fortieth of the original picture height, by integer
            // division; a 480 px tall picture gives 12 px. It is pinned to the map's bottom edge.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, mImageModel.getTracePicHeight()/40);
            layoutParams.bottomToBottom = R.id.iv_map;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvBlank.setLayoutParams(layoutParams);
        }else {
            // Without a trace picture, the spacer is a fixed 29dp placed under the top divider
            // line.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConvertUtils.dp2px(29));
            layoutParams.topToBottom = R.id.viewTopLine;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvBlank.setLayoutParams(layoutParams);
        }
        UserModel user = UserDao.getUser();
        Glide.with(context).load(user.getAvatar()).into(ivAvatar);
        //此处必须要加 运动结果必须有值，不能为空，否则其他字段都无法赋值成功
        if (mSportResultModel != null) {

            // The record name comes from movement type and course id; detailType 11 overrides it
            // with its own fixed string.
            String recordName = SportTypeShow.setRecordType(this, movementType, courseId, null,null);
            if (11 == this.detailType) {
                recordName = StringDao.getStringId(R.string.sport_type_20);
            }
            tvDetailedTypeName.setText(String.valueOf(recordName));
            String unit = UnitHelper.INSTANCE.getGLUnit();
            String distance = "";

            // detailType picks the headline figure and its unit: counts for 6 and 9, yards from
            // distance in km times 1000 for 7 and 8, the highest altitude in feet for 10, summed
            // sub-sport distance for 11, batting totals for 12 and 13, converted distance for 1,
            // 2, 3 and 101, and calories for every other value.
            switch (this.detailType){
                case 6:
                case 9:
                    unit = StringDao.getStringId(R.string.sport_type_unit);
                    distance = SportResultModel.getMenuValue("times", mSportResultModel.getManuList());
                    break;
                case 7:
                case 8:
                    distance =  MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Yd(mSportResultModel.getDistance()*1000),2,0);
                    unit = UnitHelper.INSTANCE.getMYUnit();
                    break;
                case 10:{
                    unit = UnitHelper.INSTANCE.getMFUnit();
                    SportStatisticsModel statisticsModel = SportResultModel
                            .getStatisticsModel("altitude",mSportResultModel.getStatisData(),mSportResultModel.getManuList());
                    distance = MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot( Float.parseFloat(statisticsModel.getMax()) ),1,0);
                    break;
                }
                case 11:

                    // getTotalDistance adds up the sub-sport distances, then Km2Mile converts the
                    // total and the result is formatted with two decimals.
                    distance = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(getTotalDistance()),2,0);
                    unit = UnitHelper.INSTANCE.getGLUnit();

                    break;
                case 12:
                case 13:
                    // With no batting data, the figure is left empty rather than "0", so it stays
                    // visible next to its unit.
                    if (mSportResultModel.getBattingData() != null){
                        distance = Integer.toString(mSportResultModel.getBattingData().getAll());
                    }else {
                        distance = "";
                    }
                    unit = StringDao.getStringId(R.string.youxiaohuodong_ci);
                    break;

                case 1:
                case 2:
                case 3:
                case 101:
                    distance = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(
                            mSportResultModel.getDistance()), 2, 0);
                    unit = UnitHelper.INSTANCE.getGLUnit();
                    break;
                default:
                        unit = StringDao.getStringId(R.string.unit_kcal);
                        distance = SportResultModel.getMenuValue("consumeKcal", mSportResultModel.getManuList());
                    break;
            }
            tvUnit.setText(unit);
            tvDistance.setText(distance);
            // Only the exact text "0" hides the figure; INVISIBLE keeps its space in the layout so
            // the surrounding views do not shift.
            if ("0".equals(distance)) {
                tvDistance.setVisibility(View.INVISIBLE);
                tvUnit.setVisibility(View.INVISIBLE);
            }

            // The creation time is in seconds; the L suffix keeps the product in long arithmetic
            // before it becomes milliseconds.
            long createMill = mSportResultModel.getCreateTime() * 1000L;
            // Any language code containing "zh" gets the Chinese year-month-day pattern; all
            // others get the slash pattern.
            if (LocaleUtil.getLanguage().contains("zh")) {
                tvTimestamp.setText(DateSupport.toString(createMill, "yyyy年M月d日 HH:mm"));//时间戳
            } else {
                tvTimestamp.setText(DateSupport.toString(createMill, "yyyy/M/d HH:mm"));//时间戳
            }
            tvNickName.setText(String.valueOf(mSportResultModel.getNickName()));//昵称

            String deviceName = mSportResultModel.getEquipmentName();
            // An empty or null equipment name shows the "- -" placeholder.
            if (!StringUtils.isEmpty(deviceName)){
                tvDeviceName.setText(deviceName);
            } else {
                tvDeviceName.setText("- -");
            }
            // Triathlon records show their own time and calorie block and list each sub-sport in
            // rvChart; all other types take the generic path in the else branch.
            if(11 == this.detailType){
                clTriathlonInfo.setVisibility(View.VISIBLE);
                List<SportResultModel> subSportList = mSportResultModel.getSubSportList();
                // A non-empty sub-sport list gets one TriatrlonShareAdapter row per leg; an empty
                // or missing list hides rvChart even if tab code 10004 showed it earlier.
                if(null != subSportList && subSportList.size()>0){
                    rvChart.setVisibility(View.VISIBLE);
                    viewChartLine.setVisibility(View.GONE);//分割线
                    RecyclerSupport.setLinearLayoutManager(context, rvChart);
                    triatrlonShareAdapter = new TriatrlonShareAdapter(this, detailType, allDataTypeList, R.layout.sport_adapter_triatrlon_share, subSportList);
                    rvChart.setAdapter(triatrlonShareAdapter);
                } else {
                    rvChart.setVisibility(View.GONE);
                }
                tvTitleTime.setText(StringDao.getStringId(R.string.sport_detail_duration));
                // Duration defaults to "0" so parseLong always gets a number when the menu value
                // is empty; the seconds are turned into a Date and printed as HH:mm:ss.
                String duration = "0";
                String time = SportResultModel.getMenuValue("motionDuration", mSportResultModel.getManuList());
                if (!TextUtils.isEmpty(time)) {
                    duration = time;
                }
                tvValueTime.setText(CommonUtils.toString(new Date(Long.parseLong(duration)*1000), "HH:mm:ss"));
                tvValueTime.setTypeface(TypefaceManager.getInstance().getLeagueGothic());


                tvTitle.setText(StringDao.getStringId(R.string.home_reliang));
                tvUnitCal.setText(StringDao.getStringId(R.string.unit_kcal));
                // "- -" stays as the calorie text when the menu has no consumeKcal value.
                String cal = "- -";
                String calCount = SportResultModel.getMenuValue("consumeKcal", mSportResultModel.getManuList());
                if (!TextUtils.isEmpty(calCount)) {
                    cal = calCount;
                }
                tvValueCal.setText(cal);
                tvValueCal.setTypeface(TypefaceManager.getInstance().getLeagueGothic());
            }else {
                clTriathlonInfo.setVisibility(View.GONE);
                // initView must set the pace labels before showData fills the values beside them;
                // showListData and the analysis view are independent of that order.
                showListData();
                layoutSportAnalysis.setVisibility(View.VISIBLE);
                layoutSportAnalysis.setData(mSportResultModel);
                initView();
                showData();
                // With nested scrolling off, rvChart does not scroll on its own, and the enclosing
                // NestedScrollView scrolls the whole page, which is also the view that gets
                // captured.
                rvChart.setNestedScrollingEnabled(false);
                RecyclerSupport.setLinearLayoutManager(context, rvChart);
                ChartAdapter mChartAdapter = new ChartAdapter(allDataTypeList, mSportResultModel,this,this.detailType);
                rvChart.setAdapter(mChartAdapter);
            }
        }

        if (!StringUtils.isEmpty(qrUrl)) {
            showQrInfo(qrUrl);
        }

    }

    /**
     * The menu grid has two columns. The adapter starts with an empty list and receives the model
     * only when the menu list has entries, so a missing or empty list leaves the grid blank but
     * visible.
     */
    private void showListData() {
        rcvPathRecordMenu.setVisibility(View.VISIBLE);
        mPathRecordMenuList = new ArrayList<>();
        mSportDetailMenuAdapter = new SportDetailMenuAdapter(this, mPathRecordMenuList, detailType,1);
        RecyclerSupport.setGridLayoutManager(context, rcvPathRecordMenu, 2);
        rcvPathRecordMenu.setAdapter(mSportDetailMenuAdapter);
        if (mSportResultModel.getManuList() != null && mSportResultModel.getManuList().size()>0) {
            mSportDetailMenuAdapter.setData(mSportResultModel);
            mSportDetailMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 生成二维码图片并显示出来
     *
     * @param url
     */
    private void showQrInfo(String url) {
        // Any failure while building the code is caught and printed, leaving ivQr without an
        // image.
        try {
            //此处的logo可换成APP图标等
            Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.base_ic_launcher);
            // The launcher icon is embedded as the logo in the middle of the QR code.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logoBitmap).create();
            // The url is encoded as a 400x400 px QR bitmap using the HMS scan kit.
            Bitmap qrBitmap = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, 400, 400, options);
            ivQr.setImageBitmap(qrBitmap);
            // The logo bitmap is recycled once the QR bitmap has been built from it.
            if (!logoBitmap.isRecycled()) {
                logoBitmap.recycle();
            }
            if (qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
        } catch (Exception doNothing) {
            doNothing.printStackTrace();
        }
    }


    @Override
    protected void loadData() {
    }
    @Override
    protected void initListener() {
        // The back arrow closes the screen; the right menu is hidden in initViews and its callback
        // does nothing.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        ivSave.setOnClickListener(v -> savePic());

        // Sharing logs a stat event, marks isClickShare, captures the full scroll content on a
        // white background, saves it under a millisecond-timestamp .jpg name and passes that path
        // to the share sheet.
        ivMore.setOnClickListener(v -> {
            StatManager.statEvent(this, "sportrecording_share_sharebutton");//点击分享

            // The flag is set before the share sheet opens, so the next onResume after returning
            // from it posts the AppOrderEvent.
            isClickShare = true;
            Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView, ContextCompat.getColor(context, R.color.white));
            String picPathAndName = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
            ShareUtils.share(context,picPathAndName);
        });
    }



    /**
     * The same full-page capture as sharing, but written straight to the photo album; the toast
     * reports success or failure.
     */
    private void savePic() {
        Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView, ContextCompat.getColor(context,R.color.white));
        boolean isSaveSuccess = VideoSaveUtils.saveBitmapToAlbum(this, bitmap);
        if (isSaveSuccess) {
            ToastUtils.show(StringDao.getStringId(R.string.sport_detailed_shared_save_success));
        } else {
            ToastUtils.show(StringDao.getStringId(R.string.menstual_data_commit_failed));
        }
        // The capture is recycled on both outcomes, since it is not kept after the save attempt.
        bitmap.recycle();
    }


    /**
     * Only pace types 1, 3 and 101 and speed type 2 get labels here; any other detailType keeps
     * the layout's own text. A unit setting of 1 picks the km strings, any other value the mile
     * strings.
     */
    private void initView() {
        switch (this.detailType){
            case 1:
            case 3:
            case 101:

                tvLeftTitle.setText(StringDao.getStringId(R.string.sport_pingjunpeisu));
                tvRightTitle.setText(StringDao.getStringId(R.string.sport_speed_pace_fastest));
                tvLeftUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1? R.string.sport_gongli : R.string.sport_yingli));
                tvRightUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1? R.string.sport_gongli : R.string.sport_yingli));
                tvSpeedTitle.setText(StringDao.getStringId(R.string.unit_gongli));
                tvSpeed.setText(StringDao.getStringId(R.string.sport_peisu) + "(" + StringDao.getStringId(R.string.sport_gongli) + ")");
                break;
            case 2:
                tvLeftTitle.setText(StringDao.getStringId(R.string.sport_pingjunsudu));
                tvRightTitle.setText(StringDao.getStringId(R.string.sport_max_speed_ontime));
                tvLeftUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1? R.string.sport_gonglixiaoshi : R.string.sport_yinglixiaoshi));
                tvRightUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1? R.string.sport_gonglixiaoshi : R.string.sport_yinglixiaoshi));
                tvSpeedTitle.setText(StringDao.getStringId(R.string.unit_gongli));
                tvSpeed.setText(StringDao.getStringId(R.string.sport_speed_ontime) + "(" + StringDao.getStringId(R.string.sport_gonglixiaoshi) + ")");
                break;
        }
    }

    /**
     * Finds the fastest section as the smallest Y among distribution entries, then hands it to the
     * summary and the list. It starts at Integer.MAX_VALUE so any real value replaces it, and if
     * every entry is null it stays there.
     */
    private void showData() {
        if (mSportResultModel.getDistributionSpeedList() != null && mSportResultModel.getDistributionSpeedList().size() > 0) {
            layoutSpeedList.setVisibility(View.VISIBLE);
            float maxSpeed = Integer.MAX_VALUE;
            // A workout under one unit of distance has no complete section, so the average pace
            // from the menu is used instead.
            if(mSportResultModel.getDistance() < 1){
                maxSpeed = Float.parseFloat(SportResultModel.getMenuValue("avgDistributionSpeed", mSportResultModel.getManuList()));
            }else {
                // A fractional distance means the last entry is a partial section, so it is
                // dropped before the search when more than one entry exists. Example: distance 5.3
                // with 6 entries checks only the first 5.
                if (mSportResultModel.getDistance() % 1 != 0) {
                    List<SportResultModel.ChartBean> temp = new ArrayList<>(mSportResultModel.getDistributionSpeedList());
                    if (temp.size() > 1) {
                        temp.remove(temp.size() - 1);
                    }
                    for (int i = 0; i < temp.size(); i++) {
                        SportResultModel.ChartBean chartBean = temp.get(i);
                        if (null != chartBean && chartBean.getFloatY() < maxSpeed) {
                            maxSpeed = chartBean.getFloatY();
                        }
                    }
                } else {
                    // With a whole distance, the last entry is dropped only if there are more
                    // entries than whole units; distance 5.0 with 5 entries checks all 5.
                    if (mSportResultModel.getDistributionSpeedList().size() > mSportResultModel.getDistance()) {
                        List<SportResultModel.ChartBean> temp = new ArrayList<>(mSportResultModel.getDistributionSpeedList());
                        if (temp.size() > 1) {
                            temp.remove(temp.size() - 1);
                        }
                        for (int i = 0; i < temp.size(); i++) {
                            SportResultModel.ChartBean chartBean = temp.get(i);
                            if (chartBean != null && chartBean.getFloatY() < maxSpeed) {
                                maxSpeed = chartBean.getFloatY();
                            }
                        }
                    } else {
                        List<SportResultModel.ChartBean> temp = mSportResultModel.getDistributionSpeedList();
                        for (int i = 0; i < temp.size(); i++) {
                            SportResultModel.ChartBean chartBean = temp.get(i);
                            if (null != chartBean && chartBean.getFloatY() < maxSpeed) {
                                maxSpeed = chartBean.getFloatY();
                            }
                        }
                    }
                }
            }

            showSpeedTop(maxSpeed);
            showSpeedList(maxSpeed);
        } else {
            layoutSpeedList.setVisibility(View.GONE);
        }
    }

    private void showSpeedTop(float maxSpeed) {
        switch (detailType){
            case 1:
            case 3:
            case 101:
                // Any fraction of the average pace is dropped. Both paces go through Mile2Km and are
                // rounded to whole seconds before formatting.
                int leftPace = (int) Float.parseFloat(SportResultModel.getMenuValue("avgDistributionSpeed", mSportResultModel.getManuList()));
                // Both paces pass through Mile2Km and are rounded to whole seconds before being
                // formatted as pace text.
                tvLeftValue.setText(CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(leftPace))));
                tvRightValue.setText(CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(maxSpeed))));
                break;
            case 2:
                // The average speed comes straight from the menu and is converted with Km2Mile;
                // the fastest value is divided by 60, converted with minKm2kmH and then Km2Mile,
                // and both are shown with two decimals.
                float leftSpeed = Float.parseFloat(SportResultModel.getMenuValue("avgSpeed", mSportResultModel.getManuList()));
                tvLeftValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(leftSpeed), 2, 1));
                float curSpeed = UnitConvertUtils.getInstance().minKm2kmH(maxSpeed / 60);
                tvRightValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(curSpeed), 2, 1));
                break;
        }
    }

    /**
     * Builds the per-section rows for the pace list; speed type 2 (type 1 here) gets plain rows
     * only, while pace types also get a summary row after each fifth section.
     */
    private void showSpeedList(float maxSpeed) {
        int type = 0;
        if (2 == detailType) {
            type = 1;
        }
        List<SportResultModel.ChartBean> temp = mSportResultModel.getDistributionSpeedList();
        // The search starts at 0, so negative values never count; the result and maxSpeed give the
        // adapter the largest and smallest section values.
        float minSpeed = 0;//求所有数据中最大值
        for (int i = 0; i < temp.size(); i++) {
            SportResultModel.ChartBean chartBean = temp.get(i);
            if (chartBean != null && chartBean.getFloatY() > minSpeed) {
                minSpeed = chartBean.getFloatY();
            }
        }
        // sum restarts after each section whose X is a multiple of 5, while sumAll keeps running.
        // Example: five sections of 300 add row (5, 1500, 1500) after X=5, then row (10, 1500,
        // 3000) after X=10.
        int sum = 0;//每五公里的
        int sumAll = 0;//所有

        List<SportSectionModel> mList = new ArrayList<>();

        int count = temp.size();
        for (int i = 0; i < count; i++) {
            SportResultModel.ChartBean data = temp.get(i);
            // Every entry becomes a plain row using the integer X and Y values, whatever the type.
            mList.add(new SportSectionModel(data.getIntX(), data.getIntY()));

            if (type == 1) {
                continue;
            } else {
                if (i == count - 1) {  // 最后元素
                    // A trailing partial section, when the distance is fractional and there are
                    // more entries than whole units, still gets its plain row but is left out of
                    // both sums. Example: distance 5.3 with 6 entries lists X=6 without adding it
                    // to any summary.
                    if (mSportResultModel.getDistance() % 1 != 0 && count > mSportResultModel.getDistance()) {

                    } else {
                        sum += data.getIntY();
                        sumAll += data.getIntY();
                        if (data.getIntX() % 5 == 0) {
                            mList.add(new SportSectionModel(data.getIntX(), sum, sumAll));
                            sum = 0;
                        }
                    }
                } else {
                    sum += data.getIntY();
                    sumAll += data.getIntY();
                    if (data.getIntX() % 5 == 0) {
                        mList.add(new SportSectionModel(data.getIntX(), sum, sumAll));
                        sum = 0;
                    }
                }
            }

        }
        // The adapter gets the combined rows, both bounds, the distance and the type, and it
        // renders the list inside the captured page.
        mDistributionSpeedAdapter = new DistributionSpeedAdapter(this, mList, minSpeed, maxSpeed, mSportResultModel.getDistance(), type);
        nlSpeedList.setAdapter(mDistributionSpeedAdapter);
    }


    @Override
    protected void onDestroy() {
        // The trace image is deleted when the screen closes; the preference is cleared only after
        // a successful delete, so a failed delete leaves the path to be tried again the next time
        // this runs.
        super.onDestroy();
        //删除轨迹的图片
        String tracePicPath = PreferencesUtils.getString("sportDetailedTracePaht");
        if(!StringUtils.isEmpty(tracePicPath)){
            try {
                File file = new File(tracePicPath);
                if(file.exists()){
                    if(file.delete()){
                        PreferencesUtils.putString("sportDetailedTracePaht","");
                        XunLogUtil.e("轨迹图片删除成功了tracePicPath="+tracePicPath);
                    }else {
                        XunLogUtil.e("轨迹图片删除失败了tracePicPath="+tracePicPath);
                    }
                }
            }catch (Exception e){
                XunLogUtil.e("轨迹图片删除失败了tracePicPath="+tracePicPath+" err info :"+e.getMessage());
            }
        }
    }

    /**
     * 总距离
     *
     * @return
     */
    private float getTotalDistance() {

        // Sums the distances of the sub-sports, returning 0 when there is no model or no sub-sport
        // list. Example: legs of 1.5, 40 and 10 give 51.5.
        if (mSportResultModel == null) {
            return 0;
        }
        List<SportResultModel> subsports = mSportResultModel.getSubSportList();
        if (subsports != null && subsports.size() != 0) {
            float distance = 0;
            for (SportResultModel item : subsports) {

                distance = distance + item.getDistance();
            }
            return distance;
        } else {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is posted until share has been tapped; since the flag is never reset, every
        // later resume of this screen posts the event again.
        if(!isClickShare){
            XunLogUtil.e("[商店评分引导] 没有点击分享");
            return;
        }
        EventBus.getDefault().post(new AppOrderEvent(9));
    }
}

/*
 * Shows the user's growth level: a header image chosen by level, a progress bar toward the next
 * level, a hint line and a list of levels. loadData requests the grade model through UserNet. On
 * success, showGradeModel fills the progress bar, hint and list, then calls showPic with the part
 * of the level text after the dot; on failure only showPic(0) runs, so the header is still laid
 * out. showPic scales the header to the screen width and registers a scroll listener that fades in
 * the top bar background. initData binds the views and must run before the other setup steps use
 * them.
 */
package com.evdevan.module.mesecond.ui.grade;


import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.HomeNestedScrollView;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class UserGradeActivity extends BaseActivity
        implements UserGradeAdapter.OnGradeAdapterCallBack, NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    TextView tv1, tvTip, viewTopBg, tvGrade;
    View statusBar;
    ImageView ivBack, ivInfo, ivShare, ivImage, ivBgTop;
    HomeFeatureProgress mProgressbar;
    RecyclerView mRecyclerView;
    HomeNestedScrollView nestView;

    /**
     * Created on the first successful load with mList as its backing list; later loads refill
     * mList in place, so the adapter keeps the same list object.
     */
    private UserGradeAdapter adapter;
    private UserGradeModel userGradeModel;
    private List<UserGradeModel.ListBean> mList;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_usergrade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv1 = findViewById(R.id.tv1);
        statusBar = findViewById(R.id.statusBar);
        ivBack = findViewById(R.id.iv_back);
        ivInfo = findViewById(R.id.iv_info);
        ivShare = findViewById(R.id.iv_share);
        ivImage = findViewById(R.id.iv_image);
        ivBgTop = findViewById(R.id.ivBgTop);
        mProgressbar = findViewById(R.id.mProgressGrade);
        tvTip = findViewById(R.id.tv_tip);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        nestView = findViewById(R.id.nestView);
        viewTopBg = findViewById(R.id.viewTopBg);
        tvGrade = findViewById(R.id.tvGrade);

        ivBack.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        timingNoShare();
    }

    /**
     * Compares the current time in epoch milliseconds with a fixed threshold. After the threshold
     * the share button is shown; at or before it the button is set to GONE and takes no space.
     */
    public void timingNoShare(){
        // 在2020/12/24 0时以后显示分享按钮，在此时间之前隐藏
        String milliseconds  = "1608739200000";
        long mills = new Date().getTime();
        if(mills>Long.valueOf(milliseconds)){
            ivShare.setVisibility(View.VISIBLE);
        }else {
            ivShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getStringId(R.string.grade_yonghudengji));
        LeoSupport.fullScreen(activity);
        // The spacer is transparent on this screen, so the header image shows through under the
        // status bar after fullScreen.
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        // The loading dialog is dismissed in both callbacks. The model is stored in the field
        // before showGradeModel runs, because showGradeModel reads it from there.
        new UserNet().getGrade(1, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                showPic(0);
            }

            @Override
            public void onSuccess(UserGradeModel userGradeModel) {
                UserGradeActivity.this.userGradeModel = userGradeModel;
                LoadingDialog.dismissLoading();
                showGradeModel();
            }
        });
    }

    /**
     * levelNum picks the header band: 0 to 5 uses the first image, 7 to 12 the second, 13 to 18
     * the third. Any other value keeps the first image.
     */
    private void showPic(int levelNum) {
        int resId = R.mipmap.ms_bg_top_grade_v1_v6;
        if (levelNum >= 0 && levelNum < 6) {
            resId = R.mipmap.ms_bg_top_grade_v1_v6;
        } else if (levelNum >= 7 && levelNum <= 12) {
            resId = R.mipmap.ms_bg_top_grade_v7_v12;
        } else if (levelNum >= 13 && levelNum <= 18) {
            resId = R.mipmap.ms_bg_top_grade_v13_v18;
        }

        Bitmap bitmap = BitmapUtils.getBitmap(this, resId);
        int originalHeight = bitmap.getHeight();
        float originalWidth = bitmap.getWidth();

        // 获取屏幕的宽度
        int screenWidth = ScreenUtils.getScreenWidth();
        // 根据分辨率计算图片高度要缩放多少才能和宽度一至
        float scale = screenWidth / originalWidth;
        // 根据缩放比例得出最终的图片尺寸
        float newPicHeight = originalHeight * scale;
        // For example, a 750 by 1000 bitmap on a 1080 px wide screen gives a scale of 1.44, so the
        // header becomes 1080 by 1440 px, anchored to the parent's top and start.
        ConstraintLayout.LayoutParams bgTopParams = new ConstraintLayout.LayoutParams(screenWidth, (int) newPicHeight);
        bgTopParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        bgTopParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        ivBgTop.setLayoutParams(bgTopParams);

        // 控制宝宝形象的位置
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConvertUtils.dp2px(110), ConvertUtils.dp2px(110));
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // 775 is a vertical position in unscaled bitmap pixels. Scaling it and subtracting the
        // image's 110 dp height puts the image's bottom edge at that point; with a scale of 1.44
        // the bottom lands 1116 px from the top.
        params.topMargin = (int) (775 * scale) - ConvertUtils.dp2px(110);
        ivImage.setLayoutParams(params);

        ivBgTop.setImageBitmap(bitmap);

        // 动态设置时间线标题栏头部距离状态栏的高度
        ConstraintLayout.LayoutParams viewTopBgParams = new ConstraintLayout.LayoutParams(0,
                Get.getStatusBarHeight(activity) + ConvertUtils.dp2px(68));
        // A width of 0 with start and end constraints stretches the bar across the parent; its
        // height covers the status bar plus 68 dp.
        viewTopBgParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        viewTopBgParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        viewTopBgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        viewTopBg.setLayoutParams(viewTopBgParams);


        nestView.addScrollChangeListener(new HomeNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollState(HomeNestedScrollView.ScrollState scrollState) {

            }

            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                // At t of 0 or less the bar is transparent. Once scrolled, it turns white and its
                // alpha rises linearly up to half the header height. With a 1440 px header the
                // threshold is 720, so t = 360 gives an alpha of 0.5, and any t above 720 stays
                // fully opaque.
                if (t <= 0) {
                    viewTopBg.setBackgroundResource(R.color.color_transparent);
                } else {
                    viewTopBg.setBackgroundResource(R.color.white);
                    if (t <= (newPicHeight / 4 * 2)) {
                        // scrollY / （picHeight / 4 * 2） = 透明度 / 1
                        viewTopBg.setAlpha(t / (newPicHeight / 4 * 2));
                    } else {
                        viewTopBg.setAlpha(1f);
                    }
                }
            }
        });
    }

    /**
     * Empty; the scrolling on this screen is handled by the HomeNestedScrollView listener that
     * showPic adds.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void onClick(View view) {
        // The back button closes the screen; the info and share branches are empty.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_info) {

        } else if (id == R.id.iv_share) {

        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    @Deprecated
    public void onClickItem(UserGradeModel.ListBean listBean) {

    }

    private void showGradeModel() {
        // 进度条
        float nowExperienceNum = userGradeModel.getExperienceNum();
        float nextInitialNum = userGradeModel.getNextInitialNum();
        // The floats pass through String.valueOf, so BigDecimal divides their printed decimal
        // values. The result is floored to two decimals and then scaled to a percent: 333 of 1000
        // gives 0.33 and a progress of 33. A zero nextInitialNum makes divide throw
        // ArithmeticException.
        BigDecimal bNowExperienceNum = new BigDecimal(String.valueOf(nowExperienceNum));
        BigDecimal bNextInitialNum = new BigDecimal(String.valueOf(nextInitialNum));
        float round = bNowExperienceNum.divide(bNextInitialNum, 2, RoundingMode.FLOOR).floatValue() ;
        int progress = (int) (round * 100);
        mProgressbar.setProgress(progress, ContextCompat.getColor(this, R.color.color_focus),
                ContextCompat.getColor(this, R.color.color_33F39F3F));

        // 成长指引
        String currIndex = StringDao.getStringId(R.string.sport_haixu) + (int) userGradeModel.getNeedExperience()
                + StringDao.getStringId(R.string.grade_chengzhangzhi) + StringDao.getStringId(R.string.sport_shengjiwei) + userGradeModel.getLevelNum();

        // The highlight runs from the first "V" in the assembled text to its end, so a level such
        // as V7 at the end is drawn in the focus color. Text without a "V" is shown uncolored.
        String key = "V";
        if (currIndex.contains(key)) {
            int index = currIndex.indexOf(key);
            SpannableStringBuilder builder = new SpannableStringBuilder(currIndex);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_focus)),
                    index, currIndex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTip.setText(builder);
        } else {
            tvTip.setText(currIndex);
        }

        // Adapter
        if (adapter == null) {
            // First load: the model's list becomes the adapter's backing list. Later loads clear
            // and refill that same list, then notify the adapter, so the first model's list is
            // changed in place.
            mList = userGradeModel.getList();
            adapter = new UserGradeAdapter(context, mList, 0, this);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            mList.addAll(userGradeModel.getList());
            adapter.notifyDataSetChanged();
        }

        if(userGradeModel != null) {
            // The text after the first dot picks the header band: "V1.7" gives 7 and the second
            // image. Text with no dot, or with nothing after the dot, gives 0. Any text after the
            // dot must be all digits, or parseInt throws NumberFormatException.
            String levelNum = userGradeModel.getNowLevelNum();
            if (!levelNum.isEmpty()) {
                tvGrade.setText(levelNum);
                int num = 0;
                if (levelNum.contains(".")) {
                    int index = levelNum.indexOf(".");
                    String substring = levelNum.substring(index + 1);
                    if (!substring.isEmpty()) {
                        num = Integer.parseInt(substring);
                    }
                }
                showPic(num);
            } else {
                // An empty level text shows a placeholder and uses the first header band.
                tvGrade.setText("- -");
                showPic(0);
            }
        }
    }
}

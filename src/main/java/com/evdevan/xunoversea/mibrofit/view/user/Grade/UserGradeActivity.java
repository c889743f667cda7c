/*
 * Drives a grade screen: a screen-width header picture chosen by grade number, a progress bar, a
 * tip with the experience still needed, a list of grade entries, and info and share buttons.
 * loadData requests the grade through UserNet. On success it stores the model in userGradeModel,
 * and showGradeModel fills the progress, tip, list and grade text, then calls showPic with the
 * number parsed from the grade string. On failure showPic(0) still lays out the first header.
 * showPic sizes the header, positions ivImage against it and attaches the scroll listener that
 * fades in the top bar. share and the item click either reuse the stored model or fetch more data
 * before opening other screens.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Grade;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.UserGradeAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.Share.HonorDetailShareActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Medal.MedalDetailActivity;
import com.evdevan.xunoversea.mibrofit.base.widget.HomeNestedScrollView;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * The NestedScrollView listener is implemented empty; the fade on scroll is handled through the
 * HomeNestedScrollView listener that showPic adds.
 */
public class UserGradeActivity extends BaseActivity implements UserGradeAdapter.OnGradeAdapterCallBack, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.mProgressGrade)
    HomeFeatureProgress mProgressbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.nestView)
    HomeNestedScrollView nestView;
    @BindView(R.id.ivBgTop)
    ImageView ivBgTop;
    @BindView(R.id.viewTopBg)
    TextView viewTopBg;

    /**
     * Created on the first successful load and reused afterwards, so later loads only refresh its
     * data.
     */
    private UserGradeAdapter adapter;

    /**
     * The list handed to the adapter on the first load; later loads clear and refill this same
     * list so the adapter keeps the reference it was built with.
     */
    private List<UserGradeModel.ListBean> mList;
    /**
     * Latest grade response, null until the first success; share checks for that null before
     * reading it.
     */
    private UserGradeModel userGradeModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_usergrade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The @BindView fields are null until this call, so timingNoShare and every later use of
        // those views must come after it.
        ButterKnife.bind(this);

        timingNoShare();
    }

    /**
     * 定时不分享
     */

    public void timingNoShare(){
        // Compares the current time in milliseconds since the epoch with a fixed cut-off. The
        // share icon is visible only once that moment has passed and is GONE before it. The check
        // runs once here, so the icon does not change while the screen stays open.
        if (new Date().getTime() > 1608739200000L) ivShare.setVisibility(View.VISIBLE);
        else  ivShare.setVisibility(View.GONE);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("grade_yonghudengji"));
        LeoSupport.fullScreen(activity, true);
        // The statusBar spacer is made transparent and sized to the status bar height, so the
        // title row below it sits clear of the system bar once the screen is full-screen.
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the dialog, so either outcome closes it.
        LoadingDialog.showLoading(context);
        new UserNet().getGrade(1, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int error_code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
                // Even without data, the header is laid out with grade 0, which gives the first
                // background image and the scroll fade.
                showPic(0);
            }

            @Override
            public void onSuccess(UserGradeModel userGradeModel) {
                // Assigned before showGradeModel because that method reads the field rather than
                // taking a parameter; share reads it later too.
                UserGradeActivity.this.userGradeModel = userGradeModel;
                LoadingDialog.dismissLoading();
                showGradeModel();
            }

        });

    }

    private void showPic(int gradeNowInt) {
        // Three header images: grades 0 to 5 keep bg_top_grade_v1_v6, 7 to 12 pick v7_v12, 13 to
        // 18 pick v13_v18, and any value outside these ranges keeps the first. Grade 9, for
        // example, selects v7_v12.
        int Mipmap = R.mipmap.bg_top_grade_v1_v6;
        if (gradeNowInt >= 0 && gradeNowInt < 6)
            Mipmap = R.mipmap.bg_top_grade_v1_v6;
        else if (gradeNowInt >= 7 && gradeNowInt <= 12)
            Mipmap = R.mipmap.bg_top_grade_v7_v12;
        else if (gradeNowInt >= 13 && gradeNowInt <= 18)
            Mipmap = R.mipmap.bg_top_grade_v13_v18;

        // getBitmap decodes without density scaling, so the width and height below are the
        // resource's own pixel size.
        Bitmap bitmap = getBitmap(Mipmap);

        int picHeight = bitmap.getHeight();
        float picWidth = bitmap.getWidth();

        int screenWidth = ScreenUtils.getScreenWidth();

        // Scales to the screen width while keeping the aspect ratio: a 750×1500 bitmap on a
        // 1080-pixel-wide screen gives scale 1.44 and height 2160.
        float scale = screenWidth / picWidth;
        final float newPicHeight = picHeight * scale;

        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(screenWidth, (int) newPicHeight);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        ivBgTop.setLayoutParams(params);

        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConvertUtils.dp2px(110), ConvertUtils.dp2px(110));
        params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // ivImage is a centred 110dp square whose bottom edge lands at y = 775 of the unscaled
        // bitmap after scaling. With scale 1.44 and 110dp = 330px, the margin is 1116 − 330 = 786.
        params1.topMargin = (int) (775 * scale) - ConvertUtils.dp2px(110);
        ivImage.setLayoutParams(params1);

        ivBgTop.setImageBitmap(bitmap);

        // Width 0 with start and end constraints stretches the bar across the parent. Its height
        // covers the status bar plus a 44dp title row.
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(0, Get.getStatusBarHeight(activity) + ConvertUtils.dp2px(44));

        params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        viewTopBg.setLayoutParams(params2);
        // The listener captures newPicHeight, so the fade length follows the header height
        // computed in this call.
        nestView.addScrollChangeListener(new HomeNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                // At a t of 0 or less the bar is transparent. Above that it turns white and its
                // alpha rises linearly to 1 over the first half of the scaled image height. With
                // newPicHeight 2160 the ramp ends at 1080, and t = 540 gives alpha 0.5.
                if (t <= 0)
                    viewTopBg.setBackgroundResource(R.color.transp);
                else {
                    viewTopBg.setBackgroundResource(R.color.white);
                    if (t <= (newPicHeight / 4F * 2F)) {
                        float alpha = t / (newPicHeight / 4F * 2F);
                        viewTopBg.setAlpha(alpha);
                        XunLogUtil.e("i1=" + t + "  alpha=" + alpha + " (newPicHeight/4 *2)=" + newPicHeight / 4F * 2F);
                    } else viewTopBg.setAlpha(1);

                }
            }

            @Override
            public void onScrollState(HomeNestedScrollView.ScrollState scrollState) {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_info, R.id.iv_share})
    public void onClick(View view) {
        // ButterKnife routes only the three ids listed in @OnClick here, one case each.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_info:
                getInfo();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Reads userGradeModel directly, so the caller sets that field first, as loadData's onSuccess
     * does.
     */
    private void showGradeModel() {

        // Experience is truncated to int before it is passed to the progress bar, together with
        // two colour values from resources.
        mProgressbar.setProgress((int) (userGradeModel.getExperienceNum()), ContextCompat.getColor(this,
                R.color.color_F39F3F), ContextCompat.getColor(this, R.color.color_33F39F3F));
        // The tip joins localized pieces with the needed experience truncated to int and the next
        // level number; a needExperience of 120.7 shows as 120.
        String v = StringDao.getString("sport_haixu") + (int) userGradeModel.getNeedExperience() + StringDao.getString("grade_chengzhangzhi") + StringDao.getString("sport_shengjiwei") + userGradeModel.getLevelNum();
        tvTip.setText(v);
        // The first load builds the adapter with selection position 0 and a linear layout manager.
        // Later loads refill the existing list and notify the adapter.
        if (adapter == null) {
            int selectpos = 0;

            mList = userGradeModel.getList();
            adapter = new UserGradeAdapter(context, mList, selectpos, this);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            mList.addAll(userGradeModel.getList());
            adapter.notifyDataSetChanged();
        }

        if (userGradeModel != null) {
            String gradeNow = userGradeModel.getNowLevelNum();
            // An empty grade string shows "- -" in place of the grade.
            if (!gradeNow.isEmpty()) {
                tvGrade.setText(gradeNow);
            } else {
                tvGrade.setText("- -");
            }


            // The grade number is the text after the first '.', so "x.12" gives 12 and the v7_v12
            // header. With no '.' or nothing after it the value stays 0. Integer.parseInt requires
            // the text after the dot to be all digits.
            int gradeNowInt = 0;
            if (gradeNow.contains(".")) {
                String substring = gradeNow.substring(gradeNow.indexOf(".") + 1);
                if (!substring.isEmpty())
                    gradeNowInt = Integer.parseInt(substring);
            }
            showPic(gradeNowInt);
        }
    }

    private void getInfo() {
        LoadingDialog.showLoading(context);
        // Requests help page content with argument 1 and opens the returned text in WebActivity
        // under the localized rules title; failures only show a toast.
        new FunctionNet().getHelpPageInfo(1, new FunctionNet.OnGetHelpPageInfoCallBack() {
            @Override
            public void onFail(int error_code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String info) {
                LoadingDialog.dismissLoading();
                WebActivity.openByText(activity, StringDao.getString("grade_yonghudengjiguize"), info);
            }
        });
    }

    @Override
    @Deprecated
    public void onClickItem(UserGradeModel.ListBean model) {
        LoadingDialog.showLoading(context);
        new UserNet().getGradeDetail(new UserNet.OnGetGradeDetailCallBack() {
            @Override
            public void onFail(int error_code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(MedalModel.MedalListBean data) {

                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putSerializable("MedalListBean", data);
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
            }
        });
    }

    private void share() {
        // A user who is not logged in is sent to LoginActivity instead of the share screen.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // grade data not loaded (yet)
        if (userGradeModel == null) {
            return;
        }

        // HonorDetailShareActivity receives the grade text, image URL and grade number under these
        // keys.
        Bundle bundle = new Bundle();
        bundle.putString("rankingStr", userGradeModel.getNowLevelNum());
        bundle.putString("imageUrl", userGradeModel.getUrl());
        bundle.putInt("gradeNum", userGradeModel.getGradeNum());

        LoadingDialog.dismissLoading();

        JumpUtil.go(activity, HonorDetailShareActivity.class, bundle);

    }

    /**
     * 防止手机分辨率变化时，图片被缩放
     */
    public Bitmap getBitmap(int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        options.inTargetDensity = value.density;
        // With inScaled false the decoded size stays equal to the resource's pixel size whatever
        // density folder it came from. DENSITY_NONE stops the bitmap being rescaled when drawn, so
        // showPic's scale alone sets the displayed size.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        return bitmap;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}

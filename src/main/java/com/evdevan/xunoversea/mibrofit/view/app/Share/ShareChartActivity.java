/*
 * Renders a chart share card from a single ShareChartInfo read in initData. initViews fills the
 * header, one or two value and unit pairs, the chart picture, and up to four legend rows with
 * their divider lines. loadData fetches a download link and draws it as a QR code into ivQr. The
 * top bar's back closes the screen, and its menu saves llMain as a JPEG, hands the path to sharing
 * and closes.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.CircularHornImageView;
import leo.work.support.Widget.TopBar;

/**
 * @Desc 图表分享: shows the chart card a health page hands over as "shareChartInfo" (title, value
 * texts, chart picture and up to four legend rows) with a download QR code; the menu shares a
 * picture of the card and closes.
 */
public class ShareChartActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initData; initViews uses them, so it depends
     * on initData having run first.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.bg_bottom)
    CircularHornImageView bgBottom;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.ll_qr)
    LinearLayout llQr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chartTime)
    TextView tvChartTime;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.iv_men1)
    ImageView ivMen1;
    @BindView(R.id.tv_menuTip1)
    TextView tvMenuTip1;
    @BindView(R.id.tv_menuValue1)
    TextView tvMenuValue1;
    @BindView(R.id.ll_men1)
    LinearLayout llMen1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_men2)
    ImageView ivMen2;
    @BindView(R.id.tv_menuTip2)
    TextView tvMenuTip2;
    @BindView(R.id.tv_menuValue2)
    TextView tvMenuValue2;
    @BindView(R.id.ll_men2)
    LinearLayout llMen2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.iv_men3)
    ImageView ivMen3;
    @BindView(R.id.tv_menuTip3)
    TextView tvMenuTip3;
    @BindView(R.id.tv_menuValue3)
    TextView tvMenuValue3;
    @BindView(R.id.ll_men3)
    LinearLayout llMen3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_men4)
    ImageView ivMen4;
    @BindView(R.id.tv_menuTip4)
    TextView tvMenuTip4;
    @BindView(R.id.tv_menuValue4)
    TextView tvMenuValue4;
    @BindView(R.id.ll_men4)
    LinearLayout llMen4;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;

    /**
     * Read from the intent in initData. initViews reads it without a null check, so the extra has
     * to be present.
     */
    private ShareChartInfo shareChartInfo;

    @Override
    protected int setLayout() {
        return R.layout.activity_sharechart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        shareChartInfo = (ShareChartInfo) getIntent().getSerializableExtra("shareChartInfo");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        // The spacer is painted white and given the status bar's height; the width -1 is
        // MATCH_PARENT.
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        mTopBar.isShowMenu(true);
        tvBottomTip.setText(StringDao.getString("tip43"));

        // The top background covers the whole llMain card and the bottom one goes to bgBottom;
        // both are resource ids taken from the info.
        llMain.setBackgroundResource(shareChartInfo.getBgTop());
        bgBottom.setImageResource(shareChartInfo.getBgBottom());
        Glide.with(context).load(shareChartInfo.getAvatar()).into(ivAvatar);
        tvName.setText(shareChartInfo.getNickName());
        tvTime.setText(shareChartInfo.getTimeStr());
        tvTitle.setText(shareChartInfo.getTitle());
        // values holds value and unit pairs: one pair, or two for hours and minutes.
        String[] values = shareChartInfo.getValues();
        tvValue1.setText(values[0]);
        tvTip1.setText(values[1]);
        // A second pair needs at least four entries. Example: {"7", "h", "30", "min"} shows 7 h
        // and 30 min, while {"72", "bpm"} hides the second pair. Three entries also count as one
        // pair, and fewer than two throw ArrayIndexOutOfBoundsException.
        boolean two = values.length >= 4;
        tvValue2.setVisibility(two ? View.VISIBLE : View.GONE);
        tvTip2.setVisibility(two ? View.VISIBLE : View.GONE);
        if (two) {
            tvValue2.setText(values[2]);
            tvTip2.setText(values[3]);
        }
        tvChartTime.setText(shareChartInfo.getChartTimeStr());
        Glide.with(context).load(shareChartInfo.getChartPath()).into(ivChart);

        // menus holds label and value pairs, one per menu image.
        ImageView[] images = {ivMen1, ivMen2, ivMen3, ivMen4};
        TextView[] tips = {tvMenuTip1, tvMenuTip2, tvMenuTip3, tvMenuTip4};
        TextView[] texts = {tvMenuValue1, tvMenuValue2, tvMenuValue3, tvMenuValue4};
        LinearLayout[] rows = {llMen1, llMen2, llMen3, llMen4};
        View[] lines = {line1, line2, line3};
        int[] menuImages = shareChartInfo.getMenuImages();
        String[] menus = shareChartInfo.getMenus();
        // menuImages decides how many rows show, and images past the fourth are ignored. menus
        // must hold two strings per shown row, at indices 2i and 2i + 1. Divider lines[i] shows
        // only when row i + 1 is also shown. Example: three images show rows 1 to 3 and hide row
        // 4; line1 and line2 show and line3 is hidden.
        for (int i = 0; i < rows.length; i++) {
            boolean show = i < menuImages.length;
            rows[i].setVisibility(show ? View.VISIBLE : View.GONE);
            if (i < lines.length) {
                lines[i].setVisibility(i + 1 < menuImages.length ? View.VISIBLE : View.GONE);
            }
            if (show) {
                images[i].setImageResource(menuImages[i]);
                tips[i].setText(menus[i * 2]);
                texts[i].setText(menus[i * 2 + 1]);
            }
        }
    }

    @Override
    protected void loadData() {
        // The QR code arrives asynchronously. Until onSuccess runs, ivQr stays empty; a failure
        // only shows the message.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new FunctionNet().getDownloadQr(new FunctionNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissLoading();
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // A 400 px code with the launcher icon as its logo.
                ivQr.setImageBitmap(CodeUtils.createQRCode(content, 400, logo));
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // Saves a picture of llMain rather than the whole screen, named by the current
                // millisecond plus .jpg, then shares that path and finishes.
                String imagePath = ImageUtils.viewSaveToImage(llMain, System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, imagePath);
                finish();
            }
        });
    }

    /**
     * The card and the status bar are bound to this handler; a tap on them does nothing.
     */
    @OnClick({R.id.statusBar, R.id.ll_main})
    public void onViewClicked(View view) {
    }
}

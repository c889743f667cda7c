/*
 * First-run screen that lists the permissions the app asks for, shows a privacy notice with two
 * tappable agreement links, and lets the user agree or leave. initData binds the views, loads the
 * stored app config, wires an adapter to an empty list and then fills it. initViews makes the
 * layout full screen and sets the localized texts through StringDao. Continuing records the
 * agreement in the config, initialises the application and opens the country selection screen,
 * while exiting only closes this activity. The button edits the appConfig loaded in initData, so
 * initData must run before it is tapped.
 */
package com.evdevan.xunoversea.mibrofit.view.launcher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.account.ui.area.SelectCountryGuideActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppConfig;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.LauncherPermissionAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class LauncherPermissionActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.tv_permission_title)
    TextView tvPermissionTitle;
    @BindView(R.id.rcv_permission)
    RecyclerView rcvPermission;
    @BindView(R.id.tv_protocol_desc)
    TextView tvProtocolDesc;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Loaded once in initData and edited in place when the user agrees.
     */
    private AppConfig appConfig;

    /**
     * Shared with the adapter by reference, so entries added in showPermissionList appear once
     * notifyDataSetChanged is called.
     */
    private List<AppPermissionModel> permissionList;
    private LauncherPermissionAdapter rcvPermissionAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        appConfig = AppConfigDao.getConfig();

        permissionList = new ArrayList<>();
        rcvPermissionAdapter = new LauncherPermissionAdapter(this, permissionList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcvPermission.setLayoutManager(linearLayoutManager);
        rcvPermission.setAdapter(rcvPermissionAdapter);

        showPermissionList();
        showProtocolDesc();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After going full screen, the statusBar placeholder is given the status bar's height with
        // a transparent background, so the content starts below the system bar.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        tvPermissionTitle.setText(StringDao.getStringId(R.string.app_launcher_permission_title));
        btnExit.setText(StringDao.getStringId(R.string.app_launcher_exit));
        btnNext.setText(StringDao.getStringId(R.string.app_launcher_go_on));
    }

    /**
     * Adds seven entries, each a title and a description string, in a fixed display order. The
     * list is not cleared first, so each call appends another seven entries.
     */
    private void showPermissionList() {
        AppPermissionModel appPermissionModel;

        // 1.摄像头
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_camera), StringDao.getStringId(R.string.app_permission_camera_desc));
        permissionList.add(appPermissionModel);

        // 2.位置信息
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_location), StringDao.getStringId(R.string.app_permission_location_desc));
        permissionList.add(appPermissionModel);

        // 3.电话权限
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_call), StringDao.getStringId(R.string.app_permission_call_desc));
        permissionList.add(appPermissionModel);

        // 4.读取联系人
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_contact), StringDao.getStringId(R.string.app_permission_contact_desc));
        permissionList.add(appPermissionModel);

        // 5.读取通话记录
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_call_record), StringDao.getStringId(R.string.app_permission_call_record_desc));
        permissionList.add(appPermissionModel);

        // 6.读取短信权限
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_sms), StringDao.getStringId(R.string.app_permission_sms_desc));
        permissionList.add(appPermissionModel);

        // 7.APP列表中读取
        appPermissionModel = new AppPermissionModel(StringDao.getStringId(R.string.app_permission_app_list), StringDao.getStringId(R.string.app_permission_app_list_desc));
        permissionList.add(appPermissionModel);

        // One full refresh after all the adds instead of a notification per item.
        rcvPermissionAdapter.notifyDataSetChanged();
    }

    private void showProtocolDesc() {
        SpannableStringBuilder styleBuilder = new SpannableStringBuilder();

        // 设置文本
        String left = StringDao.getStringId(R.string.app_launcher_protocol_desc_left);
        String center = StringDao.getStringId(R.string.tip69);
        String right = StringDao.getStringId(R.string.tip71);

        String left1 = StringDao.getStringId(R.string.tip70);

        // The notice is built as left + center + left1 + right; center and right become links,
        // while left and left1 stay plain text.
        String totalStr = left + center + left1 + right;
        styleBuilder.append(totalStr);

        // 设置点击事件
        int startIndex = totalStr.indexOf(center);
        int endIndex = startIndex + center.length();
        // Tapping the first link calls getRegulations with 1; the second link below uses 2.
        styleBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PermissionUtils.getRegulations(activity, 1);
            }


            // Removes the underline that a ClickableSpan draws by default; the link colour comes
            // from the separate ForegroundColorSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 去除链接的下划线
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = totalStr.indexOf(right);
        endIndex = startIndex + right.length();
        styleBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PermissionUtils.getRegulations(activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去除链接的下划线
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文字颜色
        styleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")), totalStr.indexOf(center), totalStr.indexOf(center) + center.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both link ranges are tinted with the same colour, using the same start and end that the
        // click spans received.
        styleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")), totalStr.indexOf(right), totalStr.indexOf(right) + right.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本
        tvProtocolDesc.setText(styleBuilder);
        // 使链接可点击
        tvProtocolDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // 去除点击高亮
        tvProtocolDesc.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The agreement is written to the config and saved before initApp is called, and finish
        // removes this screen so Back does not return to it.
        btnNext.setOnClickListener(v -> {
            // 同意隐私政策
            appConfig.setAgreePrivacy(true);
            AppConfigDao.edit(appConfig);

            // 初始化app
            ((MyApp) getApplication()).initApp();

            // 选择国家和地区
            JumpUtil.go(this, SelectCountryGuideActivity.class);
            finish();
        });

        // Exit closes only this activity and leaves the agreement flag unchanged.
        btnExit.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.app_activity_launcher_permission;
    }
}

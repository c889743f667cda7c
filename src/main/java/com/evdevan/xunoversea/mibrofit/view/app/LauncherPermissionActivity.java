/*
 * Shows the first-run permission and privacy screen that the launcher opens before the user has
 * agreed. It fills a vertical RecyclerView with seven permission entries, each a localized name
 * and description. It also builds the protocol text with two tappable, colored, non-underlined
 * links. Next stores the agreement, runs MyApp.initApp and opens country selection. Exit only
 * finishes, so the agreement flag stays false and the launcher routes here again on the next
 * start.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionModel;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.LauncherPermissionAdapter;
import com.evdevan.xunoversea.mibrofit.view.user.User.SelectCountryGuideActivity;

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
    @BindView(R.id.tv_protocol_desc)
    TextView tvProtocolDesc;
    @BindView(R.id.rcv_permission)
    RecyclerView rcvPermission;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * Passed to the adapter before it holds any items; showPermissionList adds the entries later
     * and then calls notifyDataSetChanged.
     */
    private List<AppPermissionModel> permissionList;
    private LauncherPermissionAdapter rcvPermissionAdapter;
    /**
     * Loaded in initData and written back when Next is pressed.
     */
    private AppConfig appConfig;

    @Override
    protected int setLayout() {
        return R.layout.activity_launcher_permission;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        appConfig = AppConfigDao.getConfig();
        permissionList = new ArrayList<>();
        rcvPermissionAdapter = new LauncherPermissionAdapter(this, permissionList);
        // Vertical and not reversed, so entries show top to bottom in the order they were added.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcvPermission.setLayoutManager(linearLayoutManager);
        rcvPermission.setAdapter(rcvPermissionAdapter);

        showPermissionList();
        showProtocolDesc();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The screen is drawn full-screen, so this transparent spacer is sized to the status bar
        // height to keep the content below it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        tvPermissionTitle.setText(StringDao.getString("app_launcher_permission_title"));
        btnExit.setText(StringDao.getString("app_launcher_exit"));
        btnNext.setText(StringDao.getString("app_launcher_go_on"));
    }

    /**
     * The order of these seven add calls is the order shown on screen.
     */
    private void showPermissionList() {
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_camera"),
                StringDao.getString("app_permission_camera_desc")));
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_storage"),
                StringDao.getString("app_permission_storage_desc")));
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_location"),
                StringDao.getString("app_permission_location_desc")));
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_call"),
                StringDao.getString("app_permission_call_desc")));
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_contact"),
                StringDao.getString("app_permission_contact_desc")));
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_call_record"),
                StringDao.getString("app_permission_call_record_desc")));
        permissionList.add(new AppPermissionModel(StringDao.getString("app_permission_sms"),
                StringDao.getString("app_permission_sms_desc")));
        rcvPermissionAdapter.notifyDataSetChanged();
    }

    private void showProtocolDesc() {
        tvProtocolDesc.setText(StringDao.getString("app_launcher_protocol_desc"));

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String tip_69 = StringDao.getString("tip69");
        String tip_71 = StringDao.getString("tip71");

        // The text is the left part, then tip69, then tip70, then tip71; span ranges come from
        // indexOf of the two link strings in this combined text.
        String allStr = StringDao.getString("app_launcher_protocol_desc_left") + tip_69
                + StringDao.getString("tip70") + tip_71;
        ssb.append(allStr);

        // indexOf gives the first match; for example, a left part of 9 characters and a tip69 of 5
        // characters give a link range of 9 to 14.
        int firstStartIndex = allStr.indexOf(tip_69);
        int firstEndIndex = firstStartIndex + tip_69.length();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first link opens regulations with argument 1 and the second uses 2; the
                // activity stays open behind them.
                PermissionUtils.getRegulations(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is removed; the link color comes from the ForegroundColorSpan
                // added below over the same range.
                ds.setUnderlineText(false);
            }
        }, allStr.indexOf(tip_69), firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Found the same way as the first link, so it relies on tip71 appearing in the combined
        // text.
        int secondStartIndex = allStr.indexOf(tip_71);
        int secondEndIndex = secondStartIndex + tip_71.length();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PermissionUtils.getRegulations(activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, allStr.indexOf(tip_71), secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both links get the same fixed color over exactly the ranges that hold their click spans.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")), allStr.indexOf(tip_69),
                firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")), allStr.indexOf(tip_71),
                secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocolDesc.setText(ssb);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvProtocolDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a colored press background.
        tvProtocolDesc.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is saved before initApp runs and the next screen opens, so later
                // launches skip this screen because LauncherActivity checks isAgreePrivacy.
                appConfig.setAgreePrivacy(true);
                AppConfigDao.edit(appConfig);
                ((MyApp) getApplication()).initApp();
                JumpUtil.go(LauncherPermissionActivity.this, SelectCountryGuideActivity.class);
                finish();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved, so the next app start shows this screen again.
                finish();
            }
        });
    }
}

/*
 * Shows a data-management screen whose text all comes from StringDao keys. It binds the views,
 * fills the labels, sizes the status-bar placeholder and makes the top bar's back button finish
 * the activity.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 功能：数据管理界面
 */
public class DataAdminActivity extends BaseActivity {


  /**
   * statusBar is a plain View used as a coloured spacer under the system bar.
   */
  @BindView(R.id.statusBar)
  View statusBar;
  @BindView(R.id.mTopBar)
  TopBar mTopBar;
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.tv4)
  TextView tv4;
  @BindView(R.id.mSwitch)
  Switch mSwitch;
  @BindView(R.id.tv_sync)
  TextView tvSync;
  @BindView(R.id.ll_wechat)
  LinearLayout llWechat;
  @BindView(R.id.ll_qq)
  LinearLayout llQq;
  @BindView(R.id.ll_alipay)
  LinearLayout llAlipay;
  @BindView(R.id.ll_facebook)
  LinearLayout llFacebook;
  @BindView(R.id.ll_whatsApp)
  LinearLayout llWhatsApp;
  @BindView(R.id.ll_twitter)
  LinearLayout llTwitter;
  @BindView(R.id.ll_line)
  LinearLayout llLine;
  @BindView(R.id.tv_wechat)
  TextView tvWechat;
  @BindView(R.id.tv_qq)
  TextView tvQq;
  @BindView(R.id.tv_alipay)
  TextView tvAlipay;
  @BindView(R.id.tv_facebook)
  TextView tvFacebook;
  @BindView(R.id.tv_whatsApp)
  TextView tvWhatsApp;
  @BindView(R.id.tv_twitter)
  TextView tvTwitter;
  @BindView(R.id.tv_line)
  TextView tvLine;


  /**
   * Supplies the layout resource in which the bound views are looked up.
   */
  @Override
  protected int setLayout() {
    return R.layout.activity_dataadmin;
  }


  @Override
  protected void initData(Bundle savedInstanceState) {
    // Every @BindView field stays null until this runs, and initViews writes to those fields.
    ButterKnife.bind(this);

  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

    mTopBar.setTitle(StringDao.getString("dataadmin_shujuguanli"));

    // The tv1 to tv4 fields have no meaning of their own; these keys alone decide which text each
    // one shows.
    tv1.setText(StringDao.getString("dataadmin_zidongtongbushuju"));
    tv2.setText(StringDao.getString("dataadmin_shoudongtongbushuju"));
    tv3.setText(StringDao.getString("dataadmin_shangcitongbushijian"));
    tv4.setText(StringDao.getString("dataadmin_tip1"));
    tvSync.setText(StringDao.getString("dataadmin_tongbu"));
    // All seven account rows get the same dataadmin_yibangding text, and it is set without any
    // condition.
    tvWechat.setText(StringDao.getString("dataadmin_yibangding"));
    tvQq.setText(StringDao.getString("dataadmin_yibangding"));
    tvAlipay.setText(StringDao.getString("dataadmin_yibangding"));
    tvFacebook.setText(StringDao.getString("dataadmin_yibangding"));
    tvWhatsApp.setText(StringDao.getString("dataadmin_yibangding"));
    tvTwitter.setText(StringDao.getString("dataadmin_yibangding"));
    tvLine.setText(StringDao.getString("dataadmin_yibangding"));


    // fullScreen is applied first; then the statusBar placeholder is coloured bg and given the
    // status-bar height, so the content starts below the system bar.
    LeoSupport.fullScreen(activity, true);
    statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
    LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void initListener() {
    // onClickBack finishes the activity and returns to whichever screen started it.
    mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
      @Override
      public void onClickBack() {
        finish();
      }

      @Override
      public void onClickMenu() {


      }
    });
  }


}

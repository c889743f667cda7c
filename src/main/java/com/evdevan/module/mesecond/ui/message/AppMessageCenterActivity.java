/*
 * Shows the app's message center as a RecyclerView. It is backed by a list that the activity
 * creates and hands to AppMessageCenterAdapter, and is filled by one UserNet.messageList request
 * started at the end of initData. A successful response replaces the list's contents in place and
 * refreshes the adapter. A failure only shows the error text as a toast. The title bar's left
 * button closes the screen and its right button does nothing.
 */
package com.evdevan.module.mesecond.ui.message;

import com.evdevan.model_ads.model.XunAdsModel;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * @desc ：消息中心
 */

public class AppMessageCenterActivity extends BaseActivity {

    View statusBar;
    XunTitleView2 mTopBar;
    RecyclerView rcvMsgList;
    /**
     * The same instance the adapter was built with, so it is changed in place rather than
     * reassigned.
     */
    private List<XunAdsModel.XunMessageModel> messageModelList;
    private AppMessageCenterAdapter appMessageCenterAdapter;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        rcvMsgList = findViewById(R.id.rcv_msg_list);

        messageModelList = new ArrayList<>();
        appMessageCenterAdapter = new AppMessageCenterAdapter(activity, messageModelList);

        RecyclerSupport.setLinearLayoutManager(context, rcvMsgList);
        rcvMsgList.setAdapter(appMessageCenterAdapter);

        // Sent after the adapter is attached, so the success callback always has a live adapter to
        // notify.
        reqMessageList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());
        mTopBar.setTitle(StringDao.getStringId(R.string.app_message_title));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    private void reqMessageList() {
        UserNet userNet = new UserNet();
        userNet.messageList(new UserNet.OnMessageListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The list is left as it was, so any rows already shown stay.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(AppMessageCenterModel appMessageCenterModel) {
                // Clearing and refilling the shared list keeps the adapter's reference valid.
                // notifyDataSetChanged then redraws every row, since the whole content may differ.
                messageModelList.clear();
                messageModelList.addAll(appMessageCenterModel.getMessageList());
                appMessageCenterAdapter.notifyDataSetChanged();
            }
        });
    }

}

/*
 * Shows a list of app messages in a vertical RecyclerView, filled by one network request made
 * during setup. initData binds the views and creates an empty list, which it hands to the adapter.
 * It then starts the request. On success the callback refills that same list and tells the adapter
 * to redraw; on failure it only shows the error text as a toast. initViews styles the status-bar
 * placeholder and sets the title, and the title bar's left button closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.model_ads.model.XunAdsModel;
import com.evdevan.module.mesecond.ui.message.AppMessageCenterModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.AppMessageCenterAdapter;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class AppMessageCenterActivity extends BaseActivity {
    private static final String TAG = "AppMessageActivity";

    @BindView(R.id.statusBar)
    View         statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.rcv_msg_list)
    RecyclerView rcvMsgList;

    /**
     * Created once in initData and passed to the adapter; onSuccess clears and refills this same
     * instance rather than assigning a new list, then notifies the adapter.
     */
    private List<XunAdsModel.XunMessageModel> messageModelList;
    private AppMessageCenterAdapter appMessageCenterAdapter;

    @Override
    protected void initData(Bundle bundle) {
        // Binding has to come first because the following lines already use rcvMsgList.
        ButterKnife.bind(this);
        messageModelList = new ArrayList<>();
        appMessageCenterAdapter = new AppMessageCenterAdapter(context, messageModelList);
        RecyclerSupport.setLinearLayoutManager(context, rcvMsgList);
        rcvMsgList.setAdapter(appMessageCenterAdapter);
        // The request starts only after the adapter is attached, so the success callback always
        // has an adapter to notify.
        reqMessageList();
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // Sizes the placeholder view to the height reported by Get.getStatusBarHeight.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());
        mTopBar.setTitle(StringDao.getString("app_message_title"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                AppMessageCenterActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_app_message;
    }

    private void reqMessageList() {
        new FunctionNet().messageList(new FunctionNet.OnMessageListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                // A failure leaves the current list untouched and is not retried.
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(AppMessageCenterModel data) {
                // Clearing first makes each successful reply replace the shown entries instead of
                // appending to them.
                messageModelList.clear();
                messageModelList.addAll(data.getMessageList());
                appMessageCenterAdapter.notifyDataSetChanged();
            }
        });
    }

}

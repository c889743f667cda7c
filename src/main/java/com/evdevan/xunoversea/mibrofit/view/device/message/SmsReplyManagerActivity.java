/*
 * Manages the list of canned SMS replies for the current device. Four fixed entries built from
 * localized strings come first, followed by user-added entries read from ReplySmsDao for the
 * device MAC. Additions stay in memory and mark the screen as edited until the user saves from the
 * title bar or confirms on back. Saving writes the whole list to ReplySmsDao, then SendHandler
 * pushes each entry from index 4 onward to the device, one every 300 ms, before the screen closes.
 * Deletions take effect at once: the entry is removed from the DAO and a delete is sent to the
 * device.
 */
package com.evdevan.xunoversea.mibrofit.view.device.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.ReplySmsDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.device.ReplySmsModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.view.adapter.SmsReplyManagerAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonInputDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SmsReplyManagerActivity extends BaseActivity {
    private static final String TAG = "SmsReplyManagerActivity";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.rl_list)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_sms_add)
    TextView tvSmsAdd;
    @BindView(R.id.tv_sms_sort)
    TextView tvSmsSort;

    private CommonInputDialog commonInputDialog;


    private CommonTipDialog commonTipDialog;
    /**
     * Shared by the adapter, the swipe-menu callbacks and SendHandler. initLocalData puts the
     * fixed entries at indexes 0 to 3, which is why sending starts at index 4.
     */
    private List<ReplySmsModel> mSmsList;

    private SmsReplyManagerAdapter mAdapter;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may read the list and
     * finish the activity.
     */
    private SendHandler mHandler;

    /**
     * MAC of the current device, read once in initData and stamped on every model and DAO call.
     */
    private String mac;
    /**
     * Position of the next entry SendHandler pushes to the device; sendRejectSms sets it to 4.
     */
    private int sendIndex;
    /**
     * True once an entry has been added and not yet saved, and it decides whether back asks for
     * confirmation. Deletions do not set it because they are sent immediately.
     */
    private boolean isEdit;

    @Override
    protected int setLayout() {
        return R.layout.activity_sms_reply_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = DeviceService.getCurrentDeviceMac();
        mHandler = new SendHandler(getMainLooper());

        mSmsList = new ArrayList<>();
        mAdapter = new SmsReplyManagerAdapter(mSmsList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        addSwipeMenuCreator();
        mRecyclerView.setAdapter(mAdapter);

        initLocalData();
    }

    private void initLocalData() {
        mSmsList.add(new ReplySmsModel(0, mac, 0, StringDao.getString("reply_sms_edit_0")));
        mSmsList.add(new ReplySmsModel(0, mac, 1, StringDao.getString("reply_sms_edit_1")));
        mSmsList.add(new ReplySmsModel(0, mac, 2, StringDao.getString("reply_sms_edit_2")));
        mSmsList.add(new ReplySmsModel(0, mac, 3, StringDao.getString("reply_sms_edit_3")));

        // The 1 passed here matches the type that addRejectSms gives new entries; the DAO results
        // are appended after the four fixed ones.
        mSmsList.addAll(ReplySmsDao.getReplySmsModelList(mac, 1));
        refreshView();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("reply_sms_edit"));

        tvSmsAdd.setText(StringDao.getString("reply_sms_add"));
        tvSmsSort.setText(StringDao.getString("reply_sms_sort"));
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                isEdit = false;
                //剩余手环短信
                sendRejectSms();
            }
        });
        mAdapter.setOnDelItemListener(new SmsReplyManagerAdapter.OnDelItemListener() {
            @Override
            public void delItem(ReplySmsModel model) {
                // Removes by object rather than position, then deletes from storage and the
                // device, with no confirmation step here.
                mSmsList.remove(model);
                refreshView();
                delRejectSms(model);
            }
        });
        //新增短信提示
        tvSmsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five entries is the cap, for example the four fixed ones plus one user entry.
                // The button stays clickable but does nothing, and refreshView greys it out.
                if (mSmsList.size() >= 5) {
                    return;
                }
                showCommonInputDialog();
            }
        });
    }

    //添加删除滑动item
    private void addSwipeMenuCreator() {
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Fixed entries (type 0) get no menu item, so they cannot be swiped open and
                // deleted.
                if (mSmsList.get(position).getType() == 0) {
                    return;
                }
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setImage(R.mipmap.icon_edit_remove_red)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(XunScreenUtils.dp2px(context, 40));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
                showCommonTipDialog(StringDao.getString("dialog_del_sms_confirm_tip"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, new CommonTipDialog.OnCommonTipDialogCallBack() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess() {
                        // The position is resolved only when the user confirms, and the model is
                        // read before removal so it can still be deleted from storage and the
                        // device.
                        ReplySmsModel replySmsModel = mSmsList.get(position);
                        mSmsList.remove(position);
                        // Closes the swipe menu that was opened to reach the delete button.
                        if (menuBridge != null) {
                            menuBridge.closeMenu();
                        }
                        refreshView();
                        delRejectSms(replySmsModel);
                    }
                });


            }

        };
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);


    }

    @Override
    public void onBackPressed() {
        // With unsaved additions, cancelling the prompt discards them by finishing, while
        // confirming saves them and sends them.
        if (isEdit) {
            showCommonTipDialog(StringDao.getString("dialog_save_confirm_tip"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, new CommonTipDialog.OnCommonTipDialogCallBack() {
                @Override
                public void onFail() {
                    finish();
                }

                @Override
                public void onSuccess() {
                    isEdit = false;
                    sendRejectSms();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void refreshView() {
        mAdapter.notifyDataSetChanged();
        // Greys out the add button once the list reaches the five-entry cap, matching the check in
        // the add click listener.
        tvSmsAdd.setTextColor(getResources().getColor(mSmsList.size() >= 5 ? R.color.color_txt_black_30 : R.color.color_focus));
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops any pending TYPE_SMS message so the send loop stops once the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //用户添加拒接短信
    private void addRejectSms(String sms) {
        isEdit = true;
        // Every user entry gets type 1 and smsId 4. It lives only in memory until sendRejectSms
        // persists it.
        mSmsList.add(new ReplySmsModel(1, mac, 4, sms));
        refreshView();
    }

    //拒接短信
    private void sendRejectSms() {
        LoadingDialog.showLoading(context, StringDao.getString("loading_is_save"));
        // The whole list, fixed entries included, is written to the DAO before anything goes to
        // the device.
        ReplySmsDao.addReplySmsList(mac, mSmsList);
        // With only the four fixed entries there is nothing to send, so the screen closes at once.
        // With five entries, sendIndex 4 sends one message after 300 ms and then finishes.
        if (mSmsList.size() <= 4) {
            LoadingDialog.dismissLoading();
            finish();
        } else {
            sendIndex = 4;
            mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_SMS, 300);
        }
    }

    //删除拒接短信
    private void delRejectSms(ReplySmsModel replySmsModel) {
        ReplySmsDao.removeReplySms(replySmsModel);
        // The flag 1 passed here differs from the 0 that SendHandler passes when saving entries.
        DataSendManager.sendRejectSms(replySmsModel.getSmsId(), 1, replySmsModel.getSms());
    }

    //回复短信编辑
    private void showCommonInputDialog() {
        // Dismisses any earlier input dialog so only one is on screen, and each new dialog gets
        // its own callback.
        if (commonInputDialog != null && commonInputDialog.isShowing()) {
            commonInputDialog.dismiss();
        }
        commonInputDialog = new CommonInputDialog(context, StringDao.getString("reply_sms_edit"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_baocun")});
        commonInputDialog.setCallBack(new CommonInputDialog.OnCommonInputDialogCallBack() {
            @Override
            public void onSuccess(String content) {
                addRejectSms(content);
            }

            @Override
            public void onFail() {

            }
        });
        // Skipped when the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!activity.isFinishing() && !commonInputDialog.isShowing()) {
            commonInputDialog.show();
        }
    }

    public void showCommonTipDialog(String title, String[] content, CommonTipDialog.OnCommonTipDialogCallBack callBack) {
        // Dismisses the previous tip dialog before replacing it, so the field always refers to the
        // dialog on screen.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, title, content);
        commonTipDialog.setCallBack(callBack);
        commonTipDialog.show();

    }

    private class SendHandler extends Handler {
        static final int TYPE_SMS = 1;

        public SendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_SMS:
                    // Each message sends one entry and schedules the next 300 ms later, so entries
                    // go out one at a time in list order.
                    DataSendManager.sendRejectSms(mSmsList.get(sendIndex).getSmsId(), 0, mSmsList.get(sendIndex).getSms());
                    sendIndex++;
                    // After the last entry, the loading dialog opened in sendRejectSms is closed
                    // and the screen finishes.
                    if (sendIndex < mSmsList.size()) {
                        sendEmptyMessageDelayed(TYPE_SMS, 300);
                    } else {
                        LoadingDialog.dismissLoading();
                        finish();
                    }
                    break;
            }

        }
    }
}

/*
 * Lets the user manage quick SMS replies for one device, whose identifier arrives as the "mac"
 * intent extra. The list holds four built-in replies followed by stored custom ones, and the user
 * can add one custom reply or delete custom replies by swiping. Deletions are removed from storage
 * and sent to the device at once. Additions stay in memory until a save, either from the title
 * bar's right button or the confirm dialog on back. A save stores the whole list, then sends each
 * custom reply in turn through a main-looper handler before the screen closes.
 */
package com.evdevan.module.notice.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.module.notice.R;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.ReplySmsDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ReplySmsModel;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonInputDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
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

    View statusBar;
    XunTitleView2 mTopBar;
    SwipeRecyclerView mRecyclerView;
    TextView tvSmsAdd;
    TextView tvSmsSort;

    /**
     * Shared by the adapter, the swipe menu and the send handler, so a position in this list is
     * also an adapter position.
     */
    private List<ReplySmsModel> mSmsList;
    private SmsReplyManagerAdapter mAdapter;
    private CommonTipDialog commonTipDialog;
    private CommonInputDialog commonInputDialog;

    /**
     * Device identifier from the intent, stamped on every reply built here and used for every
     * storage lookup.
     */
    private String mac;

    private SendHandler mHandler;
    /**
     * Position of the next reply to send during a save; starts at 4 to skip the built-in entries.
     */
    private int sendIndex;
    /**
     * Set when a reply is added and cleared when a save starts; only additions mark the list as
     * unsaved.
     */
    private boolean isEdit;

    @Override
    protected int setLayout() {
        return R.layout.notice_activity_sms_reply_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mRecyclerView = findViewById(R.id.rl_list);
        tvSmsAdd = findViewById(R.id.tv_sms_add);
        tvSmsSort = findViewById(R.id.tv_sms_sort);
        mac = getIntent().getStringExtra("mac");
        mHandler = new SendHandler(getMainLooper());
        mSmsList = new ArrayList<>();
        mAdapter = new SmsReplyManagerAdapter(mSmsList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The swipe menu creator is registered before setAdapter, the order this swipe library
        // expects.
        addSwipeMenuCreator();
        mRecyclerView.setAdapter(mAdapter);
        initLocalData();
    }

    private void initLocalData() {
        // The built-ins take 0 as the first argument, which the swipe menu reads through getType
        // to block deletion.
        mSmsList.add(new ReplySmsModel(0, mac, 0, StringDao.getStringId(R.string.reply_sms_edit_0)));
        mSmsList.add(new ReplySmsModel(0, mac, 1, StringDao.getStringId(R.string.reply_sms_edit_1)));
        mSmsList.add(new ReplySmsModel(0, mac, 2, StringDao.getStringId(R.string.reply_sms_edit_2)));
        mSmsList.add(new ReplySmsModel(0, mac, 3, StringDao.getStringId(R.string.reply_sms_edit_3)));

        // Stored custom replies are appended after the built-ins, so the custom ones always start
        // at index 4.
        mSmsList.addAll(ReplySmsDao.getReplySmsModelList(mac, 1));
        refreshView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        // Sizes the status bar spacer to the real status bar height so the full-screen content
        // starts below it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.reply_sms_edit));
        tvSmsAdd.setText(StringDao.getStringId(R.string.reply_sms_add));
        tvSmsSort.setText(StringDao.getStringId(R.string.reply_sms_sort));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Cleared before saving so the back handling does not offer to save again.
                isEdit = false;
                sendRejectSms();
            }
        });
        mAdapter.setOnDelItemListener(new SmsReplyManagerAdapter.OnDelItemListener() {
            @Override
            public void delItem(ReplySmsModel sms) {
                // This delete path removes by object and does not ask for confirmation, unlike the
                // swipe path.
                mSmsList.remove(sms);
                refreshView();
                delRejectSms(sms);
            }
        });
        tvSmsAdd.setOnClickListener(v -> {
            // With four built-ins, the limit of 5 leaves room for one custom reply; at 4 entries a
            // tap opens the dialog, at 5 it is ignored.
            if (mSmsList.size() >= 5) {
                return;
            }
            showCommonInputDialog();
        });
    }

    private void addSwipeMenuCreator() {
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Built-in replies (type 0) cannot be removed
                if (mSmsList.get(position).getType() == 0) {
                    return;
                }
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setImage(R.mipmap.notice_icon_edit_remove_red)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ConvertUtils.dp2px(40));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // The swipe delete asks for confirmation first; the item is read by position only after
        // the user confirms.
        OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> showCommonTipDialog(StringDao.getStringId(R.string.dialog_del_sms_confirm_tip), new String[] {StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)}, new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                ReplySmsModel sms = mSmsList.get(adapterPosition);
                mSmsList.remove(adapterPosition);
                // Closes the open swipe menu so it does not stay open on the row that now takes
                // the deleted item's place.
                if (menuBridge != null) {
                    menuBridge.closeMenu();
                }
                refreshView();
                delRejectSms(sms);
            }

            @Override
            public void onFail() {
            }
        });
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
    }

    @Override
    public void onBackPressed() {
        // If the user cancels the prompt, the screen closes without saving, and an added reply is
        // lost because it lived only in memory.
        if (isEdit) {
            showCommonTipDialog(StringDao.getStringId(R.string.dialog_save_confirm_tip), new String[] {StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)}, new CommonTipDialog.OnCommonTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    sendRejectSms();
                }

                @Override
                public void onFail() {
                    finish();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    private void refreshView() {
        // Redraws the whole list, then greys the add button once the list reaches 5 entries,
        // matching the check in the add click handler.
        mAdapter.notifyDataSetChanged();
        tvSmsAdd.setTextColor(ContextCompat.getColor(this, mSmsList.size() >= 5 ? R.color.color_txt_black_30 : R.color.color_focus));
    }

    @Override
    protected void onDestroy() {
        // Drops any queued send messages so the handler does not read the list or call finish
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void addRejectSms(String sms) {
        isEdit = true;
        // Every added reply gets type 1 and 4 as its third argument, whatever position it ends up
        // at.
        mSmsList.add(new ReplySmsModel(1, mac, 4, sms));
        refreshView();
    }

    // Saves the list locally, then sends the custom replies (after the four built-in ones) to the device one by one
    private void sendRejectSms() {
        LoadingDialog.showLoading(context, StringDao.getStringId(R.string.loading_is_save));
        ReplySmsDao.addReplySmsList(mac, mSmsList);
        // Four entries or fewer means only built-ins exist, so there is nothing to send and the
        // screen closes at once.
        if (mSmsList.size() <= 4) {
            LoadingDialog.dismissLoading();
            finish();
        } else {
            sendIndex = 4;
            // Each send is delayed by 300 ms. For a list of 5, one message sends index 4,
            // sendIndex becomes 5, and the loop ends.
            mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_SMS, 300);
        }
    }

    private void delRejectSms(ReplySmsModel sms) {
        ReplySmsDao.removeReplySms(sms);
        // The flag 1 is passed for a removal, while the save loop passes 0 for each custom reply
        // it sends.
        DataSendManager.sendRejectSms(sms.getSmsId(), 1, sms.getSms());
    }

    /**
     * Runs on the main looper, so each send happens on the same thread that edits the list.
     */
    private class SendHandler extends Handler {

        static final int TYPE_SMS = 1;

        public SendHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_SMS) {
                DataSendManager.sendRejectSms(mSmsList.get(sendIndex).getSmsId(), 0, mSmsList.get(sendIndex).getSms());
                sendIndex++;
                // Queues the next send until the list end is reached, then hides the loading
                // dialog and closes, ending the save started in sendRejectSms.
                if (sendIndex < mSmsList.size()) {
                    mHandler.sendEmptyMessageDelayed(TYPE_SMS, 300);
                } else {
                    LoadingDialog.dismissLoading();
                    finish();
                }
            }
        }
    }

    private void showCommonInputDialog() {
        // Any input dialog already showing is dismissed so only one is open; a fresh one is built
        // every time.
        if (commonInputDialog != null && commonInputDialog.isShowing()) {
            commonInputDialog.dismiss();
        }
        commonInputDialog = new CommonInputDialog(context, StringDao.getStringId(R.string.reply_sms_edit), 10, new String[] {StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.set_baocun)});
        commonInputDialog.setCallBack(new CommonInputDialog.OnCommonInputDialogCallBack() {
            @Override
            public void onSuccess(String sms) {
                addRejectSms(sms);
            }

            @Override
            public void onFail() {
            }
        });
        // Skips showing when the activity is finishing, which would otherwise attach a dialog to a
        // closing window.
        if (!activity.isFinishing() && !commonInputDialog.isShowing()) {
            commonInputDialog.show();
        }
    }

    /**
     * Shared by the swipe delete confirmation and the save prompt on back; the previous tip dialog
     * is dismissed so only the latest is shown.
     */
    public void showCommonTipDialog(String message, String[] btns, CommonTipDialog.OnCommonTipDialogCallBack onCommonTipDialogCallBack) {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, message, btns);
        commonTipDialog.setCallBack(onCommonTipDialogCallBack);
        commonTipDialog.show();
    }
}

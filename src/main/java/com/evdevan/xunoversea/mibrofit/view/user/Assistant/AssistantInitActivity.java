/*
 * Lets the user set up the period assistant: the last period start date, the cycle interval and
 * the period length are shown as text, edited through wheel pickers, and saved to the user
 * profile. initData builds the picker lists and loads the cached user, initViews fills the screen
 * from that user, and the click listeners open pickers that write their choice back into the text
 * views. Those text views are the working state: pickers read their current position from them and
 * saveMenstruation parses them, so each text must stay a number followed by the day suffix. Saving
 * uploads the profile first and stores it locally only on success.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Assistant;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class AssistantInitActivity extends BaseActivity {
    /**上次经期时间*/
    @BindView(R.id.tv_time) TextView tvTime;
    /**月经间隔*/
    @BindView(R.id.tv_spacingDay) TextView tvSpacingDay;
    /**期经持续*/
    @BindView(R.id.tv_holdDay) TextView tvHoldDay;
    /**保存*/
    @BindView(R.id.btn_save) Button btnSave;
    /**第一句*/
    @BindView(R.id.tv1) TextView tv1;
    /**第二句*/
    @BindView(R.id.tv2) TextView tv2;
    /**第三句*/
    @BindView(R.id.tv3) TextView tv3;
    /**沉浸式状态栏*/
    @BindView(R.id.statusBar) View statusBar;
    /**TopBar*/
    @BindView(R.id.mTopBar) TopBar mTopBar;
    /**timePickerView*/
    private TimePickerView timePickerView;
    /**
     * Shared by the interval and length choices; it is rebuilt on each open, and the older
     * instance is dismissed first.
     */
    private OptionsPickerView optionsPickerView;
    /**用户资料*/
    private UserModel userModel;
    /**周期列表*/
    private List<String> intervalList;
    /**持续列表*/
    private List<String> lenList;
    @Override
    protected int setLayout() {
        return R.layout.activity_assistantinit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
        // Held for the whole screen. saveMenstruation edits this object, and a failed upload
        // replaces it with a fresh copy.
        userModel = UserDao.getUser();//获得用户资料
        intervalList = new ArrayList<>();
        // Builds values 15 to 100 days, 86 entries, so a value v sits at index v-15;
        // showOptionsPickerView relies on that offset.
        for (int i = 14; i < 100; i++) {
            intervalList.add((i+1)+StringDao.getString("assistant_tian"));
        }
        lenList = new ArrayList<>();
        // Builds values 1 to 31 days, so a value v sits at index v-1.
        for (int i = 0; i<31; i++){
            lenList.add((i+1)+StringDao.getString("assistant_tian"));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("assistant_shengliqizhushou"));
        tv1.setText(StringDao.getString("assistant_tip1"));
        tv2.setText(StringDao.getString("assistant_tip2"));
        tv3.setText(StringDao.getString("assistant_tip3"));
        btnSave.setText(StringDao.getString("assistant_baocun"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // After fullScreen lets content draw under the status bar, this placeholder view gets the
        // status bar's height so the layout below it is not covered.
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(activity));
        showUserInfo();

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Closes with the window transition instead of a plain finish, matching the
                // explode enter transition set in initData.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView();
            }
        });
        tvSpacingDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPickerView(1);
            }
        });
        tvHoldDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPickerView(2);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMenstruation();
            }
        });
    }
    //==============================================================================================
    /**
     * 显示用户资料
     * */
    private void showUserInfo(){
        // A last date of 0 means no period was recorded yet, so defaults of today, 30 days and 7
        // days are shown instead.
        if (userModel.getLastDate()==0){
            tvTime.setText(DateSupport.toString(new Date(),"yyyy-MM-dd"));
            tvSpacingDay.setText("30"+StringDao.getString("assistant_tian"));
            tvHoldDay.setText("7"+StringDao.getString("assistant_tian"));
        }else {
            // The last date is stored in seconds, so it is multiplied by 1000 to get milliseconds;
            // saveMenstruation divides by 1000 for the reverse.
            tvTime.setText(DateSupport.toString(userModel.getLastDate()*1000,"yyyy-MM-dd"));
            tvSpacingDay.setText(userModel.getIntervals()+StringDao.getString("assistant_tian"));
            tvHoldDay.setText(userModel.getLen()+StringDao.getString("assistant_tian"));
        }
    }

    /**
     * 滚轮时间
     * */
    public void showTimePickerView() {
        // Dismissing the old picker before building a new one keeps a second tap from stacking two
        // pickers.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Written with the same yyyy-MM-dd pattern that saveMenstruation uses to parse the
                // date back.
                tvTime.setText(DateSupport.toString(date,"yyyy-MM-dd"));
            }
        })
                .setCancelColor(getResources().getColor(R.color.textGray))
                .setSubmitColor(getResources().getColor(R.color.color_f87f83))
                .build();
        timePickerView.show();
    }

    /**
     * 选择要编辑的期
     * */
    private void showOptionsPickerView(int type) {
        if (optionsPickerView!=null) {
            optionsPickerView.dismiss();
        }
        // The current value is read back from the text view by removing the day suffix and is
        // turned into a list index, so the wheel opens on what is shown.
        int lastPosition = 0;
        switch (type) {
            case 1://选择间隔，列表从15天开始
                // Example: 30 gives 30 - 15 = 15, the index of 30 in intervalList; Math.max keeps
                // a value under 15 at index 0.
                lastPosition = Math.max(0, Integer.valueOf(tvSpacingDay.getText().toString().replace(StringDao.getString("assistant_tian"),""))-15);
                break;
            case 2://选择持续
                // Example: 7 days gives index 6 in lenList.
                lastPosition = Integer.valueOf(tvHoldDay.getText().toString().replace(StringDao.getString("assistant_tian"),""))-1;
                break;
            default:
                break;
        }

        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // type is captured from the enclosing call, so the listener writes to whichever
                // field opened the picker; options1 is an index into the list set below.
                switch (type) {
                    case 1:
                        tvSpacingDay.setText(intervalList.get(options1));
                        break;
                    case 2:
                        tvHoldDay.setText(lenList.get(options1));
                        break;
                    default:
                        break;
                }
            }

        })
                .setCancelColor(getResources().getColor(R.color.textGray))
                .setSubmitColor(getResources().getColor(R.color.color_f87f83))
                .build();
        switch (type) {
            case 1://选择间隔
                optionsPickerView.setPicker(intervalList);
                break;
            case 2://选择持续
            // Any type other than 1 falls through to the length list.
            default:
                optionsPickerView.setPicker(lenList);
                break;
        }
        // Must follow setPicker so the position applies to the list just given.
        optionsPickerView.setSelectOptions(lastPosition);
        optionsPickerView.show();
    }

    /**
     * 保存期
     * */
    private void saveMenstruation() {
        // The date is turned into seconds since the epoch to match how getLastDate is read in
        // showUserInfo.
        long timeToLong = DateSupport.String2Data(tvTime.getText().toString(),"yyyy-MM-dd").getTime()/1000;
        int intervalDay = Integer.valueOf(tvSpacingDay.getText().toString().replace(StringDao.getString("assistant_tian"),""));
        int lenDay = Integer.valueOf(tvHoldDay.getText().toString().replace(StringDao.getString("assistant_tian"),""));
        // The gap between cycle and period length must be at least 14 days: 20 and 7 gives 13 and
        // is refused with a toast, while 21 and 7 passes.
        if (intervalDay-lenDay<14){
            Talk.showToast(StringDao.getString("tip13"));
            return;
        }

        LoadingDialog.showLoading(context);//显示加载框
        // The setters run before the upload so userModel.toString() carries the new values.
        userModel.setIntervals(intervalDay);//存周期
        userModel.setLastDate(timeToLong);//存上次期时间
        userModel.setLen(lenDay);//存持续时间
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);//保存失败原因
                // The edits were already written into userModel, so the cached user is reloaded
                // and shown again, dropping the unsaved values.
                userModel = UserDao.getUser();
                showUserInfo();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Stored locally only after the server accepted it; RESULT_OK tells the caller the
                // data changed.
                UserDao.editUser(userModel);
                setResult(RESULT_OK);
                finishAfterTransition();
            }
        });
    }



}

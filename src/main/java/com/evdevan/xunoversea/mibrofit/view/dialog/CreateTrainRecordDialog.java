/*
 * Bottom-anchored input dialog that turns five typed values into one training record and one
 * linked sport record in local storage. Save reads and validates the fields, then parses them. It
 * replaces the stored training records with the new one, writes a sport record with randomised
 * metrics through createSportRecord, posts two EventBus events, dismisses, and reports success
 * through the optional callback. Cancel dismisses and reports failure. The callback is only
 * notified if setCallBack was called before a button is tapped.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceTrainDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceTrainModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import java.util.Random;

import leo.work.support.Support.Common.DateSupport;

import org.greenrobot.eventbus.EventBus;

public class CreateTrainRecordDialog extends Dialog {

    @BindView(R.id.et_title_time)
    EditText etTitleTime;
    @BindView(R.id.et_title_plan_id)
    EditText etTitlePlanId;
    @BindView(R.id.et_title_day)
    EditText etTitleDay;
    @BindView(R.id.et_title_course_id)
    EditText etTitleCourseId;
    @BindView(R.id.et_title_complete_ratio)
    EditText etTitleCompleteRatio;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Passed only to the TimeOutEvent on save; both stored models take their device address from
     * preferences instead.
     */
    private String mac;
    private String mTitle;

    /**
     * Optional; each button checks it for null before calling it.
     */
    private OnCommonDialogCallBack callBack;

    public CreateTrainRecordDialog(Context context, String mac, String title) {
        super(context, R.style.BaseDialog);
        initData(mac, title);
    }

    /**
     * setContentView must run before ButterKnife.bind, because binding searches the dialog's decor
     * view for the ids and fails on any missing one.
     */
    private void initData(String mac, String title) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_create_train_record);

        ButterKnife.bind(this);

        this.mac = mac;
        this.mTitle = title;

        initViews();
        initListener();
    }

    protected void initViews() {
        etTitleTime.setFocusable(true);
        tvCancel.setText("取消");
        tvSave.setText("确定");
    }

    protected void initListener() {
        // Dismisses first and then calls onFail, so the callback runs with the dialog already
        // closed.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });
        tvSave.setOnClickListener(v -> {
            // 时间yyyyMMddHHmmss
            String timeStr = etTitleTime.getText().toString().trim();
            String planIdStr = etTitlePlanId.getText().toString().trim();
            String dayStr = etTitleDay.getText().toString().trim();
            String courseIdStr = etTitleCourseId.getText().toString().trim();
            String completeRatioStr = etTitleCompleteRatio.getText().toString().trim();
            // The empty check runs on trimmed text, so a field holding only spaces counts as empty
            // and nothing is parsed.
            if (TextUtils.isEmpty(timeStr) || TextUtils.isEmpty(planIdStr) || TextUtils.isEmpty(dayStr)
                    || TextUtils.isEmpty(courseIdStr) || TextUtils.isEmpty(completeRatioStr)) {
                ToastUtils.show("数据输入不完整");
                return;
            }
            // Only the length is checked here; a 14-character string that is not a valid
            // yyyyMMddHHmmss time is left to the parse below.
            if (timeStr.length() != 14) {
                ToastUtils.show("时间格式输入不正确");
                return;
            }
            long time;
            int planId;
            int day;
            int courseId;
            int completeRatio;
            // Any exception from the date or number parsing shows one toast and returns, so
            // nothing is saved and the dialog stays open on bad input.
            try {
                time = DateSupport.String2Data(etTitleTime.getText().toString().trim(), "yyyyMMddHHmmss").getTime();
                planId = Integer.parseInt(etTitlePlanId.getText().toString().trim());
                day = Integer.parseInt(etTitleDay.getText().toString().trim());
                // The course id is read as unsigned hexadecimal: "1A" gives 26, and "FFFFFFFF"
                // fits into the int as -1 instead of overflowing.
                courseId = Integer.parseUnsignedInt(etTitleCourseId.getText().toString().trim(), 16);
                completeRatio = Integer.parseInt(etTitleCompleteRatio.getText().toString().trim());
            } catch (Exception e) {
                ToastUtils.show("数据格式输入不正确");
                return;
            }

            // time is in milliseconds; the training record gets seconds (time / 1000), while the
            // sport record written below gets the raw milliseconds.
            DeviceTrainModel model = new DeviceTrainModel(PreferencesUtils.getString("last_connection_device_mac"), time / 1000, planId, day, courseId, completeRatio);

            // removeAll runs first, so the new model is saved into an emptied store rather than
            // beside earlier training records.
            DeviceTrainDao.Companion.getInstance().removeAll();
            DeviceTrainDao.Companion.getInstance().save(model);

            //同时创建一条运动记录关联
            createSportRecord(time, courseId);

            // Both events are posted only after both records have been written.
            EventBus.getDefault().post(new TimeOutEvent(mac));
            EventBus.getDefault().post(new AppOrderEvent(16));

            dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Builds a sport record with the same millisecond time and course id as the training record
     * and fills its metrics with random values. nextInt(701) gives 0 to 700, so calories, steps
     * and distance each fall in 300 to 1000. Average speed is nextInt(10) + 1, so 1 to 10. Max
     * oxygen uptake and training load use nextInt(41) + 20, so 20 to 60.
     */
    private void createSportRecord(long time, int courseId) {
        Random random = new Random();
        int anInt = random.nextInt(701);
        int calories = 300 + anInt;
        float average_speed = random.nextInt(10) + 1;

        int anInt1 = random.nextInt(701);
        int step_counter = anInt1 + 300;

        int anInt2 = random.nextInt(701);
        int distance = anInt2 + 300;

        int anInt3 = random.nextInt(41);
        int MaxOxygenUptake = 20 + anInt3;

        int anInt4 = random.nextInt(41);
        int TrainingLoad = 20 + anInt4;

        BandSportModel model = new BandSportModel(PreferencesUtils.getString("last_connection_device_mac"), 16, time, calories, step_counter, distance, average_speed, 0, 0, 0);
        model.setMaxOxygenUptake(MaxOxygenUptake);
        model.setTrainingLoad(TrainingLoad);
        model.setCourseId(courseId);
        BandSportDao.save(model);
    }

    public void setCallBack(OnCommonDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Set in onStart so the attributes are applied each time the dialog is shown, once its window
     * exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框在屏幕最底部
        params.gravity = Gravity.BOTTOM;
        //设置对话框宽度充满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置生效
        onWindowAttributesChanged(params);
    }

    /**
     * onSuccess follows a completed save and onFail follows cancel. A failed validation keeps the
     * dialog open and calls neither.
     */
    public interface OnCommonDialogCallBack {
        void onSuccess();

        void onFail();
    }
}

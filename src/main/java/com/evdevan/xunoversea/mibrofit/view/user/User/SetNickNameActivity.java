/*
 * Lets the user edit a nickname and hands it back to the calling screen as an activity result. The
 * starting name arrives in the "nickName" extra and is shown in the text field. The save row
 * returns the field's text under "result" with RESULT_OK, while the title bar's left button closes
 * without setting a result. initData binds the views before anything touches them.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SetNickNameActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Starting value from the launching intent. It is null when the extra is missing, and setText
     * then shows an empty field.
     */
    private String nickName;

    @Override
    protected int setLayout() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        nickName = getIntent().getStringExtra("nickName");
        // Must come before the statusBar calls below, which read fields that this binding fills.
        ButterKnife.bind(this);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // Stretches the status bar placeholder to full width and to the device's status bar
        // height.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("usermsg_gerenxinxi"));
        etName.setHint(StringDao.getString("set_qingshurunichen"));
        LeoSupport.fullScreen(activity,true);
        tvSave.setText(StringDao.getString("set_baocun"));
        etName.setText(nickName);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused. A name made only of spaces has a length above
                // zero and is returned exactly as typed.
                if(etName.getText().length() == 0)
                {
                    ToastUtils.show(StringDao.getString("tip9"));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", etName.getText().toString());
                // The caller reads the new name from the "result" extra. Leaving through
                // onLeftClick instead gives the caller the default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void loadData() {

    }


}

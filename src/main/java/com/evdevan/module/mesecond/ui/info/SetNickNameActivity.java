/*
 * Lets the user edit a nickname and hands the result back to the calling screen. The starting
 * value comes from the "nickName" intent extra and is put into the text field. A text watcher
 * checks every inserted run of characters with FormatChecker.checkRouteName and removes any run
 * that fails. On save, a non-empty name is returned under "result" with RESULT_OK.
 */
package com.evdevan.module.mesecond.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SetNickNameActivity extends BaseActivity {

    View statusBar;
    XunTitleView2 mTopBar;
    EditText etName;
    LinearLayout llSave;
    TextView tvSave;

    /**
     * Initial name from the caller; it stays null when the "nickName" extra is absent.
     */
    private String nickName;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_setnickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = (XunTitleView2) findViewById(R.id.mTopBar);
        etName = (EditText) findViewById(R.id.et_name);
        llSave = (LinearLayout) findViewById(R.id.ll_save);
        tvSave = (TextView) findViewById(R.id.tv_save);

        // Read here but only shown at the setText in initViews, so the prefill needs initData to
        // run before initViews.
        nickName = getIntent().getStringExtra("nickName");

        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        // Sizes the status bar placeholder to the system status bar height, because the screen is
        // switched to full screen in initViews.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field after a delete or clear has nothing new to check, so the watcher
                // returns early.
                if (charSequence.toString().isEmpty()) {
                    return;
                }

                // Strip the just-typed characters if they are not allowed in a name
                String str = charSequence.toString().substring(start, count + start);
                // start and count give the range of inserted characters, so typing "ab" at
                // position 3 checks substring(3, 5). String.replace removes every occurrence of
                // the rejected text, not only the new one, and setText runs this watcher again on
                // the result.
                if (!FormatChecker.checkRouteName(str)) {
                    String tmpChart = charSequence.toString().replace(str, "");
                    etName.setText(tmpChart);
                    // Puts the cursor back where the rejected input began, since setText would
                    // otherwise move it.
                    etName.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.usermsg_gerenxinxi));
        etName.setHint(StringDao.getStringId(R.string.set_qingshurunichen));
        LeoSupport.fullScreen(activity);
        tvSave.setText(StringDao.getStringId(R.string.set_baocun));

        // setText also fires the watcher, so the whole prefilled name is checked as one inserted
        // run; "Tom" is checked as substring(0, 3).
        etName.setText(nickName);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        llSave.setOnClickListener(view -> {
            // Only an empty field is refused; a name of spaces passes this check.
            if (etName.getText().length() == 0) {
                ToastUtils.show(StringDao.getStringId(R.string.tip9));
                return;
            }


            Intent mIntent = new Intent();
            // The caller reads the new name from "result". Leaving through the title bar finishes
            // without setResult, so the caller gets the default RESULT_CANCELED.
            mIntent.putExtra("result", etName.getText().toString());
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        });
    }
}

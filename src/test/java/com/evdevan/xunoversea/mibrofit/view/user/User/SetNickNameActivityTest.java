package com.evdevan.xunoversea.mibrofit.view.user.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.evdevan.xunoversea.mibrofit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A leo BaseActivity screen of the app: its layout, then initData, initViews and initListener in that order. */
@RunWith(RobolectricTestRunner.class)
public class SetNickNameActivityTest {

    private ActivityController<SetNickNameActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNickNameActivity.class).putExtra("nickName", "Ann");
        return Robolectric.buildActivity(SetNickNameActivity.class, intent).setup();
    }

    @Test
    public void savesTheEditedNameAsTheResult() {
        SetNickNameActivity activity = start().get();
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals("Ann", name.getText().toString());
        name.setText("Anna");
        activity.findViewById(R.id.ll_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Anna", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        SetNickNameActivity activity = start().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        activity.findViewById(R.id.ll_save).performClick();
        assertFalse(activity.isFinishing());
    }
}

/*
 * Binds and clears the view fields of SportSettingActivity. The constructors look up each
 * annotated view by ID in a source view and assign it to the matching field, and unbind sets every
 * field back to null.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class SportSettingActivity_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; null marks the binding as already released.
     */
    private SportSettingActivity target;

    public SportSettingActivity_ViewBinding(SportSettingActivity target)
    {
        // The one-argument form searches the activity's whole window decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SportSettingActivity_ViewBinding(SportSettingActivity target , View source)
    {
        this.target = target;
        // Fields declared as plain View use findRequiredView, while typed fields use
        // findRequiredViewAsType, which also checks the class. The quoted field name is used in
        // the error text if a lookup fails.
        target.statusBar = Utils.findRequiredView(source , R.id.statusBar , "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source , R.id.mTopBar , "field 'mTopBar'" , XunTitleView2.class);
        target.tvSportRecognition = Utils.findRequiredViewAsType(source , R.id.tv_sport_recognition , "field 'tvSportRecognition'" , TextView.class);
        target.layoutSportRecognition = Utils.findRequiredViewAsType(source , R.id.layout_sport_recognition , "field 'layoutSportRecognition'" , FunctionSwitchView.class);
        target.layoutSportRecognitionType = Utils.findRequiredViewAsType(source , R.id.layout_sport_recognition_type , "field 'layoutSportRecognitionType'" , FunctionSettingView.class);
        target.layoutSportAutoPause = Utils.findRequiredViewAsType(source , R.id.layout_sport_auto_pause , "field 'layoutSportAutoPause'" , FunctionSwitchView.class);
        target.layoutSportEndPrompt = Utils.findRequiredViewAsType(source , R.id.layout_sport_end_prompt , "field 'layoutSportEndPrompt'" , FunctionSwitchView.class);
        target.layoutSportOther = Utils.findRequiredView(source , R.id.layout_sport_other , "field 'layoutSportOther'");
        target.tvSportOther = Utils.findRequiredViewAsType(source , R.id.tv_sport_other , "field 'tvSportOther'" , TextView.class);
        target.layoutSportKeyPause = Utils.findRequiredViewAsType(source , R.id.layout_sport_key_pause , "field 'layoutSportKeyPause'" , FunctionSwitchView.class);
        target.tvSportHeart = Utils.findRequiredViewAsType(source , R.id.tv_sport_heart , "field 'tvSportHeart'" , TextView.class);
        target.layoutSportHeart = Utils.findRequiredViewAsType(source , R.id.layout_sport_heart , "field 'layoutSportHeart'" , FunctionSettingView.class);
    }

    @Override
    public void unbind()
    {
        SportSettingActivity target = this.target;
        // A second unbind throws instead of silently passing, because the first call clears
        // target.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling each field drops the activity's references to its views once the binding is
        // released.
        target.statusBar = null;
        target.mTopBar = null;
        target.tvSportRecognition = null;
        target.layoutSportRecognition = null;
        target.layoutSportRecognitionType = null;
        target.layoutSportAutoPause = null;
        target.layoutSportEndPrompt = null;
        target.layoutSportOther = null;
        target.tvSportOther = null;
        target.layoutSportKeyPause = null;
        target.tvSportHeart = null;
        target.layoutSportHeart = null;
    }

}

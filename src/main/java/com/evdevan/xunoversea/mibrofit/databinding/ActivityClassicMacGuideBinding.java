/*
 * Holds typed references to the views of the activity_classic_mac_guide layout. The two inflate
 * methods build the view tree and hand its root to bind. bind looks up seven child views by id and
 * passes them, with the root, to the private constructor, which stores them in public final
 * fields. Because bind is the only way to create an instance, no instance ever holds a null view:
 * a layout missing any of these ids makes bind throw instead.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityClassicMacGuideBinding implements ViewBinding {
    /**
     * Layout root, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSetting;

    @NonNull
    public final ImageView ivBtGuide;

    @NonNull
    public final ConstraintLayout layoutStatusbar;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final Button tvFinish;

    @NonNull
    public final TextView tvGuideDesc;

    @NonNull
    public final TextView tvGuideTitle;

    /**
     * Private, so every instance comes from bind, after each view has passed its null check.
     */
    private ActivityClassicMacGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSetting,
            @NonNull ImageView ivBtGuide, @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
            @NonNull Button tvFinish, @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.ivBtGuide = ivBtGuide;
        this.layoutStatusbar = layoutStatusbar;
        this.mTopBar = mTopBar;
        this.tvFinish = tvFinish;
        this.tvGuideDesc = tvGuideDesc;
        this.tvGuideTitle = tvGuideTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassicMacGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassicMacGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and inflate
        // returns the layout root itself rather than parent; attaching is done by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.activity_classic_mac_guide, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassicMacGuideBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btn_setting;
            // The result is cast to the declared type by inference, so a view of another class
            // under this id fails here with ClassCastException.
            Button btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.iv_bt_guide;
            ImageView ivBtGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivBtGuide == null) {
                break missingId;
            }

            id = R.id.layout_statusbar;
            ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusbar == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            Button tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tv_guide_desc;
            TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideDesc == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException,
            // but only after all seven lookups succeed.
            return new ActivityClassicMacGuideBinding((ConstraintLayout) rootView, btnSetting, ivBtGuide,
                    layoutStatusbar, mTopBar, tvFinish, tvGuideDesc, tvGuideTitle);
        }
        // Reached only through a break, so id holds the first id in lookup order that was not
        // found; getResourceName turns it into a readable name such as <package>:id/iv_bt_guide
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

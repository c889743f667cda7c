/*
 * Builds a toolbar with a centered title for a LoadingStateView, with a back icon, a title and an
 * optional bar color. The constructors only store the title and the color resource. onCreateView
 * inflates the layout, applies these values and wires the icon to finish the hosting Activity. No
 * view is kept after inflation, so the bar cannot be changed through this delegate once it is
 * built.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dylanc.loadingstateview.LoadingStateView;
import com.dylanc.loadingstateview.ViewType;
import com.evdevan.xunoversea.mibrofit.R;

import kotlin.jvm.functions.Function1;

public class ToolbarViewNewDelegate extends LoadingStateView.ViewDelegate {
    private final String title;
    private final int menuId;
    private final Function1<? super MenuItem, Boolean> onMenuItemClick;
    /**
     * The first two constructors leave this at 0, which keeps the layout's background.
     */
    private int titleBgColor = 0;

    public ToolbarViewNewDelegate(@NonNull String title, @MenuRes int menuId, Function1<? super MenuItem, Boolean> onMenuItemClick) {
        super(ViewType.TITLE);
        this.title = title;
        this.menuId = menuId;
        this.onMenuItemClick = onMenuItemClick;
    }

    public ToolbarViewNewDelegate(@NonNull String title) {
        this(title, 0, null);
    }

    public ToolbarViewNewDelegate(@NonNull String title,@ColorRes int titleBgColor, @MenuRes int menuId, Function1<? super MenuItem, Boolean> onMenuItemClick){
        super(ViewType.TITLE);
        this.title = title;
        this.menuId = menuId;
        this.onMenuItemClick = onMenuItemClick;
        this.titleBgColor = titleBgColor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.layout_toolbar_new_center, parent, false);
        // An Activity context is required for the finish call in the click listener below.
        Activity activity = (Activity) itemView.getContext();


        // On API 23 and up, sets the decor view's flags to only the light status bar flag, which
        // clears any others.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ImageView ivMessage = itemView.findViewById(R.id.iv_message);
        TextView tvMessage = itemView.findViewById(R.id.tv_message);
        ConstraintLayout cllTitle = itemView.findViewById(R.id.cllTitle);

        if(titleBgColor != 0){
            cllTitle.setBackgroundColor(activity.getResources().getColor(titleBgColor));
        }


        // An empty title keeps the layout's own text, and a null title throws here.
        if (!title.isEmpty()) {
            tvMessage.setText(title);
        }

        // There is no NavIconType here, unlike ToolbarViewDelegate, so the icon keeps the layout's
        // image and visibility and always finishes the Activity when tapped.
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return itemView;
    }
}

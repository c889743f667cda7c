/*
 * Builds a toolbar for a LoadingStateView with a back icon and a title, and can color the bar's
 * background. The constructors store the title, the NavIconType and an optional color resource.
 * onCreateView inflates the layout, applies these values and keeps the bar, the icon and the title
 * views in fields. The three getters return those fields, which stay null until onCreateView has
 * run.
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

public class ToolbarViewDelegate extends LoadingStateView.ViewDelegate {
    private final String title;
    private final NavIconType type;
    private final int menuId;
    private final Function1<? super MenuItem, Boolean> onMenuItemClick;
    /**
     * A value of 0 means no color was given, so onCreateView leaves the layout's own background.
     */
    private int titleBgColor = 0;
    private ConstraintLayout cllTitle;
    private ImageView ivMessage;
    private TextView tvMessage;

    public ToolbarViewDelegate(String title, NavIconType type, @MenuRes int menuId, Function1<? super MenuItem, Boolean> onMenuItemClick) {
        super(ViewType.TITLE);
        this.title = title;
        this.type = type;
        this.menuId = menuId;
        this.onMenuItemClick = onMenuItemClick;
    }

    /**
     * Shortcut constructor that uses menu id 0 and no menu callback.
     */
    public ToolbarViewDelegate(String title, NavIconType type) {
        this(title, type, 0, null);
    }

    public ToolbarViewDelegate(@NonNull String title,@ColorRes int titleBgColor, NavIconType type, @MenuRes int menuId, Function1<? super MenuItem, Boolean> onMenuItemClick){
        super(ViewType.TITLE);
        this.title = title;
        this.type = type;
        this.menuId = menuId;
        this.onMenuItemClick = onMenuItemClick;
        this.titleBgColor = titleBgColor;
    }

    public ConstraintLayout getCllTitle() {
        return cllTitle;
    }

    public ImageView getIvBack() {
        return ivMessage;
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.layout_toolbar_new, parent, false);
        // The Activity cast is needed because tapping the icon finishes the Activity. A
        // non-Activity context throws ClassCastException.
        Activity activity = (Activity) itemView.getContext();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivMessage = itemView.findViewById(R.id.iv_message);
        tvMessage = itemView.findViewById(R.id.tv_message);
        cllTitle = itemView.findViewById(R.id.cllTitle);

        // A titleBgColor of 0 skips this step. Any other value is resolved as a color resource and
        // painted over the bar.
        if(titleBgColor != 0){
            cllTitle.setBackgroundColor(activity.getResources().getColor(titleBgColor));
        }


        // The title must not be null, because isEmpty is called on it. An empty title keeps
        // whatever text the layout defines.
        if (!title.isEmpty()) {
            tvMessage.setText(title);
        }

        // Only BACK shows the black back arrow. Any other type hides the icon with GONE, so the
        // finish listener below cannot be reached.
        if(type == NavIconType.BACK){
            ivMessage.setImageResource(R.drawable.ic_back_black);
        }else{
            ivMessage.setVisibility(View.GONE);
        }
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return itemView;
    }
}

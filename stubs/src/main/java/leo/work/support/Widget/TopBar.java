// Stand-in for leo.work.support's TopBar (the maker's support library, not served): a title bar with a back button, a title and a menu text.
package leo.work.support.Widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TopBar extends FrameLayout {

    private final ImageView ivBack;

    private final TextView tvTitle;

    private final TextView tvMenu;

    private OnTopBarCallBack callBack;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setMinimumHeight(48 * dp);

        ivBack = new ImageView(context);
        ivBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        ivBack.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        addView(ivBack, new LayoutParams(48 * dp, 48 * dp, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setSingleLine();
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvMenu = new TextView(context);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMenu.setTextColor(Color.BLACK);
        tvMenu.setPadding(12 * dp, 0, 12 * dp, 0);
        tvMenu.setGravity(Gravity.CENTER);
        tvMenu.setVisibility(View.GONE);
        addView(tvMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        ivBack.setOnClickListener(v -> {
            if (callBack != null) callBack.onClickBack();
        });
        tvMenu.setOnClickListener(v -> {
            if (callBack != null) callBack.onClickMenu();
        });
    }

    public void setCallBack(OnTopBarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** sets the menu text and shows it */
    public void setMenuText(String text) {
        tvMenu.setText(text);
        tvMenu.setVisibility(View.VISIBLE);
    }

    public void isShowMenu(boolean isShow) {
        tvMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public interface OnTopBarCallBack {
        void onClickBack();

        void onClickMenu();
    }
}

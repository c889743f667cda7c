// Stand-in for leo.work.support's NGridView (the maker's support library, not served): a GridView as tall as all its rows, for use inside a scroll view.
package leo.work.support.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NGridView extends GridView {

    public NGridView(Context context) {
        super(context);
    }

    public NGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

// Stand-in for leo.work.support's ProportionView (the maker's support library, not served): the code only binds it, so a plain view.
package leo.work.support.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProportionView extends View {

    public ProportionView(Context context) {
        super(context);
    }

    public ProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

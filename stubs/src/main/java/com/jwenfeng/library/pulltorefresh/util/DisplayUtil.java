// Stand-in for PullToRefreshLayout's DisplayUtil: dp to px.
package com.jwenfeng.library.pulltorefresh.util;

import android.content.Context;

public class DisplayUtil {
    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

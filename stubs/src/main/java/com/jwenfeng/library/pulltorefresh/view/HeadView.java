// Stand-in for PullToRefreshLayout's HeadView: the header that follows a pull-down.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface HeadView {
    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();

    View getView();
}

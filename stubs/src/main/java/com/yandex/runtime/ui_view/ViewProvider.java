// Stand-in for Yandex runtime's ViewProvider: a view shown as a placemark.
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {

    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

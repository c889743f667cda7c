package com.evdevan.module.settingwatch.utils.keybord;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the soft keyboard of an activity: the visible frame of its decor view shrinking by more
 * than a quarter of the screen counts as the keyboard shown. The listener hears each change; the
 * watch stops when the owner is destroyed.
 */
public class KeyboardStatusWatcher implements ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {

    public interface OnKeyboardStatusListener {
        void onKeyboardStatus(boolean isKeyBoardShow, int keyboardHeight);
    }

    private final View decorView;
    private final OnKeyboardStatusListener listener;
    private boolean isKeyboardShow;
    private int keyboardHeight;

    public KeyboardStatusWatcher(Activity activity, LifecycleOwner owner, OnKeyboardStatusListener listener) {
        this.decorView = activity.getWindow().getDecorView();
        this.listener = listener;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        int height = screenHeight - rect.bottom;
        boolean show = height > screenHeight / 4;
        if (show != isKeyboardShow || (show && height != keyboardHeight)) {
            isKeyboardShow = show;
            keyboardHeight = show ? height : 0;
            listener.onKeyboardStatus(isKeyboardShow, keyboardHeight);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

// Stand-in for LoadingStateView (com.dylanc.loadingstateview): wraps a content view with header views and swaps in loading, error, empty or custom views.
package com.dylanc.loadingstateview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class LoadingStateView {
    private static final Map<Object, ViewDelegate> POOL = new HashMap<>();
    private final View contentView;
    private final LinearLayout decorView;
    private final LayoutInflater inflater;
    private final Map<Object, ViewDelegate> delegates = new HashMap<>();
    private final Map<Object, View> views = new HashMap<>();
    private ViewGroup contentParent;
    private OnReloadListener onReloadListener;
    private Object currentType = ViewType.CONTENT;

    public LoadingStateView(@NonNull Activity activity) {
        this(activity, null);
    }

    public LoadingStateView(@NonNull Activity activity, @Nullable OnReloadListener listener) {
        this(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), listener);
    }

    public LoadingStateView(@NonNull View contentView) {
        this(contentView, null);
    }

    /** Puts a vertical decor view (headers above a content parent) where contentView was. */
    public LoadingStateView(@NonNull View contentView, @Nullable OnReloadListener listener) {
        this.contentView = contentView;
        this.onReloadListener = listener;
        Context context = contentView.getContext();
        inflater = LayoutInflater.from(context);
        decorView = new LinearLayout(context);
        decorView.setOrientation(LinearLayout.VERTICAL);
        contentParent = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int index = parent == null ? 0 : parent.indexOfChild(contentView);
        if (parent != null) parent.removeView(contentView);
        if (params != null) decorView.setLayoutParams(params);
        decorView.addView(contentParent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        contentParent.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (parent != null) parent.addView(decorView, index);
    }

    public static void setViewDelegatePool(@NonNull PoolInitializer initializer) {
        initializer.onInitialize(new Pool());
    }

    public View getDecorView() {
        return decorView;
    }

    public void setOnReloadListener(@Nullable OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public void register(ViewDelegate... viewDelegates) {
        for (ViewDelegate d : viewDelegates) delegates.put(d.getViewType(), d);
    }

    public void setHeaders(ViewDelegate... viewDelegates) {
        for (int i = 0; i < viewDelegates.length; i++) {
            ViewDelegate d = viewDelegates[i];
            register(d);
            d.setOnReloadListener(onReloadListener);
            decorView.addView(d.onCreateView(inflater, decorView), i);
        }
    }

    /** Moves the content into the delegate's content parent, inside the decor view. */
    public void addChildDecorView(@NonNull DecorViewDelegate delegate) {
        View child = delegate.onCreateDecorView(contentView.getContext(), inflater);
        ViewGroup newParent = delegate.getContentParent(child);
        ViewGroup oldParent = contentParent;
        while (oldParent.getChildCount() > 0) {
            View v = oldParent.getChildAt(0);
            oldParent.removeViewAt(0);
            newParent.addView(v);
        }
        oldParent.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParent = newParent;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ViewDelegate> T getViewDelegate(@NonNull Object viewType) {
        ViewDelegate d = delegates.get(viewType);
        return (T) (d != null ? d : POOL.get(viewType));
    }

    public void showLoadingView() {
        showView(ViewType.LOADING);
    }

    public void showContentView() {
        showView(ViewType.CONTENT);
    }

    public void showErrorView() {
        showView(ViewType.ERROR);
    }

    public void showEmptyView() {
        showView(ViewType.EMPTY);
    }

    /** Shows the view of this type over the content (CONTENT shows the content itself); a type with no delegate changes nothing. */
    public void showView(@NonNull Object viewType) {
        ViewDelegate delegate = viewType == ViewType.CONTENT ? null : this.<ViewDelegate>getViewDelegate(viewType);
        // The library itself fails when no delegate is registered for a non-content type, rather
        // than returning as here.
        if (viewType != ViewType.CONTENT && delegate == null) return;
        View old = currentType == ViewType.CONTENT ? contentView : views.get(currentType);
        View view;
        if (delegate == null) {
            view = contentView;
        } else {
            delegate.setOnReloadListener(onReloadListener);
            view = views.get(viewType);
            if (view == null) {
                view = delegate.onCreateView(inflater, contentParent);
                contentParent.addView(view);
                views.put(viewType, view);
            }
        }
        currentType = viewType;
        if (old != null && old != view) old.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    public abstract static class ViewDelegate {
        private final Object viewType;
        private OnReloadListener onReloadListener;

        public ViewDelegate(@NonNull Object viewType) {
            this.viewType = viewType;
        }

        @NonNull
        public abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

        public Object getViewType() {
            return viewType;
        }

        @Nullable
        public OnReloadListener getOnReloadListener() {
            return onReloadListener;
        }

        public void setOnReloadListener(@Nullable OnReloadListener listener) {
            this.onReloadListener = listener;
        }
    }

    public abstract static class DecorViewDelegate {
        @NonNull
        public abstract View onCreateDecorView(@NonNull Context context, @NonNull LayoutInflater inflater);

        @NonNull
        public abstract ViewGroup getContentParent(@NonNull View decorView);
    }

    public interface Animation {
        void onStartShowAnimation(View view, Object param);

        void onStartHideAnimation(View view, Object param);
    }

    public interface PoolInitializer {
        void onInitialize(@NonNull Pool pool);
    }

    public static class Pool {
        public Pool register(ViewDelegate... viewDelegates) {
            for (ViewDelegate d : viewDelegates) POOL.put(d.getViewType(), d);
            return this;
        }
    }
}

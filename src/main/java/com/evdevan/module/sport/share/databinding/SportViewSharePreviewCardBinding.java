/*
 * Binds the sport_view_share_preview_card layout into an existing container. inflate adds the
 * layout's contents to parent and then binds parent itself, so that container becomes the root.
 * bind finds an ImageView, a ShareMapContainerLayout, a FrameLayout and a VideoPlayerView by id,
 * in that order, and throws on the first one absent. There is no inflate form without a parent;
 * the contents are always added to the given container.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.view.ShareMapContainerLayout;
import com.evdevan.videoplayer.play.view.VideoPlayerView;

public final class SportViewSharePreviewCardBinding implements ViewBinding {
    /**
     * Typed as plain View and never cast, because it is whatever container was bound rather than a
     * view built from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivSharePreviewBg;

    @NonNull
    public final ShareMapContainerLayout sharePreviewMapContainer;

    @NonNull
    public final FrameLayout sharePreviewOverlayContainer;

    @NonNull
    public final VideoPlayerView vvSharePreviewVideo;

    private SportViewSharePreviewCardBinding(@NonNull View rootView, @NonNull ImageView ivSharePreviewBg,
            @NonNull ShareMapContainerLayout sharePreviewMapContainer,
            @NonNull FrameLayout sharePreviewOverlayContainer, @NonNull VideoPlayerView vvSharePreviewVideo) {
        this.rootView = rootView;
        this.ivSharePreviewBg = ivSharePreviewBg;
        this.sharePreviewMapContainer = sharePreviewMapContainer;
        this.sharePreviewOverlayContainer = sharePreviewOverlayContainer;
        this.vvSharePreviewVideo = vvSharePreviewVideo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SportViewSharePreviewCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, with the message parent, since the inflated
        // children must be added to it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the layout to parent, so its return value is not
        // needed.
        inflater.inflate(R.layout.sport_view_share_preview_card, parent);
        // Binding parent means the lookups search all of parent's children, including any it held
        // before this call.
        return bind(parent);
    }

    @NonNull
    public static SportViewSharePreviewCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSharePreviewBg;
            ImageView ivSharePreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSharePreviewBg == null) {
                break missingId;
            }

            id = R.id.sharePreviewMapContainer;
            ShareMapContainerLayout sharePreviewMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (sharePreviewMapContainer == null) {
                break missingId;
            }

            id = R.id.sharePreviewOverlayContainer;
            FrameLayout sharePreviewOverlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (sharePreviewOverlayContainer == null) {
                break missingId;
            }

            id = R.id.vvSharePreviewVideo;
            VideoPlayerView vvSharePreviewVideo = ViewBindings.findChildViewById(rootView, id);
            if (vvSharePreviewVideo == null) {
                break missingId;
            }

            return new SportViewSharePreviewCardBinding(rootView, ivSharePreviewBg, sharePreviewMapContainer,
                    sharePreviewOverlayContainer, vvSharePreviewVideo);
        }
        // Names the first id, in the order above, whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

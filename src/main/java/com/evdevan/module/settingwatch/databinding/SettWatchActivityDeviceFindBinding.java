/*
 * Holds typed references to every view of the device find screen layout: a find button with its
 * image and state text, the device name, two headset descriptions, and matching left and right
 * groups of checkbox, container, and images. bind checks that each of the sixteen children exists
 * before building the object. A layout change that drops or renames an id makes bind throw
 * NullPointerException with that id's name.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivityDeviceFindBinding implements ViewBinding {
  /**
   * The root is stored apart from the public fields. getRoot returns it, and bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFindDevice;

  @NonNull
  public final CheckBox cbLeft;

  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final ConstraintLayout clHeadset;

  @NonNull
  public final ImageView ivFindDevice;

  @NonNull
  public final ImageView ivHeadsetLeft;

  @NonNull
  public final ImageView ivHeadsetLeftIcon;

  @NonNull
  public final ImageView ivHeadsetRight;

  @NonNull
  public final ImageView ivHeadsetRightIcon;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvDeviceFindState;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHeadSetDesc;

  @NonNull
  public final TextView tvHeadSetDescBottom;

  /**
   * The constructor is private and takes the root plus sixteen views. All must be non-null, which
   * bind guarantees before calling it.
   */
  private SettWatchActivityDeviceFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFindDevice, @NonNull CheckBox cbLeft, @NonNull CheckBox cbRight,
      @NonNull ConstraintLayout clHeadset, @NonNull ImageView ivFindDevice,
      @NonNull ImageView ivHeadsetLeft, @NonNull ImageView ivHeadsetLeftIcon,
      @NonNull ImageView ivHeadsetRight, @NonNull ImageView ivHeadsetRightIcon,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView tvDeviceFindState, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHeadSetDesc, @NonNull TextView tvHeadSetDescBottom) {
    this.rootView = rootView;
    this.btnFindDevice = btnFindDevice;
    this.cbLeft = cbLeft;
    this.cbRight = cbRight;
    this.clHeadset = clHeadset;
    this.ivFindDevice = ivFindDevice;
    this.ivHeadsetLeft = ivHeadsetLeft;
    this.ivHeadsetLeftIcon = ivHeadsetLeftIcon;
    this.ivHeadsetRight = ivHeadsetRight;
    this.ivHeadsetRightIcon = ivHeadsetRightIcon;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.mTopBar = mTopBar;
    this.tvDeviceFindState = tvDeviceFindState;
    this.tvDeviceName = tvDeviceName;
    this.tvHeadSetDesc = tvHeadSetDesc;
    this.tvHeadSetDescBottom = tvHeadSetDescBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityDeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only if requested, where parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.sett_watch_activity_device_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityDeviceFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // Each id is stored in id before its lookup. On the first null result the break leaves this
    // block with that id, and the code after it turns the id into the exception message.
    missingId: {
      // Snake_case ids such as btn_find_device map to camelCase fields. Ids already in camelCase,
      // such as cbLeft, keep their name.
      id = R.id.btn_find_device;
      Button btnFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnFindDevice == null) {
        break missingId;
      }

      // The left and right groups each need their own checkbox, container, and two images. Each is
      // looked up separately, so removing one side from the layout breaks bind.
      id = R.id.cbLeft;
      CheckBox cbLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLeft == null) {
        break missingId;
      }

      id = R.id.cbRight;
      CheckBox cbRight = ViewBindings.findChildViewById(rootView, id);
      if (cbRight == null) {
        break missingId;
      }

      id = R.id.clHeadset;
      ConstraintLayout clHeadset = ViewBindings.findChildViewById(rootView, id);
      if (clHeadset == null) {
        break missingId;
      }

      id = R.id.iv_find_device;
      ImageView ivFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivFindDevice == null) {
        break missingId;
      }

      id = R.id.ivHeadsetLeft;
      ImageView ivHeadsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetLeft == null) {
        break missingId;
      }

      id = R.id.ivHeadsetLeftIcon;
      ImageView ivHeadsetLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivHeadsetRight;
      ImageView ivHeadsetRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetRight == null) {
        break missingId;
      }

      id = R.id.ivHeadsetRightIcon;
      ImageView ivHeadsetRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetRightIcon == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // findChildViewById only searches under rootView, so an id also used in other screens still
      // resolves to this layout's title bar.
      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_device_find_state;
      TextView tvDeviceFindState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFindState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvHeadSetDesc;
      TextView tvHeadSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadSetDesc == null) {
        break missingId;
      }

      id = R.id.tvHeadSetDescBottom;
      TextView tvHeadSetDescBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadSetDescBottom == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The arguments must follow the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new SettWatchActivityDeviceFindBinding((ConstraintLayout) rootView, btnFindDevice,
          cbLeft, cbRight, clHeadset, ivFindDevice, ivHeadsetLeft, ivHeadsetLeftIcon,
          ivHeadsetRight, ivHeadsetRightIcon, llLeft, llRight, mTopBar, tvDeviceFindState,
          tvDeviceName, tvHeadSetDesc, tvHeadSetDescBottom);
    }
    // The message reports the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

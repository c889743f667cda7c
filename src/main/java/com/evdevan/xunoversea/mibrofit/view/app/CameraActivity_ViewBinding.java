/*
 * Binds CameraActivity's views in ButterKnife's way. The constructor looks up required views under
 * a root view, which defaults to the window's decor view, and assigns them to the activity's
 * fields. It also routes clicks on the back and switch-camera buttons to the activity's onClick.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.evdevan.xunoversea.mibrofit.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View viewIvBack;

  private View viewIvSwitchCamera;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source; the message text names the
   * field or method that needed it.
   */
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.mCameraView, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener filters rapid repeated clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switchCamera, "method 'onClick'");
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.mCameraView = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
  }
}

/*
 * Wires TestActivity's views by resource id on a source view: three typed fields are assigned
 * straight onto the activity, and 21 buttons are looked up, kept in private fields and given a
 * click listener that forwards to the activity's single onClick. The lookups run in the
 * constructor, so the layout must already be inflated when the binding is built. unbind reverses
 * the work: it drops the activity reference first, clears the three activity fields, then detaches
 * each button's listener and forgets the button. A second unbind call throws
 * IllegalStateException, because the cleared target field is what marks the binding as spent.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Test;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressButton;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null here means the binding has already been
   * cleared, and unbind checks that before doing anything.
   */
  private TestActivity target;

  /**
   * Each button field exists only so unbind can reach the view again to remove its listener. The
   * activity never sees these references, since onClick receives the clicked view directly.
   */
  private View btn30;

  private View btn31;

  private View btn23;

  private View btn24;

  private View btn25;

  private View btn21;

  private View btn22;

  private View btn20;

  private View btn1;

  private View btn2;

  private View btn3;

  private View btn4;

  private View btn5;

  private View btn6;

  private View btn7;

  private View btn8;

  private View btn9;

  private View btn10;

  private View btn11;

  private View btn12;

  private View btn13;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong class makes the lookup throw. The message string names
    // the field, so a layout that lacks et_language fails here instead of later with a null field.
    target.etLanguage = Utils.findRequiredViewAsType(source, R.id.et_language, "field 'etLanguage'", EditText.class);
    target.mCircleProgressButton = Utils.findRequiredViewAsType(source, R.id.mCircleProgressButton, "field 'mCircleProgressButton'", CircleProgressButton.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
    // One local is reused for every button: it is looked up, stored in its field, then given its
    // listener before moving on to the next id.
    View view;
    view = Utils.findRequiredView(source, R.id.btn30, "method 'onClick'");
    btn30 = view;
    // A debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All 21 buttons call the same method, so TestActivity.onClick has to tell them apart, for
        // example by clicked.getId(). The anonymous class captures the final target parameter, not
        // the field, so it keeps a reference to the activity until the listener is removed.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn31, "method 'onClick'");
    btn31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn23, "method 'onClick'");
    btn23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn24, "method 'onClick'");
    btn24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn25, "method 'onClick'");
    btn25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn21, "method 'onClick'");
    btn21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn22, "method 'onClick'");
    btn22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn20, "method 'onClick'");
    btn20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Buttons btn1 through btn13 follow the same look-up, store and listen pattern as the ones
    // above. The order of registration does not affect which handler runs, because every button
    // shares one handler.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    btn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onClick'");
    btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onClick'");
    btn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'onClick'");
    btn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "method 'onClick'");
    btn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "method 'onClick'");
    btn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "method 'onClick'");
    btn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "method 'onClick'");
    btn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn10, "method 'onClick'");
    btn10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn11, "method 'onClick'");
    btn11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn12, "method 'onClick'");
    btn12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn13, "method 'onClick'");
    btn13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still reach
    // the activity while this.target already reads null.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a repeated unbind, even one made partway through a failure
    // below, hits the null check and throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object is
    // still reachable. Code that reads these fields after unbind sees null.
    target.etLanguage = null;
    target.mCircleProgressButton = null;
    target.mSeekBar = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // activity. If a button outlived the activity, the activity could not be released. The order
    // matches the constructor, though any order works.
    btn30.setOnClickListener(null);
    btn30 = null;
    btn31.setOnClickListener(null);
    btn31 = null;
    btn23.setOnClickListener(null);
    btn23 = null;
    btn24.setOnClickListener(null);
    btn24 = null;
    btn25.setOnClickListener(null);
    btn25 = null;
    btn21.setOnClickListener(null);
    btn21 = null;
    btn22.setOnClickListener(null);
    btn22 = null;
    btn20.setOnClickListener(null);
    btn20 = null;
    btn1.setOnClickListener(null);
    btn1 = null;
    btn2.setOnClickListener(null);
    btn2 = null;
    btn3.setOnClickListener(null);
    btn3 = null;
    btn4.setOnClickListener(null);
    btn4 = null;
    btn5.setOnClickListener(null);
    btn5 = null;
    btn6.setOnClickListener(null);
    btn6 = null;
    btn7.setOnClickListener(null);
    btn7 = null;
    btn8.setOnClickListener(null);
    btn8 = null;
    btn9.setOnClickListener(null);
    btn9 = null;
    btn10.setOnClickListener(null);
    btn10 = null;
    btn11.setOnClickListener(null);
    btn11 = null;
    btn12.setOnClickListener(null);
    btn12 = null;
    btn13.setOnClickListener(null);
    btn13 = null;
  }
}

/*
 * Holds typed references to the views of the ms_fragment_verification_code layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass it to bind. bind looks up
 * eight child views by id in a fixed order and builds the object only when all of them exist;
 * otherwise it throws a NullPointerException naming the first id that is absent.
 * verificationCodeInput holds the module's own VerificationCodeInput widget.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.widget.VerificationCodeInput;

public final class MsFragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type is applied as a cast when bind assigns the lookup result, so the layout must
   * hold a RoundedImageView or a subclass under blurView_line, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView blurViewLine;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView codeDesc;

  @NonNull
  public final TextView codeSend;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView fail;

  @NonNull
  public final Space space;

  @NonNull
  public final VerificationCodeInput verificationCodeInput;

  private MsFragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView blurViewLine, @NonNull ImageView close,
      @NonNull TextView codeDesc, @NonNull TextView codeSend, @NonNull TextView codeTitle,
      @NonNull TextView fail, @NonNull Space space,
      @NonNull VerificationCodeInput verificationCodeInput) {
    this.rootView = rootView;
    this.blurViewLine = blurViewLine;
    this.close = close;
    this.codeDesc = codeDesc;
    this.codeSend = codeSend;
    this.codeTitle = codeTitle;
    this.fail = fail;
    this.space = space;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsFragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsFragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ms_fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsFragmentVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the id that failed; the return
    // inside is reached only when all eight views were found, checked in order from blurView_line
    // to verification_code_input.
    missingId: {
      id = R.id.blurView_line;
      RoundedImageView blurViewLine = ViewBindings.findChildViewById(rootView, id);
      if (blurViewLine == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code_desc;
      TextView codeDesc = ViewBindings.findChildViewById(rootView, id);
      if (codeDesc == null) {
        break missingId;
      }

      id = R.id.code_send;
      TextView codeSend = ViewBindings.findChildViewById(rootView, id);
      if (codeSend == null) {
        break missingId;
      }

      id = R.id.code_title;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.fail;
      TextView fail = ViewBindings.findChildViewById(rootView, id);
      if (fail == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.verification_code_input;
      VerificationCodeInput verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; the cast
      // requires the layout root to be a ConstraintLayout.
      return new MsFragmentVerificationCodeBinding((ConstraintLayout) rootView, blurViewLine, close,
          codeDesc, codeSend, codeTitle, fail, space, verificationCodeInput);
    }
    // Turns the failing id into its resource name, so a layout lacking, for example, R.id.fail
    // reports that name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a dialog layout with a seek bar, a text view for its progress, and cancel
 * and OK buttons. The static inflate methods inflate R.layout.dialog_increase_brightness_by with
 * no parent, and the one-argument form supplies DataBindingUtil's default component.
 */
package com.galberia.lightdelight.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public abstract class IncreaseBrightnessDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView progressText;

  protected IncreaseBrightnessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnOk, SeekBar seekBar,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.seekBar = seekBar;
    this.progressText = progressText;
  }

  @NonNull
  public static IncreaseBrightnessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncreaseBrightnessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is returned on its own, ready for the
    // caller to set as dialog content.
    return ViewDataBinding.<IncreaseBrightnessDialogBinding>inflateInternal(inflater, R.layout.dialog_increase_brightness_by, null, false, component);
  }
}

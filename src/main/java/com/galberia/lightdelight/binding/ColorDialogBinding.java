/*
 * Gives typed access to a colour-editing dialog layout. It holds a title, a preview image, red,
 * green and blue seek bars, a hash label next to a hex edit field, RGB and tip text, and cancel
 * and OK buttons. The static inflate methods inflate R.layout.color_dialog_light with no parent.
 * The one-argument form passes DataBindingUtil's default component to the two-argument form.
 */
package com.galberia.lightdelight.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public abstract class ColorDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText hexEditText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final ImageView colorPreview;

  @NonNull
  public final SeekBar seekBarBlue;

  @NonNull
  public final SeekBar seekBarGreen;

  @NonNull
  public final SeekBar seekBarRed;

  @NonNull
  public final TextView rgbText;

  @NonNull
  public final TextView tipText;

  protected ColorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, TextView dialogTitle, EditText hexEditText, TextView hashText,
      ImageView colorPreview, SeekBar seekBarBlue, SeekBar seekBarGreen, SeekBar seekBarRed,
      TextView rgbText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.hexEditText = hexEditText;
    this.hashText = hashText;
    this.colorPreview = colorPreview;
    this.seekBarBlue = seekBarBlue;
    this.seekBarGreen = seekBarGreen;
    this.seekBarRed = seekBarRed;
    this.rgbText = rgbText;
    this.tipText = tipText;
  }

  @NonNull
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToParent is false, the root is returned detached, and
    // any layout parameters on its XML root are not resolved against a parent here.
    return ViewDataBinding.<ColorDialogBinding>inflateInternal(inflater, R.layout.color_dialog_light, null, false, component);
  }
}

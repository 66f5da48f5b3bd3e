/*
 * Gives typed access to a theme-choice dialog layout: a radio group with light, dark and
 * system-default options, plus cancel and OK buttons. The static inflate methods inflate
 * R.layout.change_theme_diaolog with no parent and return the binding, and the caller attaches or
 * shows the root view. The one-argument form passes DataBindingUtil's default component to the
 * two-argument form.
 */
package com.galberia.lightdelight.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public abstract class ChangeThemeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLight;

  @NonNull
  public final RadioButton radioSystemDefault;

  protected ChangeThemeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, RadioButton radioDark, RadioGroup radioGroup,
      RadioButton radioLight, RadioButton radioSystemDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.radioDark = radioDark;
    this.radioGroup = radioGroup;
    this.radioLight = radioLight;
    this.radioSystemDefault = radioSystemDefault;
  }

  @NonNull
  public static ChangeThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangeThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached, so the caller
    // decides where it goes, for example as a dialog's content view.
    return ViewDataBinding.<ChangeThemeDialogBinding>inflateInternal(inflater, R.layout.change_theme_diaolog, null, false, component);
  }
}

/*
 * Gives typed access to a dialog layout with three radio buttons in a radio group and cancel and
 * OK buttons. The static inflate methods inflate R.layout.consume_ads_dialog with no parent, and
 * the one-argument form passes DataBindingUtil's default component to the two-argument form.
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

public abstract class ConsumeAdsDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioButton key1Radio;

  @NonNull
  public final RadioButton key2Radio;

  @NonNull
  public final RadioButton key3Radio;

  @NonNull
  public final RadioGroup radioGroup;

  protected ConsumeAdsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, RadioButton key1Radio, RadioButton key2Radio,
      RadioButton key3Radio, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.key1Radio = key1Radio;
    this.key2Radio = key2Radio;
    this.key3Radio = key3Radio;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static ConsumeAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsumeAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attachToParent false return a detached root that the caller must place
    // or show itself.
    return ViewDataBinding.<ConsumeAdsDialogBinding>inflateInternal(inflater, R.layout.consume_ads_dialog, null, false, component);
  }
}

/*
 * Holds typed references to an ad banner view and a frame container from an inflated layout; the
 * subclass constructor supplies them, and they stay fixed as final fields.
 */
package com.galberia.lightdelight.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class AdFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout fragmentContainer;

  protected AdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fragmentContainer = fragmentContainer;
  }
}

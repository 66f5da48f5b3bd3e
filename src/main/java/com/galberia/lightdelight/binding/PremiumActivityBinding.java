/*
 * Holds typed references to a premium screen layout. It has a toolbar, a card view, a guideline, a
 * feature text, a ViewPager with a CircleIndicator for its pages, and a request text. It also has
 * three price cards, each with a price text and an emoji text. Unlike the dialog bindings, this
 * class declares no inflate method, so an instance comes from binding code outside it. All sixteen
 * views are final fields, set once in the constructor.
 */
package com.galberia.lightdelight.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class PremiumActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final CircleIndicator indicatorDots;

  @NonNull
  public final CardView priceContainer1;

  @NonNull
  public final CardView priceContainer2;

  @NonNull
  public final CardView priceContainer3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice1Emoji;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice2Emoji;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice3Emoji;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters are in alphabetical field order, which is the order the subclass must pass its
   * slots in.
   */
  protected PremiumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Guideline guideline3, CircleIndicator indicatorDots,
      CardView priceContainer1, CardView priceContainer2, CardView priceContainer3,
      Toolbar toolbar, TextView tvFeature, TextView tvPrice1, TextView tvPrice1Emoji,
      TextView tvPrice2, TextView tvPrice2Emoji, TextView tvPrice3, TextView tvPrice3Emoji,
      TextView tvRequest, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.guideline3 = guideline3;
    this.indicatorDots = indicatorDots;
    this.priceContainer1 = priceContainer1;
    this.priceContainer2 = priceContainer2;
    this.priceContainer3 = priceContainer3;
    this.toolbar = toolbar;
    this.tvFeature = tvFeature;
    this.tvPrice1 = tvPrice1;
    this.tvPrice1Emoji = tvPrice1Emoji;
    this.tvPrice2 = tvPrice2;
    this.tvPrice2Emoji = tvPrice2Emoji;
    this.tvPrice3 = tvPrice3;
    this.tvPrice3Emoji = tvPrice3Emoji;
    this.tvRequest = tvRequest;
    this.viewPager = viewPager;
  }
}

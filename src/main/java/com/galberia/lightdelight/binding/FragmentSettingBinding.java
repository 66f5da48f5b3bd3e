/*
 * Gives direct typed references to the sixteen views of the fragment_setting layout: the row
 * containers, their icons, the home-shortcut title and switch, and the toolbar. A concrete
 * subclass fills the final fields through the protected constructor. Callers get an instance only
 * through the static inflate methods, which pass R.layout.fragment_setting to
 * ViewDataBinding.inflateInternal.
 */
package com.galberia.lightdelight.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {

    /**
     * This container and containerHomeShortcut are not in the subclass's id table. mapBindings
     * places them by the layout's binding tag instead, in slots 2 and 1.
     */
    @NonNull
    public final LinearLayout containerBuyPro;

    @NonNull
    public final RelativeLayout containerConsumeAds;

    @NonNull
    public final LinearLayout containerHomeShortcut;

    @NonNull
    public final TextView containerHomeShortcutTvTitle;

    @NonNull
    public final RelativeLayout containerIncreaseDecreaseBrightness;

    @NonNull
    public final RelativeLayout containerRateUs;

    @NonNull
    public final RelativeLayout containerTheme;

    @NonNull
    public final ImageView ivContainerBuyPro;

    @NonNull
    public final ImageView ivContainerConsumeAds;

    @NonNull
    public final ImageView ivContainerHomeShortcut;

    @NonNull
    public final ImageView ivContainerIncreaseDecreaseBrightness;

    @NonNull
    public final ImageView ivContainerRateUs;

    @NonNull
    public final ImageView ivContainerTheme;

    @NonNull
    public final ImageView ivEndContainerIncreaseDecreaseBrightness;

    /**
     * Filled from the view with id switch_end_container_home_shortcut, so this field's name does
     * not match the layout id.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchHomeShortcut;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each view argument goes into the field of the same name, so the subclass must keep this
     * parameter order; the mix of LinearLayout and RelativeLayout containers has to match the
     * layout's actual view types. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout containerBuyPro, RelativeLayout containerConsumeAds,
            LinearLayout containerHomeShortcut, TextView containerHomeShortcutTvTitle,
            RelativeLayout containerIncreaseDecreaseBrightness, RelativeLayout containerRateUs,
            RelativeLayout containerTheme, ImageView ivContainerBuyPro,
            ImageView ivContainerConsumeAds, ImageView ivContainerHomeShortcut,
            ImageView ivContainerIncreaseDecreaseBrightness, ImageView ivContainerRateUs,
            ImageView ivContainerTheme, ImageView ivEndContainerIncreaseDecreaseBrightness,
            androidx.appcompat.widget.SwitchCompat switchHomeShortcut, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerBuyPro = containerBuyPro;
        this.containerConsumeAds = containerConsumeAds;
        this.containerHomeShortcut = containerHomeShortcut;
        this.containerHomeShortcutTvTitle = containerHomeShortcutTvTitle;
        this.containerIncreaseDecreaseBrightness = containerIncreaseDecreaseBrightness;
        this.containerRateUs = containerRateUs;
        this.containerTheme = containerTheme;
        this.ivContainerBuyPro = ivContainerBuyPro;
        this.ivContainerConsumeAds = ivContainerConsumeAds;
        this.ivContainerHomeShortcut = ivContainerHomeShortcut;
        this.ivContainerIncreaseDecreaseBrightness = ivContainerIncreaseDecreaseBrightness;
        this.ivContainerRateUs = ivContainerRateUs;
        this.ivContainerTheme = ivContainerTheme;
        this.ivEndContainerIncreaseDecreaseBrightness = ivEndContainerIncreaseDecreaseBrightness;
        this.switchHomeShortcut = switchHomeShortcut;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with a null root no parent
     * layout params are applied. Uses the component last registered through
     * DataBindingUtil.setDefaultComponent, or null if none was registered.
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_setting and returns the binding the data
        // binding runtime maps to that layout, passing the component through as the binding
        // component.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }
}

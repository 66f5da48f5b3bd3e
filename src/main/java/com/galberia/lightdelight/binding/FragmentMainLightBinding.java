/*
 * Gives direct typed references to the sixteen views of the fragment_main_light layout, so callers
 * never need findViewById. A concrete subclass fills the final fields through the protected
 * constructor, and callers get an instance only through the static inflate methods. Those methods
 * pass the layout resource to ViewDataBinding.inflateInternal, which creates the subclass and
 * returns it as this type.
 */
package com.galberia.lightdelight.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galberia.lightdelight.R;

public abstract class FragmentMainLightBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so each one points at a view
     * inside getRoot() for the life of the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat aSwitch;

    @NonNull
    public final CardView cardAccessibility;

    @NonNull
    public final CheckBox cbCardAccessibility;

    @NonNull
    public final CardView onOffLayout;

    @NonNull
    public final ImageButton pickColorButton;

    @NonNull
    public final TextView pickColorText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final SeekBar seekBarDarkness;

    @NonNull
    public final SeekBar seekBarIntensity;

    @NonNull
    public final TextView textViewGreeting;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvProgressDarkness;

    @NonNull
    public final TextView tvProgressIntensity;

    /**
     * Each view argument goes into the field of the same name, so a subclass must pass the views
     * in exactly this parameter order. _localFieldCount is the number of observable fields the
     * binding tracks and is handed to ViewDataBinding unchanged.
     */
    protected FragmentMainLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.SwitchCompat aSwitch, CardView cardAccessibility,
            CheckBox cbCardAccessibility, CardView onOffLayout, ImageButton pickColorButton,
            TextView pickColorText, RecyclerView recyclerView, Button resetButton,
            SeekBar seekBarDarkness, SeekBar seekBarIntensity, TextView textViewGreeting,
            Toolbar toolbar, TextView toolbarTitle, TextView tvNew, TextView tvProgressDarkness,
            TextView tvProgressIntensity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aSwitch = aSwitch;
        this.cardAccessibility = cardAccessibility;
        this.cbCardAccessibility = cbCardAccessibility;
        this.onOffLayout = onOffLayout;
        this.pickColorButton = pickColorButton;
        this.pickColorText = pickColorText;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.seekBarDarkness = seekBarDarkness;
        this.seekBarIntensity = seekBarIntensity;
        this.textViewGreeting = textViewGreeting;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvNew = tvNew;
        this.tvProgressDarkness = tvProgressDarkness;
        this.tvProgressIntensity = tvProgressIntensity;
    }

    /**
     * When attachToRoot is true the inflated layout is added to root; with a null root no parent
     * layout params are applied. The component comes from DataBindingUtil.getDefaultComponent(),
     * which is whatever was last registered with setDefaultComponent, or null if nothing was.
     */
    @NonNull
    public static FragmentMainLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_main_light and returns the binding the data
        // binding runtime maps to that layout. The component is passed through as the binding
        // component used for custom adapters.
        return ViewDataBinding.<FragmentMainLightBinding>inflateInternal(inflater, R.layout.fragment_main_light, root, attachToRoot, component);
    }
}

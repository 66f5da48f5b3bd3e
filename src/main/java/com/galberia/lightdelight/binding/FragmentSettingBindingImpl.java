/*
 * Concrete binding for fragment_setting that finds the layout's views, hands them to the base
 * constructor and keeps a one-flag dirty state, since it declares no variables. The id table fills
 * slots 3 to 16, and mapBindings places slots 1 and 2 from the layout's binding tags, with slot 0
 * the root LinearLayout. Construction clears the tags it used, marks the binding dirty and
 * requests a rebind that only resets the flag.
 */
package com.galberia.lightdelight.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are missing from this table because those two containers are found by tag.
        // Every number here must match the cast at the same index in the private constructor; for
        // example slot 6 is cast to SwitchCompat.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_container_home_shortcut, 4);
        sViewsWithIds.put(R.id.container_home_shortcut_tv_title, 5);
        sViewsWithIds.put(R.id.switch_end_container_home_shortcut, 6);
        sViewsWithIds.put(R.id.container_theme, 7);
        sViewsWithIds.put(R.id.iv_container_theme, 8);
        sViewsWithIds.put(R.id.container_increase_decrease_brightness, 9);
        sViewsWithIds.put(R.id.iv_container_increase_decrease_brightness, 10);
        sViewsWithIds.put(R.id.iv_end_container_increase_decrease_brightness, 11);
        sViewsWithIds.put(R.id.iv_container_buy_pro, 12);
        sViewsWithIds.put(R.id.container_rate_us, 13);
        sViewsWithIds.put(R.id.iv_container_rate_us, 14);
        sViewsWithIds.put(R.id.container_consume_ads, 15);
        sViewsWithIds.put(R.id.iv_container_consume_ads, 16);
    }
    /**
     * -1 reads as pending before the first pass; markDirty sets it to 1 and executeBindings resets
     * it to 0, always inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus 1 to 16, covering both the id-table views and the two
        // tagged containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, and each cast takes a view from its slot
        // in the order the base constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the binding tags that let mapBindings find these two containers, so later code
        // that reads or sets view tags starts from null.
        this.containerBuyPro.setTag(null);
        this.containerHomeShortcut.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view after the root's own tag is cleared.
        setRootTag(root);
        markDirty();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
    }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
            return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}

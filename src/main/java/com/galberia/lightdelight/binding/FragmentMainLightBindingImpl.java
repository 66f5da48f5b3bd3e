/*
 * Concrete binding for fragment_main_light that finds the layout's views, hands them to the base
 * constructor and tracks a one-flag dirty state, since it declares no variables to bind. The
 * static table maps each view id to a slot in the array that mapBindings fills, with slot 0
 * holding the root LinearLayout. Construction marks the binding dirty and requests a rebind; the
 * later executeBindings pass only clears the flag.
 */
package com.galberia.lightdelight.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public class FragmentMainLightBindingImpl extends FragmentMainLightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are mapped for this binding.
        sIncludes = null;
        // Slot numbers are indices into the bindings array and must match the casts in the private
        // constructor; for example R.id.aswitch lands in slot 4, which is cast to SwitchCompat and
        // passed as aSwitch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.on_off_layout, 3);
        sViewsWithIds.put(R.id.aswitch, 4);
        sViewsWithIds.put(R.id.card_accessibility, 5);
        sViewsWithIds.put(R.id.tv_new, 6);
        sViewsWithIds.put(R.id.cb_card_accessibility, 7);
        sViewsWithIds.put(R.id.seek_bar_intensity, 8);
        sViewsWithIds.put(R.id.tv_progress_intensity, 9);
        sViewsWithIds.put(R.id.seek_bar_darkness, 10);
        sViewsWithIds.put(R.id.tv_progress_darkness, 11);
        sViewsWithIds.put(R.id.pickColorText, 12);
        sViewsWithIds.put(R.id.pick_color_button, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.textViewGreeting, 15);
        sViewsWithIds.put(R.id.reset_button, 16);
    }
    /**
     * Starts at -1 so that all bits read as pending before the first pass; markDirty sets it to 1
     * and executeBindings resets it to 0. Each of the three methods that touch it does so inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentMainLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus slots 1 to 16 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMainLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched. Each cast pulls a view from its
        // slot, so if a view's type in the layout changes, construction fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root view so the binding can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding with pending work and schedules a pass through requestRebind.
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

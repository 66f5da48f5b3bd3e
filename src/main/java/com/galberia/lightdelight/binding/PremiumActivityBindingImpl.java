/*
 * Builds the premium screen binding from an inflated view tree whose root is a ConstraintLayout.
 * mapBindings fills a seventeen-slot array: the root goes in slot 0, and the sixteen id'd views go
 * in the slots given by sViewsWithIds. The private constructor passes these slots to the base
 * class in the base class's alphabetical parameter order, not slot order. No variables are bound,
 * so the dirty flag only records whether executeBindings has run.
 */
package com.galberia.lightdelight.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public class PremiumActivityBindingImpl extends PremiumActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slots follow the order listed here: the toolbar at 1, then the pager and indicator
        // at 5 and 6. Each price card takes three consecutive slots (card, price, emoji), which
        // gives 8 to 10, 11 to 13 and 14 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.guideline3, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tv_feature, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.indicator_dots, 6);
        sViewsWithIds.put(R.id.tv_request, 7);
        sViewsWithIds.put(R.id.price_container1, 8);
        sViewsWithIds.put(R.id.tv_price1, 9);
        sViewsWithIds.put(R.id.tv_price1_emoji, 10);
        sViewsWithIds.put(R.id.price_container2, 11);
        sViewsWithIds.put(R.id.tv_price2, 12);
        sViewsWithIds.put(R.id.tv_price2_emoji, 13);
        sViewsWithIds.put(R.id.price_container3, 14);
        sViewsWithIds.put(R.id.tv_price3, 15);
        sViewsWithIds.put(R.id.tv_price3_emoji, 16);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PremiumActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen id'd views plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PremiumActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapping from argument to slot follows the base order: cardView gets slot 3,
        // guideline3 slot 2, indicatorDots slot 6, then the three price cards 8, 11 and 14, and so
        // on. Several arguments share the TextView and CardView types, so a misplaced slot would
        // pass the cast and bind the wrong view.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (me.relex.circleindicator.CircleIndicator) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
        // initialize variables and views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        markDirty();

    }

    /**
     * Any nonzero value marks a pending rebind. markDirty sets it to 1, executeBindings() sets it to 0, and hasPendingBindings()
     * reports which state holds.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The rebind request follows the flag update, outside the lock.
        requestRebind();
}

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The read holds the same lock as the clear in executeBindings, so the answer matches
        // either the state before the clear or the state after it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
}

}

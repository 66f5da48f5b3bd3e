package com.galberia.lightdelight;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;

/**
 * Shows the activity's fragments in R.id.fragment_container, each tagged with its class name.
 * The first one (home) stays off the back stack; every later one is added to it.
 */
public class FragmentLoader implements LifecycleObserver {
    private final FragmentActivity activity;

    public FragmentLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    public void load(Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, tag);
        // An empty container means this is the first fragment.
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Goes back to the pos-th fragment loaded (1 is the first) and drops those after it. The
     * pos-th fragment is back stack entry pos - 2, since the first one has no entry.
     */
    public void loadAt(int pos) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (pos <= 1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(pos - 2).getId(), 0);
        }
    }

    public int getBackStackCount() {
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }
}

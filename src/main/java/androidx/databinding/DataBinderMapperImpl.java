/*
 * Checks layoutId against each layout resource in turn, and the first match wins. The matching
 * binding class is built over the inflated view with the given component. Eight layouts have
 * bindings. Note that the activity_main2 layout is served by AdFragmentBindingImpl, so that layout
 * and that class must change together.
 */
package androidx.databinding;

import android.view.View;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.binding.AdFragmentBindingImpl;
import com.galberia.lightdelight.binding.ChangeThemeDialogBindingImpl;
import com.galberia.lightdelight.binding.ColorDialogBindingImpl;
import com.galberia.lightdelight.binding.ConsumeAdsDialogBindingImpl;
import com.galberia.lightdelight.binding.FragmentMainLightBindingImpl;
import com.galberia.lightdelight.binding.FragmentSettingBindingImpl;
import com.galberia.lightdelight.binding.IncreaseBrightnessDialogBindingImpl;
import com.galberia.lightdelight.binding.RewardDialogBindingImpl;

/**
 * The app's layout-to-binding map, which a real build generates. DataBindingUtil asks it for the
 * binding of each inflated layout; a layout without a binding gives null.
 */
public class DataBinderMapperImpl {
    /**
     * The component and view are passed unchanged to the chosen binding's constructor. The caller
     * must give an id from R.layout, because a number from any other source only ever reaches the
     * final return.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main2) return new AdFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_main_light) return new FragmentMainLightBindingImpl(component, view);
        if (layoutId == R.layout.fragment_setting) return new FragmentSettingBindingImpl(component, view);
        if (layoutId == R.layout.color_dialog_light) return new ColorDialogBindingImpl(component, view);
        if (layoutId == R.layout.change_theme_diaolog) return new ChangeThemeDialogBindingImpl(component, view);
        if (layoutId == R.layout.consume_ads_dialog) return new ConsumeAdsDialogBindingImpl(component, view);
        if (layoutId == R.layout.dialog_increase_brightness_by) return new IncreaseBrightnessDialogBindingImpl(component, view);
        if (layoutId == R.layout.reward_dialog) return new RewardDialogBindingImpl(component, view);
        return null;
    }
}

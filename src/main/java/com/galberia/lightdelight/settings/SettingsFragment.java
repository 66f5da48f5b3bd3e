/*
 * Settings screen hosted by MainActivity. onCreateView inflates the binding, follows the shared
 * MainViewModel settings to show or hide the buy-pro row, sets up the home-shortcut row and
 * toolbar, and hides the consume-ads row; onViewCreated then attaches click listeners. onClick
 * dispatches on the view id to open the theme, intensity or remove-ads dialog, start a purchase,
 * pin or toggle a home shortcut, or open rating. The last dialog opened is kept in alertDialog so
 * onDestroyView can dismiss it.
 */
package com.galberia.lightdelight.settings;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galberia.lightdelight.PurchaseCallback;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.binding.FragmentSettingBinding;
import com.galberia.lightdelight.dataBase.AppSettings;
import com.galberia.lightdelight.dialog.IntensityDialog;
import com.galberia.lightdelight.dialog.RemoveAdsDialog;
import com.galberia.lightdelight.dialog.ThemeDialog;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.utils.AdSizeUtils;
import com.galberia.lightdelight.utils.NotificationChannelHelper;
import com.galberia.lightdelight.viewmodel.MainViewModel;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private FragmentSettingBinding binding;
    private MainViewModel viewModel;
    private AppPreferences preferences;
    private Dialog alertDialog;

    /**
     * Needs binding from onCreateView; the consume-ads row gets a listener even though
     * onCreateView hides it.
     */
    private void bindClickListeners() {
        binding.containerIncreaseDecreaseBrightness.setOnClickListener(this);
        binding.containerBuyPro.setOnClickListener(this);
        binding.containerRateUs.setOnClickListener(this);
        binding.containerTheme.setOnClickListener(this);
        binding.containerConsumeAds.setOnClickListener(this);
        FragmentSettingBinding settingBinding = this.binding;
        settingBinding.containerHomeShortcut.setOnClickListener(this);
    }

    /**
     * The back arrow asks MainActivity to show its fragment at index 1; the null check skips this
     * when the fragment is detached.
     */
    private void setupToolbar() {
        FragmentSettingBinding settingBinding = this.binding;
        settingBinding.toolbar.setNavigationIcon(R.drawable.v_arrow_back);
        binding.toolbar.setSubtitleTextColor(-1);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SettingsFragment.this.getActivity() != null) {
                    ((MainActivity) SettingsFragment.this.getActivity()).showFragmentAt(1);
                }
            }
        });
    }

    /**
     * API 26+ with pin support hides the switch (8 = GONE) because tapping the row requests a pin.
     * Without pin support it hides the home-shortcut row and returns, leaving the switch as it was.
     * Below 26 both are shown (0 = VISIBLE).
     */
    private void setupHomeShortcut() {
        int i;
        // The switch starts from the stored preference before its visibility is decided.
        this.binding.switchHomeShortcut.setChecked(this.preferences.isWidgetOn());
        if (Build.VERSION.SDK_INT >= 26) {
            boolean supported = NotificationChannelHelper.isShortcutPinSupported(requireContext());
            i = 8;
            if (!supported) {
                this.binding.containerHomeShortcut.setVisibility(8);
                return;
            }
        } else {
            this.binding.containerHomeShortcut.setVisibility(0);
            i = 0;
        }
        this.binding.switchHomeShortcut.setVisibility(i);
    }

    /**
     * Called only below API 26. A checked switch removes the shortcut and stores false; an
     * unchecked one adds it and stores true, so switch and preference stay in step.
     */
    private void toggleHomeShortcut() {
        boolean isChecked;
        FragmentSettingBinding binding2;
        if (this.binding.switchHomeShortcut.isChecked()) {
            AdSizeUtils.removeHomeShortcut(getContext());
            isChecked = false;
            binding2 = this.binding;
        } else {
            AdSizeUtils.addHomeShortcut(getContext());
            isChecked = true;
            binding2 = this.binding;
        }
        binding2.switchHomeShortcut.setChecked(isChecked);
        this.preferences.setWidgetOn(isChecked);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has assigned binding.
        bindClickListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences must be set before setupHomeShortcut reads them below.
        this.preferences = AppPreferences.getInstance(getContext());
        this.binding = FragmentSettingBinding.inflate(inflater, container, false);
        // Scoped to the activity, so this fragment and the hosting activity share the same
        // MainViewModel instance.
        this.viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Tied to the view lifecycle so updates stop after onDestroyView, when binding's views are
        // gone. The buy-pro row is hidden whenever settings report pro.
        this.viewModel.getSettings().observe(getViewLifecycleOwner(), new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings appSettings) {
                LinearLayout linearLayout;
                int i;
                if (appSettings.isPro()) {
                    linearLayout = SettingsFragment.this.binding.containerBuyPro;
                    i = 8;
                } else {
                    linearLayout = SettingsFragment.this.binding.containerBuyPro;
                    i = 0;
                }
                linearLayout.setVisibility(i);
            }
        });
        // Both setup calls depend on the binding inflated above.
        setupHomeShortcut();
        setupToolbar();
        // The consume-ads row is hidden every time the view is created.
        binding.containerConsumeAds.setVisibility(View.GONE);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the last stored dialog, if any, so it does not outlive the fragment's view.
        Dialog alertDialog1 = this.alertDialog;
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }
    }

    @Override
    public void onClick(final View view) {
        // Returns early when detached, because every branch needs a context.
        if (getContext() == null) {
            return;
        }
        Dialog dialog;
        int id = view.getId();

        if (id == R.id.container_theme) {
            // The theme dialog opens only while the fragment is resumed; clicks in any other state
            // are ignored.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                dialog = new ThemeDialog(requireContext());
                dialog.show();
                alertDialog = dialog;
            }
        } else if (id == R.id.container_consume_ads) {
            // The key chosen in the dialog is passed to MainActivity.consumePurchase.
            dialog = new RemoveAdsDialog(getContext());
            ((RemoveAdsDialog) dialog).setListener(new RemoveAdsDialog.OnKeySelectedListener() {
                @Override
                public void onKeySelected(String key) {
                    ((MainActivity) SettingsFragment.this.getActivity()).consumePurchase(key);
                }
            });
            dialog.show();
            alertDialog = dialog;
        } else if (id == R.id.container_buy_pro) {
            // The purchase goes through the hosting MainActivity, using the product key from the
            // remove_ads_key_1 string resource.
            if (getActivity() == null) {
                return;
            }
            ((MainActivity) getActivity()).purchase(getString(R.string.remove_ads_key_1), new PurchaseCallback() {
                @Override
                public void onPurchased() {
                    // The clicked buy-pro row is hidden at once; the settings observer also hides
                    // it once settings report pro.
                    view.setVisibility(8);
                }

                @Override
                public void onAlreadyPurchased() {
                    view.setVisibility(8);
                }

                // When billing is unavailable, the row stays as it is.
                @Override
                public void onBillingUnavailable() {

                }
            });
        } else if (id == R.id.container_home_shortcut) {
            // From API 26 a system pin request is made and the switch is not changed here; below
            // 26 the shortcut is added or removed directly.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannelHelper.requestShortcutPin(getContext());
            } else {
                toggleHomeShortcut();
            }
        } else if (id == R.id.container_rate_us) {
            // Rating is delegated to AdSizeUtils with the current context.
            AdSizeUtils.rateApp(getContext());
        } else if (id == R.id.container_increase_decrease_brightness) {
            // Kept in alertDialog like the other dialogs, so it is dismissed with the view.
            dialog = new IntensityDialog(requireContext());
            dialog.show();
            alertDialog = dialog;
        }
    }

}

/*
 * Drives the main screen: it binds the saved settings to the on/off switch and two seek bars,
 * shows a color list, and starts or stops the filter services. The MainViewModel, shared through
 * the activity and obtained in onCreateView, supplies the settings and greeting LiveData. Seek bar
 * moves post ColorChangedEvents on the EventBus while the user drags, and the value is saved
 * through the view model when the touch ends. Turning the filter on needs the overlay permission,
 * which is requested through a dialog with request code 5376. When accessibility is enabled the
 * accessibility service is started instead of FilterService. onCreateView must create the
 * listeners and the view model before onViewCreated uses them.
 */
package com.galberia.lightdelight.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galberia.lightdelight.ColorsListener;
import com.galberia.lightdelight.PermissionChecker;
import com.galberia.lightdelight.PurchaseCallback;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.adapter.ColorAdapter;
import com.galberia.lightdelight.adsHelper.InterstitialAdHelper;
import com.galberia.lightdelight.adsHelper.RewardedAdHelper;
import com.galberia.lightdelight.binding.FragmentMainLightBinding;
import com.galberia.lightdelight.dataBase.AppSettings;
import com.galberia.lightdelight.dialog.ColorPickerDialog;
import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.events.ColorItem;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.service.MyAccessibilityService;
import com.galberia.lightdelight.viewmodel.MainViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeFragment extends Fragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private FragmentMainLightBinding binding;

    /**
     * Read synchronously from the DAO in onCreateView, so click handlers have a value before the
     * LiveData first delivers, then replaced on each settings change.
     */
    private AppSettings filterSettings;

    private RewardedAdHelper rewardedAdHelper;

    private ColorAdapter colorAdapter;

    private MainViewModel viewModel;

    private AppPreferences preferenceStore;

    /**
     * Both seek bars share this listener, which tells them apart by view id.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener;
    private DialogInterface.OnClickListener permissionDialogListener;

    private void updateFrameVisibility() {
        // The accessibility card is shown only on Android 8.0 (API 26) and later.
        binding.cardAccessibility.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.VISIBLE: View.GONE);
    }

    private void bindSettings(AppSettings settings) {
        // When the value changes, setProgress fires the seek bar listener with fromUser false.
        // Rebinding therefore re-posts the darkness event, and also the intensity event if the
        // switch was already on, because the switch is updated last.
        binding.seekBarIntensity.setProgress(settings.getSeekBarVal());
        binding.seekBarDarkness.setProgress(settings.getSeekBarBrightnessVal());
        binding.tvProgressIntensity.setText(settings.getSeekBarVal() + "%");
        binding.tvProgressDarkness.setText(settings.getSeekBarBrightnessVal() + "%");
        binding.aSwitch.setChecked(settings.isOnOff());
    }

    private void setClickListeners() {
        binding.resetButton.setOnClickListener(this);
        binding.pickColorButton.setOnClickListener(this);
        binding.onOffLayout.setOnClickListener(this);
        binding.textViewGreeting.setOnClickListener(this);
        binding.textViewGreeting.setOnClickListener(this);
        // seekBarListener is created in onCreateView, which runs before this, so it is not null
        // here.
        binding.seekBarIntensity.setOnSeekBarChangeListener(seekBarListener);
        binding.seekBarDarkness.setOnSeekBarChangeListener(seekBarListener);
        binding.cardAccessibility.setOnClickListener(this);
    }

    private void setupColorList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built inside the callback, so colorAdapter stays null until the colors
        // arrive; the reset handler checks for that.
        viewModel.loadColors(new ColorsListener() {
            @Override
            public void onColorsLoaded(ArrayList<ColorItem> colorItems) {
                colorAdapter = new ColorAdapter(getContext(), colorItems);
                binding.recyclerView.setAdapter(colorAdapter);
                final int selected = colorAdapter.selectedPosition;
                // The scroll is posted so it runs after the RecyclerView has laid out the new
                // adapter; an out-of-range position such as -1 skips it.
                if (selected >= 0 && selected < colorItems.size())
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.recyclerView.smoothScrollToPosition(selected);
                        }
                    });
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu);
        binding.toolbar.setOnMenuItemClickListener(this);
    }

    private void showAccessibilityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.permission_required));
        builder.setMessage(getString(R.string.accessibility_permission_required));
        builder.setPositiveButton(getString(R.string.gotoSettings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The user turns the service on in system settings, and onResume updates the
                // checkbox on return.
                PermissionChecker.openAccessibilitySettings(getContext());
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void showDisableAccessibilityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.disable_accessibility));
        builder.setMessage(getString(R.string.disable_accessibility_from_settings));
        builder.setPositiveButton(getString(R.string.gotoSettings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                PermissionChecker.openAccessibilitySettings(getContext());
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Both buttons share permissionDialogListener: positive asks for the overlay permission with
     * request code 5376, and negative keeps the filter off.
     */
    private void showOverlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.permission_required));
        builder.setMessage(getString(R.string.drawoverOtherSummery));
        builder.setPositiveButton(getString(R.string.gotoSettings), permissionDialogListener);
        builder.setNegativeButton(getString(R.string.cancel), permissionDialogListener);
        builder.setCancelable(false);
        builder.show();
    }

    private void updateNightLabel() {
        final Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR_OF_DAY);
        // The greeting label is shown from 20:00 through 05:59; for example, hour 22 shows it and
        // hour 6 hides it.
        if ((hours >= 0 && hours <= 5) || (hours >= 20 && hours <= 23))
            binding.textViewGreeting.setVisibility(View.VISIBLE);
        else
            binding.textViewGreeting.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        final boolean hasOverlay = PermissionChecker.hasOverlayPermission(getContext());
        final boolean hasAccessibility = PermissionChecker.isAccessibilityEnabled(getContext());

        // Matches the checkbox to the real system state each time the screen returns, for example
        // after a visit to accessibility settings.
        binding.cbCardAccessibility.setChecked(hasAccessibility);

        // Without the overlay permission the filter cannot draw, so it is turned off and both
        // services are stopped.
        if (!hasOverlay) {
            // Keeps the stored on/off state in line with the stopped services.
            viewModel.setWidgetEnabled(false);
            FilterService.stop(getContext());
            MyAccessibilityService.stop(getContext());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateFrameVisibility();
        setClickListeners();
        setupColorList();
        viewModel.updateGreeting();
        updateNightLabel();
    }

    public void setRemoveAdsVisible(boolean visible) {
        // Needs the binding and the menu that setupToolbar inflates, so it only works after
        // onCreateView.
        binding.toolbar.getMenu().findItem(R.id.remove_ads).setVisible(visible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5376 must match the code that permissionDialogListener passes to
        // requestOverlayPermission.
        if (requestCode == 5376) {
            // start the filter if the overlay permission was granted
            if (PermissionChecker.hasOverlayPermission(getContext())) {
                viewModel.setWidgetEnabled(true);
                // Same start path as the on/off tap: the accessibility service when it is enabled,
                // otherwise FilterService.
                if (PermissionChecker.isAccessibilityEnabled(getContext()))
                    MyAccessibilityService.start(getContext());
                else
                    FilterService.start(getContext());
            } else {
                viewModel.setWidgetEnabled(false);
                FilterService.stop(getContext());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainLightBinding.inflate(inflater, container, false);

        permissionDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Any button other than positive counts as a refusal and leaves the filter off.
                if (which == DialogInterface.BUTTON_POSITIVE)
                    PermissionChecker.requestOverlayPermission(HomeFragment.this, 5376);
                else
                    viewModel.setWidgetEnabled(false);
            }
        };
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.seek_bar_intensity:
                        binding.tvProgressIntensity.setText(progress + "%");
                        // The intensity event is sent only while the filter switch is on; darkness
                        // changes are posted regardless.
                        if (binding.aSwitch.isChecked())
                            EventBus.getDefault().post(new ColorChangedEvent(4576, progress));
                        break;

                    case R.id.seek_bar_darkness:
                        binding.tvProgressDarkness.setText(progress + "%");
                        EventBus.getDefault().post(new ColorChangedEvent(8757, progress));
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Values are saved only when the drag ends, so the values in between reach
                // subscribers only as events and are never stored.
                int progress = seekBar.getProgress();
                switch (seekBar.getId()) {
                    case R.id.seek_bar_intensity:
                        viewModel.saveIntensity(progress);
                        break;
                    case R.id.seek_bar_darkness:
                        viewModel.saveDarkness(progress);
                        break;
                }
            }
        };
        preferenceStore = AppPreferences.getInstance(getContext());
        // Created once for each fragment instance, unlike the interstitial and native ad helpers,
        // which are fetched through getInstance.
        rewardedAdHelper = new RewardedAdHelper(getContext());

        // Scoped to the activity, so the instance is shared with anything else that asks the
        // activity's ViewModelProvider for MainViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        filterSettings = viewModel.getDatabase().settingsDao().getSettings();
        // Observed with the view lifecycle, so updates stop when the view is destroyed and start
        // again with a fresh binding.
        viewModel.getSettings().observe(getViewLifecycleOwner(), new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings settings) {
                filterSettings = settings;
                bindSettings(settings);
            }
        });

        viewModel.getGreeting().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String greeting) {
                binding.textViewGreeting.setText(greeting);
            }
        });

        setupToolbar();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_accessibility:
                // A ticked checkbox means accessibility is already on, so the user is sent to
                // settings to turn it off.
                if (binding.cbCardAccessibility.isChecked()) {
                    showDisableAccessibilityDialog();
                } else if (!filterSettings.isPro() && !preferenceStore.isAccessibilityRewardGranted()) {
                    if (rewardedAdHelper.isAdReady())
                        rewardedAdHelper.show(getActivity(), new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                            @Override
                            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                                preferenceStore.setAccessibilityRewardGranted(true);
                            }
                        });
                    else if (PermissionChecker.isAccessibilityEnabled(getContext()))
                        binding.cbCardAccessibility.setChecked(true);
                    else showAccessibilityDialog();

                } else if (PermissionChecker.isAccessibilityEnabled(getContext()))
                    binding.cbCardAccessibility.setChecked(true);
                else showAccessibilityDialog();
                break;

            case R.id.on_off_layout:
                // The switch state decides the direction: if it is on, everything is turned off;
                // if it is off, the code tries to turn the filter on.
                if (binding.aSwitch.isChecked()) {
                    viewModel.setWidgetEnabled(false);
                    // Both services are stopped, because either one may be the one running.
                    FilterService.stop(getContext());
                    MyAccessibilityService.stop(getContext());
                } else {
                    if (PermissionChecker.hasOverlayPermission(getContext())) {
                        viewModel.setWidgetEnabled(true);
                        if (PermissionChecker.isAccessibilityEnabled(getContext()))
                            MyAccessibilityService.start(getContext());
                        else FilterService.start(getContext());

                        // Non-pro users see an interstitial after the filter is switched on.
                        if (!filterSettings.isPro()) InterstitialAdHelper.getInstance(getContext()).showDelayed();
                    } else {
                        showOverlayDialog();
                    }
                }
                break;

            case R.id.pick_color_button:
                // The picker opens only when the fragment is at least resumed, so a tap that
                // arrives while it is paused or stopped opens nothing.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    new ColorPickerDialog(requireContext()).show();
                break;

            case R.id.reset_button:
                // A null adapter means the colors have not loaded yet; the reset still posts the
                // events and saves the values.
                if (colorAdapter != null) colorAdapter.resetSelection();

                // restore the default color and intensity
                EventBus.getDefault().post(new ColorChangedEvent(5674, Color.BLACK));
                // This intensity event is posted even when the switch is off, unlike the seek bar
                // path.
                EventBus.getDefault().post(new ColorChangedEvent(4576, 50));

                // The events reach EventBus subscribers at once, while these saves store the same
                // values through the view model.
                viewModel.saveColor(Color.BLACK);
                viewModel.saveIntensity(50);
                break;

            case R.id.textViewGreeting:
                // The mode is toggled first, so updateGreeting builds the text for the new mode.
                viewModel.toggleGreetingMode();
                viewModel.updateGreeting();
                break;

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false only when the fragment is detached; every other click is reported as
        // handled, even for unknown items.
        if (getActivity() == null) return false;
        if (menuItem.getItemId() == R.id.settings_button) {
            ((MainActivity) getActivity()).showFragment(new SettingsFragment());
        } else if (menuItem.getItemId() == R.id.remove_ads) {
            ((MainActivity) getActivity()).purchase(getString(R.string.remove_ads_key_1), new PurchaseCallback() {
                @Override
                public void onPurchased() {
                    setRemoveAdsVisible(false);
                }

                @Override
                public void onAlreadyPurchased() {
                    setRemoveAdsVisible(false);
                }

                @Override
                public void onBillingUnavailable() {

                }
            });
        }
        return true;
    }
}

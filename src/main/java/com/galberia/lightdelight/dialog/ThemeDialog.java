/*
 * Dialog that lets the user choose a light, dark or system-default theme with radio buttons. It
 * preselects the theme stored in AppPreferences. On OK it closes, saves the chosen value, applies
 * it through NightModeHelper, and then requests an interstitial for non-pro users. The settings
 * DAO used for the pro check is fetched in onCreate, so onClick depends on onCreate having run.
 */
package com.galberia.lightdelight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.adsHelper.InterstitialAdHelper;
import com.galberia.lightdelight.binding.ChangeThemeDialogBinding;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.overlay.NightModeHelper;
import com.galberia.lightdelight.preferences.AppPreferences;

public class ThemeDialog extends Dialog implements View.OnClickListener {
    private AppPreferences settings;
    private ChangeThemeDialogBinding binding;
    /**
     * Assigned in onCreate from the application context's database; still null before then.
     */
    SettingsDao dao;

    public ThemeDialog(Context context) {
        super(context);
        settings = AppPreferences.getInstance(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Must run before the content view is set, or requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        dao = RoomDb.getInstance(getContext().getApplicationContext()).settingsDao();
        binding = ChangeThemeDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the dialog closes only through OK or Cancel.
        setCancelable(false);
        checkCurrentTheme();
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
    }

    // Theme values: 1 = light, 2 = dark, 3 = system default
    private void checkCurrentTheme() {
        // A stored value other than 1, 2 or 3 leaves every radio button unchecked.
        switch (settings.getTheme()) {
            case 1:
                binding.radioGroup.check(R.id.radio_light);
                break;
            case 2:
                binding.radioGroup.check(R.id.radio_dark);
                break;
            case 3:
                binding.radioGroup.check(R.id.radio_system_default);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Dismissed first; the radio group is still read afterwards, because the binding
                // keeps its views.
                dismiss();
                // The same number is stored in preferences and passed to NightModeHelper, so the
                // saved value and the applied mode stay the same. If nothing is checked, neither
                // is changed.
                switch (binding.radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_dark:
                        settings.setTheme(2);
                        NightModeHelper.setNightMode(2);
                        break;
                    case R.id.radio_light:
                        settings.setTheme(1);
                        NightModeHelper.setNightMode(1);
                        break;
                    case R.id.radio_system_default:
                        settings.setTheme(3);
                        NightModeHelper.setNightMode(3);
                        break;
                }
                // The pro check runs for any OK press, even when no theme was selected.
                if (!dao.isPro()) {
                    InterstitialAdHelper.getInstance(getContext()).showDelayed();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}

/*
 * Lets the user pick a brightness step on a seek bar, starting from the value saved in
 * AppPreferences. OK stores the new step, posts a ColorChangedEvent carrying it on the default
 * EventBus and then closes the dialog. Cancel just closes it, and the dialog cannot be dismissed
 * any other way.
 */
package com.galberia.lightdelight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.binding.IncreaseBrightnessDialogBinding;
import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

public class IntensityDialog extends Dialog implements View.OnClickListener {
    private IncreaseBrightnessDialogBinding binding;
    private AppPreferences settings;

    public IntensityDialog(Context context) {
        super(context);
        settings = AppPreferences.getInstance(context);
    }

    private void loadSavedValue() {
        // This runs before the seek bar listener is attached, so setProgress does not update the
        // label and the label is set here directly.
        int brightness = settings.getBrightnessStep();
        binding.seekBar.setProgress(brightness);
        binding.progressText.setText("" + brightness);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_ok:
                int brightness = binding.seekBar.getProgress();
                settings.setBrightnessStep(brightness);
                // No break follows, so OK falls through to the cancel case and the dialog is
                // dismissed after saving.
                EventBus.getDefault().post(new ColorChangedEvent(3278, brightness));
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = IncreaseBrightnessDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCancelable(false);

        loadSavedValue();
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // The listener only mirrors the number on screen; nothing is saved until OK.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.progressText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}

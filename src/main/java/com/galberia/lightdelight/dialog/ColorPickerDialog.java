/*
 * Dialog for choosing a color with red, green and blue seek bars or a hex text field, showing a
 * preview swatch and the "(r,g,b)" text. It starts from the color stored in the settings database,
 * and every user change is posted on the default EventBus as a ColorChangedEvent, so other screens
 * can preview it live. OK writes the seek bars' color back to the database and may show an
 * interstitial for non-pro users. Cancel re-posts the stored color so listeners revert. setColor
 * is the shared path that pushes one color into every control, and the seek bar listener ignores
 * changes that are not from the user, so programmatic updates do not loop.
 */
package com.galberia.lightdelight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.adsHelper.InterstitialAdHelper;
import com.galberia.lightdelight.binding.ColorDialogBinding;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.utils.ColorUtils;

import org.greenrobot.eventbus.EventBus;

public class ColorPickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Database handle taken in the constructor; it supplies the starting color, the pro flag and
     * storage for the chosen color.
     */
    private RoomDb database;
    /**
     * Null until onCreate runs, so the listeners and helpers that read it may only run after the
     * dialog has been created.
     */
    private ColorDialogBinding binding;

    public ColorPickerDialog(Context context) {
        super(context);
        database = RoomDb.getInstance(context);
    }

    /**
     * Splits the color into 0 to 255 channels and moves each seek bar to its channel. Those
     * setProgress calls are not from the user, so seekBarListener returns early and nothing is
     * posted from here. The alpha channel is dropped everywhere except the preview background.
     */
    private void setColor(int color) {
        int red, green, blue;
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);

        updateHexText(red, green, blue);
        binding.seekBarRed.setProgress(red);
        binding.seekBarGreen.setProgress(green);
        binding.seekBarBlue.setProgress(blue);
        binding.colorPreview.setBackgroundColor(color);
    }

    private void hideKeyboard() {
        // Takes the window token from the hex field, so it hides the keyboard only while that
        // field is attached to a window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.hexEditText.getWindowToken(), 0);
        }
    }

    // 5674 is the event code of a colour change
    private void postColorEvent(int color) {
        EventBus.getDefault().post(new ColorChangedEvent(5674, color));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Must run before the content view is set; requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        binding = ColorDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With cancel disabled, back presses and outside touches do not close the dialog, so only
        // the OK and Cancel buttons dismiss it.
        setCancelable(false);
        // Touches on the root that reach this listener take focus and the keyboard away from the
        // hex field; see touchListener.
        binding.getRoot().setOnTouchListener(touchListener);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Read synchronously from the database while the dialog is being created, so the controls
        // start at the stored color.
        int color = database.settingsDao().getColorInteger();
        setColor(color);
        String hex = ColorUtils.toHexString(color);
        // Drops the first character of the hex string so the field holds only the digits. The text
        // is set before the watcher below is added, so this initial fill neither reparses nor
        // posts an event.
        binding.hexEditText.setText(hex.substring(1));
        Log.d("jjjj", "=" + hex);
        tintSeekBars();
        // The listeners are added after setColor has placed the bars, so the first positioning
        // triggers no callbacks.
        binding.seekBarGreen.setOnSeekBarChangeListener(seekBarListener);
        binding.seekBarRed.setOnSeekBarChangeListener(seekBarListener);
        binding.seekBarBlue.setOnSeekBarChangeListener(seekBarListener);
        binding.btnOk.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.hexEditText.setOnClickListener(this);
        binding.hexEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                // Each edit reparses the whole text and applies the result to the bars, labels and
                // preview, then posts it, so partial input is previewed as soon as it is typed.
                int color = ColorUtils.parseHexColor(s.toString());
                setColor(color);
                postColorEvent(color);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void updateHexText(int red, int green, int blue) {
        // For red 255, green 128 and blue 0 the label reads "(255,128,0)".
        String text = "(" + red + "," + green + "," + blue + ")";
        binding.rgbText.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-posting the stored color lets listeners that previewed intermediate colors go
            // back to the saved value; the database is left untouched.
            case R.id.btn_cancel:
                EventBus.getDefault().post(new ColorChangedEvent(5674, database.settingsDao().getColorInteger()));
                hideKeyboard();
                break;
            case R.id.btn_ok:
                // Builds an opaque color from the bar positions; for example bars at 255, 128 and
                // 0 give 0xFFFF8000, which is what gets stored.
                int color = Color.rgb(binding.seekBarRed.getProgress(), binding.seekBarGreen.getProgress(), binding.seekBarBlue.getProgress());
                database.settingsDao().setColorInteger(color);
                hideKeyboard();
                // The interstitial is requested only for non-pro users, after the color is saved
                // and before the dialog is dismissed below.
                if (!database.settingsDao().isPro())
                    InterstitialAdHelper.getInstance(getContext()).showDelayed();
                break;
            // Clicking the hex field only shows the cursor when the field already has focus, then
            // returns so the dialog stays open.
            case R.id.edit_text_hex:
                if (!binding.hexEditText.hasFocus()) {
                    return;
                }
                binding.hexEditText.setCursorVisible(true);
                return;
            default:
                return;
        }
        // Reached only after the Cancel or OK case breaks; the other cases return early so the
        // dialog stays open.
        dismiss();
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignoring non-user changes stops the loop where setColor moves a bar, the bar calls
            // back here and the text is written again.
            if (!fromUser) {
                return;
            }
            int color = Color.rgb(binding.seekBarRed.getProgress(), binding.seekBarGreen.getProgress(), binding.seekBarBlue.getProgress());
            binding.colorPreview.setBackgroundColor(color);
            String hex = ColorUtils.toHexString(color);
            // Setting the text fires the hex watcher, which parses this value and runs setColor;
            // the setProgress calls there are not from the user, so this listener is not
            // re-entered.
            binding.hexEditText.setText(hex.substring(1));
            // The moved bar's own value comes from progress and the other two from their bars, so
            // the label matches the color built above.
            switch (seekBar.getId()) {
                case R.id.seek_bar_red:
                    updateHexText(progress, binding.seekBarGreen.getProgress(), binding.seekBarBlue.getProgress());
                    break;
                case R.id.seek_bar_green:
                    updateHexText(binding.seekBarRed.getProgress(), progress, binding.seekBarBlue.getProgress());
                    break;
                case R.id.seek_bar_blue:
                    updateHexText(binding.seekBarRed.getProgress(), binding.seekBarGreen.getProgress(), progress);
                    break;
            }
            postColorEvent(color);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // no-op
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // no-op
        }
    };
    /**
     * Returns true to consume the touch only when it takes focus away from the hex field;
     * otherwise it returns false and the touch passes on normally.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v != binding.hexEditText && binding.hexEditText.hasFocus()) {
                binding.hexEditText.setCursorVisible(false);
                hideKeyboard();
                binding.hexEditText.clearFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * SRC_IN keeps each drawable's shape and alpha but replaces its color, so each track and thumb
     * takes its channel's color resource.
     */
    private void tintSeekBars() {
        int colorRed = ContextCompat.getColor(getContext(), R.color.seek_bar_red);
        int colorGreen = ContextCompat.getColor(getContext(), R.color.seek_bar_green);
        int colorBlue = ContextCompat.getColor(getContext(), R.color.seek_bar_blue);
        binding.seekBarRed.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(colorRed, PorterDuff.Mode.SRC_IN));
        binding.seekBarGreen.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(colorGreen, PorterDuff.Mode.SRC_IN));
        binding.seekBarBlue.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(colorBlue, PorterDuff.Mode.SRC_IN));
        binding.seekBarRed.getThumb().setColorFilter(new PorterDuffColorFilter(colorRed, PorterDuff.Mode.SRC_IN));
        binding.seekBarGreen.getThumb().setColorFilter(new PorterDuffColorFilter(colorGreen, PorterDuff.Mode.SRC_IN));
        binding.seekBarBlue.getThumb().setColorFilter(new PorterDuffColorFilter(colorBlue, PorterDuff.Mode.SRC_IN));
    }

}

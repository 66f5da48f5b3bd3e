/*
 * Dialog that offers three remove-ads keys as radio buttons and reports the chosen key's string
 * resource to a caller-supplied listener. The listener is set with the chainable setListener
 * before the dialog is shown; OK looks up the checked radio button and passes the matching string,
 * and Cancel only closes the dialog. Because the dialog is not cancelable, the buttons are the
 * only way to close it.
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
import com.galberia.lightdelight.binding.ConsumeAdsDialogBinding;

public class RemoveAdsDialog extends Dialog implements View.OnClickListener {
    private OnKeySelectedListener listener;
    private ConsumeAdsDialogBinding binding;

    public RemoveAdsDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    public RemoveAdsDialog setListener(OnKeySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Must come before the content view is set, or requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        binding = ConsumeAdsDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // With no listener, OK returns before dismiss, so the dialog stays open.
                if (listener == null) return;
                // If no radio button is checked, or the checked id is not one of the three keys,
                // nothing is reported, but the dialog is still dismissed below.
                switch (binding.radioGroup.getCheckedRadioButtonId()) {
                    case R.id.key_1:
                        listener.onKeySelected(getContext().getString(R.string.remove_ads_key_1));
                        break;
                    case R.id.key_2:
                        listener.onKeySelected(getContext().getString(R.string.remove_ads_key_2));
                        break;
                    case R.id.key_3:
                        listener.onKeySelected(getContext().getString(R.string.remove_ads_key_3));
                        break;
                }
                break;
            case R.id.btn_cancel:
                break;
            default:
                return;
        }
        // Reached only from the OK and Cancel cases; clicks from any other view return first.
        dismiss();
    }

    public interface OnKeySelectedListener {
        void onKeySelected(String key);
    }
}

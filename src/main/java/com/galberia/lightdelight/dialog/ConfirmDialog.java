/*
 * Shows a full-width confirmation dialog built from the reward dialog layout and reports the OK
 * tap to a registered listener, while Cancel only closes it. The dialog is not cancelable, so back
 * presses and outside taps do nothing and the two buttons are the only way out.
 */
package com.galberia.lightdelight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.binding.RewardDialogBinding;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private RewardDialogBinding binding;

    /**
     * Optional; while it is null, OK taps do nothing.
     */
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_ok:
                // OK does not dismiss the dialog itself, so closing it after confirmation is up to
                // the listener.
                if (listener != null) listener.onConfirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RewardDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCancelable(false);
        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Builds a plain AlertDialog on the hosting activity with the confirmation message string and the
 * framework's OK and Cancel labels.
 */
package com.normevo.brownson.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.normevo.brownson.R;

/**
 * Asks for confirmation; OK and Cancel both close it.
 */
public class ConfirmationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null listeners mean neither button runs any code beyond the dialog's default dismissal.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.confirmation_message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

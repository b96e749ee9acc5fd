package com.ralrafen.internal.entity;

import android.content.Context;
import android.widget.Toast;

/** Why an item can't be selected; shown to the user as a toast. */
public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || cause.message == null) {
            return;
        }
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}

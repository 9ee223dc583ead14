/*
 * Each method looks up a colour resource through ContextCompat, or a framework text appearance,
 * using the context given at construction, and sets it on the views passed in. Nothing is cached,
 * so every call reads the resource again.
 */
package com.normevo.brownson.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normevo.brownson.R;
import com.normevo.brownson.customviews.AnyTextView;

import java.util.ArrayList;

/**
 * Applies the app's colours (res/values/colors.xml) and text styles to views.
 */
public class ThemeManager {
    private final Context context;

    public ThemeManager(Context context) {
        this.context = context;
    }

    public void applySecondaryColor(View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary));
    }

    public void applyAccentColor(View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.accent));
    }

    public void applyGroupH2TextStyle(ArrayList<Object> views) {
        // Every element must be a TextView; any other object throws ClassCastException partway
        // through the loop.
        for (Object view : views) {
            ((TextView) view).setTextAppearance(context, android.R.style.TextAppearance_Medium);
        }
    }

    public void applySecondaryFontColor(AnyTextView view) {
        view.setTextColor(ContextCompat.getColor(context, R.color.secondary_font));
    }
}

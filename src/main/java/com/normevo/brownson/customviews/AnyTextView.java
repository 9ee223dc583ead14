package com.normevo.brownson.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, used in layouts and styled by the ThemeManager.
 */
public class AnyTextView extends TextView {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.normevo.brownson.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.brownson.R;

/**
 * The top bar of the activity layout: the side-menu button, a title and a right icon.
 */
public class CustomTopBar extends LinearLayout {

    /**
     * Inflated from XML; its layout must contain imgRightIcon and txtTopBarTitle.
     */
    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * findViewById returns null if the child is missing, and then this throws
     * NullPointerException.
     */
    public void hideRightIcon() {
        findViewById(R.id.imgRightIcon).setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.txtTopBarTitle)).setText(title);
    }
}

/*
 * Builds a TextView that always uses the medium sans-serif family and keeps any bold or italic
 * style already set.
 */
package com.torlarex.apptools.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the medium weight of the system's sans-serif family.
 */
public class TextViewMedium extends TextView {

    public TextViewMedium(Context context) {
        this(context, null);
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super so the style read from attrs is known. A null typeface falls back
        // to NORMAL.
        setTypeface(Typeface.create("sans-serif-medium", getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle()));
    }
}

/*
 * Builds a TextView that always uses the light sans-serif family and keeps any bold or italic
 * style already set.
 */
package com.torlarex.apptools.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the light weight of the system's sans-serif family.
 */
public class TextViewLight extends TextView {

    public TextViewLight(Context context) {
        this(context, null);
    }

    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super so the style read from attrs is known. A null typeface falls back
        // to NORMAL.
        setTypeface(Typeface.create("sans-serif-light", getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle()));
    }
}

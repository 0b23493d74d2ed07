/*
 * Stand-in for com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker
 * (MaterialNumberPicker library, not served by any registry): a plain NumberPicker, placed from a
 * layout.
 */
package com.github.stephenvinouze.materialnumberpickercore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

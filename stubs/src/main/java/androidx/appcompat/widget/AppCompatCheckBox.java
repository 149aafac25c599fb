package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx.appcompat.widget.AppCompatCheckBox: the platform CheckBox. */
public class AppCompatCheckBox extends android.widget.CheckBox {
    public AppCompatCheckBox(Context context) {
        super(context);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        // Platform android:checkboxStyle here; the library uses AppCompat's checkboxStyle.
        super(context, attrs, android.R.attr.checkboxStyle);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

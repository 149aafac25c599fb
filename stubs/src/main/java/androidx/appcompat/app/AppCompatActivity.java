package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (lifecycle, view models,
 * support fragments) whose layouts inflate TextView, ImageView, Button, EditText and CheckBox as their
 * AppCompat kinds; needs no AppCompat theme, any platform theme does.
 */
public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (inflater.getFactory() == null) {
            // AndroidX also swaps in AppCompat kinds of RadioButton, Spinner, SeekBar and others;
            // only five names are replaced here.
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    switch (name) {
                        case "TextView":
                            return new AppCompatTextView(context, attrs);
                        case "ImageView":
                            return new AppCompatImageView(context, attrs);
                        case "Button":
                            return new AppCompatButton(context, attrs);
                        case "EditText":
                            return new AppCompatEditText(context, attrs);
                        case "CheckBox":
                            return new AppCompatCheckBox(context, attrs);
                        default:
                            return AppCompatActivity.this.onCreateView(parent, name, context, attrs);
                    }
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * AndroidX navigates to the parent activity intent and returns false when there is none; this
     * stub always presses back and returns true.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

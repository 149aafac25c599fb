/*
 * Soft keyboard view that switches between a numeric pad and a letter layout for typing email
 * addresses. It keeps the typed text in its own buffer and pushes each change to a bound TextView
 * and listener. Callers construct it, call initView once to inflate the layout and wire the keys
 * to onClick, then bind a target with setListenerTextView. Each key press goes through onClick,
 * which edits the buffer through applyChar, deleteChar or clearAll and then calls notifyValue.
 * setEmailMode and the caps and confirm flags change which keys are visible and how letters are
 * labelled, and setEmailMode also wipes the buffer.
 */
package com.talvatia.pay.saas.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.voice.ClickSoundPlayer;
import com.talvatia.pay.translate.I18nUtils;

public class EmailKeyboardView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Letter keys. refreshCapsState rewrites their labels, and onClick appends a key's label text,
     * so the label's case decides the case of the typed letter.
     */
    private static final int[] LETTER_KEY_IDS = {
            R.id.key_q, R.id.key_w, R.id.key_e, R.id.key_r, R.id.key_t,
            R.id.key_y, R.id.key_u, R.id.key_i, R.id.key_o, R.id.key_p,
            R.id.key_a, R.id.key_s, R.id.key_d, R.id.key_f, R.id.key_g,
            R.id.key_h, R.id.key_j, R.id.key_k, R.id.key_l,
            R.id.key_z, R.id.key_x, R.id.key_c, R.id.key_v, R.id.key_b,
            R.id.key_n, R.id.key_m
    };

    /**
     * Digit, at and dot keys on the letter layout; refreshCapsState never touches them, so their
     * labels are appended unchanged.
     */
    private static final int[] SYMBOL_KEY_IDS = {
            R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_0,
            R.id.key_at, R.id.key_dot
    };

    /**
     * Keys of the numeric pad. Clear and delete here are handled the same way as key_clear and
     * key_del, and the rest append their label text.
     */
    private static final int[] NUMPAD_KEY_IDS = {
            R.id.num_key_1, R.id.num_key_2, R.id.num_key_3,
            R.id.num_key_4, R.id.num_key_5, R.id.num_key_6,
            R.id.num_key_7, R.id.num_key_8, R.id.num_key_9,
            R.id.num_key_0, R.id.num_key_00, R.id.num_key_dot,
            R.id.num_key_clear, R.id.num_key_del
    };

    /**
     * Typed value. clearAll and the first-input reset replace it with a new buffer rather than
     * emptying it in place, and setListenerTextView seeds it from the bound view's current text.
     */
    private StringBuffer text = new StringBuffer();
    private TextView listenerTextView;
    private OnKeyboardListener onKeyboardListener;
    private PopupWindow popupWindow;

    private boolean isUpperCase = false;
    /**
     * When set, the next typed character discards the existing text before being appended. Delete
     * and clear do not consume this flag.
     */
    private boolean firstInputClear = false;
    private boolean showConfirm = false;
    /**
     * Stops initView from inflating twice and keeps setEmailMode from acting before the key views
     * exist.
     */
    private boolean viewInitialized = false;

    private TextView keyCaps;
    private View keyConfirm;
    private View keyConfirmGap;
    private LinearLayout row4;
    private View numpadLayout;
    private View emailKeyboardLayout;

    public EmailKeyboardView(Context context) {
        this(context, null);
    }

    public EmailKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Can be called before initView: updateConfirmState then returns early on null views, and
     * initView applies the stored flag later.
     */
    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
        updateConfirmState();
    }

    /**
     * Only copies the target's text; nothing is written back until the next notifyValue. If
     * initView runs after this, its setEmailMode(false) clears both the buffer and the target.
     */
    public void setListenerTextView(TextView textView, OnKeyboardListener onKeyboardListener) {
        this.listenerTextView = textView;
        this.onKeyboardListener = onKeyboardListener;
        if (textView != null) {
            this.text = new StringBuffer(textView.getText());
        }
    }

    public void initView() {
        if (viewInitialized) {
            return;
        }
        // Set before any wiring so that the setEmailMode call at the end gets past its own guard.
        viewInitialized = true;

        // Attaching the layout to this view lets the findViewById calls below find the keys. Any
        // id that is absent is skipped rather than causing a failure.
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_email_layout, this, true);
        setBackgroundResource(R.drawable.keyboard_line_bg);

        for (int id : LETTER_KEY_IDS) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        for (int id : SYMBOL_KEY_IDS) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }

        keyCaps = findViewById(R.id.key_caps);
        if (keyCaps != null) {
            keyCaps.setOnClickListener(this);
        }

        ImageButton keyDel = findViewById(R.id.key_del);
        if (keyDel != null) {
            keyDel.setOnClickListener(this);
        }
        View keyClear = findViewById(R.id.key_clear);
        if (keyClear != null) {
            keyClear.setOnClickListener(this);
        }
        keyConfirm = findViewById(R.id.key_confirm);
        if (keyConfirm != null) {
            keyConfirm.setOnClickListener(this);
        }
        keyConfirmGap = findViewById(R.id.key_confirm_gap);
        row4 = findViewById(R.id.row4);

        numpadLayout = findViewById(R.id.numpad_layout);
        emailKeyboardLayout = findViewById(R.id.email_keyboard_layout);

        for (int id : NUMPAD_KEY_IDS) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }

        // Applies the initial caps, confirm and numpad-mode states. setEmailMode(false) also
        // clears the buffer and notifies, so the bound view ends up empty.
        refreshCapsState();
        updateConfirmState();
        setEmailMode(false);
    }

    /**
     * Does nothing until initView has found all three views. The confirm key and its gap share one
     * visibility, and the row weight sum goes from 9 to 11 when they are shown, to make room for
     * them.
     */
    private void updateConfirmState() {
        if (keyConfirm == null || keyConfirmGap == null || row4 == null) {
            return;
        }

        int visibility = showConfirm ? View.VISIBLE : View.GONE;
        keyConfirm.setVisibility(visibility);
        keyConfirmGap.setVisibility(visibility);

        row4.setWeightSum(showConfirm ? 11f : 9f);
    }

    @Override
    public void onClick(View v) {
        // A click sound plays for every key, including caps and confirm.
        ClickSoundPlayer.getInstance().playSokCartClick();
        int id = v.getId();

        if (id == R.id.key_caps) {
            isUpperCase = !isUpperCase;
            refreshCapsState();
        } else if (id == R.id.key_del || id == R.id.num_key_del) {
            deleteChar();
            notifyValue();
        } else if (id == R.id.key_clear || id == R.id.num_key_clear) {
            clearAll();
            notifyValue();
        } else if (id == R.id.key_confirm) {
            if (onKeyboardListener != null) {
                onKeyboardListener.onKeyboardConfirm(getValue());
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            // Any other TextView key appends its whole label, so a label of several characters
            // adds all of them. Clicked views that are not TextViews are ignored here.
            if (v instanceof TextView) {
                String ch = ((TextView) v).getText().toString();
                applyChar(ch);
                notifyValue();
            }
        }
    }

    /**
     * Recases each letter label from its current text, so toggling twice brings the labels back to
     * lower case. The caps key shows one of two string resources depending on the new state.
     */
    private void refreshCapsState() {
        for (int id : LETTER_KEY_IDS) {
            TextView tv = findViewById(id);
            if (tv == null) {
                continue;
            }
            String txt = tv.getText().toString();
            if (isUpperCase) {
                tv.setText(txt.toUpperCase());
            } else {
                tv.setText(txt.toLowerCase());
            }
        }
        if (keyCaps != null) {
            keyCaps.setText(I18nUtils.getString(isUpperCase ? R.string.xiao_xie : R.string.da_xie));
        }
    }

    private void applyChar(String ch) {
        // Example: if the buffer holds 12 and the flag is set, pressing a gives "a", not "12a".
        // The flag is then cleared so that later presses append.
        if (firstInputClear) {
            text = new StringBuffer();
            firstInputClear = false;
        }
        text.append(ch);
    }

    private void deleteChar() {
        // No-op on an empty buffer; otherwise it drops exactly the last character.
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    private void clearAll() {
        text = new StringBuffer();
    }

    /**
     * The listener receives the bound TextView, which is null if none was set.
     */
    private void notifyValue() {
        String value = getValue();
        if (listenerTextView != null) {
            listenerTextView.setText(value);
        }
        if (onKeyboardListener != null) {
            onKeyboardListener.onKeyboardValueChange(listenerTextView, value);
        }
    }

    public String getValue() {
        return text.toString();
    }

    /**
     * Empties the buffer without updating the bound view or the listener, unlike the clear key.
     */
    public void clear() {
        clearAll();
    }

    /**
     * true shows the letter layout and hides the numpad; false does the reverse. Either way the
     * buffer is cleared and the empty value is pushed out. Before initView it does nothing, not
     * even clearing.
     */
    public void setEmailMode(boolean email) {
        if (!viewInitialized) {
            return;
        }
        if (numpadLayout != null) {
            numpadLayout.setVisibility(email ? View.GONE : View.VISIBLE);
        }
        if (emailKeyboardLayout != null) {
            emailKeyboardLayout.setVisibility(email ? View.VISIBLE : View.GONE);
        }
        clearAll();
        notifyValue();
    }

    /**
     * Only stored here; it takes effect at the next character typed through applyChar.
     */
    public void setFirstInputClear(boolean first) {
        this.firstInputClear = first;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

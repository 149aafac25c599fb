/*
 * Builds a fresh keypad view on each show. For POP it places the keypad in a new Dialog; otherwise
 * it uses a BubblePopupWindow anchored at bubbleAnchor or at the field. Each key goes to onKey:
 * delete and clear edit the text directly, and every other key passes through append, which
 * enforces the point, length, decimal-digit and maximum rules and may refuse the key. currentText
 * and setCurrentText hide where the number lives: in the POP box's label, in the field, or in
 * pendingText while the field is not being updated. onDismissed flushes pendingText and calls the
 * dismiss listener once per show. Most setters only store options read at show time.
 */
package com.talvatia.pay.dialog.customkeyboard;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.dialog.R;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.dialog.utils.ViewHelps;

import java.math.BigDecimal;

/**
 * A number keypad. POP shows a box with a title (first title), the number being typed (second
 * title, left bottom) and an optional text at its right; POP_BUBBLE shows the keys in a bubble at
 * the field set by setEtCurrentShow and types into it. The number keeps to the decimal digits,
 * maximum length and maximum value given; confirm raises it to the minimum value and calls the
 * confirm listener (or closes); closing calls the dismiss listener.
 */
public class KeyBoardDialog {
    private static final String KEY_DEL = "\u232B";
    private static final String KEY_CLEAR = "C";

    private final Context context;
    private TextView etCurrentShow;
    private View bubbleAnchor;
    private SceneType sceneType = SceneType.NORMAL;
    private KeyBoardDialogType type = KeyBoardDialogType.POP_BUBBLE;

    /**
     * The stored option. firstInput below is its copy for the current show and is cleared by the
     * first key pressed.
     */
    private boolean etFirstSelected;
    private boolean firstInput;
    /**
     * Limits are kept as text and parsed with BigDecimal only when checked. Empty or unparsable
     * text means no limit.
     */
    private String maxNumber = "";
    private String minNumber = "";
    /**
     * -1 means unset. append then allows 2 decimal digits, and a point is accepted only through
     * isDecimalInput or an amount scene. Any value above 0 also allows the point.
     */
    private int decimalDigits = -1;
    /**
     * 0 or less means no length limit. When set, the point counts toward the length.
     */
    private int maxLength;
    private boolean isDecimalInput;
    private boolean stockInput;
    private boolean textChangeEnable = true;
    private boolean textChangeLinkLifeCycle = true;
    private boolean inDialog;
    private int gravity = Gravity.BOTTOM;
    private int bubbleOffset;
    private boolean showTitleLayout = true;
    private boolean showSecondTitleRight = true;
    private String firstTitleLeftName = "";
    private String secondTitleLeftBottomNum = "";
    private String secondTitleRightTop = "";

    private OnKeyBoardClickListener confirmClickListener;
    private OnKeyBoardClickListener dismissListener;

    private Dialog popDialog;
    private BubblePopupWindow bubbleWindow;
    private TextView firstTitleTv;
    private TextView numberTv;
    private TextView rightTopTv;
    private TextView secondLeftTopTv;
    /**
     * Makes sure the dismiss listener fires at most once per show; show resets it.
     */
    private boolean dismissing;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public interface OnKeyBoardClickListener {
        void onClick(KeyBoardDialog dialog);
    }

    public KeyBoardDialog(Context context) {
        this.context = context;
    }

    public KeyBoardDialog(Context context, TextView etCurrentShow) {
        this(context);
        this.etCurrentShow = etCurrentShow;
    }

    public KeyBoardDialog(Context context, TextView etCurrentShow, SceneType sceneType) {
        this(context, etCurrentShow);
        this.sceneType = sceneType;
    }

    public KeyBoardDialog changeSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public KeyBoardDialog creat(KeyBoardDialogType type) {
        this.type = type;
        return this;
    }

    /** The field the keys type into (POP_BUBBLE) and that the bubble points at. */
    public KeyBoardDialog setEtCurrentShow(TextView view) {
        this.etCurrentShow = view;
        return this;
    }

    public TextView getEtCurrentShow() {
        return etCurrentShow;
    }

    public KeyBoardDialog setBubbleAnchor(View anchor) {
        this.bubbleAnchor = anchor;
        return this;
    }

    /** The first key replaces the text that is there. */
    public KeyBoardDialog setEtFirstSelected(boolean etFirstSelected) {
        this.etFirstSelected = etFirstSelected;
        return this;
    }

    /** "" for no maximum. */
    public KeyBoardDialog setMaxNumber(String maxNumber) {
        this.maxNumber = maxNumber == null ? "" : maxNumber;
        return this;
    }

    public KeyBoardDialog setMinNumber(String minNumber) {
        this.minNumber = minNumber == null ? "" : minNumber;
        return this;
    }

    public KeyBoardDialog setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    public KeyBoardDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public KeyBoardDialog setIsDecimalInput(boolean isDecimalInput) {
        this.isDecimalInput = isDecimalInput;
        return this;
    }

    /** Keys are kept as typed, leading zeros too (codes, phone numbers). */
    public KeyBoardDialog setStockInput(boolean stockInput) {
        this.stockInput = stockInput;
        return this;
    }

    /** Whether each key shows in the field at once (else only on confirm). */
    public KeyBoardDialog setTextChangeEnable(boolean textChangeEnable) {
        this.textChangeEnable = textChangeEnable;
        return this;
    }

    /** Whether the keypad closes with its screen. */
    public KeyBoardDialog setTextChangeLinkLifeCycle(boolean textChangeLinkLifeCycle) {
        this.textChangeLinkLifeCycle = textChangeLinkLifeCycle;
        return this;
    }

    /** Shown over a dialog: the bubble leaves the focus to it. */
    public KeyBoardDialog setInDialog(boolean inDialog) {
        this.inDialog = inDialog;
        return this;
    }

    public KeyBoardDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public KeyBoardDialog setBubbleOffset(int bubbleOffset) {
        this.bubbleOffset = bubbleOffset;
        return this;
    }

    public KeyBoardDialog setBubbleOffset(float bubbleOffset) {
        // The cast truncates toward zero; for example, 12.9f becomes 12 pixels.
        return setBubbleOffset((int) bubbleOffset);
    }

    /** The field takes no system keyboard; this keypad is its keyboard. */
    public KeyBoardDialog hideSoftInputMethod() {
        // Only an EditText can refuse the system keyboard. Any other TextView is left unchanged.
        if (etCurrentShow instanceof EditText) {
            ((EditText) etCurrentShow).setShowSoftInputOnFocus(false);
            KeyboardUtils.hideInput(etCurrentShow);
        }
        return this;
    }

    public KeyBoardDialog showKeyboardTitleLayout(boolean show) {
        this.showTitleLayout = show;
        return this;
    }

    public KeyBoardDialog showSecondTitleRightLayout(boolean show) {
        this.showSecondTitleRight = show;
        // updateTitles refreshes a POP box that is already showing. Before showPop has built the
        // views it does nothing, and showPop applies the stored values later.
        updateTitles();
        return this;
    }

    public KeyBoardDialog setFirstTitleLeftName(String name) {
        this.firstTitleLeftName = name == null ? "" : name;
        updateTitles();
        return this;
    }

    public KeyBoardDialog setSecondTitleLeftBottomNum(String num) {
        this.secondTitleLeftBottomNum = num == null ? "" : num;
        updateTitles();
        return this;
    }

    /** The number typed in the POP box. */
    public String getSecondTitleLeftBottomNum() {
        return secondTitleLeftBottomNum;
    }

    public KeyBoardDialog setTvSecondTitleRithtTop(String text) {
        this.secondTitleRightTop = text == null ? "" : text;
        updateTitles();
        return this;
    }

    /** The label over the typed number in the POP box; there once the box is shown. */
    public TextView getTvSecondTitleLeftTop() {
        // Null until a POP box has been shown. No method in this class sets its text, so callers
        // fill it through this getter.
        return secondLeftTopTv;
    }

    public KeyBoardDialog setConfirmClickListener(OnKeyBoardClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    public KeyBoardDialog setDismissListener(OnKeyBoardClickListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        // && binds tighter than ||: the keypad is showing if either window exists and is showing.
        return popDialog != null && popDialog.isShowing() || bubbleWindow != null && bubbleWindow.isShowing();
    }

    public boolean isShown() {
        return isShowing();
    }

    public KeyBoardDialog showWithDialog() {
        return show();
    }

    public KeyBoardDialog show() {
        // When show is called again while open, the old dialog's dismiss listener is removed and
        // onDismissed is called directly once. The previous show still flushes its pending text
        // and reports its close before dismissing is reset below.
        if (isShowing()) {
            if (popDialog != null) {
                popDialog.setOnDismissListener(null);
            }
            dismissWithAnimation();
            onDismissed();
        }
        // Each show starts with the first key allowed to replace the field's text, if
        // etFirstSelected is set.
        firstInput = etFirstSelected;
        dismissing = false;
        // Registers at most once. A non-null lifecycleCallbacks means a registration is already
        // active.
        linkLifeCycle();
        View keys = createKeys();
        if (type == KeyBoardDialogType.POP) {
            showPop(keys);
        } else {
            showBubble(keys);
        }
        return this;
    }

    /** With textChangeLinkLifeCycle, the keypad closes when its activity is destroyed. */
    private void linkLifeCycle() {
        if (!textChangeLinkLifeCycle || !(context instanceof Activity) || lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The callbacks are registered on the activity itself, so only its events arrive
                // here. Clearing the field lets a later show register again before the keypad is
                // closed and its views released.
                activity.unregisterActivityLifecycleCallbacks(this);
                lifecycleCallbacks = null;
                destory();
            }
        };
        ((Activity) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void showPop(View keys) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewHelps.dipToPx(12);
        box.setPadding(pad, pad, pad, pad);
        box.setBackground(roundBg(Color.WHITE));
        firstTitleTv = label(18, Color.BLACK);
        LinearLayout second = new LinearLayout(context);
        numberTv = label(24, Color.BLACK);
        rightTopTv = label(14, Color.GRAY);
        secondLeftTopTv = label(14, Color.GRAY);
        second.addView(numberTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        second.addView(rightTopTv);
        box.addView(firstTitleTv);
        box.addView(secondLeftTopTv);
        box.addView(second);
        // Only the first title is hidden by showTitleLayout; the number row and the label above it
        // always stay.
        firstTitleTv.setVisibility(showTitleLayout ? View.VISIBLE : View.GONE);
        box.addView(keys);
        // Fills the titles and number set before show, now that the views exist.
        updateTitles();

        popDialog = new Dialog(context);
        popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popDialog.setContentView(box);
        Window window = popDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only TOP or BOTTOM is used as given. Any other gravity centres the box.
            window.setGravity(gravity == Gravity.TOP || gravity == Gravity.BOTTOM ? gravity : Gravity.CENTER);
        }
        // Every way the box closes goes through onDismissed, which flushes pending text and
        // informs the dismiss listener.
        popDialog.setOnDismissListener(d -> onDismissed());
        popDialog.show();
    }

    private void showBubble(View keys) {
        // Falls back to the field when no anchor is set. With neither one, the window is built but
        // not shown.
        View anchor = bubbleAnchor != null ? bubbleAnchor : etCurrentShow;
        bubbleWindow = new BubblePopupWindow(context);
        bubbleWindow.setWhiteBg(true);
        // Inside a dialog the bubble does not take focus, so the dialog underneath keeps it.
        bubbleWindow.setFocusable(!inDialog);
        bubbleWindow.setBubbleOffset(bubbleOffset);
        bubbleWindow.setBubbleView(keys);
        bubbleWindow.setOnDismissListener(this::onDismissed);
        if (anchor != null) {
            bubbleWindow.show(anchor, gravity);
        }
    }

    private View createKeys() {
        // The last row has two keys, a zero and a confirm key whose label comes from resources.
        String[][] rows = {
                {"1", "2", "3", KEY_DEL},
                {"4", "5", "6", KEY_CLEAR},
                {"7", "8", "9", "."},
                {"0", context.getString(R.string.confirm)}};
        LinearLayout keys = new LinearLayout(context);
        keys.setOrientation(LinearLayout.VERTICAL);
        int keyHeight = ViewHelps.dipToPx(48);
        int gap = ViewHelps.dipToPx(2);
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < row.length; i++) {
                String key = row[i];
                TextView keyTv = label(20, Color.BLACK);
                keyTv.setText(key);
                keyTv.setGravity(Gravity.CENTER);
                // The confirm key is found by position, as the second key of the only two-key row,
                // not by its label.
                boolean confirm = row.length == 2 && i == 1;
                keyTv.setBackground(roundBg(confirm ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE")));
                if (confirm) {
                    keyTv.setTextColor(Color.WHITE);
                }
                // Confirm passes null, so its label can never be mistaken for a digit or a control
                // key in onKey.
                keyTv.setOnClickListener(v -> onKey(confirm ? null : key));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewHelps.dipToPx(confirm ? 196 : 64), keyHeight);
                lp.setMargins(gap, gap, gap, gap);
                line.addView(keyTv, lp);
            }
            keys.addView(line);
        }
        return keys;
    }

    /** One key; null is confirm. */
    private void onKey(String key) {
        if (key == null) {
            confirm();
            return;
        }
        String cur = currentText();
        String next;
        if (KEY_DEL.equals(key)) {
            // Delete on empty text leaves it empty; clear always gives "".
            next = cur.isEmpty() ? cur : cur.substring(0, cur.length() - 1);
        } else if (KEY_CLEAR.equals(key)) {
            next = "";
        } else {
            // Only a typed key, not delete or clear, discards the text that was there when the
            // keypad opened. Any key ends the first-input state below.
            if (firstInput) {
                cur = "";
            }
            next = append(cur, key);
        }
        firstInput = false;
        if (next != null) {
            // A null result means append refused the key, and the text stays as it was. In POP the
            // number always updates. In a bubble with textChangeEnable off, the text is kept in
            // pendingText instead of the field.
            setCurrentText(next, textChangeEnable || type == KeyBoardDialogType.POP);
        }
    }

    /** The text after typing key, or null where the key is not taken. */
    private String append(String cur, String key) {
        if (".".equals(key)) {
            // A second point is refused, and so is a point when neither isDecimalInput,
            // decimalDigits above 0 nor an amount scene allows one.
            if (cur.contains(".") || !(isDecimalInput || decimalDigits > 0 || sceneType.isAmount())) {
                return null;
            }
            // A point typed on empty text gives "0.", so the number never starts with a bare
            // point.
            return cur.isEmpty() ? "0." : cur + ".";
        }
        // Unless stockInput is set, a lone "0" is replaced: "0" then "5" gives "5". With
        // stockInput it gives "05".
        String next = !stockInput && "0".equals(cur) ? key : cur + key;
        if (maxLength > 0 && next.length() > maxLength) {
            return null;
        }
        int dot = next.indexOf('.');
        int digits = decimalDigits >= 0 ? decimalDigits : 2;
        // Example with 2 digits: "12.34" plus "5" is "12.345", the point is at index 2, and
        // 6-2-1=3>2, so the key is refused.
        if (dot >= 0 && next.length() - dot - 1 > digits) {
            return null;
        }
        BigDecimal max = number(maxNumber);
        BigDecimal value = number(next);
        // Exceeding the maximum snaps the text to maxNumber instead of refusing the key. For
        // example, with max "100", "50" plus "0" gives "500", which becomes "100".
        if (max != null && value != null && value.compareTo(max) > 0) {
            return maxNumber;
        }
        return next;
    }

    private void confirm() {
        String text = currentText();
        // Only the minimum is applied on confirm: with min "10", typed "5" becomes "10". Empty
        // text parses to null and is left unchanged.
        BigDecimal min = number(minNumber);
        BigDecimal value = number(text);
        if (min != null && value != null && value.compareTo(min) < 0) {
            text = minNumber;
        }
        // Always written to the field, so text held in pendingText reaches it on confirm.
        setCurrentText(text, true);
        // With a confirm listener the keypad stays open, and the listener must close it.
        if (confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    /**
     * Text typed into a bubble while textChangeEnable is off. It is null whenever the field
     * already shows the current text.
     */
    private String pendingText;

    private String currentText() {
        if (type == KeyBoardDialogType.POP) {
            return secondTitleLeftBottomNum;
        }
        // Held text is read first, so successive keys build on it rather than on the field's
        // unchanged text.
        if (pendingText != null) {
            return pendingText;
        }
        return etCurrentShow == null ? "" : etCurrentShow.getText().toString();
    }

    private void setCurrentText(String text, boolean toField) {
        if (type == KeyBoardDialogType.POP) {
            setSecondTitleLeftBottomNum(text);
            return;
        }
        // Writing to the field clears the held text. Otherwise the text is only held here.
        pendingText = toField ? null : text;
        if (toField && etCurrentShow != null) {
            etCurrentShow.setText(text);
            // Moves the caret to the end of the new text.
            if (etCurrentShow instanceof EditText) {
                ((EditText) etCurrentShow).setSelection(text.length());
            }
        }
    }

    private static BigDecimal number(String text) {
        // Empty text and a lone "." count as no number, as does anything BigDecimal rejects. "5."
        // parses as 5, so a trailing point still counts.
        if (TextUtils.isEmpty(text) || ".".equals(text)) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void updateTitles() {
        // numberTv exists only between showPop and destory.
        if (numberTv == null) {
            return;
        }
        firstTitleTv.setText(firstTitleLeftName);
        numberTv.setText(secondTitleLeftBottomNum);
        rightTopTv.setText(secondTitleRightTop);
        rightTopTv.setVisibility(showSecondTitleRight ? View.VISIBLE : View.GONE);
    }

    private void onDismissed() {
        // Pending text is flushed on every close, not only on confirm, so the field always ends
        // with what was typed.
        if (pendingText != null) {
            setCurrentText(pendingText, true);
        }
        if (!dismissing) {
            dismissing = true;
            if (dismissListener != null) {
                dismissListener.onClick(this);
            }
        }
    }

    /**
     * Dismisses whichever window is showing; their dismiss listeners then run onDismissed.
     */
    public void dismissWithAnimation() {
        if (popDialog != null && popDialog.isShowing()) {
            popDialog.dismiss();
        }
        if (bubbleWindow != null && bubbleWindow.isShowing()) {
            bubbleWindow.dismiss();
        }
    }

    /** Closes the keypad and lets go of its views. */
    public void destory() {
        dismissWithAnimation();
        // Dropping the views makes updateTitles a no-op until the next POP show builds new ones.
        popDialog = null;
        bubbleWindow = null;
        numberTv = null;
    }

    private TextView label(int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private static GradientDrawable roundBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(ViewHelps.dipToPx(6));
        return bg;
    }

    private Object object;

    /** A caller's own value carried with the dialog, read back in its listeners. */
    public KeyBoardDialog setObject(Object object) {
        this.object = object;
        return this;
    }

    public Object getObject() {
        return object;
    }
}

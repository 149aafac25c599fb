/*
 * A dialog that hosts a SokPayTypeView, configured with the activity and dine type, and reports
 * the chosen pay type to the caller. The selected flag separates a real choice from a cancel, so
 * onCancelled runs only when the dialog closes without a choice, such as through the close icon.
 * In onStart the window is sized to 90 percent of ViewHelps.widthPs, with height wrapping the
 * content.
 */
package com.talvatia.pay.saas.view.zzsy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;

public class SokPayTypeDialog extends Dialog {

    private final BaseActivity activity;
    private final int dineType;
    private final SokPayTypeView.OnPayTypeClickListener listener;
    private final Runnable onCancelled;
    /**
     * Set when a pay type is chosen and read by the dismiss listener. It is reset there so a
     * reshown dialog starts fresh.
     */
    private boolean selected;

    public SokPayTypeDialog(BaseActivity activity, int dineType, SokPayTypeView.OnPayTypeClickListener listener) {
        this(activity, dineType, listener, null);
    }

    public SokPayTypeDialog(BaseActivity activity, int dineType, SokPayTypeView.OnPayTypeClickListener listener, Runnable onCancelled) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.dineType = dineType;
        this.listener = listener;
        this.onCancelled = onCancelled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sok_pay_type_select);
        setOnDismissListener(d -> {
            if (!selected && onCancelled != null) {
                onCancelled.run();
            }
            selected = false;
        });
        findViewById(R.id.closeIv).setOnClickListener(v -> dismiss());
        SokPayTypeView payTypeView = findViewById(R.id.payTypeView);
        payTypeView.setActivityAndFlag(activity, dineType);
        // selected must become true before dismiss(), so that the dismiss listener skips
        // onCancelled. The caller's listener is then invoked with the item and the single flag.
        payTypeView.setOnPayTypeClickListener((item, single) -> {
            selected = true;
            dismiss();
            if (listener != null) {
                listener.onPayTypeSelected(item, single);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // For example, a widthPs of 1080 gives a window width of 972 pixels after the int
            // cast.
            window.setLayout((int) (ViewHelps.widthPs * 0.9),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}

package com.talvatia.pay.saas.dialog.pay;

import android.widget.RadioGroup;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.thirdPay.work.OctopusPayWork;

/**
 * Mode picker for the Octopus custom message. The stored value is 0, 1 or 6, and it is written
 * back only when the user confirms.
 */
public class OctopusCustomMessageDialog extends BaseDialogFragment {
    // 0 = disabled, 1 = image, 6 = video
    private int selectedMode = 0;

    @Override
    protected int contentViewId() {
        return R.layout.dialog_octopus_custom_message;
    }

    @Override
    protected void initView() {
        RadioGroup modeGroup = (RadioGroup) findViewById(R.id.customMessageModeGroup);
        // Any stored value other than 1 or 6 shows as disabled. selectedMode stays 0 in that case,
        // so confirming writes 0.
        int currentMode = OctopusPayWork.getCustomMessageResId();
        if (currentMode == 1) {
            selectedMode = 1;
            modeGroup.check(R.id.customMessageImageRb);
        } else if (currentMode == 6) {
            selectedMode = 6;
            modeGroup.check(R.id.customMessageVideoRb);
        } else {
            modeGroup.check(R.id.customMessageDisabledRb);
        }
        // The listener is attached after the initial check(), so restoring the stored mode does
        // not fire it. That is why selectedMode is set by hand above.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.customMessageImageRb) {
                selectedMode = 1;
            } else if (checkedId == R.id.customMessageVideoRb) {
                selectedMode = 6;
            } else {
                selectedMode = 0;
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            OctopusPayWork.setCustomMessageResId(selectedMode);
            dismiss();
        });
    }
}

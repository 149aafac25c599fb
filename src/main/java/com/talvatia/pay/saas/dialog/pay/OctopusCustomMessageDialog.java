package com.talvatia.pay.saas.dialog.pay;

import android.widget.RadioGroup;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.thirdPay.work.OctopusPayWork;

/**
 * Mode picker for the Octopus custom message. The stored value is disabled, image or video, and it is written
 * back only when the user confirms.
 */
public class OctopusCustomMessageDialog extends BaseDialogFragment {
    private int selectedMode = OctopusPayWork.CUSTOM_MESSAGE_DISABLED;

    @Override
    protected int contentViewId() {
        return R.layout.dialog_octopus_custom_message;
    }

    @Override
    protected void initView() {
        RadioGroup modeGroup = (RadioGroup) findViewById(R.id.customMessageModeGroup);
        // Any stored value other than image or video shows as disabled. selectedMode stays
        // disabled in that case, so confirming writes disabled.
        int currentMode = OctopusPayWork.getCustomMessageResId();
        if (currentMode == OctopusPayWork.CUSTOM_MESSAGE_IMAGE) {
            selectedMode = OctopusPayWork.CUSTOM_MESSAGE_IMAGE;
            modeGroup.check(R.id.customMessageImageRb);
        } else if (currentMode == OctopusPayWork.CUSTOM_MESSAGE_VIDEO) {
            selectedMode = OctopusPayWork.CUSTOM_MESSAGE_VIDEO;
            modeGroup.check(R.id.customMessageVideoRb);
        } else {
            modeGroup.check(R.id.customMessageDisabledRb);
        }
        // The listener is attached after the initial check(), so restoring the stored mode does
        // not fire it. That is why selectedMode is set by hand above.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.customMessageImageRb) {
                selectedMode = OctopusPayWork.CUSTOM_MESSAGE_IMAGE;
            } else if (checkedId == R.id.customMessageVideoRb) {
                selectedMode = OctopusPayWork.CUSTOM_MESSAGE_VIDEO;
            } else {
                selectedMode = OctopusPayWork.CUSTOM_MESSAGE_DISABLED;
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            OctopusPayWork.setCustomMessageResId(selectedMode);
            dismiss();
        });
    }
}

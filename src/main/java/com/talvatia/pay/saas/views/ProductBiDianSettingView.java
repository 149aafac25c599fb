package com.talvatia.pay.saas.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding;
import com.talvatia.pay.saas.databinding.ViewProductBidianSettingBinding;
import com.talvatia.pay.saas.model.AddProductData;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.views.productViews.ProductSettingInterface;
import com.talvatia.pay.translate.I18nUtils;

/**
 * 必点商品设置 of the product form: the must-order switch, how many copies each order gets, and
 * where it applies (dine-in only, or dine-in and take-away). The form reads them into isDefGoods,
 * defGoodsCopies and defGoodsScope.
 */
public class ProductBiDianSettingView extends FrameLayout implements ProductSettingInterface {
    /** 仅堂食 */
    public static final String SCOPE_EAT_IN = "01";
    /** 堂食+外带 */
    public static final String SCOPE_ALL = "02";

    private final ViewProductBidianSettingBinding binding;
    private KeyBoardDialog keyBoardDialog;
    private boolean enble = true;

    public ProductBiDianSettingView(Context context) {
        this(context, null);
    }

    public ProductBiDianSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBiDianSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewProductBidianSettingBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bidianSw.setOnCheckedChangeListener((buttonView, isChecked) ->
                binding.bidianContentLl.setVisibility(isChecked ? VISIBLE : GONE));
        binding.fenNumEt.setOnClickListener(v -> {
            if (keyBoardDialog == null || ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Copies are whole numbers from 1 to 999.
            keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(binding.fenNumEt).setEtFirstSelected(true);
            keyBoardDialog.setDecimalDigits(0).setIsDecimalInput(false).setMaxNumber("999")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("1")
                    .show();
        });
    }

    public void setKeyBoardDialog(KeyBoardDialog keyBoardDialog) {
        this.keyBoardDialog = keyBoardDialog;
    }

    @Override
    public void initData(AddProductData productData, ActivityAddNewProductBinding acticityBinding) {
        reset();
        if (productData == null) {
            return;
        }
        binding.bidianSw.setChecked(productData.isBiDianDish());
        Integer copies = productData.getDefGoodsCopies();
        if (copies != null && copies > 0) {
            binding.fenNumEt.setText(String.valueOf(copies));
        }
        if (SCOPE_ALL.equals(productData.getDefGoodsScope())) {
            binding.allScopeRb.setChecked(true);
        }
    }

    @Override
    public void reset() {
        binding.bidianSw.setChecked(false);
        binding.fenNumEt.setText("");
        binding.eatInRb.setChecked(true);
    }

    /**
     * The switch, as it stands; a disabled switch keeps its state.
     */
    public boolean isOFFOn() {
        return binding.bidianSw.isChecked();
    }

    public boolean isEnble() {
        return enble;
    }

    /**
     * Specs or attributes on the product lock the switch.
     */
    public void setEnble(boolean enble) {
        this.enble = enble;
        binding.bidianSw.setEnabled(enble);
        binding.fenNumEt.setEnabled(enble);
        binding.eatInRb.setEnabled(enble);
        binding.allScopeRb.setEnabled(enble);
    }

    /**
     * The copies typed, or 1 when the field is empty.
     */
    public Integer getFenNum() {
        String num = binding.fenNumEt.getText().toString();
        if (TextUtils.isEmpty(num)) {
            return 1;
        }
        return Integer.valueOf(num);
    }

    public String getDefGoodsScope() {
        return binding.allScopeRb.isChecked() ? SCOPE_ALL : SCOPE_EAT_IN;
    }

    /**
     * The error to show, or an empty string when the settings can be saved: a switched-on
     * must-order product needs its copies.
     */
    public String checkData() {
        if (isOFFOn() && TextUtils.isEmpty(binding.fenNumEt.getText().toString())) {
            return I18nUtils.getString(R.string.qing_shu_ru_bi_dian_fen_shu);
        }
        return "";
    }
}

/*
 * Mirrors the goodsInfo channel fields of the product form. initData resets the controls and then
 * fills them from the product, and handleSmallAppGoodInfo writes them back. Detail pictures are
 * held in mDescPicList as uploaded addresses. The form asks for a picture through
 * ActionListener.selectPic and passes each local path to addImg, which uploads it and appends the
 * returned address. showPics redraws the strip from the list after every change. The cap of 10 is
 * checked before asking, before uploading, and again when an upload returns.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.http.HttpFile;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding;
import com.talvatia.pay.saas.databinding.ViewProductSettingXcxChannelBinding;
import com.talvatia.pay.saas.model.AddProductData;
import com.talvatia.pay.saas.model.GoodsInfo;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.productViews.ProductSettingInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小程序渠道设置 of the product form: dine-in and take-out sale, the lunch-box fee, the description
 * and its detail pictures, kept in the product's goodsInfo.
 */
public class ProductSettingXcxChannelView extends FrameLayout implements ProductSettingInterface {

    /** The form asks for pictures; each picked path comes back through addImg. */
    public interface ActionListener {
        void selectPic();
    }

    /** Uploaded detail pictures, at most 10. */
    public List<String> mDescPicList = new ArrayList<>();

    private final ViewProductSettingXcxChannelBinding binding;
    private ActionListener listener;

    public ProductSettingXcxChannelView(Context context) {
        this(context, null);
    }

    public ProductSettingXcxChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSettingXcxChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewProductSettingXcxChannelBinding.inflate(LayoutInflater.from(context), this, true);
        binding.addDescPicTv.setOnClickListener(v -> {
            // Stops asking at 10 pictures; without a listener the tap does nothing.
            if (listener != null && mDescPicList.size() < 10) {
                listener.selectPic();
            }
        });
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public EditText getBoxPriceEt() {
        return binding.boxPriceET;
    }

    @Override
    public void initData(AddProductData productData, ActivityAddNewProductBinding acticityBinding) {
        // Resetting first clears the previous product's values and pictures, so the addAll below
        // adds no duplicates.
        reset();
        GoodsInfo info = productData == null ? null : productData.getGoodsInfo();
        if (info == null) {
            return;
        }
        // Any value but "N", null included, counts as on; handleSmallAppGoodInfo writes back only
        // "Y" or "N".
        binding.eatInCb.setChecked(!"N".equals(info.getEatInState()));
        binding.takeOutCb.setChecked(!"N".equals(info.getTakeOut()));
        // The fee is kept in fen; a fee of zero or less leaves the field empty.
        if (info.getLunchBoxFee() > 0) {
            binding.boxPriceET.setText(StringHelp.formatMoneyFen(info.getLunchBoxFee()));
        }
        binding.goodsDescEt.setText(info.getGoodsDesc());
        if (info.getGoodsDetailPics() != null) {
            mDescPicList.addAll(info.getGoodsDetailPics());
        }
        showPics();
    }

    @Override
    public void reset() {
        binding.eatInCb.setChecked(true);
        binding.takeOutCb.setChecked(true);
        binding.boxPriceET.setText("");
        binding.goodsDescEt.setText("");
        mDescPicList.clear();
        showPics();
    }

    /**
     * Uploads a picked picture and adds its address to the detail pictures.
     */
    public void addImg(String path) {
        // Checked before uploading, so a picture that could not be kept is never sent.
        if (TextUtils.isEmpty(path) || mDescPicList.size() >= 10) {
            return;
        }
        HttpFile file = new HttpFile();
        file.filePath = path;
        file.key = "file";
        DataManager.getInstance().uploadFile(Collections.singletonList(file), status -> {
            if (status.success && status.obj != null) {
                // Checked again because uploads can overlap. With 9 pictures and two uploads
                // started, the second to return finds 10 and its address is dropped.
                if (mDescPicList.size() < 10) {
                    mDescPicList.add(status.obj.toString());
                }
                showPics();
            } else {
                // On failure the server's message is shown and the list is left unchanged.
                AppInfoUtils.toast(status.msg);
            }
        });
    }

    /**
     * Writes the channel settings into the product's goodsInfo, creating it when missing.
     */
    public void handleSmallAppGoodInfo(AddProductData data) {
        // data must not be null; goodsInfo is created and attached when it is missing.
        GoodsInfo info = data.getGoodsInfo();
        if (info == null) {
            info = new GoodsInfo();
            data.setGoodsInfo(info);
        }
        info.setEatInState(binding.eatInCb.isChecked() ? "Y" : "N");
        info.setTakeOut(binding.takeOutCb.isChecked() ? "Y" : "N");
        // The typed amount is turned back into the fen value that initData formats for display.
        info.setLunchBoxFee(StringHelp.yuanFormatFen(binding.boxPriceET.getText().toString()));
        info.setGoodsDesc(binding.goodsDescEt.getText().toString());
        // A copy is saved, so later changes to mDescPicList do not alter the saved goodsInfo.
        info.setGoodsDetailPics(new ArrayList<>(mDescPicList));
    }

    private void showPics() {
        // Every thumbnail is rebuilt from the list on each call.
        binding.descPicLl.removeAllViews();
        // Each thumbnail is a 60dp square followed by an 8dp gap.
        int size = ViewHelps.dipToPx(60f);
        for (String url : new ArrayList<>(mDescPicList)) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ViewHelps.dipToPx(8f);
            binding.descPicLl.addView(iv, params);
            GlideHelp.requestManager().load(url).into(iv);
            // A tap removes the picture.
            iv.setOnClickListener(v -> {
                // Removes the first equal address, so a duplicated address loses one copy per tap.
                mDescPicList.remove(url);
                showPics();
            });
        }
    }
}

/*
 * Lists the spec items of one spec group in a RecyclerView, each with an editable price and a
 * recommend checkbox. Rows edit the caller's item list in place. Price edits go through a shared
 * pop-up KeyBoardDialog. Recommend toggles are limited by the group's single or multi select mode
 * and its maximum choice count. Deleting a row removes the item from the list and reports the list
 * through OnSpecListener.
 */
package com.talvatia.pay.saas.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.model.ShopSpecItemModel;
import com.talvatia.pay.saas.model.ShopSpecModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.MyEditText;
import com.talvatia.pay.saas.views.recyclerview.BaseRecyclerAdapter;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

/**
 * 属性规格适配器
 */
public class AttriSpecAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the same list instance passed to setList, so removals and price changes here also
     * change the caller's list.
     */
    private List<ShopSpecItemModel> mItemList = null;
    private OnSpecListener mListener;
    /**
     * Supplies isMoreSelect and getMaxChoiceCopies for the recommend rules; while it is null,
     * checking a row only refreshes the list.
     */
    private ShopSpecModel mBigSpecModel = null;

    public AttriSpecAdapter(Context context,Activity activity) {
        super(context);
        keyBoardDialog = new KeyBoardDialog(activity);
    }
    /**
     * Field initializers run before the constructor body, so this null is replaced by the dialog
     * created in the constructor.
     */
    KeyBoardDialog keyBoardDialog  = null;

    public void setList(ShopSpecModel shopBigSpecModel ,List<ShopSpecItemModel> itemList,boolean isHadEditBug,boolean isShowSettlePrice,boolean isOpenMulRecomm) {
        mItemList =  itemList;
        mBigSpecModel = shopBigSpecModel;
        // Both the base class models and the local list point to the same list.
        setModels(itemList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemList==null?0:mItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    protected int getRootViewLayoutId(int id) {
        return R.layout.item_attri_spec_new;
    }

    @Override
    protected MyViewHolder newViewHolder(View view, int id) {
        return new MyHoder(view);
    }

    @Override
    protected void initViewHolder(MyViewHolder holder, int position, Object obj) {
        MyHoder hoder = ((MyHoder) holder);
        // The position is stored so the row's click handlers can find their item later.
        hoder.itemModel = mItemList.get(position);
        hoder.index = position;
        hoder.update();
    }

    @Override
    public List getModels() {
        return mItemList;
    }

    private class MyHoder extends MyViewHolder {
        private TextView specTextV;
        private MyEditText jjEditText;
        private ImageView deleteIv;
        private CheckBox selectCk;
        private View recommendFl;
        int index;
        private ShopSpecItemModel itemModel;

        public MyHoder(View itemView) {
            super(itemView);
        }

        public void update() {
            specTextV.setText(itemModel.getDetailDesc());
            jjEditText.setText(StringHelp.formatMoneyFen(itemModel.getPrice()));
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setEnabled(true);
            // Clears any change listener before the checked state is set from the model.
            selectCk.setOnCheckedChangeListener(null);
            if(itemModel.isRecommend()) {
                selectCk.setChecked(true);
            }else {
                selectCk.setChecked(false);
            }
            // Tapping the row area either unchecks the item by setting "0", or tries to recommend
            // it under the group rules.
            recommendFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectCk.isChecked()) {
                        itemModel.setIsDefRecommend("0");
                        notifyItemChanged(index);
                    }else {
                        if(mBigSpecModel != null) {
                            // Single select: if any item is already recommended, a toast is shown
                            // and the list refreshes without changing anything.
                            if(!mBigSpecModel.isMoreSelect()) {
                                //单选
                                for(int i=0;i<mItemList.size();i++) {
                                    if(mItemList.get(i).isRecommend()) {
                                        AppInfoUtils.toast(I18nUtils.getString(R.string.duo_xuan_wei_kai_qi_dbu_zhi_chi_duo_tui_jian_i));
                                        notifyDataSetChanged();
                                        return;
                                    }
                                }
                                itemModel.setIsDefRecommend("1");
                            }else {
                                //多选
                                if(mBigSpecModel.getMaxChoiceCopies() == -1) {
                                    // A maximum of -1 skips the count check.
                                    itemModel.setIsDefRecommend("1");

                                }else {
                                    // Starts at 1 to count the item being added. With a maximum of
                                    // 2 and two items already recommended the count is 3, so a
                                    // toast is shown; with one recommended it is 2, and the item
                                    // is accepted.
                                    int selOfSize = 1;
                                    for(int i=0;i<mItemList.size();i++) {
                                        if(mItemList.get(i).isRecommend()) {
                                            selOfSize++;
                                        }
                                    }
                                    if(mBigSpecModel.getMaxChoiceCopies() < selOfSize) {
                                        AppInfoUtils.toast(I18nUtils.getString(R.string.tui_jian_shu_liang_bu_neng_chao_guo_zui_da_ke_xuan_shu_i));
                                    }else {
                                        itemModel.setIsDefRecommend("1");
                                    }
                                }

                            }
                        }
                        // A full refresh redraws every checkbox from the models, including a
                        // refused toggle.
                        notifyDataSetChanged();
                    }

                }
            });

            jjEditText.setOnClickListener(v -> {
                EditText editText = (EditText) v;
                // Opens the bubble keyboard for amount input on the tapped price field.
                keyBoardDialog.setEtCurrentShow(editText).setEtFirstSelected(true)
                        .changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE)
                        .setTextChangeLinkLifeCycle(false)
                        .setGravity(Gravity.BOTTOM)
                        .setBubbleOffset(60)
                        .setDismissListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                            @Override
                            public void onClick(KeyBoardDialog keyBoardDialog) {
                                // On dismiss, non-empty text is converted from yuan to fen and
                                // stored on the item at this row's index. Empty text leaves the
                                // price as it was, and the refresh restores the old value.
                                String dateRange = editText.getText().toString();
                                if (!TextUtils.isEmpty(dateRange) && !TextUtils.isEmpty(dateRange)) {
                                    mItemList.get(index).setPrice(StringHelp.yuanFormatFen(dateRange));
                                }

                                notifyDataSetChanged();
                            }
                        }).show();
            });
        }

        @Override
        protected void initView() {
            specTextV = (TextView) itemView.findViewById(R.id.specTextV);
            jjEditText = (MyEditText) itemView.findViewById(R.id.jjEditText);
            deleteIv = (ImageView) itemView.findViewById(R.id.deleteIv);
            selectCk = (CheckBox) itemView.findViewById(R.id.selectCk);
            recommendFl = itemView.findViewById(R.id.recommendFl);
            deleteIv.setOnClickListener(v -> {
                // Guards against a stale index after an earlier removal has shortened the list.
                if(mItemList.size() <= index) {
                    return;
                }
                // Removes the item from the shared list, hands the list to the listener, then
                // refreshes so that every row gets a new index.
                mItemList.remove(index);
                //将变化回传给外层
                mListener.getSpecList(mItemList);
                notifyDataSetChanged();
            });

        }

    }

    public void setListener(OnSpecListener listener) {
        this.mListener = listener;
    }

    public interface OnSpecListener {
        void getSpecList(List<ShopSpecItemModel> itemList);
    }
}

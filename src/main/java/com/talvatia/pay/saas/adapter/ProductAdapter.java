/*
 * Binds a list of ProductModel rows into a RecyclerView, building one of five holder types picked
 * in onCreateViewHolder from the fixed scenesType and the terminal's picture-display setting. Each
 * holder's update(position) reads the shared dataList, cart quantities from ShopCartManager,
 * already-ordered quantities from orderProductCountData and stock figures from
 * SqliteProductManager. It then sets text and visibility. Taps, long taps, add/subtract and action
 * buttons report the holder's current mIndex to an OnItemMultiClickListener or
 * OnItemActionListener. setDataList, setSelectedIndex, setMultiSelectionMode and
 * setSelectedGoodsIds redraw every row. The other setters only store their value, so call them
 * before binding or refresh the list yourself.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.listener.OnItemActionListener;
import com.talvatia.pay.saas.listener.OnItemMultiClickListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductOrderSceneShowCountModel;
import com.talvatia.pay.saas.model.SpProductModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.permission.AppPermissionHelps;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.BaseViewHolder> {

    /**
     * Held by reference, not copied; ProductSortViewHolder swaps entries in this list directly, so
     * the caller's list is reordered too. A null list yields zero items.
     */
    List<ProductModel> dataList;
    private Context context;
    /**
     * Fixed by the constructor. It picks the holder class in onCreateViewHolder and drives the
     * per-scene switch in MyViewHolder.update.
     */
    private int scenesType = 0;
    /**
     * Set together with isCanEditProductInfo through setCanType; only ProductManagerViewHolder
     * reads the two flags, to show or hide its edit buttons and to enable its picture.
     */
    private boolean isCanEditProductPrice;
    OnItemActionListener onActionListener;
    private OnItemMultiClickListener onItemClickListener;
    /**
     * Compared with the bound position only in MyViewHolder, and only when supportSelectedShow is
     * on and multi-selection is off.
     */
    private int selectedIndex = 0;
    private boolean isCanEditProductInfo;
    /**
     * Passed, together with mCurrentShopMenuId, to SpProductModel.getTagList when a
     * ProductManagerViewHolder builds its tag row.
     */
    private UserModel userModel;
    private int mCurrentShopMenuId;
    /**
     * Maps goodsId to a quantity already on the order. Null or empty makes every ordered count 0.
     * Its setter does not redraw.
     */
    private Map<Long, Double> orderProductCountData;
    /**
     * Evaluated once, when the adapter is constructed, so a permission change afterwards is not
     * reflected until a new adapter is built; used to show or hide priceTv in scenes 6, 9, 13, 14
     * and 15.
     */
    boolean showPrice = AppPermissionHelps.actionCheckPermission("501138");
    /**
     * 是否支持显示选中的项
     */
    private boolean supportSelectedShow = false;
    private boolean multiSelectionMode = false;
    /**
     * Held by reference; MyViewHolder and BaseViewHolder test membership by goodsId, so changes
     * made to the set outside setSelectedGoodsIds show only after a manual refresh.
     */
    private Set<Long> selectedGoodsIds;


    /**
     * Replaces the list reference and redraws every row; there is no per-item diffing.
     */
    public void setDataList(List<ProductModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    public void setSelectedIndex(int index) {
       this.selectedIndex = index;
        notifyDataSetChanged();
    }
    /**
     * Besides toggling check marks, the mode hides the add/subtract controls and counts in every
     * holder that reads it, so a full redraw is needed.
     */
    public void setMultiSelectionMode(boolean multiSelectionMode) {
        this.multiSelectionMode = multiSelectionMode;
        notifyDataSetChanged();
    }
    public void setSelectedGoodsIds(Set<Long> selectedGoodsIds) {
        this.selectedGoodsIds = selectedGoodsIds;
        notifyDataSetChanged();
    }
    /**
     * Gets the quantity already ordered for a row. A plain product returns its own map entry. A
     * parent product sums the entries of its children, looked up by parent goodsId. Example:
     * children 11 and 12 with the map {11: 2.0, 12: 0.5} give 2.5; a child missing from the map
     * adds 0. The early return skips the child lookup entirely when no order data is present.
     */
    private double getOrderProductCountByProduct(ProductModel product) {
        double count = 0;
        if (product == null || orderProductCountData == null || orderProductCountData.isEmpty()) {
            return count;
        }
        if (!product.isParentProduct()) {
            return getOrderProductCountByGoodsID(product.getGoodsId());
        }
        // This child lookup runs on every bind of a parent row, so the parent's total follows the
        // current child list stored by SqliteProductManager.
        List<ProductModel> productModels = SqliteProductManager.getInstance().findChildProducts(product.getGoodsId(), false);
        for (ProductModel productModel : productModels) {
            count += getOrderProductCountByGoodsID(productModel.getGoodsId());
        }
        return count;
    }

    private double getOrderProductCountByGoodsID(long goodsId) {
        if (orderProductCountData == null || orderProductCountData.isEmpty()) {
            return 0;
        }
        // The long goodsId is boxed to a Long key; a missing key gives null, which is turned into
        // 0 rather than unboxed.
        Double count = orderProductCountData.get(goodsId);
        return count == null ? 0 : count;
    }

    /**
     * Inner, not static, so every holder reads the adapter's list, listeners and mode flags
     * directly. Subclasses call super.update first so that mIndex and model are set before they
     * render.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        protected int mIndex = 0;
        protected ProductModel model;
        protected View multiSelectIv;

        /**
         * Reads mIndex at tap time, so a recycled holder reports the position of its latest bind.
         * Sold-out handling detaches and reattaches this same instance on the item view.
         */
        protected View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mIndex, v);
                }
            }
        };


        public BaseViewHolder(View itemView) {
            super(itemView);
            // Not every item layout has this view, so it can be null; update checks before using
            // it.
            multiSelectIv = itemView.findViewById(R.id.multiSelectIv);
        }

        public void update(int position) {

            // An out-of-range position returns before mIndex and model change, leaving the holder
            // on its previous bind.
            if (position >= dataList.size()) {
                return;
            }
            this.mIndex = position;
            this.model = dataList.get(position);
            if (multiSelectIv != null && model != null) {
                // Shows the check mark only when multi-selection is on, a selection set exists and
                // it holds this row's goodsId; any other case hides it, clearing state left by a
                // recycled bind.
                multiSelectIv.setVisibility(multiSelectionMode && selectedGoodsIds != null && selectedGoodsIds.contains(this.model.getGoodsId()) ? View.VISIBLE : View.GONE);
            }
            if (this.model != null) {
                // The flag is set before parsing, so each model is parsed at most once even when
                // it is rebound many times or the parse fails part way.
                if (!model.isParseJson) {
                    model.isParseJson = true;
                    model.parseWithJSON();
                }
            }
        }

    }


    /**
     * General row used for every scene except 22 and 23, and except the two scene-1 variants
     * chosen by picture type or project. Its update resets its views and then overrides them scene
     * by scene.
     */
    public class MyViewHolder extends BaseViewHolder {

        TextView nameTv, priceTv, memberPriceTv, couTv, gzTv;

        View addFl, decFl, selectEdView;
        TextView countTv;
        ImageView picIv, labelIv,noStockIv;
        /*
        * 会员价标志
        * */
        ImageView hyIv;

        TextView productNoTv;
        /*
        *规格
        * */
        TextView formulaSpecTv,orderedCount,orderedCountImage;
        /*
        * 批发信息
        * */
        TextView whsTv;
        /*
        * 库存上限
        * */
        TextView stockLimitTv;
        /*
        * 超卖
        * */
        TextView overSoldTv;
        /*
        * 产品促销-优惠活动
        * */
        TextView promotionTv;
        /*
        * 单品的折扣类型
        * */
        TextView discountTypeTv;

        /*
        * 点餐界面已选择的数量
        * */
        TextView selectCountTv;

        View pirceLl, memberPriceRl;


        public MyViewHolder(View itemView) {
            super(itemView);
            discountTypeTv = itemView.findViewById(R.id.discountTypeTv);
            promotionTv = itemView.findViewById(R.id.promotionTv);
            picIv = (ImageView) itemView.findViewById(R.id.picIv);
            labelIv = (ImageView) itemView.findViewById(R.id.labelIv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            // Bold style and text size come from the terminal config at creation time only; a
            // config change reaches rows only through newly created holders.
            nameTv.setTypeface(Typeface.defaultFromStyle(SSAppConfig.getTermInfoConfig().isProductTextBold() ? Typeface.BOLD : Typeface.NORMAL));
            nameTv.setTextSize(SSAppConfig.getTermInfoConfig().getProductTextSize());
            priceTv = (TextView) itemView.findViewById(R.id.priceTv);
            memberPriceTv = (TextView) itemView.findViewById(R.id.memberPriceTv);
            couTv = (TextView) itemView.findViewById(R.id.couTv);
            gzTv = (TextView) itemView.findViewById(R.id.gzTv);
            addFl = itemView.findViewById(R.id.addFl);
            decFl = itemView.findViewById(R.id.decFl);
            countTv = (TextView) itemView.findViewById(R.id.countTv);
            selectEdView = itemView.findViewById(R.id.selectEdView);
            hyIv = (ImageView) itemView.findViewById(R.id.hyIv);
            pirceLl = itemView.findViewById(R.id.pirceLl);
            memberPriceRl = itemView.findViewById(R.id.memberPriceRl);
            productNoTv = (TextView) itemView.findViewById(R.id.productNoTv);
            formulaSpecTv = (TextView) itemView.findViewById(R.id.formulaSpecTv);
            orderedCount = itemView.findViewById(R.id.orderedCount);
            orderedCountImage = itemView.findViewById(R.id.orderedCountImage);
            whsTv = (TextView) itemView.findViewById(R.id.whsTv);
            stockLimitTv = (TextView) itemView.findViewById(R.id.stockLimitTv);
            overSoldTv = (TextView) itemView.findViewById(R.id.overSoldTv);
            selectCountTv = (TextView) itemView.findViewById(R.id.selectCountTv);
            noStockIv = (ImageView) itemView.findViewById(R.id.noStockIv);
            itemView.setOnClickListener(onClickListener);

            // In scene 1 a long tap goes to onItemLongClick. The count box gets its own touch
            // handler, which returns true for every event so the touch never reaches the row's
            // click, and reports onItemInputCountClick once, on ACTION_UP.
            if (ProductAdapter.this.scenesType == 1) {
                itemView.setOnLongClickListener(onLongClickListener);
                selectCountTv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null) {
                            onItemClickListener.onItemInputCountClick(mIndex);
                        }
                        return true;
                    }
                });
            }
            // In scene 21 the plus control reports onItemDeleteOrAddClick with false; elsewhere it
            // replays the row's own click, so adding behaves exactly like tapping the row. If
            // sold-out handling has removed the row listener, callOnClick finds no listener and
            // nothing happens.
            addFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XLog.i("  mIndex  :  " + mIndex + " model :  " + model);
                    if (ProductAdapter.this.scenesType == 21){
                        onItemClickListener.onItemDeleteOrAddClick(mIndex, false);
                    }else {
                        itemView.callOnClick();
                    }
                }
            });
            // The minus control reports onItemDeleteOrAddClick with true, the opposite flag to the
            // scene-21 plus control.
            decFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemDeleteOrAddClick(mIndex, true);
                }
            });
            // supportSelectedShow is read here at creation, so it has to be set before the first
            // holders are built. INVISIBLE keeps the marker's space so rows don't shift when
            // selection moves; GONE removes it.
            if (supportSelectedShow) {
                selectEdView.setVisibility(View.INVISIBLE);
            } else {
                selectEdView.setVisibility(View.GONE);
            }
        }


        /**
         * A field initializer, so Java runs it before the constructor body even though it appears
         * later in the source; the constructor can therefore attach it in scene 1.
         */
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(ProductAdapter.this,mIndex);
                }
                return true;
            }
        };

        /**
         * Rendering order matters: reset views, name and tag, price, cart quantity, the scene
         * switch, the multi-select override, the oversold tag, the picture, then the ordered
         * count. Each later step overrides the visibility chosen by an earlier one. Every view is
         * set on each bind because holders are recycled across products.
         */
        @Override
        public void update(int position) {

            // Checked again here because, without it, the code after super.update would render the
            // model left from the previous bind.
            if (position >= dataList.size()) {
                return;
            }
            super.update(position);

            if (model == null) {
                return;
            }
            String goodsName = model.getGoodsNameMainLanguage();
            if (model.isWeighGoods()) {
                // 称重类商品
                goodsName = "\u2696" + goodsName;
            }
            // Defaults that a recycled holder may have changed on its last bind; the following
            // branches only switch views back on.
            picIv.setVisibility(View.VISIBLE);
            whsTv.setVisibility(View.GONE);
            stockLimitTv.setVisibility(View.GONE);
            countTv.setVisibility(View.INVISIBLE);
            decFl.setVisibility(View.GONE);
            labelIv.setVisibility(View.GONE);
            noStockIv.setVisibility(View.GONE);
            discountTypeTv.setVisibility(View.GONE);
            overSoldTv.setVisibility(View.GONE);

            nameTv.setText(goodsName);
            promotionTv.setVisibility(View.INVISIBLE);
            promotionTv.setText("");
            // A non-null promotion model makes promotionTv visible and skips the package tag.
            // Otherwise the tag shows only for package products when the local config enables it;
            // the else branch hides it because the view may have been shown for another product.
            if (model.getPromotionModel() != null) {
                promotionTv.setVisibility(View.VISIBLE);
            } else {
                // 套餐类商品
                if (model.isPackage() && SSAppConfig.getLocalConfig().isShowPackageTag()) {
                    discountTypeTv.setText(I18nUtils.getString(R.string.order_print_tag_tao));
                    discountTypeTv.setVisibility(View.VISIBLE);
                } else {
                    // 因为复用, 需要在这里复写
                    discountTypeTv.setVisibility(View.GONE);
                }
            }
            // Outside the stock scenes a change-price product shows a localized label followed by
            // its unit, with characters 0 to 3 drawn at 80% size. This branch also clears the
            // member-price text and icon.
            if (model.isChangePriceProduct() && !isStockScenesType()) {
                SpannableString spannableString = new SpannableString(I18nUtils.getString(R.string.shi_ling_jia_g) + model.getStockUnitMainLanguage());
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
                spannableString.setSpan(relativeSizeSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceTv.setText(spannableString);
                memberPriceTv.setText("");
                hyIv.setVisibility(View.GONE);
            } else {
                // Stock scenes (see isStockScenesType) show the purchase price and every other
                // scene shows the order price.
                String price = StringHelp.formatSymbolMoneyFen(isStockScenesType() ? model.getPurchasePrice() : model.getOrderPrice());
                if (9 == scenesType || 14 == scenesType || 13 == scenesType || 6 == scenesType) {
                    // 库存管理
                    if (LoginCtrl.getInstance().getUserModel().isStoreHouse()) {
                        // In scenes 6, 9, 13 and 14 a user whose model reports isStoreHouse sees
                        // the cost price instead, formatted by formatMoneyFen rather than
                        // formatSymbolMoneyFen. Scene 15 is a stock scene but is not in this list.
                        price = StringHelp.formatMoneyFen(model.getCostPrice());
                    }
                }

                if (StringHelp.isEmpty(model.getStockUnitMainLanguage())) {
                    priceTv.setText(price);
                } else {
                    // With a unit the text becomes the formatted price, a slash, then the unit; an
                    // empty unit leaves the price alone.
                    priceTv.setText(price + "/" + model.getStockUnitMainLanguage());
                }
            }
            // INVISIBLE rather than GONE keeps the label slot, so names line up whether or not a
            // product prints labels.
            labelIv.setVisibility(model.isLabelPrint() ? View.VISIBLE : View.INVISIBLE);
            // Cart quantity is looked up by the model's id, while ordered counts and selections
            // use goodsId. A positive quantity always counts as chosen. A non-zero negative one
            // counts only in scenes 6 and 12: -2 in scene 6 shows the box, but in scene 1 it falls
            // to the else branch.
            double currentIndexSelectCount = ShopCartManager.getInstance().getCountByProductId(model.getId());
            // 场景 6、12 下数量不为 0(含负数)也按已选显示
            if (currentIndexSelectCount > 0 || (currentIndexSelectCount != 0 && (6 == scenesType || 12 == scenesType))) {
                selectCountTv.setVisibility(View.VISIBLE);
                selectCountTv.setText(StringHelp.formatDoubleCount(currentIndexSelectCount));
                decFl.setVisibility(View.VISIBLE);
                addFl.setVisibility(View.VISIBLE);
                gzTv.setVisibility(View.GONE);
                couTv.setVisibility(View.GONE);

                // Products with spec relations or child products can't be added one tap at a time,
                // so plus, minus and the count box give way to the gzTv selector and the quantity
                // moves to couTv.
                if (model.isHasSpecRelate() || model.isParentProduct()) {
                    gzTv.setVisibility(View.VISIBLE);
                    addFl.setVisibility(View.GONE);
                    decFl.setVisibility(View.GONE);
                    selectCountTv.setVisibility(View.INVISIBLE);
                    couTv.setVisibility(View.VISIBLE);
                    couTv.setText(StringHelp.formatDoubleCount(currentIndexSelectCount));
                }
            } else {
                selectCountTv.setVisibility(View.INVISIBLE);
                decFl.setVisibility(View.GONE);
                gzTv.setVisibility(View.GONE);
                couTv.setVisibility(View.GONE);
                addFl.setVisibility(View.VISIBLE);

                // Same rule with nothing in the cart: the selector replaces the plus control and
                // no quantity is shown.
                if (model.isHasSpecRelate() || model.isParentProduct()) {
                    gzTv.setVisibility(View.VISIBLE);
                    addFl.setVisibility(View.GONE);
                    decFl.setVisibility(View.GONE);
                }
            }
            if (model.isNoMainSpcProduct() || model.isParentProduct()) {
                countTv.setVisibility(View.VISIBLE);
            } else {
                countTv.setVisibility(View.VISIBLE);
            }
            boolean selected;
            // The order scene hides the stock count here; in scene 1 showSellOutProduct may show
            // it again. Weighed goods lose the minus control when the logged-in user's model
            // reports isDeskBusi.
            if (isOrderScenesType()) {
                countTv.setVisibility(View.GONE);
                if (model.isWeighGoods() && LoginCtrl.getInstance().getUserModel().isDeskBusi()) {
                    decFl.setVisibility(View.GONE);
                }
                selected = false;
            } else {
                // Outside the order scene the plus and minus controls are always hidden and the
                // count box is resized to wrap its text, with padding given in pixels.
                decFl.setVisibility(View.GONE);
                addFl.setVisibility(View.GONE);

                LinearLayout.LayoutParams selectCountTvLayoutParams = (LinearLayout.LayoutParams) selectCountTv.getLayoutParams();
                selectCountTvLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                selectCountTvLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                selectCountTv.setPadding(5, 1, 5, 1);
                selectCountTv.setLayoutParams(selectCountTvLayoutParams);
                // In scenes 6 and 12 a zero cart quantity still counts as selected when
                // ShopCartManager holds the goodsId, so an entry set to 0 stays marked. A negative
                // quantity is selected there as well.
                if (currentIndexSelectCount > 0) {
                    selected = true;
                } else if (6 == scenesType || 12 == scenesType) {
                    if (currentIndexSelectCount == 0) {
                        selected = ShopCartManager.getInstance().hasThisProduct(model.getGoodsId());
                    } else {
                        selected = true;
                    }
                } else {
                    selected = false;
                }
                // Selected rows get a red background and white text on the count box.
                if (selected) {
                    selectCountTv.setBackgroundColor(context.getResources().getColor(R.color.casiher_amt_red));
                    selectCountTv.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            // The selector reads differently for parent products than for products with attribute
            // choices.
            if (model.isParentProduct()) {
                gzTv.setText(I18nUtils.getString(R.string.xuan_gui_ge));
            } else {
                gzTv.setText(I18nUtils.getString(R.string.xuan_shu_xing));
            }

            // Member price is cleared on every bind; only scene 1 can show it again below.
            memberPriceTv.setText("");
            memberPriceTv.setVisibility(View.GONE);
            hyIv.setVisibility(View.GONE);
            switch (scenesType) {
                // clearOrder marks the row unavailable. It stays false only if the product is
                // oversold-enabled, take-self-spec, or has a positive show count, and is also not
                // marked not-sell. Example: show count 0 with neither flag gives true; show count
                // 3 with isNotSell true also gives true.
                case 1: {

                    memberPriceRl.setVisibility(View.VISIBLE);
                    ProductOrderSceneShowCountModel showCountModel = SqliteProductManager.getInstance().getProductOrderSceneShowCount(model);
                    double showCount = showCountModel.getShowCount();
                    boolean clearOrder = true;
                    if ((model.isOverSold() || model.isTakeSelfSpec() || (showCount > 0)) && !model.isNotSell()) {
                        clearOrder = false;
                    }
                    showSellOutProduct(showCountModel,clearOrder);
                    if (clearOrder) {
                        // An unavailable row also drops the spec selector, so it cannot be opened.
                        gzTv.setVisibility(View.GONE);
                    }
                    // 仅在点餐页面才显示会员价格
                    if (LoginCtrl.getInstance().getUserModel().isShowMemberPrice()
                            && model.hasMemberPrice() && (!LMAppConfig.isRetailApp() || model.getMemberPrice() != 0)) {
                        // Shown only when the user setting allows member prices and the product
                        // has one; in the retail app a member price of 0 is also suppressed. With
                        // member points as well, price and points go on two lines, while the
                        // three-column holders join them with "+".
                        memberPriceTv.setText(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
                        StringBuilder sb = new StringBuilder();
                        if (model.hasMemberPrice() && model.hasMemberPoint()) {
                            sb.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice())).append("\n").append(model.getMemberPoints()).append(I18nUtils.getString(R.string.ji_fen));
                            memberPriceTv.setText(sb.toString());
                        } else if (model.hasMemberPrice()) {
                            sb.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
                            memberPriceTv.setText(sb.toString());
                        } else if (model.hasMemberPoint()) {
                            sb.append(model.getMemberPoints()).append(I18nUtils.getString(R.string.ji_fen));
                            memberPriceTv.setText(sb.toString());
                        }
                        memberPriceTv.setVisibility(View.VISIBLE);
                        hyIv.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 12: {
                    // Scene 12 labels stock from getGoodsCount. A non-zero cart quantity keeps the
                    // box with the text set earlier. A zero quantity that is still selected shows
                    // "0"; otherwise the box is hidden.
                    countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(model.getGoodsCount())));
                    // 12 库存核对
                    if (currentIndexSelectCount != 0) {
                        selectCountTv.setVisibility(View.VISIBLE);
                    } else {
                        if (selected) {
                            selectCountTv.setVisibility(View.VISIBLE);
                            selectCountTv.setText(StringHelp.formatDoubleCount(currentIndexSelectCount));
                        } else {
                            selectCountTv.setVisibility(View.INVISIBLE);
                        }
                    }
                    productNoTv.setVisibility(View.VISIBLE);
                    productNoTv.setText(model.getCheckStockDisplayTxt());
                    couTv.setVisibility(View.GONE);
                    gzTv.setVisibility(View.GONE);
                    whsTv.setVisibility(View.INVISIBLE);
                    break;
                }
                // Scenes 9 and 13 share stock text, an optional stock-limit line, the formula spec
                // and a price shown only with showPrice; the count box shows only for positive
                // quantities.
                case 9:
                case 13: {
                    countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(model.getGoodsCount())));
                    if (model.hasStockLimit()) {
                        stockLimitTv.setText(I18nUtils.getString(R.string.ku_cun_shang_xian_b) + StringHelp.formatDoubleCount(model.getStockLimit()));
                        stockLimitTv.setVisibility(View.VISIBLE);
                    } else {
                        stockLimitTv.setVisibility(View.GONE);
                    }
                    whsTv.setVisibility(View.INVISIBLE);
                    gzTv.setVisibility(View.GONE);
                    formulaSpecTv.setVisibility(View.VISIBLE);
                    formulaSpecTv.setText(model.getFormulaSpec());
                    priceTv.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                    selectCountTv.setVisibility(currentIndexSelectCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    couTv.setVisibility(View.GONE);
                    break;
                }
                case 15: {
                    // A non-null temporary stock count takes priority over getGoodsCount, with its
                    // own prefix string.
                    if (model.getTmpStockCount() != null) {
                        countTv.setText(I18nUtils.getString(R.string.cang_ku_ku_cun_b_1) + StringHelp.formatDoubleCount(model.getTmpStockCount()));
                    } else {
                        countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(model.getGoodsCount())));
                    }
                    if (model.hasStockLimit()) {
                        stockLimitTv.setText(I18nUtils.getString(R.string.ku_cun_shang_xian_b) + StringHelp.formatDoubleCount(model.getStockLimit()));
                        stockLimitTv.setVisibility(View.VISIBLE);
                    } else {
                        stockLimitTv.setVisibility(View.GONE);
                    }
                    // The wholesale line is built as "(" + wholesale price + "/" + unit + " " +
                    // batch number + unit + a localized suffix, drawn at 9sp. INVISIBLE keeps its
                    // row when the product has no wholesale price.
                    if (model.isSupportWholesale()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(")
                                .append(StringHelp.formatSymbolMoneyFen(model.getWholesalePrice()))
                                .append("/")
                                .append(model.getStockUnitMainLanguage())
                                .append(" ")
                                .append(StringHelp.formatDoubleCount(model.getBatchNumber()))
                                .append(model.getStockUnitMainLanguage())
                                .append(I18nUtils.getString(R.string.qi));
                        whsTv.setText(builder);
                        whsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                        whsTv.setVisibility(View.VISIBLE);
                    } else {
                        whsTv.setVisibility(View.INVISIBLE);
                    }
                    gzTv.setVisibility(View.GONE);
                    formulaSpecTv.setVisibility(View.VISIBLE);
                    formulaSpecTv.setText(model.getFormulaSpec());
                    // Only scene 15 colours the formula spec red; holders reused within this
                    // adapter share the same scene, so the colour never has to be undone.
                    formulaSpecTv.setTextColor(Color.RED);
                    priceTv.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                    selectCountTv.setVisibility(currentIndexSelectCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    couTv.setVisibility(View.GONE);
                    // 显示库存时校验查看权限
                    if (countTv.getVisibility() == View.VISIBLE) {
                        // The stock count is passed to the permission helper only when this bind
                        // left it visible.
                        AppPermissionHelps.viewCheckPermission(countTv, "501140");
                    }
                    break;
                }
                // This case has no break, so after setting price and count-box visibility it
                // continues into the stock text, formula spec and hidden selectors of the next
                // case.
                case 14: {
                    priceTv.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                    selectCountTv.setVisibility(currentIndexSelectCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    couTv.setVisibility(View.GONE);
                    // 继续执行 case 7 的库存显示
                }
                case 7: {
                    //库存调整
                    countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(model.getGoodsCount())));
                    formulaSpecTv.setVisibility(View.VISIBLE);
                    formulaSpecTv.setText(model.getFormulaSpec());
                    gzTv.setVisibility(View.GONE);
                    couTv.setVisibility(View.GONE);
                    break;
                }
                // In scene 6, when actionCheckPermission returns true for the given code, the
                // stock count stays invisible. Otherwise it is hidden entirely for no-main-spec
                // products and shown for the rest.
                case 6: {
                    countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(model.getGoodsCount())));
                    if (model.hasStockLimit()) {
                        stockLimitTv.setText(I18nUtils.getString(R.string.ku_cun_shang_xian_b) + StringHelp.formatDoubleCount(model.getStockLimit()));
                        stockLimitTv.setVisibility(View.VISIBLE);
                    } else {
                        stockLimitTv.setVisibility(View.GONE);
                    }
                    if (AppPermissionHelps.actionCheckPermission("501125")) {
                        countTv.setVisibility(View.INVISIBLE);
                    } else {
                        countTv.setVisibility(model.isNoMainSpcProduct() ? View.GONE : View.VISIBLE);
                    }
                    productNoTv.setVisibility(View.VISIBLE);
                    productNoTv.setText(model.getCheckStockDisplayTxt());
                    // Same count-box rule as scene 12: a non-zero quantity keeps the text set
                    // earlier, and a zero quantity shows "0" only when selected.
                    if (currentIndexSelectCount != 0) {
                        selectCountTv.setVisibility(View.VISIBLE);
                    } else {
                        if (selected) {
                            selectCountTv.setVisibility(View.VISIBLE);
                            selectCountTv.setText(StringHelp.formatDoubleCount(currentIndexSelectCount));
                        } else {
                            selectCountTv.setVisibility(View.INVISIBLE);
                        }
                    }
                    priceTv.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                    couTv.setVisibility(View.GONE);
                    gzTv.setVisibility(View.GONE);
                    whsTv.setVisibility(View.INVISIBLE);
                    break;
                }

                case 16: {
                    // Scene 16 treats only not-sell products as unavailable; stock levels don't
                    // matter here, unlike scene 1.
                    ProductOrderSceneShowCountModel showCountModel = SqliteProductManager.getInstance().getProductOrderSceneShowCount(model);
                    boolean clearOrder = model.isNotSell();
                    showSellOutProduct(showCountModel, clearOrder);
                    gzTv.setVisibility(View.GONE);
                    couTv.setVisibility(View.GONE);
                    break;
                }

                case 27:{
                    gzTv.setVisibility(View.GONE);
                    selectCountTv.setVisibility(View.GONE);
                    break;
                }
                // Scene 21 always shows the plus control, which reports additions directly (see
                // the constructor). Minus and the count box appear only when the cart holds a
                // positive quantity.
                case 21: {
                    addFl.setVisibility(View.VISIBLE);
                    countTv.setVisibility(View.GONE);
                    gzTv.setVisibility(View.GONE);
                    couTv.setVisibility(View.GONE);
                    if (currentIndexSelectCount > 0) {
                        decFl.setVisibility(View.VISIBLE);
                        selectCountTv.setVisibility(View.VISIBLE);
                    } else {
                        decFl.setVisibility(View.GONE);
                        selectCountTv.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                // Every other scene only labels stock from getGoodsCount and hides couTv.
                default: {
                    couTv.setVisibility(View.GONE);
                    countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(model.getGoodsCount())));
                    break;
                }
            }

            // Multi-selection overrides what the scene switch decided: all quantity controls hide
            // and selectEdView becomes the check mark for goodsIds in the selection set, using
            // INVISIBLE so the row keeps its width.
            if (multiSelectionMode) {
                addFl.setVisibility(View.GONE);
                decFl.setVisibility(View.GONE);
                countTv.setVisibility(View.GONE);
                selectCountTv.setVisibility(View.GONE);
                orderedCount.setVisibility(View.GONE);
                orderedCountImage.setVisibility(View.GONE);
                selectEdView.setVisibility(selectedGoodsIds != null && selectedGoodsIds.contains(model.getGoodsId()) ? View.VISIBLE : View.INVISIBLE );
            } else if (supportSelectedShow) {
                // Single selection marks only the row whose position equals selectedIndex.
                selectEdView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            }

            overSoldTv.setVisibility(model.isOverSold() ? View.VISIBLE : View.INVISIBLE);

            // The picture loads only when the configured show type is "01". Otherwise the bitmap
            // is cleared so a recycled holder can't keep a previous product's image.
            if (!"01".equals(SSAppConfig.getTermInfoConfig().getShowPicType())) {
                picIv.setImageBitmap(null);
                picIv.setVisibility(View.GONE);
            } else {
                RequestOptions options1 = new RequestOptions().error(R.mipmap.pic_new_smalls);
                RequestOptions optionsTransformation = RequestOptions.bitmapTransform(new RoundedCorners(4)).placeholder(R.mipmap.pic_new_smalls);
                // Both listener methods return false, so Glide still delivers the result or error
                // to picIv as usual.
                GlideHelp.requestManager().load(model.getGoodsPicTiny()).apply(optionsTransformation).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(picIv);
                picIv.setVisibility(View.VISIBLE);
            }
            // The ordered count goes into exactly one of two views, depending on whether the
            // picture is visible. Example: ordered 2 with the picture shown fills
            // orderedCountImage and hides orderedCount; ordered 0 hides both.
            double orderedCV = getOrderProductCountByProduct(model);
            orderedCount.setText(I18nUtils.getString(R.string.yi_dian_nx) + StringHelp.formatDoubleCount(orderedCV));
            orderedCountImage.setText(I18nUtils.getString(R.string.yi_dian) + StringHelp.formatDoubleCount(orderedCV) + I18nUtils.getString(R.string.fen));
            orderedCount.setVisibility(orderedCV > 0 && picIv.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            orderedCountImage.setVisibility(orderedCV > 0 && picIv.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        /**
         * In the order scene an unavailable row loses its click listener and shows the no-stock
         * image. An available row gets the listener back, which recycled holders need, and shows
         * stock or limited-sale text when the count model asks for it. Returns true only when that
         * count is shown for a product that is not no-main-spec.
         */
        private boolean showSellOutProduct(ProductOrderSceneShowCountModel countModel, boolean clearOrder) {
            boolean showCount = false;
            if (clearOrder) { // 售罄处理与订单处理
                if (isOrderScenesType()) {
                    itemView.setOnClickListener(null);
                }
                noStockIv.setVisibility(View.VISIBLE);
                selectCountTv.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE keeps the controls' space, so sold-out rows keep the
                // same height as others.
                decFl.setVisibility(View.INVISIBLE);
                addFl.setVisibility(View.INVISIBLE);
            } else {
                itemView.setOnClickListener(onClickListener);
                noStockIv.setVisibility(View.GONE);
                if (countModel.isNeedShowCount()) {
                    countTv.setVisibility(View.VISIBLE);
                    // Limited-sale products show their remaining allowance with a different string
                    // from ordinary stock.
                    if (countModel.isLimitSale()){
                        countTv.setText(context.getString(R.string.limit_stock, StringHelp.formatDoubleCount(countModel.getShowCount())));
                    }else {
                        countTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(countModel.getShowCount())));
                    }
                    showCount = !model.isNoMainSpcProduct();
                } else {
                    countTv.setVisibility(View.GONE);
                }
            }
            return showCount;
        }



    }

    /**
     *  三列带图商品选择
     */
    public class SokThreeColumnViewHolder extends BaseViewHolder {
        /**
         * Used for scene 1 when LMAppConfig.isZZSYProject is true and the picture type is not
         * "04". Long taps are always reported here, not just by scene.
         */
        private ImageView picIv;
        private TextView nameTv;
        private TextView productSellTv;
        private TextView priceTv;
        private TextView memberPriceTv;
        private ImageView hyIv;
        private TextView countTv;
        private TextView stockCountTv;
        private TextView orderedCount;

        private View productSellLayout;
        RequestOptions options ;
        View.OnLongClickListener onLongClickListener;
        public SokThreeColumnViewHolder(View itemView) {
            super(itemView);
            RequestOptions options1 = new RequestOptions().error(R.mipmap.pic_new_smalls);
            // Built once per holder and reused on every bind; only the top two corners are
            // rounded.
            options = RequestOptions.bitmapTransform(new GranularRoundedCorners(4,4,0,0)).placeholder(R.mipmap.pic_new_smalls);
            onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(ProductAdapter.this, mIndex);
                    }
                    return true;
                }
            };
            itemView.setOnClickListener(onClickListener);
            itemView.setOnLongClickListener(onLongClickListener);
            picIv = itemView.findViewById(R.id.picIv);
            nameTv = itemView.findViewById(R.id.nameTv);
            productSellTv = itemView.findViewById(R.id.productSellTv);
            nameTv.setTypeface(Typeface.defaultFromStyle(SSAppConfig.getTermInfoConfig().isProductTextBold() ? Typeface.BOLD : Typeface.NORMAL));
            nameTv.setTextSize(SSAppConfig.getTermInfoConfig().getProductTextSize());
            // Sample text shown until the first bind replaces it with the product name.
            nameTv.setText(I18nUtils.getString(R.string.ce_shi_nce_shi));
            priceTv = itemView.findViewById(R.id.priceTv);
            memberPriceTv = itemView.findViewById(R.id.memberPriceTv);
            hyIv = itemView.findViewById(R.id.hyIv);
            countTv = itemView.findViewById(R.id.countTv);
            stockCountTv = itemView.findViewById(R.id.stockCountTv);
            orderedCount = itemView.findViewById(R.id.orderedCount);
            productSellLayout = itemView.findViewById(R.id.productSellLayout);
        }

        @Override
        public void update(int position) {
            // showSellOutProduct runs last because it hides countTv and orderedCount for
            // unavailable rows; running updateCount after it would show those counts again on
            // sold-out rows.
            super.update(position);
            // 图片
            updateProductPic();
            // 商品名及标签
            updateGoodsName();
            // 商品价格
            updatePrice();
            // 会员价格及标签
            updateMemberPrice();
            // 购物车商品数量
            updateCount();
            // 商品售罄展示
            showSellOutProduct();
        }

        /**
         * 更新图片
         */
        private void updateProductPic(){
            GlideHelp.requestManager().load(model.getGoodsPicTiny()).apply(options).into(picIv);
        }

        /**
         * 更新商品名及标签
         */
        private void updateGoodsName(){
            // The optional package tag is appended by StringHelp.hignStr ahead of the
            // weighed-goods mark and the name, so the tag leads the text.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (model.isPackage() && SSAppConfig.getLocalConfig().isShowPackageTag()) {
                // 显示"套"标签
                StringHelp.hignStr(ssb, I18nUtils.getString(R.string.order_print_tag_tao), R.color.white, 10, R.color.red);
            }
            if (model.isWeighGoods()) {
                // 称重类商品
                ssb.append("\u2696");
            }
            ssb.append(model.getGoodsNameMainLanguage());
            nameTv.setText(ssb);
        }
        /**
         * 商品售罄显示,点击事件,下单数量/售罄显示互不干涉
         */
        private void showSellOutProduct(){
            // A row is available only when it is within its validity period, is oversold-enabled,
            // take-self-spec or has a positive show count, and is not not-sell. Multi-selection
            // never shows the sold-out overlay. Example: in period, show count 0, neither flag:
            // unavailable, and the text resource is yi_shou_qing.
            ProductOrderSceneShowCountModel countModel = SqliteProductManager.getInstance().getProductOrderSceneShowCount(model);
            boolean validityPeriod = model.isValidityPeriod();
            boolean clearOrder = !(validityPeriod && (model.isOverSold() || model.isTakeSelfSpec() || (countModel.getShowCount() > 0)) && !model.isNotSell());
            if (multiSelectionMode || !clearOrder){
                // 多选情形或可用时,隐藏售罄
                clearOrder = false;
            }
            productSellLayout.setVisibility(clearOrder?View.VISIBLE:View.GONE);
            // The click listener is removed for unavailable rows and restored otherwise, since a
            // recycled holder may still carry the other state.
            itemView.setOnClickListener(clearOrder?null:onClickListener);
            if ( clearOrder ) { // 售罄标签处理
                // 当前商品不在有效期
                int resId = !validityPeriod ?  R.string.bu_zai_you_xiao_qi_fan_wei:
                        (model.isNotSell() ? R.string.yi_gu_qing : R.string.yi_shou_qing);
                // Reason priority: outside the validity period first, then not-sell, then the
                // default text.
                productSellTv.setText(I18nUtils.getString(resId));
                countTv.setVisibility(View.GONE);
                orderedCount.setVisibility(View.GONE);
            }
        }

        /**
         * 商品价格,与会员价格互不干扰
         */
        private void updatePrice(){
            // Same price rule as MyViewHolder, but with no cost-price override for store-house
            // users and no member-price clearing.
            if (!model.isChangePriceProduct()) {
                String price = StringHelp.formatSymbolMoneyFen(isStockScenesType() ? model.getPurchasePrice() : model.getOrderPrice());
                if (StringHelp.isEmpty(model.getStockUnitMainLanguage())) {
                    priceTv.setText(price);
                } else {
                    priceTv.setText(price + "/" + model.getStockUnitMainLanguage());
                }
            } else {
                SpannableString spannableString = new SpannableString(I18nUtils.getString(R.string.shi_ling_jia_g) + model.getStockUnitMainLanguage());
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
                spannableString.setSpan(relativeSizeSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceTv.setText(spannableString);
            }
        }

        /**
         * 商品会员价格
         */
        private void updateMemberPrice(){
            // Same display condition as MyViewHolder's scene 1, but price and points are joined
            // with "+" on one line. Only the text view is toggled; hyIv is left as inflated.
            if (LoginCtrl.getInstance().getUserModel().isShowMemberPrice()
                    && model.hasMemberPrice() && (!LMAppConfig.isRetailApp() || model.getMemberPrice() != 0)) {
                memberPriceTv.setText(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
                StringBuilder sb = new StringBuilder();
                if (model.hasMemberPrice() && model.hasMemberPoint()) {
                    sb.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice())).append("+").append(model.getMemberPoints()).append(I18nUtils.getString(R.string.ji_fen));
                    memberPriceTv.setText(sb.toString());
                } else if (model.hasMemberPrice()) {
                    sb.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
                    memberPriceTv.setText(sb.toString());
                } else if (model.hasMemberPoint()) {
                    sb.append(model.getMemberPoints()).append(I18nUtils.getString(R.string.ji_fen));
                    memberPriceTv.setText(sb.toString());
                }
                memberPriceTv.setVisibility(View.VISIBLE);
            } else {
                memberPriceTv.setVisibility(View.GONE);
            }
        }

        /**
         * 选择的商品数量
         */
        private void updateCount(){
            // The cart quantity takes priority over the ordered quantity; at most one of them
            // shows. Example: cart 0 and ordered 3 shows the ordered label with 3; cart 1 shows 1
            // and hides the ordered label.
            if (multiSelectionMode) {
                countTv.setVisibility(View.GONE);
                orderedCount.setVisibility(View.GONE);
            }else {
                double currentIndexSelectCount = ShopCartManager.getInstance().getCountByProductId(model.getId());

                if (currentIndexSelectCount > 0) {
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText(StringHelp.formatDoubleCount(currentIndexSelectCount));
                    orderedCount.setVisibility(View.GONE);
                } else  {
                    countTv.setVisibility(View.GONE);
                    double orderCount = getOrderProductCountByProduct(model);
                    if (orderCount > 0) {
                        orderedCount.setVisibility(View.VISIBLE);
                        orderedCount.setText(I18nUtils.getString(R.string.yi_dian_nx) + StringHelp.formatDoubleCount(orderCount));
                    } else {
                        orderedCount.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     *  商品选择无图片
     */
    public class NoImageThreeColumnViewHolder extends BaseViewHolder {
        /**
         * Used for scene 1 when the picture type is "04", a check made before the project check,
         * so this layout wins when both apply.
         */
        private TextView nameTv;
        private TextView priceTv;
        private TextView memberPriceTv;
        private ImageView hyIv;
        private TextView countTv;
        private TextView stockCountTv;
        private TextView orderedCount;
        private View noStockGroup;

        public NoImageThreeColumnViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            nameTv = itemView.findViewById(R.id.nameTv);
            nameTv.setTypeface(Typeface.defaultFromStyle(SSAppConfig.getTermInfoConfig().isProductTextBold() ? Typeface.BOLD : Typeface.NORMAL));
            nameTv.setTextSize(SSAppConfig.getTermInfoConfig().getProductTextSize());
            nameTv.setText(I18nUtils.getString(R.string.ce_shi_nce_shi));
            // Measures the sample text with at most 1000 px each way and fixes that height as the
            // minimum, so short and long names give rows of equal height.
            nameTv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            nameTv.setMinHeight(nameTv.getMeasuredHeight());
            priceTv = itemView.findViewById(R.id.priceTv);
            memberPriceTv = itemView.findViewById(R.id.memberPriceTv);
            hyIv = itemView.findViewById(R.id.hyIv);
            countTv = itemView.findViewById(R.id.countTv);
            stockCountTv = itemView.findViewById(R.id.stockCountTv);
            orderedCount = itemView.findViewById(R.id.orderedCount);
            noStockGroup = itemView.findViewById(R.id.noStockGroup);
            // The long-click listener is a field initializer declared further down, which Java
            // runs before this constructor body, so it is already set here.
            itemView.setOnLongClickListener(onLongClickListener);
        }

        @Override
        public void update(int position) {
            // Unlike the picture variant, this holder never removes the click listener;
            // unavailable rows only show noStockGroup and can still be tapped.
            super.update(position);
            // 商品名及标签
            updateGoodsName();
            // 库存数量
            updateStockCount();
            // 商品价格
            updatePrice();
            // 会员价格及标签
            updateMemberPrice();
            // 购物车商品数量
            updateCount();

        }

        /**
         * 更新商品名及标签
         */
        private void updateGoodsName(){
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (model.isPackage() && SSAppConfig.getLocalConfig().isShowPackageTag()) {
                // 显示"套"标签
                StringHelp.hignStr(ssb, I18nUtils.getString(R.string.order_print_tag_tao), R.color.white, 10, R.color.red);
            }
            if (model.isWeighGoods()) {
                // 称重类商品
                ssb.append("\u2696");
            }
            ssb.append(model.getGoodsNameMainLanguage());
            nameTv.setText(ssb);
        }

        /**
         * 商品库存数量 / 售罄显示,点击事件,下单数量/售罄显示互不干涉
         */
        private void updateStockCount(){
            // When no count is needed the text is still set and the view made INVISIBLE, so the
            // row keeps its height.
            ProductOrderSceneShowCountModel countModel = SqliteProductManager.getInstance().getProductOrderSceneShowCount(model);
            if ( countModel.isNeedShowCount()) {
                stockCountTv.setVisibility(View.VISIBLE);
                if (countModel.isLimitSale()){
                    stockCountTv.setText(context.getString(R.string.limit_stock, StringHelp.formatDoubleCount(countModel.getShowCount())));
                }else {
                    stockCountTv.setText(context.getString(R.string.stock, StringHelp.formatDoubleCount(countModel.getShowCount())));
                }
            } else {
                stockCountTv.setText(context.getString(R.string.stock,"0"));
                stockCountTv.setVisibility(View.INVISIBLE);
            }
            // No stock means not oversold-enabled, not take-self-spec and a show count of 0 or
            // less. Example: show count -1 with neither flag shows the sold-out group. A not-sell
            // product shows it whatever its stock.
            boolean noStock = !model.isOverSold() && !model.isTakeSelfSpec() && countModel.getShowCount()<=0 ;
            if ( noStock || model.isNotSell()) { // 售罄标签处理
                noStockGroup.setVisibility(View.VISIBLE);
            } else {
                noStockGroup.setVisibility(View.GONE);
            }
        }

        /**
         * 商品价格,与会员价格互不干扰
         */
        private void updatePrice(){
            // Same price rule as the picture variant: purchase price in stock scenes, order price
            // elsewhere, with an optional "/unit".
            if (!model.isChangePriceProduct()) {

                String price = StringHelp.formatSymbolMoneyFen(isStockScenesType() ? model.getPurchasePrice() : model.getOrderPrice());
                if (StringHelp.isEmpty(model.getStockUnitMainLanguage())) {
                    priceTv.setText(price);
                } else {
                    priceTv.setText(price + "/" + model.getStockUnitMainLanguage());
                }
            } else {
                SpannableString spannableString = new SpannableString(I18nUtils.getString(R.string.shi_ling_jia_g) + model.getStockUnitMainLanguage());
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
                spannableString.setSpan(relativeSizeSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceTv.setText(spannableString);
            }
        }

        /**
         * 商品会员价格
         */
        private void updateMemberPrice(){
            // Unlike the picture variant, this version toggles the member icon together with the
            // text.
            if (LoginCtrl.getInstance().getUserModel().isShowMemberPrice()
                    && model.hasMemberPrice() && (!LMAppConfig.isRetailApp() || model.getMemberPrice() != 0)) {
                memberPriceTv.setText(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
                StringBuilder sb = new StringBuilder();
                if (model.hasMemberPrice() && model.hasMemberPoint()) {
                    sb.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice())).append("+").append(model.getMemberPoints()).append(I18nUtils.getString(R.string.ji_fen));
                    memberPriceTv.setText(sb.toString());
                } else if (model.hasMemberPrice()) {
                    sb.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
                    memberPriceTv.setText(sb.toString());
                } else if (model.hasMemberPoint()) {
                    sb.append(model.getMemberPoints()).append(I18nUtils.getString(R.string.ji_fen));
                    memberPriceTv.setText(sb.toString());
                }
                memberPriceTv.setVisibility(View.VISIBLE);
                hyIv.setVisibility(View.VISIBLE);
            } else {
                memberPriceTv.setVisibility(View.GONE);
                hyIv.setVisibility(View.GONE);
            }
        }

        /**
         * 选择的商品数量
         */
        private void updateCount() {
            // Same priority as the picture variant: a positive cart quantity hides the ordered
            // label, otherwise the ordered total shows when above 0.
            if (multiSelectionMode) {
                countTv.setVisibility(View.GONE);
                orderedCount.setVisibility(View.GONE);
            } else {
                double currentIndexSelectCount = ShopCartManager.getInstance().getCountByProductId(model.getId());
                if (currentIndexSelectCount > 0) {
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText(StringHelp.formatDoubleCount(currentIndexSelectCount));
                    orderedCount.setVisibility(View.GONE);
                } else {
                    countTv.setVisibility(View.GONE);
                    double orderCount = getOrderProductCountByProduct(model);
                    if (orderCount > 0) {
                        orderedCount.setVisibility(View.VISIBLE);
                        orderedCount.setText(I18nUtils.getString(R.string.yi_dian_nx) + StringHelp.formatDoubleCount(orderCount));
                    } else {
                        orderedCount.setVisibility(View.GONE);
                    }
                }
            }
        }

        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(ProductAdapter.this, mIndex);
                }
                return true;
            }
        };
    }



    /**
     * Row for scene 23. It declares its own model field, which update fills from dataList apart
     * from the base class's model.
     */
    public class ProductSortViewHolder extends BaseViewHolder {

        TextView productNameTv;
        TextView stockAndSellNmTv;
        TextView priceTv;
        ImageView sortUpIv;
        ImageView longClickIv;
        ProductModel model;
        public View itemView;

        public ProductSortViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            productNameTv = itemView.findViewById(R.id.productNameTv);
            stockAndSellNmTv = itemView.findViewById(R.id.stockAndSellNmTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            sortUpIv = itemView.findViewById(R.id.sortUpIv);
            longClickIv = itemView.findViewById(R.id.longClickSortUpIv);
            // Moves the row up one place. Repeated fast taps are ignored through ClickUtils, and
            // the first row does nothing. Example: mIndex 3 swaps entries 3 and 2 in the caller's
            // list and then redraws everything.
            sortUpIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (mIndex == 0) {
                        return;
                    }
                    int beSwap = mIndex - 1;
                    Collections.swap(dataList, mIndex, beSwap);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void update(int position) {
            // super.update runs before this range check; both return on an out-of-range position
            // without rendering.
            super.update(position);
            if (position >= dataList.size()) {
                return;
            }
            model = dataList.get(position);
            productNameTv.setText(model.getGoodsNameMainLanguage());
            priceTv.setText(StringHelp.formatSymbolMoneyFen(model.getDiscountPrice()) + "/" + model.getStockUnitMainLanguage());
            stockAndSellNmTv.setText(I18nUtils.getString(R.string.yue_shou_b) + model.getMonthSaleCnt() + I18nUtils.getString(R.string.ku_cun_b_4) + model.getGoodsCount());
            // The first row has nowhere to move, so its arrow is INVISIBLE and keeps its space.
            if (position == 0) {
                sortUpIv.setVisibility(View.INVISIBLE);
            } else {
                sortUpIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for scene 22. The edit, price and sell-out buttons and the picture all go through
     * onViewClickListener, which passes the tapped view id, model and mIndex to onActionListener.
     */
    public class ProductManagerViewHolder extends BaseViewHolder {
        TextView nameTv, discountPriceTv, memberPriceTv, countTv;
        Button editInfoBtn, editPriceBtn, overStockBtn;
        ImageView picIv, sell_out_iv;
        TagFlowLayout tagFlowLayout;
        View actionBtnLayout;

        public ProductManagerViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.tagFlowLayout);
            discountPriceTv = (TextView) itemView.findViewById(R.id.discountPriceTv);
            memberPriceTv = (TextView) itemView.findViewById(R.id.memberPriceTv);
            countTv = (TextView) itemView.findViewById(R.id.countTv);
            actionBtnLayout = itemView.findViewById(R.id.actionBtnLayout);
            editInfoBtn = (Button) itemView.findViewById(R.id.editInfoBtn);
            editPriceBtn = (Button) itemView.findViewById(R.id.editPriceBtn);
            overStockBtn = (Button) itemView.findViewById(R.id.overStockBtn);
            picIv = (ImageView) itemView.findViewById(R.id.picIv);
            itemView.setOnClickListener(onClickListener);
            sell_out_iv = itemView.findViewById(R.id.sell_out_iv);
            editInfoBtn.setOnClickListener(onViewClickListener);
            editPriceBtn.setOnClickListener(onViewClickListener);
            overStockBtn.setOnClickListener(onViewClickListener);
            picIv.setOnClickListener(onViewClickListener);
            actionBtnLayout.setVisibility(View.VISIBLE);

            // One TagAdapter per holder, wrapping tagList; update refills that same list and calls
            // notifyDataChanged instead of making a new adapter. tagList is a field initializer,
            // so it exists before this constructor body runs.
            LayoutInflater mInflater = LayoutInflater.from(context);
            tagAdapter = new TagAdapter<String>(tagList) {

                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Each tag is a disabled CheckedTextView, checked when its text ends with the
                    // localized ting_shou string.
                    CheckedTextView tv = (CheckedTextView) mInflater.inflate(R.layout.item_text_view_tag, tagFlowLayout, false);
                    tv.setText(o);
                    tv.setEnabled(false);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    if (o.endsWith(I18nUtils.getString(R.string.ting_shou))) {
                        tv.setChecked(true);
                    } else {
                        tv.setChecked(false);
                    }
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        }

        List<String> tagList = new ArrayList<>();
        TagAdapter tagAdapter;
        View.OnClickListener onViewClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    // model is the base-class field that super.update set for this row.
                    onActionListener.onItemAction(ProductAdapter.this, v.getId(), model, mIndex);
                }
            }
        };

        @Override
        public void update(int position) {
            super.update(position);
            nameTv.setText(model.getGoodsNameMainLanguage());
            discountPriceTv.setText(I18nUtils.getString(R.string.yuan_jia_b) + StringHelp.formatSymbolMoneyFen(model.getDiscountPrice()) + "/" + model.getStockUnitMainLanguage());

            // Large stock is capped for display. 100000 or more shows one fixed string, 1000 to
            // 99999.99 another, and 999 or less the formatted number. Example: 1500 gives the
            // second string.
            if (model.getGoodsCount() >= 100000d) {
                countTv.setText(I18nUtils.getString(R.string.ku_cun_bjiujiujiujiujiuh));
            } else if (model.getGoodsCount() > 999) {
                countTv.setText(I18nUtils.getString(R.string.ku_cun_bjiujiujiuh));
            } else {
                countTv.setText(I18nUtils.getString( R.string.dialogs_store_m) + StringHelp.formatDoubleCount(model.getGoodsCount()));
            }

            // In the retail app a negative member price hides the line; otherwise the line shows
            // even when the price is 0.
            if (LMAppConfig.isRetailApp() && model.getMemberPrice() < 0) {
                memberPriceTv.setVisibility(View.GONE);
            } else{
                memberPriceTv.setVisibility(View.VISIBLE);
            }
            StringBuilder memberPriceS = new StringBuilder("");
            memberPriceS.append(I18nUtils.getString(R.string.hui_yuan_b));
            memberPriceS.append(StringHelp.formatSymbolMoneyFen(model.getMemberPrice()));
            memberPriceS.append("/");
            memberPriceS.append(model.getStockUnitMainLanguage());
            // 会员积分
            if (model.hasMemberPoint()) {
                memberPriceS.append(" + ");
                memberPriceS.append(model.getMemberPoints());
                memberPriceS.append(I18nUtils.getString(R.string.ji_fen));
            }
            memberPriceTv.setText(memberPriceS.toString());
            tagList.clear();
            // The cast requires every item in scene 22 to be an SpProductModel; any other
            // ProductModel throws ClassCastException here.
            tagList.addAll(((SpProductModel) model).getTagList(userModel, mCurrentShopMenuId));
            tagAdapter.notifyDataChanged();

            RequestOptions options1 = new RequestOptions().error(R.mipmap.pic_new_smalls);
            RequestOptions optionsTransformation = RequestOptions.bitmapTransform(new RoundedCorners(8)).placeholder(R.mipmap.icon_add_pic);
            GlideHelp.requestManager().load(model.getGoodsPicTiny()).apply(optionsTransformation).into(picIv);
            picIv.setVisibility(View.VISIBLE);
            // The sell-out button is passed to the permission helper on every bind, after its text
            // and background are set below.
            AppPermissionHelps.viewCheckPermission(overStockBtn, 700403061200L);
            // Not-sell rows get the no-sell image, the cancel wording, an orange button and a grey
            // row background; others are reset to white because holders are recycled.
            if (model.isNotSell()) {
                sell_out_iv.setVisibility(View.VISIBLE);
                overStockBtn.setText(I18nUtils.getString(R.string.productlist_cancel_sell_out));
                overStockBtn.setBackgroundResource(R.drawable.bg_organe_round_btn);
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.gray_20));
            } else {
                sell_out_iv.setVisibility(View.GONE);
                overStockBtn.setText(I18nUtils.getString(R.string.gu_qing));
                overStockBtn.setBackgroundResource(R.drawable.bg_gray_round_btn);
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.white));
            }
            // The info edit button needs edit-info rights; package products get it only outside
            // the retail app. Example: a package in the retail app hides it.
            editInfoBtn.setVisibility(isCanEditProductInfo && (!model.isPackage() || model.isPackage() && !LMAppConfig.isRetailApp()) ? View.VISIBLE : View.GONE);
            // The price edit button needs both edit rights and getCanEdit. In the retail app
            // parent and package products are allowed; elsewhere both are excluded.
            boolean isShowEditBtn = isCanEditProductPrice && ((SpProductModel) model).getCanEdit() && isCanEditProductInfo && (!model.isParentProduct() || LMAppConfig.isRetailApp()) && (!model.isPackage() || LMAppConfig.isRetailApp());
            editPriceBtn.setVisibility(isShowEditBtn ? View.VISIBLE : View.GONE);
            // A disabled picture delivers no taps, so onActionListener gets the picture's id only
            // when editing is allowed.
            if (isCanEditProductInfo && ((SpProductModel) model).getCanEdit()) {
                picIv.setEnabled(true);
            } else {
                picIv.setEnabled(false);
            }
        }
    }

    /**
     * scenesType can't be changed afterwards; building rows for another scene needs a new adapter.
     */
    public ProductAdapter(Context context, int scenesType) {
        this.context = context;
        this.scenesType = scenesType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh;
        if (scenesType == 22) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_product_manager_layout, parent, false);
            vh = new ProductManagerViewHolder(itemView);
        } else if (scenesType == 23) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sort, parent, false);
            vh = new ProductSortViewHolder(itemView);
        } else if (scenesType == 1 && "04".equals(SSAppConfig.getTermInfoConfig().getShowPicType())){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_product_noimage_three_column, parent, false);
            vh = new NoImageThreeColumnViewHolder(itemView);
        } else if (scenesType == 1 && LMAppConfig.isZZSYProject()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_product_sok_three_column, parent, false);
            vh = new SokThreeColumnViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_product_temp, parent, false);
            vh = new MyViewHolder(itemView);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);

        return itemViewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports no items, so update is never reached before setDataList.
        return dataList == null ? 0 : dataList.size();
    }

    private boolean isOrderScenesType() {
        return 1 == scenesType;
    }

    /**
     * In these scenes prices come from getPurchasePrice instead of getOrderPrice.
     */
    private boolean isStockScenesType() {
        return 14 == scenesType || 13 == scenesType || 15 == scenesType || 9 == scenesType || 6 == scenesType;
    }

    /**
     * Only stores the flags; rows already bound keep their buttons until the list is redrawn.
     */
    public void setCanType(boolean isProductPrice, boolean isProductInfo) {
        this.isCanEditProductPrice = isProductPrice;
        this.isCanEditProductInfo = isProductInfo;
    }

    public void setOnActionListener(OnItemActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void setOnItemClickListener(OnItemMultiClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Not followed by a redraw; set this before setDataList or refresh afterwards so ordered
     * counts appear.
     */
    public void setOrderProductCountData(Map<Long, Double> orderProductCountData) {
        this.orderProductCountData = orderProductCountData;
    }

    public void setShopMenuId(int shopMenuId) {
        this.mCurrentShopMenuId = shopMenuId;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Must be called before holders are created: MyViewHolder's constructor reads this flag to
     * decide whether the marker keeps its space.
     */
    public void supportSelectedShow(boolean supportSelectedShow) {
        this.supportSelectedShow = supportSelectedShow;
    }
}

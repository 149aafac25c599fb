/*
 * Renders shopping-cart rows in a ListView, picking a row holder from the scene number given at
 * construction. In scenes 1 and 30 the choice also depends on the row: whether it carries an order
 * product, and whether that product is a table-charge item. getView inflates a layout only when no
 * matching recycled view exists. Each holder constructor tags its view with itself and wires click
 * handlers; every bind then sets the holder's index and model and calls update. Holders share
 * adapter state: the data list, the font size and bold flag read from terminal config, the current
 * cashier id, the isShowAdd flag and the action listener. Package rows nest another
 * ShopCartAdapter in scene 3 to list their contents.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.dialog.DialogUtil;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.CartActionManager;
import com.talvatia.pay.saas.manager.DeskActionWorkManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.CartCouponModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.CashierInfoModel;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.KDSNoticeModel;
import com.talvatia.pay.saas.model.MechanicModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.CartProductActionPopWindow;
import com.talvatia.pay.saas.views.RemarkPopWindow;
import com.talvatia.pay.saas.views.cashier.CashierActionWork;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.pay.ui.utils.FyRes;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 购物车
 */
public class ShopCartAdapter extends BaseAdapter {
    /**
     * Callback type that receives a row position. An instance is stored in listener through
     * setDeleteListener.
     */
    public interface DeleteCartItemListener{
        void deleteItem(int index);
    }
    private DeleteCartItemListener listener;

    /**
     * Rows shown by the list. getCount treats null as empty. getItem and getView index it
     * directly, so they are only reached while it is set. setDataList stores the caller's list
     * itself, so later changes to it show after the next notifyDataSetChanged.
     */
    List<CartProductModel> dataList;
    /**
     * Read only by the presentation holders when scenesType is 8, at the same index as the
     * dataList row. It must therefore hold at least as many entries as dataList has rows in that
     * scene.
     */
    List<OrderProductModel> orderDataList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime. getView uses it to pick the layout and holder, and several
     * update methods branch on it, for example stock pricing in scene 14 and the hidden stock
     * column in scene 16.
     */
    private int scenesType;
    private int selectIndex = -1;
    /**
     * Read only by NewCartProductHolder.update, where it gates the plus and minus buttons. Through
     * addBtn's visibility it also decides whether the count gets an "x" prefix.
     */
    private boolean isShowAdd = false;
    private KDSNoticeModel kdsNoticeModel = null;
    /**
     * In the holders shown, this only decides whether OrderProductHolder's moreBtn is visible or
     * INVISIBLE.
     */
    private boolean supportLongClick;
    /**
     * Keyed by goods id. MakeProductHolder casts each value to String and shows it as that row's
     * error text.
     */
    Map<Long,?> goodOtherMap;
    /**
     * Both the text size and the bold flag are read from SSAppConfig once, when the adapter is
     * created. A config change later does not reach an adapter that already exists.
     */
    private int fontSize=SSAppConfig.getTermInfoConfig().getProductTextSize();
    private boolean isTextBold = SSAppConfig.getTermInfoConfig().isProductTextBold();
    /**
     * Compared with each row's dish cashier id. Another cashier's name is only looked up and shown
     * when the ids differ, so rows ordered by the current cashier show no name.
     */
    private String currentCashierId = "";

    /**
     * Defaults supportLongClick to false. This is the form the order and new-product holders use
     * for their nested scene-3 package lists.
     */
    public ShopCartAdapter(Context context,int scenesType) {
        this(context, scenesType,false);
    }

    /**
     * Expects LoginCtrl to hold a user model at construction, because the cashier id is read from
     * it here and never refreshed. The inflater comes from the given context's system service.
     */
    public ShopCartAdapter(Context context,int scenesType, boolean supportLongClick) {
        mContext = context;
        this.supportLongClick = supportLongClick;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentCashierId = LoginCtrl.getInstance().getUserModel().getCashierId();
        this.scenesType = scenesType;
    }

    /**
     * Stores the notice model and redraws every visible row.
     */
    public void setKdsNoticeModel(KDSNoticeModel kdsNoticeModel) {
        this.kdsNoticeModel = kdsNoticeModel;
        notifyDataSetChanged();
    }

    /**
     * Replaces the row list and redraws. Passing null empties the list, because getCount then
     * returns 0.
     */
    public void setDataList(List<CartProductModel> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so ListView never calls getView for it.
        return dataList == null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check: position must be within dataList.
        return dataList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView keep separate recycling pools for the values 0 and 1 that
        // getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check guards against a stale position after the list shrank. Only rows whose
        // order product reports isDishWaitTime get type 1; rows without an order product get 0.
        if (dataList != null && !dataList.isEmpty() && dataList.size() > position) {
            CartProductModel model = dataList.get(position);
            if (model.getOrderProductModel() != null && model.getOrderProductModel().isDishWaitTime()){
              return 1;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View	 getView(final int index, View convertView, ViewGroup parent) {
        // A position past the end of the list, for example after the list shrank without a notify,
        // returns the recycled view as is, which may be null.
        if (index >= dataList.size()) {
            return convertView;
        }
        CartProductModel model = dataList.get(index);
        ShopCartHolder holder;
        // 复用的 view 与当前商品的 holder 类型不匹配时重新加载
        if((1 == scenesType || 30 == scenesType) && convertView != null
                && (model.getOrderProductModel() == null ? !(convertView.getTag() instanceof NewCartProductHolder)
                : model.getOrderProductModel().isTableChargeProduct() ? !(convertView.getTag() instanceof TableChargeProductHolder)
                : !(convertView.getTag() instanceof OrderProductHolder))){
            // Only scene 1 and 30 rows are checked. In other scenes the recycled view's tag is
            // cast and reused as is.
            // Dropping the view here forces a fresh inflate with the matching holder below.
            convertView=null;
        }
        // Every holder constructor calls view.setTag(this), so the else branch below can recover
        // the holder from a recycled view without looking anything up again.
        if (convertView == null) {

                // Scenes 1 and 30 choose among three holders per row: table-charge order product,
                // other order product, or a row with no order product. Scene 31 uses the retail
                // layout. Scene 3 lists package contents and is the scene nested adapters are
                // built with. Scenes 5 and 8, 9, 13, 14 and 15, and 6, 12 and 16 each share one
                // layout.
                switch (scenesType) {
                    case 1:
                       case 30:
                            if (model.getOrderProductModel() != null) {
                                if (model.getOrderProductModel().isTableChargeProduct()){
                                    convertView = inflater.inflate(R.layout.item_layout_cart_order_product_table_charge, null);
                                    holder = new TableChargeProductHolder(convertView);
                                } else {
                                    convertView = inflater.inflate(R.layout.item_layout_cart_order_product, null);
                                    holder = new OrderProductHolder(convertView);

                                }
                            } else {
                                convertView = inflater.inflate(R.layout.item_layout_cart_order_new_product, null);
                                holder = new NewCartProductHolder(convertView);
                            }
                            break;
                        case 31:
                            convertView = inflater.inflate(R.layout.item_layout_retail_cart_product, null);
                            // Scene 31 rows always use the retail holder, whatever their model
                            // holds.
                            holder = new ZzsyRetailNewCartProductHolder(convertView);
                            break;
                    case 3:
                        convertView = inflater.inflate(R.layout.item_layout_cart_order_pkg_product, null);
                        // Scene 3 rows are the contents of a package, shown inside the nested list
                        // of an order or new-product row.
                        holder = new OrderPckProductHolder(convertView);
                        break;
                    case 4:
                        convertView = inflater.inflate(R.layout.item_layout_cart_presentation_product, null);
                        holder = new PresentationProductHolder(convertView);
                        break;
                    case 5:
                    case 8:
                        convertView = inflater.inflate(R.layout.item_layout_cart_presentation_simple_product, null);
                        holder = new PresentationSimpleProductHolder(convertView);
                        break;
                    case 7:
                        convertView = inflater.inflate(R.layout.item_layout_cart_label_print, null);
                        holder = new LabelPrintHolder(convertView);
                        break;
                    case 9:
                    case 13:
                    case 14:
                    case 15:
                        convertView = inflater.inflate(R.layout.item_layout_cart_stock, null);
                        holder = new StockProductHolder(convertView);
                        break;
                    case 11:
                        convertView = inflater.inflate(R.layout.item_layout_cart_make_product, null);
                        holder = new MakeProductHolder(convertView);
                        break;
                    case 6:
                    case 12:
                    case 16:
                        convertView = inflater.inflate(R.layout.check_list_left_layout, null);
                        holder = new CheckProductHolder(convertView);
                        break;
                    default:
                        holder = null;
                }

        } else {
            holder = (ShopCartHolder) convertView.getTag();
        }

        // update reads both fields. The base update then re-reads model from dataList at index,
        // which yields the same row that was assigned here.
        holder.index = index;
        holder.model = model;
        holder.update();

        return convertView;

    }

    /**
     * A layout without tableLevelTv gives null from findViewById and returns early here. The order
     * product's standardModel is checked before the product model's. Either one being present
     * shows the can_biao label; neither hides the view with GONE.
     */
    private void updateTableLevel(TextView tv, CartProductModel model) {
        if (tv == null) {
            return;
        }
        if (model.getOrderProductModel() != null && model.getOrderProductModel().standardModel != null) {
            tv.setText(I18nUtils.getString(R.string.can_biao));
            tv.setVisibility(View.VISIBLE);
        } else if (model.getProductModel() != null && model.getProductModel().standardModel != null) {
            tv.setText(I18nUtils.getString(R.string.can_biao));
            tv.setVisibility(View.VISIBLE);

        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗修改商品的数量
     */
    private static void tryUpdateNewProductCount(ProductModel productModel) {
        // The dialog needs a host activity. Without a current activity, or without a product, the
        // method returns quietly and shows nothing.
        FyBaseActivity rxAppCompatActivity = ActivityManager.getInstance().getCurrentActivity();
        if (rxAppCompatActivity == null) {
            return;
        }

        if (productModel == null) {
            return;
        }
        // The dialog accepts up to three decimal digits. Its maximum is the show count from
        // SqliteProductManager, except for products that report isOverSold.
        KeyBoardDialog keyBoardDialog = new KeyBoardDialog(rxAppCompatActivity);
        keyBoardDialog
                .changeSceneType(SceneType.RETURN_PRODUCT)
                .creat(KeyBoardDialogType.POP)
                .setFirstTitleLeftName(productModel.getGoodsNameMainLanguage())
                .showSecondTitleRightLayout(false)
                .setEtFirstSelected(true)
                .setGravity(Gravity.CENTER)
                .setDecimalDigits(3)
                .setTextChangeEnable(true)
                .hideSoftInputMethod()
                .setMaxNumber(productModel.isOverSold() ? "" : "" + SqliteProductManager.getInstance().getProductOrderSceneShowCount(productModel).getShowCount())
                .setConfirmClickListener(dialog -> {
                        // The value entered is parsed as a double and applied through CartHelps.
                        // For example, "2.5" calls cartUpdateProductCount(product, 2.5). A value
                        // that fails to parse is ignored.
                        String bottomNum = dialog.getSecondTitleLeftBottomNum();
                        if (!TextUtils.isEmpty(bottomNum)) {
                            try {
                                CartHelps.cartUpdateProductCount(productModel, Double.parseDouble(bottomNum));
                            } catch (NumberFormatException e) {
                                //ignore
                            }
                        }
                        // Runs whether or not the count was updated, so a blank or unparsable
                        // entry still closes the dialog.
                        dialog.dismissWithAnimation();
                }).show();

    }


    /**
     * Maps the price type from ConstHelps.getAmtDisPriceType to a tag. Type 2 gives a red
     * price_discount tag, 3 a red price_high tag and 1 a green price_free tag. Any other type sets
     * INVISIBLE, which keeps the tag's space in the row.
     */
    public void disTagTextView(int type, TextView discountTv) {
        switch (type) {
            case 2:
                discountTv.setVisibility(View.VISIBLE);
                discountTv.setBackgroundResource(R.mipmap.icon_red_tag_left);
                discountTv.setText(R.string.price_discount);
                break;
            case 3:
                discountTv.setVisibility(View.VISIBLE);
                discountTv.setBackgroundResource(R.mipmap.icon_red_tag_left);
                discountTv.setText(R.string.price_high);
                break;
            case 1:
                discountTv.setVisibility(View.VISIBLE);
                discountTv.setBackgroundResource(R.mipmap.icon_green_tag_left);
                discountTv.setText(R.string.price_free);
                break;
            default:
                discountTv.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Extends RecyclerView.ViewHolder only for its itemView, inside this ListView adapter. The
     * constructor tags the view with the holder, and getView relies on that tag to reuse it.
     * Subclasses add their views in their own constructors and override update, calling super when
     * they want the base name text.
     */
    protected abstract class ShopCartHolder extends RecyclerView.ViewHolder {

        TextView productNameTv;
        int index;
        CartProductModel model;
        public ShopCartHolder(View view) {
            super(view);
            view.setTag(this);
            productNameTv = (TextView) view.findViewById(R.id.productNameTv);
        }


        public void update() {
            // Re-reads the row from dataList rather than trusting the model field, and skips the
            // refresh when index is past the end. When a row has no order product, its product
            // model must be non-null here.
            if (index < dataList.size()) {
                model = dataList.get(index);
                if (model.getOrderProductModel() != null) {
                    productNameTv.setText(model.getOrderProductModel().getProductSpecName());
                } else {
                    productNameTv.setText(model.getProductModel().getProductSpecName());
                }
            }
        }

    }

    private OnActionItemListener onActionItemListener;

    /**
     * Row of a package's content list, bound when the adapter runs in scene 3. Package content
     * rows never show an edit icon.
     */
    public class OrderPckProductHolder extends ShopCartHolder {
        TextView productRemarkTv;
        TextView priceTv;
        TextView countTv;
        ImageView editIv;
        ImageView huaOrfinshDishTv;

        public OrderPckProductHolder(View view) {
            super(view);
            productRemarkTv = (TextView) view.findViewById(R.id.productRemarkTv);
            priceTv = (TextView) view.findViewById(R.id.priceTv);
            countTv = (TextView) view.findViewById(R.id.countTv);
            editIv = (ImageView) view.findViewById(R.id.editIv);
            huaOrfinshDishTv = (ImageView) view.findViewById(R.id.huaOrfinshDishTv);
        }

        @Override
        public void update() {
            super.update();
            // The package dish memo is shown through the remark format. An empty memo sets
            // INVISIBLE rather than GONE, so the row height stays the same.
            String remark = model.getPackageDishMemo();
            if (TextUtils.isEmpty(remark)) {
                productRemarkTv.setVisibility(View.INVISIBLE);
            } else {
                productRemarkTv.setVisibility(View.VISIBLE);
                productRemarkTv.setText(FyRes.INSTANCE.getString(R.string.remark,remark));
            }

            // The builder goes to StringHelp.hignStr before the spec name is appended, so any tag
            // added there comes before the name.
            SpannableStringBuilder ost = new SpannableStringBuilder();
            if (model.getOrderProductModel() != null) {
                editIv.setVisibility(View.GONE);
                if (model.getOrderProductModel().isFinshStateDish()) {
                    huaOrfinshDishTv.setVisibility(View.VISIBLE);
                } else {
                    huaOrfinshDishTv.setVisibility(View.GONE);
                }

                // Dish hurried "1" adds the red cui tag and "2" the orange wait tag. Any other
                // value adds no tag.
                if ("1".equals(model.getOrderProductModel().getDishHasHurried())) {
                    StringHelp.hignStr(ost, I18nUtils.getString(R.string.cui), R.color.white, 10, R.color.red);
                } else if ("2".equals(model.getOrderProductModel().getDishHasHurried())) {
                    StringHelp.hignStr(ost, I18nUtils.getString(R.string.order_print_tag_wait), R.color.white, 10, R.color.orange_hign);
                }
            }
            // Colors and background are set on every bind because recycled views keep whatever the
            // previous row set.
            productNameTv.setTextColor(itemView.getResources().getColor(R.color.gray_60));
            ost.append(model.getProductSpecName());
            productNameTv.setText(ost);
            countTv.setText("x" + StringHelp.formatDoubleCount(model.getCount()));
            priceTv.setText(StringHelp.formatSymbolMoneyFen(model.getCashierDisAmt()));
            countTv.setTextColor(itemView.getResources().getColor(R.color.gray_60));
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.white));

            priceTv.setText("");

        }
    }

    /**
     * Used for scenes 9, 13, 14 and 15. Scene 14 prices with getStockPriceByLoginInfo and shows
     * the stock unit name. The other scenes pass scenesType to getTmpStockPrice and show the
     * temporary unit. Both read the store-house flag from the logged-in user model.
     */
    public class StockProductHolder extends ShopCartHolder {

        TextView unitTv,countTv,priceTv;

        public StockProductHolder(View view) {
            super(view);
            unitTv = (TextView) view.findViewById(R.id.unitTv);
            countTv = (TextView) view.findViewById(R.id.countTv);
            priceTv = (TextView) view.findViewById(R.id.priceTv);
        }

        @Override
        public void update() {
            super.update();
            if (scenesType == 14) {
                priceTv.setText(StringHelp.formatSymbolMoneyFen(model.getProductModel().getStockPriceByLoginInfo(LoginCtrl.getInstance().getUserModel().isStoreHouse())));
                unitTv.setText(StringHelp.getUnitName(model.getProductModel().getStockUnitMainLanguage()));
            } else {
                priceTv.setText(StringHelp.formatSymbolMoneyFen(model.getProductModel().getTmpStockPrice(LoginCtrl.getInstance().getUserModel().isStoreHouse(), scenesType)));
                unitTv.setText(StringHelp.getUnitName(model.getProductModel().getTmpUnit()));
            }
            // Overwrites the spec name set by the base update with the plain goods name.
            productNameTv.setText(model.getProductModel().getGoodsNameMainLanguage());
            countTv.setText(StringHelp.formatDoubleCount(model.getCount()));
        }
    }


    /**
     * Used for scenes 6, 12 and 16. Scene 16 hides the current stock with INVISIBLE, keeping its
     * column width, and shows only the counted change. The other scenes show the product's goods
     * count next to the row count.
     */
    public class CheckProductHolder extends ShopCartHolder {
        TextView stock;
        TextView stockChange ;


        public CheckProductHolder(View view) {
            super(view);
            stock = view.findViewById(R.id.check_stock);
            stockChange = view.findViewById(R.id.check_stock_change);

        }

        @Override
        public void update() {
            super.update();
            if (scenesType == 16) {
                stock.setVisibility(View.INVISIBLE);
                productNameTv.setText(model.getProductModel().getGoodsNameMainLanguage());
                stockChange.setText(StringHelp.formatDoubleCount(model.getCount()));


            } else {
                stock.setText(StringHelp.formatDoubleCount(model.getProductModel().getGoodsCount()));
                productNameTv.setText(model.getProductModel().getGoodsNameMainLanguage());
                stockChange.setText(StringHelp.formatDoubleCount(model.getCount()));
            }
        }

    }

    /**
     * Scene 7 row: the base name plus the formatted count.
     */
    public class LabelPrintHolder extends ShopCartHolder {

        TextView countTv;
        public LabelPrintHolder(View view) {
            super(view);
            countTv = (TextView) view.findViewById(R.id.countTv);
        }

        @Override
        public void update() {
            super.update();
            countTv.setText(StringHelp.formatDoubleCount(model.getCount()));
        }
    }


    /**
     * Used for scene 4 through getView. Positions are shown one-based, so the row at index 0 reads
     * 1.
     */
    public class PresentationProductHolder extends ShopCartHolder {
        TextView indexTv;
        TextView priceTv;
        TextView countTv;

        public PresentationProductHolder(View view) {
            super(view);
            indexTv = (TextView) view.findViewById(R.id.indexTv);
            priceTv = (TextView) view.findViewById(R.id.priceTv);
            countTv = (TextView) view.findViewById(R.id.countTv);
        }

        @Override
        public void update() {
            indexTv.setText((index + 1) + "");
            if (scenesType == 8) {
                OrderProductModel orderProductModel = orderDataList.get(index);
                productNameTv.setText(orderProductModel.getProductSpecName());
                countTv.setText("x" + orderProductModel.getGoodsNumber());
                priceTv.setText(StringHelp.formatSymbolMoneyFen(orderProductModel.getGoodsDisPrice()));

            } else {
                super.update();
                // Shows the cart count with an "x" prefix and the product's price, not a row
                // total.
                countTv.setText("x" + StringHelp.formatDoubleCount(model.getCount()));
                priceTv.setText(StringHelp.formatSymbolMoneyFen(model.getProductModel().getProductPrice()));
            }

        }


    }

    /**
     * Used for scenes 5 and 8. Scene 8 takes every value from orderDataList at the same index and
     * skips the base update. The other scene reads the cart row.
     */
    public class PresentationSimpleProductHolder extends ShopCartHolder {
        TextView countTv, discountTv;

        public PresentationSimpleProductHolder(View view) {
            super(view);
            countTv = (TextView) view.findViewById(R.id.countTv);
            discountTv = (TextView) view.findViewById(R.id.discountTv);

        }

        @Override
        public void update() {
            boolean isDelete= false;
            if (scenesType == 8) {
                OrderProductModel orderProductModel = orderDataList.get(index);
                productNameTv.setText(orderProductModel.getProductSpecName());
                countTv.setText("x" + StringHelp.formatDoubleCount(orderProductModel.getGoodsNumber()));
                // The discount tag compares the goods price with the cashier discount price and is
                // drawn by disTagTextView.
                int type = ConstHelps.getAmtDisPriceType(orderProductModel.getGoodsPrice(), orderProductModel.getCashierDisPrice());
                disTagTextView(type, discountTv);
                 isDelete=orderProductModel.isDelete();
            } else {
                super.update();
                 isDelete=model.getProductModel().isDelete;
                countTv.setText("x" + StringHelp.formatDoubleCount(model.getCount()));
                // Outside scene 8 the comparison is between the spec price and the product price.
                int type = ConstHelps.getAmtDisPriceType(model.getProductModel().getGoodsSpecsPrice(), model.getProductModel().getProductPrice());
                disTagTextView(type, discountTv);
            }
            // setFlags replaces every paint flag. The else branch therefore also clears a
            // strike-through left on a recycled name view.
            if (isDelete) {
                productNameTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                productNameTv.setTextColor(itemView.getResources().getColor(R.color.gray_60));
            }  else {
                productNameTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                productNameTv.setTextColor(itemView.getResources().getColor(R.color.gray_80));
            }

        }

    }

    /**
     * Row for an order product that is not a table charge, in scenes 1 and 30. The constructor
     * applies the font size once and creates one nested scene-3 adapter per holder, which every
     * bind reuses. The row's click handlers are wired here, reading index and model at click time.
     */
    public class OrderProductHolder extends ShopCartHolder {
        OrderProductModel orderProductModel;
        ImageView moreBtn;
        TextView productTimeTv;
        TextView dishCashierNameTv;
        TextView priceTv;
        TextView countTv;
        TextView confirmTv;
        TextView noInMinCostAmtTv;
        TextView discountTv;
        ImageView showPckBtn;
        TextView huaOrfinshDishTv;
        ListView pckProductListView;
        ShopCartAdapter adapter;
        TextView promotionInfoTv;
        TextView tableLevelTv;
        TextView practiceInfo;
        TextView couponTv;
        TextView totalAmtTv;

        public OrderProductHolder(View view) {
            super(view);
            productNameTv.setTextSize(fontSize); // 修改字体大小
            moreBtn = view.findViewById(R.id.moreBtn);
            productTimeTv = view.findViewById(R.id.productTimeTv);
            dishCashierNameTv = view.findViewById(R.id.dishCashierNameTv);
            priceTv = view.findViewById(R.id.priceTv);
            countTv = view.findViewById(R.id.countTv);
            confirmTv = view.findViewById(R.id.confirmTv);
            noInMinCostAmtTv = view.findViewById(R.id.noInMinCostAmtTv);
            discountTv = view.findViewById(R.id.discountTv);
            showPckBtn = view.findViewById(R.id.showPckBtn);
            huaOrfinshDishTv = view.findViewById(R.id.huaOrfinshDishTv);
            pckProductListView = view.findViewById(R.id.pckProductListView);
            // The short constructor leaves supportLongClick false for the nested list. Its rows
            // use OrderPckProductHolder.
            adapter = new ShopCartAdapter(view.getContext(),3);
            promotionInfoTv = view.findViewById(R.id.promotionInfoTv);
            tableLevelTv = view.findViewById(R.id.tableLevelTv);
            practiceInfo = view.findViewById(R.id.practiceInfo);
            couponTv = view.findViewById(R.id.couponTv);
            totalAmtTv = view.findViewById(R.id.totalAmtTv);
            if (supportLongClick) {
                moreBtn.setVisibility(View.VISIBLE);
            } else {
                moreBtn.setVisibility(View.INVISIBLE);
            }
            // Expansion is stored on the row model (showPckProduct), not on the holder, so it
            // survives recycling. notifyDataSetChanged redraws all rows. The toggle only works
            // when the order product has a package detail list.
            showPckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderProductModel.getPackageDetailList() != null) {
                        model.showPckProduct = !model.showPckProduct;
                        notifyDataSetChanged();
                    }
                }
            });
            // Debounced by ClickUtils.isFastDoubleClick. Passes the current index, the model and
            // the name view, which serves as the anchor, to onActionMoreFuncNew. Because index and
            // model are holder fields, a recycled view reports the row it was most recently bound
            // to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (onActionItemListener != null) {
                        onActionItemListener.onActionMoreFuncNew(index, model, productNameTv);
                    }
                }
            });
        }

        @Override
        public void update() {
            super.update();

            // Rows without an order product keep only the name the base update set.
            orderProductModel = model.getOrderProductModel();
            if (orderProductModel == null) {
                return;
            }
            // Three mutually exclusive styles. A deleted row gets a gray_10 background,
            // strike-through and italics, ignoring the bold setting. A finished dish gets a gray_4
            // background. Any other row is white. Each branch sets flags and typeface so that no
            // style from a recycled row remains.
            if (orderProductModel.isDelete()) {
                itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_10));
                productNameTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                productNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }else if(orderProductModel.isFinshStateDish()){
                itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_4));
                productNameTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                productNameTv.setTypeface(Typeface.defaultFromStyle(isTextBold?Typeface.BOLD:Typeface.NORMAL));
            }else{
                itemView.setBackgroundColor(Color.WHITE);
                productNameTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                productNameTv.setTypeface(Typeface.defaultFromStyle(isTextBold?Typeface.BOLD:Typeface.NORMAL));
            }

            // 优惠券
            CartCouponModel cartCouponModel = ShopCartManager.getInstance().getCouponModel(model.getUuid());
            // The coupon is looked up by row uuid in ShopCartManager. A missing coupon hides the
            // label with GONE.
            if (cartCouponModel!=null){
                couponTv.setVisibility(View.VISIBLE);
                couponTv.setText(cartCouponModel.getShowStr());
            }else {
                couponTv.setVisibility(View.GONE);
            }
            // 员工点餐

            CashierInfoModel cashierInfoById = null;
            // TextUtils.equals treats two nulls as equal. For example, with current id "A" and
            // dish id "B", B is looked up and shown in full-width parentheses. A failed lookup
            // leaves the label empty.
            if (!TextUtils.equals(currentCashierId, orderProductModel.getDishCashierId())) {
                cashierInfoById = DataManager.getInstance().getCashierInfoById(orderProductModel.getDishCashierId());
            }
            dishCashierNameTv.setText(cashierInfoById == null ? "" : "（" + cashierInfoById.getCashierName() + "）");

            // The label reads the yi_xia_dan_b string, then the formatted time, then "]". An empty
            // formatDate result hides it.
            String crTM = StringHelp.formatDate(orderProductModel.getDishCrtTm());
            if (!TextUtils.isEmpty(crTM)) {
                String productTimeStr = I18nUtils.getString(R.string.yi_xia_dan_b) + crTM + "]";
                productTimeTv.setVisibility(View.VISIBLE);
                productTimeTv.setText(productTimeStr);
            } else {
                productTimeTv.setVisibility(View.GONE);
            }

            updateTableLevel(tableLevelTv, model);

            final SpannableStringBuilder ost = new SpannableStringBuilder();
            // A finished dish shows the served label and takes priority: hurried or waiting tags
            // are only added to an unfinished dish.
            huaOrfinshDishTv.setVisibility(View.GONE);
            if (orderProductModel.isFinshStateDish()) {
                huaOrfinshDishTv.setText(I18nUtils.getString(R.string.action_served_dish));
                confirmTv.setBackgroundResource(R.drawable.dish_finsh);
                huaOrfinshDishTv.setVisibility(View.VISIBLE);
            }else if ("1".equals(orderProductModel.getDishHasHurried())) {
                StringHelp.hignStr(ost, I18nUtils.getString(R.string.cui), R.color.white, 10, R.color.red);
            } else if ("2".equals(orderProductModel.getDishHasHurried())) {
                StringHelp.hignStr(ost, I18nUtils.getString(R.string.order_print_tag_wait), R.color.white, 10, R.color.orange_hign);
            }


            discountTv.setVisibility(View.GONE);
            // Type 2 shows getCashierDiscount divided by 10 with one decimal, then the zhe suffix;
            // for example, 85 becomes "8.5". Type 1 puts the free tag into the name instead of
            // using discountTv.
            int type = ConstHelps.getAmtDisPriceType(orderProductModel.getGoodsPrice(), orderProductModel.getCashierDisPrice());
            switch (type) {
                case 2:
                    discountTv.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("0.0");
                    discountTv.setText(df.format(orderProductModel.getCashierDiscount() / 10.0D) + I18nUtils.getString(R.string.zhe));
                    break;
                case 3:
                    discountTv.setVisibility(View.VISIBLE);
                    discountTv.setText(R.string.price_high);
                    break;
                case 1:
                    discountTv.setVisibility(View.GONE);
                    StringHelp.hignStr(ost, I18nUtils.getString(R.string.price_free), R.color.white, 10, R.color.pay_zero_text);
                    break;
                default:
                    discountTv.setVisibility(View.GONE);
                    break;
            }

            // A deleted row hides confirmTv and gets a refund tag in the name. Otherwise a weighed
            // dish that has not been confirmed shows dai_cheng_zhong. Only a printable and
            // confirmed dish shows yi_que_ren; every other case shows dai_que_ren.
            confirmTv.setVisibility(View.GONE);

            if(orderProductModel.isDelete()){
                StringHelp.hignStr(ost, I18nUtils.getString(R.string.history_order_refund_tag), R.color.white, 10, R.color.style_60_color);
            }else{
                confirmTv.setVisibility(View.VISIBLE);
                if (orderProductModel.isWeighNoConfirm()) {
                    confirmTv.setText(I18nUtils.getString(R.string.dai_cheng_zhong));
                    confirmTv.setBackgroundResource(R.drawable.dish_no_confirm);

                } else{
                    if (orderProductModel.isCanPrint() && orderProductModel.isDishConfirm()) {
                        confirmTv.setText(I18nUtils.getString(R.string.yi_que_ren));
                        confirmTv.setBackgroundResource(R.drawable.dish_confirm);
                    } else {
                        // 待确认
                        confirmTv.setText(I18nUtils.getString(R.string.dai_que_ren));
                        confirmTv.setBackgroundResource(R.drawable.dish_no_confirm);
                    }
                }
            }


            // The name follows every tag appended above. A discount reason comes after it, in
            // parentheses, in gray at size 12.
            ost.append(orderProductModel.getProductSpecName());

            //是否有折扣原因
            if (!TextUtils.isEmpty(orderProductModel.getDisDiscountReason())) {
                StringHelp.hignStr(ost, " ("+orderProductModel.getDisDiscountReason()+")", Color.GRAY, 12);
            }
            productNameTv.setText(ost);

            // The arrow points up only when the package has details and is expanded. A package
            // without details always shows the down arrow.
            if (orderProductModel.isPackage()) {
                if (orderProductModel.getPackageDetailList() != null) {
                    showPckBtn.setImageResource(model.showPckProduct ? R.mipmap.arrow_up_black : R.mipmap.arrow_down_black);
                } else {
                    showPckBtn.setImageResource(R.mipmap.arrow_down_black);
                }
                showPckBtn.setVisibility(View.VISIBLE);
            } else {
                showPckBtn.setVisibility(View.GONE);
            }

            // Collapsed rows give the nested adapter null, which yields zero nested rows. Expanded
            // rows convert the package detail list into cart rows on every bind, then reattach the
            // adapter.
            List<CartProductModel> pckProductList = model.showPckProduct ? CartHelps.orderProductModelListToCartProductModelList(orderProductModel.getPackageDetailList()) : null;
            adapter.setDataList(pckProductList);
            pckProductListView.setAdapter(adapter);

            // The label appears only when the desk area has a positive minCostAmt and this goods
            // id is in getMinCostGoodIds.
            noInMinCostAmtTv.setVisibility(View.GONE);
            DeskAreaModel deskAreaModel = DeskActionWorkManager.getInstance().getDeskAreaModel();
            if (deskAreaModel != null && deskAreaModel.getMinCostAmt() > 0L
                    && deskAreaModel.getMinCostGoodIds() != null && deskAreaModel.getMinCostGoodIds().contains(orderProductModel.getGoodsId())) {
                noInMinCostAmtTv.setVisibility(View.VISIBLE);
            }


            // Joins the practice text, the cashier memo and the detail memo, with a newline
            // between parts that are present. For the "CUS_TIMEFEE" detail type the memo is used
            // raw; for others it is wrapped in the remark format.
            StringBuilder builder = new StringBuilder();

            String practiceStr = orderProductModel.getPracticeInfoStr();
            if (!TextUtils.isEmpty(practiceStr)) {
                builder.append(I18nUtils.getString(R.string.zuo_fa_b) + practiceStr);
            }
            String dishCashierMemo = orderProductModel.getDishCashierMemo();
            if (!TextUtils.isEmpty(dishCashierMemo)) {
                if (!TextUtils.isEmpty(builder)) builder.append("\n");
                if ("CUS_TIMEFEE".equals(orderProductModel.getDetailType())) {
                    builder.append(dishCashierMemo);
                } else {
                    builder.append(CustomApplicaiton.applicaiton.getString(R.string.remark,dishCashierMemo));
                }
            }
            if (!TextUtils.isEmpty(orderProductModel.getDetailMemo())) {
                if (!TextUtils.isEmpty(builder)) builder.append("\n");
                builder.append(orderProductModel.getDetailMemo());
            }
            // 备注信息
            if (!TextUtils.isEmpty(builder.toString())) {
                practiceInfo.setText(builder.toString());
                practiceInfo.setVisibility(View.VISIBLE);
            } else {
                practiceInfo.setVisibility(View.GONE);
            }
            // 显示技师名称
            if (orderProductModel.getDetailType().equals("CUS_SERPEO")){
                // For the "CUS_SERPEO" detail type the practice text is replaced by the mechanic
                // name, looked up by dish cashier id. The view is shown even when the lookup fails
                // and the text is empty.
                practiceInfo.setVisibility(View.VISIBLE);
                MechanicModel mechanicModel = DataManager.getInstance().getMechanicModelById(orderProductModel.getDishCashierId());
                practiceInfo.setText(mechanicModel!=null?mechanicModel.getUserName():"");
            }
            // Unit price is the cashier discount price plus the extra price. For example, 1200 and
            // 300 format as 1500 through formatSymbolMoneyFen.
            priceTv.setText(StringHelp.formatSymbolMoneyFen(orderProductModel.getCashierDisPrice() + orderProductModel.getGoodsExtraDisPrice()));
            totalAmtTv.setText(I18nUtils.getString(R.string.xiao_ji_b) +StringHelp.formatSymbolMoneyFen(orderProductModel.getTotalDisAmt()));

            countTv.setVisibility(View.VISIBLE);
            // Weighed goods: a deleted row shows the raw count and unit, not editable. Under the
            // ZZTQ project the count is INVISIBLE. Otherwise it shows an edit icon, and a count of
            // 0 or less shows weighing_confirmation. Other goods show the formatted count. The
            // click listener and drawable are reset in every branch because recycled views keep
            // them.
            if (orderProductModel.isWeighGoods()) {

                if(orderProductModel.isDelete()){
                    // Joins the raw double, so a count of 1.25 shows as "1.25" followed by the
                    // stock unit, unlike the formatDoubleCount path used for other goods.
                    countTv.setText(model.getCount()+orderProductModel.getStockZhUnit());
                    countTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    countTv.setOnClickListener(null);
                }else{
                    if (LMAppConfig.isZZTQProject()) {
                        countTv.setVisibility(View.INVISIBLE);
                        countTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        countTv.setOnClickListener(null);

                    } else {
                        countTv.setVisibility(View.VISIBLE);
                        countTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.update_count, 0);
                        if (model.getCount() <= 0.0) {
                            countTv.setText(I18nUtils.getString(R.string.weighing_confirmation));
                        } else {
                            countTv.setText(model.getCount() + orderProductModel.getStockZhUnit());
                        }

                        // A new listener is attached on each bind. It hands the holder's current
                        // model to onActionUpdateCount when tapped.
                        countTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onActionItemListener != null) {
                                    onActionItemListener.onActionUpdateCount(model);
                                }
                            }
                        });
                    }
                }
            } else {

                countTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                String stockUnit = orderProductModel.getStockZhUnit();
                countTv.setText(StringHelp.formatDoubleCount(model.getCount()) + stockUnit);
                countTv.setOnClickListener(null);
            }
        }
    }

    /**
     * Row whose model has no order product, in scenes 1 and 30. The constructor applies the bold
     * flag and font size once and creates a nested scene-3 adapter. It also wires the add,
     * subtract, delete, count, promotion, expand and row handlers, each reading the holder's
     * current index and model at click time.
     */
    public class NewCartProductHolder extends ShopCartHolder {
        ProductModel productModel;
        TextView dishCashierNameTv;
        TextView priceTv;
        TextView countTv;
        TextView noInMinCostAmtTv;
        TextView discountTv;
        ImageView showPckBtn;
        ImageView addBtn;
        ImageView descBtn;
        ImageView deleteIv;
        LinearLayout rightRL;
        ListView pckProductListView;
        ShopCartAdapter adapter;
        TextView promotionInfoTv;
        TextView promotionTv;
        TextView practiceInfo;
        TextView couponTv;

        public NewCartProductHolder(View view) {
            super(view);
            // Under the ZZSY project the divider view_line is hidden for every row.
            if (LMAppConfig.isZZSYProject()) {
                view.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            productNameTv.setTypeface(Typeface.defaultFromStyle(isTextBold?Typeface.BOLD:Typeface.NORMAL));
            productNameTv.setTextSize(fontSize);//// 修改字体大小
            dishCashierNameTv = view.findViewById(R.id.dishCashierNameTv);
            priceTv = view.findViewById(R.id.priceTv);
            countTv = view.findViewById(R.id.countTv);
            noInMinCostAmtTv = view.findViewById(R.id.noInMinCostAmtTv);
            discountTv = view.findViewById(R.id.discountTv);
            showPckBtn = view.findViewById(R.id.showPckBtn);
            rightRL = view.findViewById(R.id.rightFl);

            pckProductListView = view.findViewById(R.id.pckProductListView);
            // Tapping a package content row opens a remark popup. The chosen remark is saved on
            // that content row's product model and the nested list is redrawn. The position
            // indexes model.getPckProductList(), the same list handed to the nested adapter when
            // expanded. Returning null satisfies Function1's Unit result.
            pckProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    final CartProductModel targetCartProductModel = model.getPckProductList().get(position);

                    RemarkPopWindow popupWindowRemark = new RemarkPopWindow(RemarkPopWindow.TYPE_GOODS_REMARK, targetCartProductModel.getPackageDishMemo(), new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String remark) {
                            targetCartProductModel.getProductModel().setPackageDishMemo(remark);
                            adapter.notifyDataSetChanged();
                            return null;
                        }
                    });
                    popupWindowRemark.show();

                }
            });

            adapter = new ShopCartAdapter(view.getContext(),3);
            promotionInfoTv = view.findViewById(R.id.promotionInfoTv);
            promotionTv = view.findViewById(R.id.promotionTv);
            addBtn = view.findViewById(R.id.addBtn);
            descBtn = view.findViewById(R.id.descBtn);
            deleteIv = view.findViewById(R.id.deleteIv);
            practiceInfo = view.findViewById(R.id.practiceInfo);
            couponTv = view.findViewById(R.id.couponTv);
            // Debounced. Under the ZZTQ project row taps do nothing. Otherwise
            // CartProductActionPopWindow opens, anchored on the name view.
            view.setOnClickListener(view1 -> {
                //快速点击 点击事件
                if (ClickUtils.isFastDoubleClick()){
                    return;
                }
                if(LMAppConfig.isZZTQProject()){
                    return;
                }
                CartProductActionPopWindow popWindow = new CartProductActionPopWindow(productNameTv, index, model, null, null);
                popWindow.show();

            });
            promotionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.INSTANCE.cartChangePromotionProduct(model);
                }
            });
            // Same toggle as in OrderProductHolder, but only when the row has a package content
            // list.
            showPckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getPckProductList() != null) {
                        model.showPckProduct = !model.showPckProduct;
                        notifyDataSetChanged();
                    }
                }
            });
            // Under the ZZSY project the three buttons get a touch area widened by 30.
            if (LMAppConfig.isZZSYProject()) {
                ClickUtils.expandClickArea(descBtn,30);
                ClickUtils.expandClickArea(deleteIv,30);
                ClickUtils.expandClickArea(addBtn,30);
            }
            // Ignored while countTv is not VISIBLE. Otherwise the count is raised through
            // CartHelps.
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countTv.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    CartHelps.cartAddProductCount(index, model);

                }
            });

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartActionManager.INSTANCE.onNewProductDeleteAction(index, model);
                }
            });

            // checkGroupPayAlert reports whether it showed an alert. If it did, the count is
            // reduced in the alert's button handler; if not, it is reduced at once. Either way one
            // path reduces it per tap.
            descBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countTv.getVisibility() != View.VISIBLE) {
                        return;
                    }

                    // 需要提示时，确认后再减少数量
                    FyBaseActivity activity = ActivityManager.getInstance().getCurrentActivity();
                    boolean isShow = CashierActionWork.Companion.checkGroupPayAlert(activity, null, model, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CartHelps.cartRemoveProductCount(index, model);
                        }
                    });

                    if (!isShow) CartHelps.cartRemoveProductCount(index, model);

                }
            });

            // Opens the numeric keyboard dialog for the row's product.
            countTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryUpdateNewProductCount(model.getProductModel());
                }
            });
        }

        @Override
        public void update() {
            super.update();
            // Rows without a product model keep only the base name.
            productModel = model.getProductModel();
            if (productModel == null) {
                return;
            }

            //促销劵处理
            if (productModel.isPromptionCashier() && productModel.getPromotionModel() != null) {
                promotionInfoTv.setText(productModel.getPromotionModel().getPromotionMemo());
            } else {
                promotionInfoTv.setText("");
            }

            // 员工点餐
            CashierInfoModel cashierInfoById = null;
            // Same cashier lookup as in OrderProductHolder, but keyed by the cart row's dish
            // cashier id.
            if (!TextUtils.equals(currentCashierId, model.getDishCashierId())) {
                cashierInfoById = DataManager.getInstance().getCashierInfoById(model.getDishCashierId());
            }
            dishCashierNameTv.setText(cashierInfoById == null ? "" : "（" + cashierInfoById.getCashierName() + "）");

            SpannableStringBuilder ost = new SpannableStringBuilder();

            // Only the wait tag ("2") is shown for these rows. No hurry tag is added here.
            if ("2".equals(productModel.getDishHasHurried())) {
                StringHelp.hignStr(ost, I18nUtils.getString(R.string.order_print_tag_wait), R.color.white, 10, R.color.orange_hign);
            }


            discountTv.setVisibility(View.GONE);
            // The discount is 10 × cashierDisAmt ÷ specsPrice with one decimal. For example, 850
            // against 1000 gives 85 ÷ 10, shown as "8.5" followed by zhe. Type 1 adds the free tag
            // to the name.
            int type = ConstHelps.getAmtDisPriceType(productModel.getGoodsSpecsPrice(), productModel.getCashierDisAmt());
            switch (type) {
                case 2:
                    discountTv.setVisibility(View.VISIBLE);
                    double zhekou = (productModel.getCashierDisAmt() * 0.1D) / (productModel.getGoodsSpecsPrice() * 0.01D); // 商品售价/无规格的菜品价格
                    DecimalFormat df = new DecimalFormat("0.0");
                    discountTv.setText(df.format(zhekou) + I18nUtils.getString(R.string.zhe));
                    break;
                case 3:
                    discountTv.setVisibility(View.VISIBLE);
                    discountTv.setText(R.string.price_high);
                    break;
                case 1:
                    discountTv.setVisibility(View.GONE);
                    StringHelp.hignStr(ost, I18nUtils.getString(R.string.price_free), R.color.white, 10, R.color.pay_zero_text);
                    break;
                default:
                    discountTv.setVisibility(View.GONE);
                    break;
            }

            // 零售项目下套餐商品显示商品名
            if (productModel.isPackage() && LMAppConfig.isZZSYProject()) {
                // Under ZZSY, packages show the goods name; all other rows show the spec name.
                ost.append(productModel.getGoodsNameMainLanguage());
            } else {
                ost.append(productModel.getProductSpecName());
            }
            productNameTv.setText(ost);

            // Unlike the order-product check, this one tests getMustGoodIds for the goods id,
            // still requiring a positive minCostAmt.
            noInMinCostAmtTv.setVisibility(View.GONE);
            DeskAreaModel deskAreaModel = DeskActionWorkManager.getInstance().getDeskAreaModel();
            if (deskAreaModel != null && deskAreaModel.getMinCostAmt() > 0L
                    && deskAreaModel.getMustGoodIds() != null && deskAreaModel.getMustGoodIds().contains(productModel.getGoodsId())) {
                noInMinCostAmtTv.setVisibility(View.VISIBLE);
            }
            // 优惠券
            CartCouponModel cartCouponModel = ShopCartManager.getInstance().getCouponModel(model.getUuid());
            if (cartCouponModel!=null){
                couponTv.setVisibility(View.VISIBLE);
                couponTv.setText(cartCouponModel.getShowStr());
            }else {
                couponTv.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the button's space when the promotion cannot be changed.
            promotionTv.setVisibility(productModel.isCanChangePromotion() ? View.VISIBLE : View.INVISIBLE);

            // Builds up to three parts separated by newlines: spec make names with the extra price
            // in parentheses, practices with their total when above 0, and the memo after the
            // bei_zhu_b label. An empty result hides practiceInfo.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(productModel.getSpecMakeNames())) {
                builder.append(productModel.getSpecMakeNames());
                builder.append("(");
                builder.append(StringHelp.formatSymbolMoneyFen(productModel.getGoodsExtraDisPrice()));
                builder.append(")");
            }

            String practiceStr = productModel.getPracticeInfoStr();
            if (!TextUtils.isEmpty(practiceStr)) {
                if (!TextUtils.isEmpty(builder)) builder.append("\n");
                builder.append(I18nUtils.getString(R.string.zuo_fa_b));
                builder.append(practiceStr);
                if(productModel.getPracticeTotalAmt()>0){
                    builder.append("(");
                    builder.append(StringHelp.formatSymbolMoneyFen(productModel.getPracticeTotalAmt()));
                    builder.append(")");
                }
            }
            String dishCashierMemo = productModel.getDishCashierMemo();
            if (!TextUtils.isEmpty(dishCashierMemo)) {
                if (!TextUtils.isEmpty(builder)) builder.append("\n");
                builder.append(I18nUtils.getString(R.string.bei_zhu_b));
                builder.append(dishCashierMemo);
            }

            if (builder.length() > 0) {
                practiceInfo.setVisibility(View.VISIBLE);
                practiceInfo.setText(builder.toString());
            } else {
                practiceInfo.setVisibility(View.GONE);
            }

            // 显示技师名称
            if (LMAppConfig.isZZTQProject() && model.getDishCashierId() != null) {
                // Under ZZTQ with a dish cashier id, the mechanic name replaces the practice text
                // and the right-side controls are hidden. Other rows show the controls.
                practiceInfo.setVisibility(View.VISIBLE);
                MechanicModel mechanicModel = DataManager.getInstance().getMechanicModelById(model.getDishCashierId());
                practiceInfo.setText(mechanicModel != null ? mechanicModel.getUserName() : "");
                rightRL.setVisibility(View.GONE);
            } else {
                rightRL.setVisibility(View.VISIBLE);
            }
            // Shows the row total from CartHelps.getTotalAmt, not a unit price.
            priceTv.setText(StringHelp.formatSymbolMoneyFen(CartHelps.getTotalAmt(model)));
            // The plus and minus buttons need isShowAdd and must not be blocked by any of the
            // following: a promotion row, a preAmt row, weighed goods in desk business, or a box
            // product while packing-box counting is enabled or ZZSY is active.
            if (isShowAdd && !productModel.isPromptionCashier() && !productModel.isPreAmt() && !(productModel.isWeighGoods() && LoginCtrl.getInstance().getUserModel().isDeskBusi())
                    && !(productModel.isBoxProduct() && (SSAppConfig.getLocalConfig().isEnablePackingBoxNum() || LMAppConfig.isZZSYProject()))) {
                addBtn.setVisibility(View.VISIBLE);
                descBtn.setVisibility(View.VISIBLE);
            } else {
                addBtn.setVisibility(View.GONE);
                descBtn.setVisibility(View.GONE);
            }

            // Must run after the button visibility is set. New-order weighed goods without preAmt
            // or a weight number show cheng_zhong. Other rows get an "x" prefix only when the
            // buttons are hidden, so a count of 2 reads "x2" without buttons and "2" with them.
            if (productModel.isWeighGoods() && !productModel.isPreAmt() && !productModel.isUseWeightNum() && model.isNewOrder()) {
                countTv.setText(I18nUtils.getString(R.string.cheng_zhong));
            } else {
                countTv.setText((addBtn.getVisibility() == View.VISIBLE ? "" : "x") + StringHelp.formatDoubleCount(model.getCount()));
            }


            // Promotion, preAmt and desk-weighed rows, which never get plus and minus buttons, get
            // the delete icon instead. Gifted goods and box products under the same packing-box
            // rule are the exception; they show neither.
            if ((productModel.isPromptionCashier() || productModel.isPreAmt()) || (productModel.isWeighGoods() && LoginCtrl.getInstance().getUserModel().isDeskBusi())) {
                if (productModel.isGiftedGoods() || (productModel.isBoxProduct() && (SSAppConfig.getLocalConfig().isEnablePackingBoxNum() || LMAppConfig.isZZSYProject()))) {
                    deleteIv.setVisibility(View.GONE);
                } else {
                    deleteIv.setVisibility(View.VISIBLE);
                }
            } else {
                deleteIv.setVisibility(View.GONE);
            }

            // The arrow shows only for packages, pointing up when the content list exists and is
            // expanded.
            if (productModel.isPackage()) {
                if (model.getPckProductList() != null) {
                    showPckBtn.setImageResource(model.showPckProduct ? R.mipmap.arrow_up_black : R.mipmap.arrow_down_black);
                } else {
                    showPckBtn.setImageResource(R.mipmap.arrow_down_black);
                }
                showPckBtn.setVisibility(View.VISIBLE);
            } else {
                showPckBtn.setVisibility(View.GONE);
            }

            // Hands the model's own content list to the nested adapter when expanded, so remark
            // edits through the nested click handler change the same list entries.
            adapter.setDataList(model.showPckProduct ? model.getPckProductList() : null);
            pckProductListView.setAdapter(adapter);
        }
    }


    /**
     * 零售购物车列表Holder
     */
    public class ZzsyRetailNewCartProductHolder extends ShopCartHolder {
        ProductModel productModel;
        ImageView ivProductImg;
        TextView tvPriceUnit;
        TextView tvSubTotal;
        TextView countTv;
        ImageView descBtn;
        ImageView addBtn;
        ImageView deleteIv;

        /**
         * Scene 31 row. Its add and row-click handlers run directly, without
         * NewCartProductHolder's visibility and ZZTQ conditions. Subtract uses the same group-pay
         * alert flow.
         */
        public ZzsyRetailNewCartProductHolder(View view) {
            super(view);
            ivProductImg = view.findViewById(R.id.ivProductImg);
            tvPriceUnit = view.findViewById(R.id.tvPriceUnit);
            tvSubTotal = view.findViewById(R.id.tvSubTotal);
            countTv = view.findViewById(R.id.countTv);
            descBtn = view.findViewById(R.id.descBtn);
            addBtn = view.findViewById(R.id.addBtn);
            deleteIv = view.findViewById(R.id.deleteIv);

            addBtn.setOnClickListener(view1 -> CartHelps.cartAddProductCount(index, model));

            descBtn.setOnClickListener(view1 -> {
                // 需要提示时，确认后再减少数量
                FyBaseActivity activity = ActivityManager.getInstance().getCurrentActivity();
                boolean isShow = CashierActionWork.Companion.checkGroupPayAlert(activity, null, model, (dialog, which) -> {
                    dialog.dismiss();
                    CartHelps.cartRemoveProductCount(index, model);
                });

                if (!isShow) CartHelps.cartRemoveProductCount(index, model);
            });

            deleteIv.setOnClickListener(view1 -> {
                CartActionManager.INSTANCE.onNewProductDeleteAction(index, model);
            });

            view.setOnClickListener(view1 -> {
                //快速点击 点击事件
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                CartProductActionPopWindow popWindow = new CartProductActionPopWindow(productNameTv, index, model, null, null);
                popWindow.show();
            });

            countTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryUpdateNewProductCount(model.getProductModel());
                }
            });
        }

        @Override
        public void update() {
            super.update();
            productModel = model.getProductModel();
            if (productModel == null) {
                return;
            }

            // The same drawable serves as placeholder and error image. Glide replaces any earlier
            // load on the recycled ImageView.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.pic_new_smalls)
                    .placeholder(R.mipmap.pic_new_smalls);
            GlideHelp.requestManager().load(productModel.getGoodsPicTiny()).apply(options).into(ivProductImg);
            // The main-language stock unit is used when present; otherwise StringHelp.getUnitName
            // converts the stock unit. The text reads the spec price, a slash, then the unit name.
            String unitMainLanguage = productModel.getStockUnitMainLanguage();
            String unitName = TextUtils.isEmpty(unitMainLanguage) ? StringHelp.getUnitName(productModel.getStockUnit()) : unitMainLanguage;
            tvPriceUnit.setText(StringHelp.formatSymbolMoneyFen(productModel.getGoodsSpecsPrice()) + "/" + unitName);
            tvSubTotal.setText(StringHelp.formatSymbolMoneyFen(CartHelps.getTotalAmt(model)));
            countTv.setText(StringHelp.formatDoubleCount(model.getCount()));

            //促销或赠送商品
            if (productModel.isPromptionCashier() || productModel.isGiftedGoods()) {
                // Promotion and gifted rows lose plus and minus. Of those, only non-gifted
                // promotion rows keep the delete icon. Ordinary rows show plus and minus and hide
                // delete.
                descBtn.setVisibility(View.GONE);
                addBtn.setVisibility(View.GONE);
                deleteIv.setVisibility(productModel.isGiftedGoods() ? View.GONE : View.VISIBLE);
            } else {
                descBtn.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for a table-charge order product in scenes 1 and 30. It shows service and duration fees,
     * a confirm state and a subtotal. The model's showPckProduct flag is reused to expand the
     * table charge details instead of package contents.
     */
    public class TableChargeProductHolder extends ShopCartHolder {
        OrderProductModel orderProductModel;
        TextView timeAmtTv;
        TextView productRemarkTv,
                dishCashierNameTv,
                serivceAmtTv,
                tableChargeTv,
                showInfoTv,
                confirmTv;

        ImageView showDetialBtn;
        TextView totalAmtTv;


        /**
         * One listener object is shared by showInfoTv and showDetialBtn. It flips the row model's
         * expansion flag and redraws the list.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.showPckProduct = !model.showPckProduct;
                notifyDataSetChanged();
            }
        };

        public TableChargeProductHolder(View view) {
            super(view);
            //字体处理
            productNameTv.setTextSize(fontSize);
            timeAmtTv = (TextView) view.findViewById(R.id.timeAmtTv);
            productRemarkTv = (TextView) view.findViewById(R.id.productRemarkTv);
            dishCashierNameTv = (TextView) view.findViewById(R.id.dishCashierNameTv);
            serivceAmtTv = (TextView) view.findViewById(R.id.serivceAmtTv);
            tableChargeTv = (TextView) view.findViewById(R.id.tableChargeTv);
            showInfoTv = (TextView) view.findViewById(R.id.showInfoTv);
            confirmTv = (TextView) view.findViewById(R.id.confirmTv);
            showDetialBtn = (ImageView) view.findViewById(R.id.showDetialBtn);
            totalAmtTv = (TextView) view.findViewById(R.id.totalAmtTv);


            showInfoTv.setOnClickListener(onClickListener);
            showDetialBtn.setOnClickListener(onClickListener);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //快速点击 点击事件
                    if(ClickUtils.isFastDoubleClick()){
                        return;
                    }
                }
            });
        }

        @Override
        public void update() {
            super.update();
            orderProductModel = model.getOrderProductModel();
            if (orderProductModel == null) {
                return;
            }
            CashierInfoModel cashierInfoById = null;
            // The service fee and duration fee lines each clear their text when their data object
            // is null.
            if (orderProductModel.getDetailServeData() != null) {
                serivceAmtTv.setText(I18nUtils.getString(R.string.fu_wu_fei_b) + StringHelp.formatSymbolMoneyFen(orderProductModel.getDetailServeData().getServiceAmt()));
            } else {
                serivceAmtTv.setText("");
            }

            if (orderProductModel.getDetailDurationData() != null) {
                timeAmtTv.setText(I18nUtils.getString(R.string.ji_shi_fei_b) + StringHelp.formatSymbolMoneyFen(orderProductModel.getDetailDurationData().getTotalAmt()));
            } else {
                timeAmtTv.setText("");
            }

            // Flags and typeface are reset on every bind; this holder never strikes the name
            // through.
            productNameTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            productNameTv.setTypeface(Typeface.defaultFromStyle(isTextBold?Typeface.BOLD:Typeface.NORMAL));
            if (!TextUtils.equals(currentCashierId, orderProductModel.getDishCashierId())) {
                cashierInfoById = DataManager.getInstance().getCashierInfoById(orderProductModel.getDishCashierId());
            }
            dishCashierNameTv.setText(cashierInfoById == null ? "" : "（" + cashierInfoById.getCashierName() + "）");

            confirmTv.setVisibility(View.VISIBLE);
            // Here confirmation depends on isCanPrint alone, whereas OrderProductHolder also
            // requires isDishConfirm.
            if (orderProductModel.isCanPrint()){
                confirmTv.setText(I18nUtils.getString(R.string.yi_que_ren));
                confirmTv.setBackgroundResource(R.drawable.dish_confirm);
            }else{
                confirmTv.setText(I18nUtils.getString(R.string.dai_que_ren));
                confirmTv.setBackgroundResource(R.drawable.dish_no_confirm);

            }
            productNameTv.setText(orderProductModel.getProductSpecName());

            // The arrow and the detail text's visibility follow showPckProduct. The text is set
            // even while hidden, so getTableChargeInfo must be non-null for every table-charge
            // row.
            showDetialBtn.setImageResource(model.showPckProduct ? R.mipmap.arrow_up_black : R.mipmap.arrow_down_black);
            tableChargeTv.setVisibility(model.showPckProduct ? View.VISIBLE : View.GONE);
            tableChargeTv.setText(model.getOrderProductModel().getTableChargeInfo().toString());
            totalAmtTv.setText(I18nUtils.getString(R.string.xiao_ji_b)+StringHelp.formatSymbolMoneyFen(orderProductModel.getTotalDisAmt()));

        }
    }


    /**
     * Scene 11 row: goods name and count, plus an error line taken from goodOtherMap by goods id.
     */
    public class MakeProductHolder extends ShopCartHolder {
        TextView countTv, errorTv;

        public MakeProductHolder(View view) {
            super(view);

            countTv = (TextView) view.findViewById(R.id.countTv);
            errorTv = (TextView) view.findViewById(R.id.errorTv);
        }

        @Override
        public void update() {
            super.update();
            productNameTv.setText(model.getProductModel().getGoodsNameMainLanguage());
            countTv.setText(StringHelp.formatDoubleCount(model.getCount()));
            // A null or empty map, or no entry for this goods id, hides the error line with GONE.
            if (goodOtherMap != null && goodOtherMap.size() > 0) {
                String name = (String) goodOtherMap.get(model.getProductModel().getGoodsId());
                if (name != null) {
                    errorTv.setText(name);
                    errorTv.setVisibility(View.VISIBLE);
                } else {
                    errorTv.setVisibility(View.GONE);
                }
            } else {
                errorTv.setVisibility(View.GONE);
            }

        }
    }

    public void setDeleteListener(DeleteCartItemListener listener) {
        this.listener = listener;
    }

    /**
     * Holders read the listener at click time, so setting it after rows are bound still takes
     * effect.
     */
    public void setOnActionItemListener(OnActionItemListener onActionItemListener) {
        this.onActionItemListener = onActionItemListener;
    }

    /**
     * Only stores the value; nothing is redrawn.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows change only at their next bind.
     */
    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    /**
     * OrderProductHolder calls onActionMoreFuncNew on a row tap, passing the name view as anchor.
     * It calls onActionUpdateCount when the count of an editable weighed row is tapped.
     */
    public interface OnActionItemListener {
        public void onActionMoreFunc(int index);
        public void onActionMoreFuncNew(int index, CartProductModel model, View anchorV);
        public void onActionUpdateCount(CartProductModel model);
    }


}

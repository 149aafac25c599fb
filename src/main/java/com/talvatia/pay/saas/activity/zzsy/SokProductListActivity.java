/*
 * Runs a self-service product list screen: it hosts a SokProductListFragment in the content frame,
 * keeps a bottom cart bar in step with the shared ShopCartManager cart, and sends the user on to
 * SokProductOrderActivity to check out. Barcodes come in from a brand-specific scanner SDK, from
 * InputScannerManager key input and from EventBus scan messages, and all of them end in the
 * fragment's findProductWithBarCode. The desk model comes from the base class and is replaced by
 * new intents, desk events and database refreshes, and each new model is pushed into the fragment.
 * The cart is emptied when the screen is created and again in finish, so each visit starts and
 * ends with no products.
 */
package com.talvatia.pay.saas.activity.zzsy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.Messaage.ScanCodeMessage;
import com.talvatia.pay.baselibrary.util.HiStatusBar;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseNfcActivity;
import com.talvatia.pay.saas.activity.DeskListActivity;
import com.talvatia.pay.saas.activity.OrderCartActivity;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.delegate.HeavyActionDelegate;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.dialog.ProductListBottomDialog;
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog;
import com.talvatia.pay.saas.fragment.zzsy.SokProductListFragment;
import com.talvatia.pay.saas.jarmodel.DBOrderModel;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DeskActionWorkManager;
import com.talvatia.pay.saas.manager.InputScannerManager;
import com.talvatia.pay.saas.manager.OrderCacheManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.manager.TableCacheManager;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.message.ShopCartMessage;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.route.FyRoute;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.pay.ui.utils.FyRes;
import com.xcheng.scanner.ScannerResult;
import com.xcheng.scanner.XcBarcodeScanner;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.talvatia.pay.saas.constants.AppConst;

/**
 * Receives key-scanner callbacks through OnScannerListener, and click and EventBus callbacks
 * through overrides of the base activity.
 */
public class SokProductListActivity extends BaseNfcActivity implements OnScannerListener {

    /**
     * 扫描间隔时间
     */
    private static final long SCAN_SPACE_SCOIND = 500L;
    /**
     * Intent extra read with a default of 1; a value of 2 turns on cell-product mode in the cart
     * and the packing-box check before checkout.
     */
    public static String KEY_DINE_TYPE = "dine_type";
    private int dineType;
    protected TextView titleTv;
    protected TextView backBtnTv;   //返回Btn
    protected TextView goBillTv;    //在线买单Btn
    protected TextView payAmtTv;    //支付金额（优惠后）

    /**
     * Time in milliseconds of the last accepted scan in onScannerResult; dropped scans do not
     * update it.
     */
    private long scanTime;

    protected TextView countTv;
    private View viewShelter;
    protected TextView totalAmtTv; //原价（优惠前）金额
    private View llLeft;

    private View rootView;
    private ProductListBottomDialog bottomPopWindows;

    private View bottomLayout;

    private FragmentManager fragmentManager;
    private SokProductListFragment productListFragment;
    /**
     * 选择分类位置
     */
    private int selectType = 0;

    /**
     * 选中的Model
     */
    private DeskInfoModel deskInfoModel;
    private InputMemberDialog vipDialog;
    /**
     * True from onResume until onPause or onDestroy; updateOnScannerListener registers the key
     * listener only while this is set.
     */
    private boolean scannerResumed;
    private boolean isHeavy = false;
    /**
     * Non-null only on TEKPAL devices, where it is also kept so that onResume can re-init the SDK
     * scanner after onPause has released it.
     */
    private ScannerResult deviceScannerResult;
    private boolean deviceScannerReleased;


    // 购物车
    private View cartInfoCardView;
    private HeavyActionDelegate heavyActionDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is treated as dine type 1.
        dineType = getIntent().getIntExtra(KEY_DINE_TYPE, 1);
        // The cart singleton is shared, so this flag stays set for other screens until something
        // resets it.
        ShopCartManager.getInstance().isCellProduct = (dineType == 2);
        setCanPosReadM1Card(false);
        FyRoute.INSTANCE.inject(this);
        HiStatusBar.INSTANCE.setStatusBar(this,
                true,
                FyRes.INSTANCE.getColor(R.color.home_pager_top_color_1),
                false);
        deskInfoModel = (DeskInfoModel) getModel();
        DeskActionWorkManager.getInstance().setDeskInfoModel(deskInfoModel);
        // Category position the fragment should open on; a missing extra gives 0.
        selectType = getIntent().getIntExtra("_index", 0);
        useScannerKey = true;
        isHeavy = LoginCtrl.getInstance().getUserModel().isDeskBusi() || LMAppConfig.isDeskProject();
        // Loads the order cache first, then empties the cart so no products from an earlier screen
        // remain.
        OrderCacheManager.INSTANCE.loadCacheBefour();
        ShopCartManager.getInstance().clearProducts();
        setContentView(R.layout.activity_sok_product);
    }

    @Override
    protected void initViews() {
        // The delegate holds the activity only through a WeakReference; the same instance is
        // handed to the fragment below.
        heavyActionDelegate = new HeavyActionDelegate(new WeakReference<>(this), true);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        productListFragment = new SokProductListFragment();
        productListFragment.setHeavyActionDelegate(heavyActionDelegate);
        // Model and category are set on the fragment before the transaction commits, so they are
        // in place when the fragment's views are built.
        productListFragment.setModel(deskInfoModel);
        productListFragment.setSelectType(selectType);
        fragmentTransaction.add(R.id.contentFl, productListFragment, productListFragment.getClass().getSimpleName());
        // Allows a commit after state has been saved, so the content is still added in that case,
        // at the cost of losing this transaction if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        productListFragment.setListener(new SokProductListFragment.BtnClickListener() {
            @Override
            public void clickGoPay() {
                // Clicking the bar button from inside the fragment runs the same onClick checks as
                // a direct tap.
                goBillTv.callOnClick();
            }

            @Override
            public void clickScanBtn() {
                // Request code 2; a grant arrives in onPermissionsGranted, which opens the camera
                // scan screen.
                appRequestPermissions(new String[]{"android.permission.CAMERA"},
                        I18nUtils.getString(R.string.wei_le_sao_shang_pin_tiao_ma_cha_xun_shang_pin_xin_xi_dxu_yao_kai_qi_pai_zhao_quan_xian),
                        2);
            }
        });
        rootView = findViewById(R.id.rootView);
        bottomLayout = findViewById(R.id.bottomRL);

        titleTv = (TextView) findViewById(R.id.titleTv);

        goBillTv = (TextView) findViewById(R.id.goBillTv);
        payAmtTv = (TextView) findViewById(R.id.payAmtTv);
        totalAmtTv = (TextView) findViewById(R.id.totalAmtTv);
        // Marks the pre-discount amount as struck through, so it reads as the old price next to
        // payAmtTv.
        totalAmtTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        viewShelter = findViewById(R.id.view_shelter);
        llLeft = findViewById(R.id.ll_left);


        cartInfoCardView = findViewById(R.id.cartInfoCardView);
        cartInfoCardView.setOnClickListener(this);
        goBillTv.setOnClickListener(this);

        backBtnTv = (TextView) findViewById(R.id.backBtnTv);
        backBtnTv.setOnClickListener(this);

        countTv = (TextView) findViewById(R.id.countTv);

        // Runs only after every view it touches has been looked up, so the bar starts in the
        // correct empty or filled state.
        updateBottomCartUI();
        //sok mini
        if ("TEKPAL".equalsIgnoreCase(Build.BRAND)) {
            deviceScannerResult = new ScannerResult() {
                @Override
                public void onResult(final String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        XLog.i("ProductListActivity ====== 扫码  ： " + barcode);
                        // Scans that arrive while the screen is not in front are dropped, and
                        // accepted ones are moved to the UI thread before they reach the fragment.
                        if (isFront) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (productListFragment != null) {
                                        productListFragment.findProductWithBarCode(barcode);
                                    }
                                }
                            });
                        }
                    }

                }
            };
            XcBarcodeScanner.init(SokProductListActivity.this, deviceScannerResult);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The desk model is replaced only when the intent carries the "_model" extra. The model
        // itself is read from that extra.
        if (intent.hasExtra("_model")) {
            // The extra is read again here because getIntent still returns the intent that first
            // started the screen.
            deskInfoModel = (DeskInfoModel) intent.getSerializableExtra("_model");
            if (productListFragment != null) {
                productListFragment.setModel(deskInfoModel);
            }
        }
    }


    @Override
    protected void onDestroy() {
        scannerResumed = false;
        InputScannerManager.getInstance().removeOnBaseScanListener(this);
        // The fragment is destroyed by hand and the field set to null, which is why most other
        // callers check productListFragment for null.
        productListFragment.onDestroy();
        productListFragment = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        scannerResumed = false;
        // Releases the SDK scanner and records that fact, so onResume knows to init it again.
        XcBarcodeScanner.deInit(this);
        deviceScannerReleased = true;
        updateOnScannerListener(false);
        ActivityManager.getInstance().dismissDialog();
        super.onPause();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Key input counts as a scan only while the window has focus and the fragment's search box
        // does not, so typing into search is not taken as a barcode.
        useScannerKey = hasFocus && (productListFragment == null || !productListFragment.isSearchInputFocused());
        updateOnScannerListener(useScannerKey);
        if (productListFragment != null) {
            productListFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerResumed = true;
        // Re-inits only if onPause released the scanner, so the SDK is not initialised twice on
        // the first resume after initViews.
        if (deviceScannerResult != null && deviceScannerReleased) {
            XcBarcodeScanner.init(SokProductListActivity.this, deviceScannerResult);
            deviceScannerReleased = false;
        }
        useScannerKey = productListFragment == null || !productListFragment.isSearchInputFocused();
        updateOnScannerListener(useScannerKey);
        if (productListFragment != null) {
            // Pushes the current desk model again, since onNewIntent or an event may have replaced
            // it while the screen was paused.
            productListFragment.setModel(deskInfoModel);
            productListFragment.onResumeCommon();
        }
    }

    private void updateOnScannerListener(boolean useKey) {
        // Both conditions must hold; for example, window focus regained while paused still leaves
        // the listener removed.
        if (useKey && scannerResumed) {
            InputScannerManager.getInstance().setOnBaseScanListener(this);
        } else {
            InputScannerManager.getInstance().removeOnBaseScanListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the order request resets the list and the cart bar.
        if (requestCode == SokProductOrderActivity.REQUEST_PRODUCT_ORDER
                && resultCode == RESULT_OK) {
            if (productListFragment != null) {
                productListFragment.resetAfterPaySuccess();
                updateBottomCartUI();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (productListFragment != null) {
            // When the fragment returns false, the event is reported as unhandled and the
            // activity's own key handling is skipped; true lets the base class handle it.
            if (!productListFragment.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.backBtnTv) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            confirmExit();
        } else if (i == R.id.cartInfoCardView) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // An empty cart opens no popup, which matches the card view being disabled when the
            // count is zero.
            if (ShopCartManager.getInstance().getProductList().size() <= 0) {
                return;
            }
            if (bottomPopWindows == null) {
                // Built lazily with the desk id, or -1 when there is no desk; the dismiss listener
                // clears the reference, so the next tap builds a fresh popup.
                bottomPopWindows = new ProductListBottomDialog(SokProductListActivity.this,
                        1,
                        deskInfoModel != null ? deskInfoModel.getId() : -1L);
                bottomPopWindows
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bottomPopWindows = null;
                                // Closing the cart popup refreshes the fragment's member view and
                                // hides the dimming overlay shown with the popup.
                                productListFragment.checkMemberInfoView();
                                viewShelter.setVisibility(View.GONE);
                            }
                        });
            }
            if (bottomPopWindows.isShowing()) {
                bottomPopWindows.dismiss();
                bottomPopWindows = null;
            } else {
                // The y offset of the bottom bar's measured height places the popup just above the
                // bar instead of over it.
                bottomPopWindows.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomLayout.getMeasuredHeight());
                viewShelter.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.goBillTv) {
            // Runs before the empty-cart check, so the desk's cart list is cleared even when
            // checkout is then refused.
            DeskActionWorkManager.getInstance().clearCartProductList(deskInfoModel);
            // 判断是否选着菜品
            if (ShopCartManager.getInstance().getTotalCount() <= 0) {
                toast(FyRes.INSTANCE.getString(R.string.toast_you_not_select_product));
                return;
            }
            //非堂食且需要包装费
            long tempGoodsId = SqliteProductManager.getInstance().getTempGoodsId();
            // The box dialog is shown only with dine type 2, packing boxes turned on, automatic
            // adding off, a temp goods id above 0, and no line with that id in the cart; in every
            // other case checkout goes on at once.
            if ((dineType == 2 && SSAppConfig.getLocalConfig().isOpenPackBox())) {
                if (!SSAppConfig.getLocalConfig().isAutoAddPackingBox() && tempGoodsId > 0 && !ShopCartManager.getInstance().getProductIdList().contains(tempGoodsId)) {
                    // Both box lines are offered, and a zero amount is skipped inside
                    // addTempShopTocart, so choosing 2 of A and 0 of B adds one line only.
                    DialogUtils.showBoxsDialog(SokProductListActivity.this, (amountA, amountB, discountA, discountB, nameA, nameB) -> {
                        addTempShopTocart(nameA, amountA, discountA);
                        addTempShopTocart(nameB, amountB, discountB);
                        goProductOrder();
                    });
                    return;
                }
            }
            goProductOrder();
        }
    }


    public void confirmExit() {
        // Only when the cart holds new products is a confirm dialog shown first; the positive
        // button calls finish, which also empties the cart.
        if (ShopCartManager.getInstance().hasNewProduct()) {
            DialogUtils.showWarnDialog(this, null, I18nUtils.getString(R.string.tui_chu_hui_qing_kong_yi_xuan_shang_pin_dque_ding_yao_tui_chu_ma_j),
                    I18nUtils.getString(R.string.confirm),
                    I18nUtils.getString(R.string.cancel),
                    null,
                    (dialog, which) -> finish());

        } else {
            finish();
        }
    }


    private void addTempShopTocart(String goodsName, double buyCount, long discount) {
        // Zero or negative counts add nothing, so one dialog callback can call this for both box
        // types.
        if (buyCount <= 0) {
            return;
        }
        // Reuses the temp product record from the local database, renames it after the chosen box
        // and tags it as a packing fee before it goes into the cart.
        ProductModel tempProductModel = SqliteProductManager.getInstance().findTempProduct();
        tempProductModel.setProductSpecName(goodsName);
        tempProductModel.setGoodsName(goodsName);
        tempProductModel.setStockZhUnit(I18nUtils.getString(R.string.ge));
        tempProductModel.setStockUnit("num");
        tempProductModel.setDiscountPrice(discount);
        tempProductModel.setCashierDiscount(100d);
        // The discount value fills both the discount price and the cashier discount amount, with
        // the cashier discount set to 100.
        tempProductModel.setCashierDisAmt(discount);
        tempProductModel.setDetailType("CUS_PACKFEE");
        //添加
        ShopCartManager.getInstance().addProduct(tempProductModel, buyCount);
    }

    private void goProductOrder() {
        SokProductOrderActivity.toThere(SokProductListActivity.this, getIntent().getIntExtra(KEY_DINE_TYPE, 1));
        // The cart popup is closed 200 ms after the order screen is started, not at once.
        goBillTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomPopWindows != null && bottomPopWindows.isShowing()) {
                    bottomPopWindows.dismiss();
                }
            }
        }, 200);
    }


    /**
     * 刷新底部菜单
     */
    protected void updateBottomCartUI() {
        // An open cart popup is refreshed first, so it shows the same products as the bar.
        if (bottomPopWindows != null && bottomPopWindows.isShowing()) {
            bottomPopWindows.updateData();
        }
        double totolCount = ShopCartManager.getInstance().getTotalCount();
        //刷新优惠金额和原始金额
        if (totolCount > 0) {
            llLeft.setVisibility(View.VISIBLE);
            payAmtTv.setVisibility(View.VISIBLE);
            totalAmtTv.setVisibility(View.VISIBLE);
            // Cart amounts are passed as fen and formatted with the currency symbol: payAmtTv
            // shows the discounted total and totalAmtTv the original.
            payAmtTv.setText(StringHelp.formatSymbolMoneyFen(ShopCartManager.getInstance().getNewDisAmt()));
            totalAmtTv.setText(StringHelp.formatSymbolMoneyFen(ShopCartManager.getInstance().getNewAmt()));

            cartInfoCardView.setEnabled(true);
            goBillTv.setBackgroundColor(FyRes.INSTANCE.getColor(R.color.nav_color));
        } else {
            llLeft.setVisibility(View.INVISIBLE);
            cartInfoCardView.setEnabled(false);
            payAmtTv.setVisibility(View.INVISIBLE);
            totalAmtTv.setVisibility(View.INVISIBLE);
            // The grey background is the only sign of an empty cart on the bill button; its click
            // handler does the actual refusal.
            goBillTv.setBackgroundColor(Color.parseColor("#999999"));
        }
        String countStr = "";
        // Counts below 100 keep their decimal formatting, counts from 100 to 999 are cut to whole
        // numbers (250.5 shows as 250), and larger counts show dots.
        if (totolCount < 100) {
            countStr = StringHelp.formatDoubleCount(totolCount);
        } else {
            if (totolCount <= 999) {
                countStr = "" + (long) totolCount;
            } else {
                countStr = "•••";
            }
        }
        countTv.setText(countStr);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage message) {
        super.onEventMainThread(message);
        // Handled codes: 6 for cart changes, 23 for a desk status refresh, 46 for a scan message
        // and 59 for a desk operation; other codes only reach the base class.
        switch (message.what) {
            case 6:
                // Cart events from other scenes are ignored, so only order-product changes redraw
                // the bar.
                if (((ShopCartMessage) message).sceneType != AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES) {
                    return;
                }
                updateBottomCartUI();
                break;
            case 23:
                if (deskInfoModel != null && LMAppConfig.isDeskProject()) {
                    // Reloads the desk by terminal id but keeps the in-memory isFirstOpenDesk
                    // flag; if nothing is found, the old model stays.
                    DeskInfoModel model = SqliteProductManager.getInstance().findDeskInfo(deskInfoModel.getTermId());
                    if (model != null) {
                        model.isFirstOpenDesk = deskInfoModel.isFirstOpenDesk;
                        deskInfoModel = model;
                    }
                    // A free, waiting-to-clear or error desk can no longer take orders here, so
                    // the related order, desk list and cart screens are closed along with this
                    // one.
                    if (deskInfoModel == null || deskInfoModel.isFreeStatus() || deskInfoModel.isWaitClear() || deskInfoModel.isErrorStatus()) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.zhuo_tai_zhuang_tai_yi_geng_xin_iii));
                        ActivityManager.getInstance().removeActivity(SokProductOrderActivity.class);
                        ActivityManager.getInstance().removeActivity(DeskListActivity.class);
                        ActivityManager.getInstance().removeActivity(OrderCartActivity.class);
                        finish();
                    }
                }
                break;
            case 46:
                String barcode = ((ScanCodeMessage) message).getScanResult();
                // EventBus scans go through the same 500 ms throttle as key scans.
                onScannerResult(barcode);
                break;
            case 59: // 桌台操作
                if (message instanceof ModelMessage) {
                    deskInfoModel = (DeskInfoModel) ((ModelMessage) message).model;
                    productListFragment.setModel(deskInfoModel);
                }
                break;
        }
    }


    @Override
    public void finish() {
        // Clearing here covers every exit path, including back confirmation and the desk-status
        // close.
        ShopCartManager.getInstance().clearProducts();
        super.finish();
    }


    private void pendingOrder() {
        TableCacheManager.getInstance().clearLightCache(deskInfoModel);
        TableCacheManager.getInstance().saveLightCache(true, new DBOrderModel(), deskInfoModel, null, null, AppCalcManager.getInstance().getMemberInfoModel());
        DeskActionWorkManager.getInstance().setMechanicModel(null);
        ShopCartManager.getInstance().clearLightOrderModel();
        AppCalcManager.getInstance().setMemberInfoModel(null);
        ShopCartManager.getInstance().clearProducts();
        productListFragment.checkMemberInfoView();
    }

    @Override
    public void onScannerResult(String barcode) {
        if (!TextUtils.isEmpty(barcode)) {
            long currentTimeMillis = System.currentTimeMillis();
            // For example, with scanTime at 1000, a scan at 1300 is dropped (300 < 500) and one at
            // 1600 is accepted, which moves scanTime to 1600.
            if (currentTimeMillis - scanTime < SCAN_SPACE_SCOIND) {
                return;
            }
            scanTime = currentTimeMillis;
            if (productListFragment != null) {
                productListFragment.findProductWithBarCode(barcode);
            }
        }
    }

    public void onSearchInputFocusChanged(boolean hasFocus) {
        // Changes only the flag; listener registration is updated on the next focus change or
        // resume.
        useScannerKey = !hasFocus;
    }

    protected void onSelectProduct(ProductModel productModel, boolean isGiveProduct, double count) {
        // CartHelps does the actual adding to the cart, with the gift flag and count passed
        // through unchanged.
        CartHelps.addProductToCart(this, productModel, isGiveProduct, count);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The SDK scanner is released before the camera scan screen opens, so the two do not both
        // deliver barcodes.
        XcBarcodeScanner.deInit(this);
        FyAbility.INSTANCE.openContinuousScanActivity(
                getActivity(),
                I18nUtils.getString(R.string.jiang_shang_pin_tiao_ma_fang_ru_qu_jing_kuang_zhong_ji_ke_zi_dong_sao_miao),
                1800L);
    }

    @Override
    public void readNFCCardNo(String cardNo) {
        // NFC card numbers are handled by the fragment alone.
        productListFragment.readNFCCardNo(cardNo);
    }

    public int getDineType() {
        return dineType;
    }
}

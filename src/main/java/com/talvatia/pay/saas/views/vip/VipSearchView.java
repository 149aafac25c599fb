/*
 * Implements a member search bar that sends a typed phone or card number, or a picked result, to a
 * SearchVipListener. When the user's settings enable fuzzy mobile lookup and phone queries, typing
 * exactly four digits schedules a short-phone lookup through ThisHandler 800 ms later. The lookup
 * fills infoModels, which backs the RecyclerView adapter, and the row list opens only while the
 * field still holds four characters. A lookup started from the custom keyboard's confirm button
 * falls back to a direct search when nothing is found. A name search runs the same lookup with
 * xFlag "01" and asks the listener to show registration when nothing is found.
 */
package com.talvatia.pay.saas.views.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.QuickAdapter;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.dialog.DialogUtil;
import com.talvatia.pay.saas.dialog.InputStringDialog;
import com.talvatia.pay.saas.listener.OnTextChangeListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.vip.QueryShortPhoneVipInfoModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.AppUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.RecyclerViewUitl;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员查询 搜索页面
 */
public class VipSearchView extends LinearLayout {

    private View rootView;
    private RecyclerView relatedSearchRw;
    /**
     * Container of the related-results list; its visibility is the only thing
     * showOrHideReatedSearchFL toggles to show or hide the results.
     */
    private View searchFl;
    private EditText searchEt;
    private View searchDeleteBtn;
    private View searchLy;
    private View topRL;
    private View toScanIv;
    private TextView byNameTv;

    /**
     * Created lazily on the first touch when the custom keyboard is enabled, then reused; it stays
     * null otherwise, so every use checks for null.
     */
    KeyBoardDialog keyBoardDialog;

    /**
     * Shared backing list is infoModels: the query callback and showOrHideReatedSearchFL both
     * mutate it, and notifyDataSetChanged is called after each change.
     */
    private QuickAdapter<QueryShortPhoneVipInfoModel> adapter;
    private final int SEARCH_TXT = 1;
    private ThisHandler handler;
    private Context mContext;
    /**
     * Set only for auto lookups and cleared in the response callback; while set, any further
     * lookup request returns early.
     */
    private boolean isSeaching = false;
    private SearchVipListener listener;


    private List<QueryShortPhoneVipInfoModel> infoModels = new ArrayList<>();

    private boolean isCanClose = false;

    private boolean isSupportSetHeight = false;
    private boolean canUseDefineKerboard = false;

    public VipSearchView(Context context) {
        this(context, null);
    }

    public VipSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The handler is created before initView so it exists before any text or keyboard listener can
     * post to it; both style flags default to false when the attribute is absent.
     */
    public VipSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        rootView = View.inflate(getContext(), R.layout.layout_search_vip, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VipSearchView);
        isSupportSetHeight = ta.getBoolean(R.styleable.VipSearchView_support_change_height, false);
        canUseDefineKerboard = ta.getBoolean(R.styleable.VipSearchView_use_define_keyboadd, false);
        ta.recycle();
        handler = new ThisHandler(this, mContext.getMainLooper());
        initView();
    }

    private void initView() {
        relatedSearchRw = findViewById(R.id.relatedSearchRw);
        searchFl = findViewById(R.id.searchFl);
        byNameTv = findViewById(R.id.byNameTv);
        searchEt = findViewById(R.id.search_et);
        searchDeleteBtn = findViewById(R.id.search_delete_fl);
        searchLy = findViewById(R.id.searchLy);
        toScanIv = findViewById(R.id.scanFl);
        topRL = findViewById(R.id.topRL);
        RecyclerViewUitl.setVertcal(relatedSearchRw);
        relatedSearchRw.setAdapter(adapter = new QuickAdapter<QueryShortPhoneVipInfoModel>(infoModels) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_query_short_phone_vip_info;
            }

            @Override
            public void convert(VH holder, QueryShortPhoneVipInfoModel data, int position) {
                holder.setText(R.id.vipNameTv, data.getShowVipName());
                holder.setText(R.id.vipPhoneTv, StringHelp.keepPhoneScreat(data.phone, true));
                ImageView imgIv = (ImageView) holder.getView(R.id.imgIv);
                GlideHelp.requestManager().load(data.imgUrl).placeholder(R.mipmap.default_head).circleCrop().dontAnimate().into(imgIv);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Selecting a row writes its phone into the field with the cursor at the
                        // end. A row with an openId searches at once; without one, checkValue
                        // validates the phone now in the field and may show a message instead of
                        // searching.
                        if (data != null) {
                            searchEt.setText(data.phone);
                            searchEt.setSelection(data.phone.length());
                            if (listener != null && (!TextUtils.isEmpty(data.openId) || checkValue())) {
                                listener.toSearch(data.phone, data.openId);
                            }
                        }
                    }
                });
            }
        });

        searchEt.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only on key-up of Enter, numpad Enter or the focus key, so one press fires
            // once; it always returns false, leaving the event unconsumed.
            if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_FOCUS)) {
                if (listener != null && checkValue()) {
                    // Every '?' is stripped and the cleaned text is written back before searching,
                    // e.g. "1234?" becomes "1234" with the cursor after the 4.
                    String txt = searchEt.getText().toString().replace("?", "");
                    searchEt.setText(txt);
                    int len = txt.length();
                    if (len > 0) {
                        searchEt.setSelection(len);
                    }
                    listener.toSearch(txt, "");
                    return false;
                }
            }

            return false;
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topRL.getLayoutParams();
        // The hint doubles as the empty-input message in checkValue, so it depends on whether the
        // user's settings allow phone queries.
        if (LoginCtrl.getInstance().getUserModel().isPhoneQueryFlag()) {
            searchEt.setHint(I18nUtils.getString(R.string.toast_input_phone_num_or_card));
        } else {
            searchEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_shi_ti_ka_hao));
        }
        topRL.setLayoutParams(layoutParams);
        searchDeleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });

        // Registered only when both fuzzy lookup and phone queries are enabled. Each change
        // cancels the pending lookup, so typing "1","12","123","1234" quickly yields one lookup
        // 800 ms after the last key. A fifth digit cancels it and hides the list.
        if (LoginCtrl.getInstance().getUserModel().isVipMobileFuzzy() && LoginCtrl.getInstance().getUserModel().isPhoneQueryFlag()) {
            searchEt.addTextChangedListener(new OnTextChangeListener() {
                @Override
                public void onTextChange(String s) {
                    handler.removeMessages(SEARCH_TXT);
                    String etTxt = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(etTxt) && StringHelp.isDigit(etTxt) && etTxt.length() == 4) {
                        handler.sendEmptyMessageDelayed(SEARCH_TXT, 800);
                    } else {
                        showOrHideReatedSearchFL(false);
                    }
                }
            });
        }


        // Consuming every touch keeps the system keyboard from opening and shows the custom
        // keyboard dialog instead; rapid repeat touches are swallowed too.
        if (canUseDefineKerboard) {
            searchEt.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return true;
                    }
                    showCountKeyBoardDialog();
                    return true;
                }
            });
        } else {
            searchEt.setOnTouchListener(null);
        }

        // Hides the keyboard and results first, then asks for a member name; the entered text runs
        // a name lookup (xFlag "01") as an auto search.
        byNameTv.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            hideView();

            DialogUtil.INSTANCE.showInputStrDialog(AppUtils.unwrap(mContext),
                    "", I18nUtils.getString(R.string.qing_shu_ru_hui_yuan_ming_cheng),
                    50, I18nUtils.getString(R.string.an_ming_cheng_cha_xun_hui_yuan),
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE, new InputStringDialog.InputCall() {
                        @Override
                        public void callBack(Dialog dialog, String input) {
                            dialog.dismiss();
                            quertVipByShortPhone(input, "01", true);
                        }
                    });
        });
    }


    /**
     * Hides the system keyboard, returns if the dialog is already up, and otherwise reconfigures
     * the shared dialog on every show so its settings always match this field.
     */
    private void showCountKeyBoardDialog() {
        KeyboardUtils.hideInput(searchEt, AppUtils.unwrap(mContext));
        if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
            return;
        }
        if (keyBoardDialog == null) {
            keyBoardDialog = new KeyBoardDialog(AppUtils.unwrap(mContext), searchEt, SceneType.NORMAL);
        }

        keyBoardDialog.setEtCurrentShow(searchEt)// 监听的输入框
                .setEtFirstSelected(true)
                .changeSceneType(SceneType.NORMAL)//设置展示场景
                .creat(KeyBoardDialogType.POP_BUBBLE)//设置展示类型
                .setGravity(Gravity.TOP)
                .setMinNumber("0")
                .setMaxNumber("")
                .setMaxLength(50)
                .setIsDecimalInput(false)
                .setBubbleOffset(100)
                .setStockInput(true)
                .setConfirmClickListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                    @Override
                    public void onClick(KeyBoardDialog dialog) {
                        // Cancels any pending debounced lookup so it cannot run a second time,
                        // then starts an auto lookup whose empty result falls back to a direct
                        // search.
                        handler.removeCallbacksAndMessages(null);
                        String namePhone = searchEt.getText().toString();
                        if (TextUtils.isEmpty(namePhone)) {
                            return;
                        }

                        quertVipByShortPhone(namePhone, true);
                    }
                })
                .show();
    }

    public View getScanView() {
        return toScanIv;
    }

    public EditText getSearchEt() {
        return searchEt;
    }

    public void setListener(SearchVipListener listener) {
        this.listener = listener;
    }


    /**
     * Returns false with a message for empty text, or for text that validates as a mobile number
     * when the user's settings forbid phone queries; otherwise true.
     */
    private boolean checkValue() {
        String txt = searchEt.getText().toString();
        if (TextUtils.isEmpty(txt)) {
            // 用hint作为提示
            AppInfoUtils.toast(searchEt.getHint().toString());
            return false;
        }

        if (!LoginCtrl.getInstance().getUserModel().isPhoneQueryFlag() && StringHelp.validateMobilePhone(txt)) {
            // 不支持按手机号查询
            AppInfoUtils.toast(I18nUtils.getString(R.string.vip_toast_shop_no_support_query_vip_by_phone));
            return false;
        }
        return true;
    }

    /**
     * Dismisses the custom keyboard if shown and hides the results, which also clears infoModels.
     */
    public void hideView() {
        if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
            keyBoardDialog.dismissWithAnimation();
        }
        showOrHideReatedSearchFL(false);
    }

    /**
     * @param isAuto 查询无结果时是否直接搜索
     */
    private void quertVipByShortPhone(String keyword, boolean isAuto) {
        quertVipByShortPhone(keyword, "", isAuto);
    }

    /**
     * For xFlag "01" only emptiness is checked. For other flags, a keyword that is not exactly
     * four digits, or any keyword when fuzzy lookup is off, skips the network lookup. For example,
     * "13800001234" is searched directly through the listener, while "1234" with fuzzy on is
     * looked up.
     */
    public void quertVipByShortPhone(String keyword, String xFlag, boolean isAuto) {
        if ("01".equals(xFlag)) {
            if (TextUtils.isEmpty(keyword)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jian_suo_nei_rong_i));
                return;
            }
        } else {
            if (TextUtils.isEmpty(keyword)) {
                AppInfoUtils.toast(searchEt.getHint().toString());
                return;
            }

            if (!(LoginCtrl.getInstance().getUserModel().isVipMobileFuzzy()
                    && StringHelp.isDigit(keyword)
                    && keyword.length() == 4)) {
                showOrHideReatedSearchFL(false);
                if (listener != null && checkValue()) {
                    listener.toSearch(keyword, "");
                }
                return;
            }
        }

        if (isSeaching) {
            return;
        }

        // Debounced lookups pass isAuto false and never set the guard, so only confirm and name
        // searches block overlapping requests.
        if (isAuto) {
            isSeaching = true;
        }

        DataManager.getInstance().queryByShortPhone(keyword, xFlag, new DataManager.IDataManagerInterface<List<QueryShortPhoneVipInfoModel>>() {
            @Override
            public void OnDataResponeCompleted(HttpStatus<List<QueryShortPhoneVipInfoModel>> status) {
                // Clears old results first so a failed or empty response never leaves stale rows;
                // a non-empty name search bypasses the four-character display check.
                infoModels.clear();
                boolean isShouInsufficient = true;
                if (status.success && status.obj != null) {
                    List<QueryShortPhoneVipInfoModel> list = status.obj;
                    if (!list.isEmpty()) {
                        infoModels.addAll(list);
                        showOrHideReatedSearchFL(true, "01".equals(xFlag));
                        isShouInsufficient = false;
                        isSeaching = false;
                    }
                }
                // On failure or no rows, a name search asks the listener to offer registration. An
                // auto search dismisses the keyboard and searches the field's current text
                // directly, and a debounced search just hides the list.
                if (isShouInsufficient) {
                    // 失败
                    isSeaching = false;
                    showOrHideReatedSearchFL(false);
                    if ("01".equals(xFlag)) {
                        listener.showRegister(xFlag, keyword);
                    } else if (isAuto) {
                        if (keyBoardDialog != null) {
                            keyBoardDialog.dismissWithAnimation();
                        }
                        if (listener != null && checkValue()) {
                            listener.toSearch(searchEt.getText().toString(), "");
                        }
                    }
                }
            }
        });
    }

    private List<QueryShortPhoneVipInfoModel> testData() {
        List<QueryShortPhoneVipInfoModel> list = new ArrayList<>();
        QueryShortPhoneVipInfoModel model = new QueryShortPhoneVipInfoModel();
        model.phone = "10000000001";
        model.setRealName("test");
        QueryShortPhoneVipInfoModel infoModel = new QueryShortPhoneVipInfoModel();
        infoModel.phone = "10000000002";
        infoModel.setRealName("test2");
        for (int i = 0; i < 20; i++) {
            if (i % 2 == 0) {
                list.add(model);
            } else {
                list.add(infoModel);
            }
        }
        return list;
    }


    private void showOrHideReatedSearchFL(boolean isShow) {
        showOrHideReatedSearchFL(isShow, false);
    }

    /**
     * @param isNameSearch 是否是按昵称搜索
     */
    private void showOrHideReatedSearchFL(boolean isShow, boolean isNameSearch) {
        if (!isNameSearch) {
            String keyword = searchEt.getText().toString();
            if (TextUtils.isEmpty(keyword) || keyword.length() != 4) {
                isShow = false;
            }
        }
        searchFl.setVisibility(isShow ? VISIBLE : GONE);
        if (!isShow) {
            infoModels.clear();
        } else {
            if (keyBoardDialog != null) {
                keyBoardDialog.dismissWithAnimation();
            }
            KeyboardUtils.hideInput(searchEt, AppUtils.unwrap(mContext));
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relatedSearchRw.getLayoutParams();
        if (infoModels.size() > 5) {
            layoutParams.height = ViewHelps.dipToPx(400);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        relatedSearchRw.setLayoutParams(layoutParams);

        adapter.notifyDataSetChanged();
    }

    /**
     * The keyboard is hidden 100 ms after attaching rather than immediately, giving focus handling
     * time to settle first.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContext != null) {
            if (searchEt != null) {
                searchEt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 延迟0.1s，隐藏键盘
                        KeyboardUtils.hideInput(searchEt, AppUtils.unwrap(mContext));
                    }
                }, 100);
            } else {
                KeyboardUtils.hideInput(searchEt, AppUtils.unwrap(mContext));
            }
        }
    }

    /**
     * Hides the keyboard before calling super, while the view is still attached to its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mContext != null) {
            KeyboardUtils.hideInput(searchEt, AppUtils.unwrap(mContext));
        }
        super.onDetachedFromWindow();
    }

    /**
     * toSearch gets the keyword and the member's openId, or "" when none is known; showRegister
     * gets the flag and keyword of a name search that found nothing.
     */
    public interface SearchVipListener {
        void toSearch(String keyword, String openId);

        void showRegister(String type, String text);

        void close();
    }

    /**
     * Runs on the main looper passed in by the constructor. On SEARCH_TXT it reads the field's
     * text as it is when the message fires, not when it was posted, and runs a non-auto lookup.
     */
    public class ThisHandler extends Handler {
        VipSearchView view;

        public ThisHandler(VipSearchView view, Looper looper) {
            super(looper);
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_TXT:
                    quertVipByShortPhone(searchEt.getText().toString(), false);
                default:
                    break;
            }
        }
    }

}

/*
 * Looks up a member for an order from typed input (phone, card number or email), a hardware
 * scanner, a scan result or an NFC read, then passes the chosen member to a listener.
 * queryCustomer sends the query, and queryResult either offers registration (code 100004), shows a
 * pick list when several members match, or sends the single match on. loadOpenIdCustomerInfo then
 * refetches by openId when one is present, and notifyMemberSelected delivers the result. While a
 * query is in flight editText is disabled, and that disabled state is what blocks new queries.
 * qryUserType ("01", "02", "04") selects the input mode. When the parent fragment is a
 * SokVipHomeDialog, cancel, registration and delivery go through that parent.
 */
package com.talvatia.pay.saas.fragment.zzsy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.vip.SokMemberInfoListAdapter;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.DialogUtil;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.dialog.SokVipHomeDialog;
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog;
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.keyboard.EmailKeyboardView;
import com.talvatia.pay.saas.listener.NfcReadCallBack;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClipboardUtil;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.luck.picture.lib.utils.DoubleUtils;

import java.util.List;

public class SokQueryVipFragment extends Fragment implements View.OnClickListener, NfcReadCallBack {
    /**
     * Both values come from the arguments and are passed unchanged to every DataManager query.
     */
    boolean isPayOrder;
    long orderNo;
    SokMemberInfoListAdapter adapter;
    /**
     * True when the user lacks the phone-query permission; the phone tab is then hidden and card
     * mode is the default.
     */
    boolean isScanCard = false;

    /**
     * The values travel in the arguments bundle, which the framework keeps when the fragment is
     * recreated.
     */
    public static SokQueryVipFragment newInstance(long orderNo, boolean isPayOrder) {
        SokQueryVipFragment sokQueryVipFragment = new SokQueryVipFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("orderNo", orderNo);
        bundle.putBoolean("isPayOrder", isPayOrder);
        sokQueryVipFragment.setArguments(bundle);
        return sokQueryVipFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to order 0 and a non-pay query.
            orderNo = getArguments().getLong("orderNo", 0);
            isPayOrder = getArguments().getBoolean("isPayOrder", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sok_input_customer_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    TextView titleTv;
    TextView editText;
    EditText redIntEt;  // 用于外接的扫码头,不能隐藏该输入框!
    Button confirmBtn;
    Button cancelBtn;
    TextView scanCardTv;
    ListView listView;
    EmailKeyboardView numKeyboardView; // 输入手机号的键盘
    TextView tabPhone;
    TextView tabCard;
    TextView tabEmail;
    LinearLayout queryTypeTabLayout; // 手机号/实体卡/邮箱切换 布局

    private String qryUserType = "01"; // 输入类型的查询类型,默认是手机号

    /**
     * Set only when the registration dialog is opened outside SokVipHomeDialog; readNFCCardNo
     * sends card numbers to it while it is added.
     */
    RegisterVipFragment registerVipFragment;

    private void initView(View view) {
        titleTv = view.findViewById(R.id.titleTv);
        editText = view.findViewById(R.id.editText);
        redIntEt = view.findViewById(R.id.redIntEt);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        scanCardTv = view.findViewById(R.id.scanCardTv);
        listView = view.findViewById(R.id.listView);
        tabPhone = view.findViewById(R.id.tabPhone);
        tabCard = view.findViewById(R.id.tabCard);
        tabEmail = view.findViewById(R.id.tabEmail);
        queryTypeTabLayout = view.findViewById(R.id.queryTypeTabLayout);
        numKeyboardView = view.findViewById(R.id.numKeyboardView);
        confirmBtn = view.findViewById(R.id.confirmBtn);

        // Tapping a row only marks it as selected; the confirm button is what submits it.
        listView.setAdapter(adapter = new SokMemberInfoListAdapter(requireContext()));
        listView.setOnItemClickListener((parent, itemView, position, id) -> adapter.setSelectIndex(position));
        // Tab codes are 01 for phone, 02 for card and 04 for email.
        tabPhone.setOnClickListener(view1 -> { selectTab("01");});
        tabCard.setOnClickListener(view1 -> { selectTab("02");});
        tabEmail.setOnClickListener(view1 -> { selectTab("04");});
        numKeyboardView.initView();
        numKeyboardView.setBackgroundResource(R.color.tran);
        // The on-screen keyboard types straight into editText.
        numKeyboardView.setListenerTextView(editText, null);
        View lineView = view.findViewById(R.id.lineView);
        if (lineView != null)
            lineView.setVisibility(View.GONE);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The screen starts in input mode, with the keyboard shown and the list hidden.
        showListView(false);

        ClipboardUtil clipboardUtil = new ClipboardUtil(requireContext());
        // Long-press pastes from the clipboard. In email mode any text is allowed; in other modes
        // only digits are, so "12345" is accepted and "ab12" gets the format toast. Pasted text
        // over 50 characters is refused. Returning true consumes the long press in every case.
        editText.setOnLongClickListener(view12 -> {
            String s = clipboardUtil.getTextFromClipboard();
            if (TextUtils.isEmpty(s)) {
                return true;
            }

            if ("04".equals(qryUserType) || StringHelp.isDigit(s)) { // 邮箱模式或者纯数字模式
                if (s.length() > 50) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.zhan_tie_nei_rong_zhang_du_bu_neng_chao_guo_wulingi));
                    return true;
                }

                editText.setText(s);
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ge_shi_bu_zheng_que_dzhan_tie_nei_rong_zhi_neng_bao_han_shu_zi_ii));
            }

            return true;
        });

        // The external scanner types into redIntEt and ends each code with Enter or the Focus key.
        // On that key-down the code is copied over, card mode is selected so the query goes out
        // with type 02, the query is sent, and redIntEt is cleared for the next scan.
        redIntEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                //down事件
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //扫码枪以回车结束输入
                    if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_ENTER) {
                        String code = redIntEt.getText().toString();

                        XLog.i("\u626b\u7801 EditText \u76d1\u542c\u7684 =============> code \uff1a" + code);

                        if (!TextUtils.isEmpty(code)) {

                            editText.setText(code);

                            selectTab("02"); // 切换到实体卡
                            queryCustomer(code);
                            redIntEt.setText("");
                        }
                    }
                }
                // Returns false so the key event still reaches the default handling.
                return false;
            }
        });

        scanCardTv.setVisibility(View.GONE);
        numKeyboardView.setVisibility(View.VISIBLE);
        editText.setVisibility(View.VISIBLE);

        // 用户关闭了手机号查询权限时标记为刷卡模式
        isScanCard = !LoginCtrl.getInstance().getUserModel().isPhoneQueryFlag();

        // Hides the phone tab when phone lookups are not permitted.
        tabPhone.setVisibility(isScanCard ? View.GONE : View.VISIBLE);
        selectTab(isScanCard ? "02" : "01"); // 默认手机号模式,刷卡模式时为实体卡
        updateInputHint();
    }

    /**
     * Stores the query type, restyles the three tabs when they exist, switches the keyboard to its
     * email layout for 04, resets the hint, and always clears the typed text.
     */
    private void selectTab(String qryType) {
        qryUserType = qryType;

        boolean isPhoneTab = "01".equals(qryUserType);
        boolean isCardTab = "02".equals(qryUserType);
        boolean isEmailTab = "04".equals(qryUserType);

        if (tabPhone != null && tabCard != null && tabEmail != null) {
            // 手机号Tab
            tabPhone.setBackgroundResource(isPhoneTab?R.drawable.bg_query_tab_selected:R.drawable.bg_query_tab_normal);
            tabPhone.setTextColor(requireContext().getResources().getColor(isPhoneTab?R.color.white:R.color.color_c12));

            // 卡号Tab
            tabCard.setBackgroundResource(isCardTab?R.drawable.bg_query_tab_selected:R.drawable.bg_query_tab_normal);
            tabCard.setTextColor(requireContext().getResources().getColor(isCardTab?R.color.white:R.color.color_c12));

            tabEmail.setBackgroundResource(isEmailTab?R.drawable.bg_query_tab_selected:R.drawable.bg_query_tab_normal);
            tabEmail.setTextColor(requireContext().getResources().getColor(isEmailTab?R.color.white:R.color.color_c12));
        }

        numKeyboardView.setEmailMode(isEmailTab);
        editText.setText("");

        updateInputHint();
    }

    /**
     * Any code other than 04 or 02 gets the phone hint.
     */
    private void updateInputHint() {
        if ("04".equals(qryUserType)) {
            editText.setHint(I18nUtils.getString(R.string.qing_shu_ru_you_xiang));
        } else if ("02".equals(qryUserType)) {
            editText.setHint(I18nUtils.getString(R.string.qing_shu_ru_shi_ti_ka_hao));
        } else {
            editText.setHint(I18nUtils.getString(R.string.qing_shu_ru_shou_ji_hao));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (DoubleUtils.isFastDoubleClick()) return;
        int id = v.getId();
        // In list mode, cancel returns to input mode; otherwise it closes the parent dialog or
        // goes back in the activity.
        if (id == R.id.cancelBtn) {
            if (listView.getVisibility() == View.VISIBLE) {
                showListView(false);
            } else {
                // 如果是SokVipHomeDialog 的子布局,就调用自身的dismiss方法
                if (getParentFragment() instanceof SokVipHomeDialog) {
                    ((SokVipHomeDialog) getParentFragment()).dismiss();
                } else {
                    if (getActivity() != null) {
                        requireActivity().onBackPressed();
                    }
                }

            }
        } else if (id == R.id.confirmBtn) {
            // In list mode, confirm submits the selected member and does nothing if none is
            // selected; in input mode, empty input shows the hint as a toast.
            if (listView.getVisibility() == View.VISIBLE) {
                MemberInfoModel memberInfoModel = adapter.getSelectModel();
                if (memberInfoModel != null) {
                    loadOpenIdCustomerInfo(memberInfoModel);

                }
            } else {

                String s = editText.getText().toString();
                if (s.isEmpty()) {
                    AppInfoUtils.toast(editText.getHint());
                    return;
                }
                queryCustomer(s);
            }
        }
    }

    /**
     * A disabled editText means a query is already pending, so a second call is dropped. The
     * parameter holds whatever was entered, not only phone numbers. The type is captured at call
     * time, so registration uses the mode the query was sent with.
     */
    private void queryCustomer(final String phone) {
        if (!editText.isEnabled()) {
            return;
        }

        editText.setEnabled(false);
        final String userType = qryUserType;
        // 04 查询邮箱
        DataManager.getInstance().queryCustomerMultiPayWithPhone(isPayOrder, orderNo, phone, qryUserType, new OnDataListener<List<MemberInfoModel>>() {
            @Override
            public void callBack(HttpStatus<List<MemberInfoModel>> httpStatus) {
                queryResult(userType, phone, httpStatus);
            }
        });
    }

    private void confirmMember (MemberInfoModel memberInfoModel) {

        // 确定会员, 以手机号发起查询，并带上该会员的openId
        DataManager.getInstance().queryCustomerMultiPay(true, isPayOrder, orderNo, memberInfoModel.getPhone(), memberInfoModel.getOpenId(), new OnDataListener<List<MemberInfoModel>>() {
            @Override
            public void callBack(HttpStatus<List<MemberInfoModel>> result) {
                queryResult("01", editText.getText().toString(), result);
            }
        });
    }

    /*
    100004 提示是否进行注册
     */
    private boolean checkRegister(String userType, String phone, HttpStatus httpStatus) {

        // Only code 100004 leads to the registration prompt. For every other result editText is
        // re-enabled here. In the prompt case it stays disabled until the warning dialog is
        // dismissed.
        if (!"100004".equals(httpStatus.code)) {
            editText.setEnabled(true);
            return false;
        }
        editText.setEnabled(false);
        DialogUtils.showWarnDialog(requireActivity(),
                I18nUtils.getString(R.string.wei_zhu_ce_hui_yuan_xin_xi_dshi_fou_li_ji_zhu_ce_j),
                (dialog, which) -> showRegisterFragment(userType, phone)).setOnDismissListener(
                        (dialog) -> editText.setEnabled(true));
        return true;
    }

    /**
     * 显示注册会员弹框
     *
     * @param phone
     */
    private void showRegisterFragment(String userType, String phone) {
        // 如果是SokVipHomeDialog 的子布局,就调用父视图切换到注册页
        if (getParentFragment() instanceof SokVipHomeDialog) {
            ((SokVipHomeDialog) getParentFragment()).switchToRegister(phone, userType);
        } else {
            // The callback fills editText with the value returned from registration, if it is not
            // empty.
            registerVipFragment = DialogUtil.INSTANCE.showVipRegsiterDialog((AppCompatActivity) requireActivity(), member -> {
                if (!TextUtils.isEmpty(member))
                    editText.setText(member);
            }, phone, userType);
        }


    }

    /**
     * Checks run in order: registration, failure message, no match, several matches, one match.
     * For example, two matches fill the pick list; the user then confirms one, and it goes to
     * loadOpenIdCustomerInfo through onClick.
     */
    private void queryResult(String userType, String phone, HttpStatus<List<MemberInfoModel>> httpStatus) {
        if (checkRegister(userType, phone, httpStatus)) {
            return;
        }
        if (!httpStatus.success) {
            AppInfoUtils.toast(httpStatus.msg);
            return;
        }
        if (httpStatus.obj.isEmpty()) {
            String noUserTip = I18nUtils.getString(R.string.mei_you_cha_xun_dao_yong_hu_xin_xi_i);
            AppInfoUtils.toast(noUserTip);
            return;
        }
        if (!httpStatus.obj.isEmpty() && httpStatus.obj.size() > 1) {
            showListView(true);
            adapter.setDataList(httpStatus.obj);
            return;
        }
        // 步骤一结束

        MemberInfoModel preModel = httpStatus.obj.get(0);
        loadOpenIdCustomerInfo(preModel);
    }

    // 步骤二： 使用 openId 加载会员信息
    private void loadOpenIdCustomerInfo(MemberInfoModel preModel) {

        // Whether the openId lookup fails or returns nothing, the first-step model is delivered
        // instead, so a member is still delivered once the lookup answers.
        String openId = preModel.getOpenId();
        // openId 为空时直接返回
        if (TextUtils.isEmpty(openId)) {
            notifyMemberSelected(preModel);
            return;
        }

        DataManager.getInstance().queryCustomerMultiPayWithOpenId(isPayOrder, orderNo, openId, new OnDataListener<List<MemberInfoModel>>() {
            @Override
            public void callBack(HttpStatus<List<MemberInfoModel>> openIdRes) {
                if (openIdRes.success && openIdRes.obj != null && !openIdRes.obj.isEmpty()) {
                    notifyMemberSelected(openIdRes.obj.get(0));
                } else {
                    notifyMemberSelected(preModel);
                }
            }
        });
    }

    /**
     * The listener is optional; when hosted in SokVipHomeDialog the dialog closes after delivery.
     */
    private void notifyMemberSelected(MemberInfoModel memberInfoModel) {
        if (onInputMemberListener != null) {
            onInputMemberListener.onMemberInfo(memberInfoModel);
        }

        if (getParentFragment() instanceof SokVipHomeDialog) {
            ((SokVipHomeDialog) getParentFragment()).dismiss();
        }
    }

    /**
     * List mode makes the keyboard INVISIBLE so it keeps its space, and renames the buttons to
     * re-query and confirm; input mode restores the keyboard and the cancel and query labels.
     */
    private void showListView(boolean ifShow) {
        if (ifShow) {
            numKeyboardView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            cancelBtn.setText(I18nUtils.getString(R.string.zhong_xin_cha_xun));
            confirmBtn.setText(I18nUtils.getString(R.string.confirm));
        } else {
            numKeyboardView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            cancelBtn.setText(I18nUtils.getString(R.string.cancel));
            confirmBtn.setText(I18nUtils.getString(R.string.cha_xun));
        }
    }

    /**
     * Receives the chosen member; if it is unset, selection only closes the parent dialog.
     */
    private InputMemberDialog.OnInputMemberListener onInputMemberListener;

    /**
     * 处理扫描的结果
     */
    public void handleScannerResult(String resultStr) {
        // Empty results, and results that arrive while the fragment is detached, are ignored. The
        // query uses the current tab's type, not card mode.
        if (!TextUtils.isEmpty(resultStr) && isAdded()) {
            editText.setText(resultStr);
            queryCustomer(resultStr);
        }
    }

    @Override
    public void readNFCCardNo(String s) {
        if (TextUtils.isEmpty(s) || !isAdded()) {
            return;
        }
        // 注册会员弹框显示时, 隐藏键盘并把卡号填充进去

        if (registerVipFragment != null && registerVipFragment.isAdded()) {
            KeyboardUtils.hideInput(editText);
            registerVipFragment.setReadCardNo(s);
        } else {
            String inputCardNo = editText.getText().toString();
            // A number equal to the current input is ignored, so repeated reads of the same card
            // do not start new queries. The tab is switched before the text is set because
            // selectTab clears the input.
            if (!s.equals(inputCardNo)) {
                selectTab("02"); // 切换到实体卡
                editText.setText(s);
                if (listView.getVisibility() != View.VISIBLE) {
                    // Goes through onClick, so the fast-click guard and the empty-input check both
                    // apply; while the pick list is showing, the number is only filled in.
                    confirmBtn.performClick();
                }

            }

        }
    }

    /**
     * Called by the host to receive the result of notifyMemberSelected.
     */
    public void setOnInputMemberListener(InputMemberDialog.OnInputMemberListener onInputMemberListener) {
        this.onInputMemberListener = onInputMemberListener;
    }

}

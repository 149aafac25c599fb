/*
 * A compound LinearLayout that shows one member's details from a MemberInfoModel, in either a
 * compact top strip (card number and balance) or a full scrolling detail section. The constructor
 * inflates the layout and reads the showTopInf styleable flag. initView then binds the views,
 * shows one section, sets up the horizontal label list and decides whether the point item's side
 * text becomes a point-adjust button. Call setModel after construction to load the avatar,
 * optionally make the avatar open a web member page, and fill whichever section the flag selected.
 * labelList is shared with labelAdapter and is refilled in place on each setModel.
 */
package com.talvatia.pay.saas.view.zzsy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.vip.VipPointModifyActivity;
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity;
import com.talvatia.pay.saas.adapter.QuickAdapter;
import com.talvatia.pay.saas.constants.VerifyAction;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.jarmodel.member.MemberLabelInfo;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.VerifyMenuModel;
import com.talvatia.pay.saas.model.oldModels.ExtendVipInfoObject;
import com.talvatia.pay.saas.permission.AppPermissionHelps;
import com.talvatia.pay.saas.utils.AppUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.ComDataTransUtil;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.EditItemView;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;
import com.talvatia.pay.saas.constants.AppConst;

public class SokMemberInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Last non-null model given to setModel. The point-adjust click reads this field, so it is
     * null until setModel has run.
     */
    private MemberInfoModel model;

    private TextView memberLevelTv;
    private TextView memberNameTv;
    private TextView availableAmtTv;
    private ImageView memberHeadIv;
    private EditItemView sourceShopNameEi;
    private RecyclerView markRw;
    private ImageView sexIv;
    private EditItemView brightEI;
    private EditItemView registDateEi;
    private QuickAdapter<MemberLabelInfo> labelAdapter;
    private EditItemView cardNoEI;
    private EditItemView balanceEI;
    private EditItemView pointEI;
    private EditItemView phoneEi;
    private EditItemView registSiteEI;

    private Context mContext;

    /**
     * This is the same list instance handed to labelAdapter. setModel must clear and refill it
     * rather than reassign it, or the adapter keeps showing the old list.
     */
    private List<MemberLabelInfo> labelList;
    private View rechargeDetailFy;
    //仅仅显示充值，金额，VIP信息
    private boolean isOnlyShowTopInfo;
    //vip 余额
    private TextView topVipBlanceTv;
    //卡号
    private TextView topVipCardNoTv;
    /**
     * Visible only in top-info mode. It and the other optional views are null-checked in case the
     * layout omits them.
     */
    private View topBlanceRl;
    private View bottomSv;

    private View rootView;

    public SokMemberInfoView(Context context) {
        this(context, null);
    }

    public SokMemberInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * isOnlyShowTopInfo must be read before initView, because initView and later setModel branch
     * on it. When the one-arg constructor passes null attrs, the styled lookup yields the default,
     * so the flag is false.
     */
    public SokMemberInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelList = new ArrayList<>();
        mContext = context;
        // Inflating with this as root attaches the layout to this view and returns the root, so
        // rootView and this look up the same views.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_sok_member_info, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MemberInfoUView);
        //仅仅显示VIP信息；
        isOnlyShowTopInfo = typedArray.getBoolean(R.styleable.MemberInfoUView_showTopInf, false);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        availableAmtTv = findViewById(R.id.availableAmtTv);
        topVipBlanceTv = findViewById(R.id.topVipBlanceTv);
        topVipCardNoTv = findViewById(R.id.topVipCardNoTv);
        topBlanceRl = findViewById(R.id.topBlanceRl);
        rechargeDetailFy = findViewById(R.id.rechargeDetailFy);
        bottomSv = findViewById(R.id.bottomSv);
        // rechargeDetailFy is hidden in both branches, and only topBlanceRl and bottomSv swap.
        // bottomSv is used without a null check, so the layout must contain it.
        if (isOnlyShowTopInfo) {
            if (topBlanceRl != null) {
                topBlanceRl.setVisibility(VISIBLE);
            }

            bottomSv.setVisibility(GONE);
            if (rechargeDetailFy != null) {
                rechargeDetailFy.setVisibility(GONE);
            }

        } else {
            if (topBlanceRl != null) {
                topBlanceRl.setVisibility(GONE);
            }
            bottomSv.setVisibility(VISIBLE);
            if (rechargeDetailFy != null) {
                rechargeDetailFy.setVisibility(GONE);
            }
        }

        memberLevelTv = rootView.findViewById(R.id.memberLevelTv);
        memberNameTv = rootView.findViewById(R.id.memberNameTv);
        memberHeadIv = rootView.findViewById(R.id.memberHeadIv);
        sourceShopNameEi = rootView.findViewById(R.id.sourceShopNameEi);
        sexIv = rootView.findViewById(R.id.sexIv);
        brightEI = rootView.findViewById(R.id.brightEI);
        cardNoEI = rootView.findViewById(R.id.cardNoEI);
        balanceEI = rootView.findViewById(R.id.balanceEI);
        pointEI = rootView.findViewById(R.id.pointEI);
        phoneEi = rootView.findViewById(R.id.phoneEi);
        registDateEi = rootView.findViewById(R.id.registDateEi);
        registSiteEI = rootView.findViewById(R.id.registSiteEI);
        markRw = rootView.findViewById(R.id.markRw);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        markRw.setLayoutManager(linearLayoutManager);
        // Each label row inflates layout_label and shows the display form of labelName.
        labelAdapter = new QuickAdapter<MemberLabelInfo>(labelList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_label;
            }

            @Override
            public void convert(VH holder, MemberLabelInfo item, int position) {
                TextView labelTv = (TextView) holder.getView(R.id.labelTv);
                labelTv.setText(ComDataTransUtil.getDisplayLabel(item.labelName));
                // Colours cycle by position modulo 3. Positions 0, 3, 6 use the nav colour, 1, 4
                // use orange, and 2, 5 use blue, so neighbouring labels differ.
                int mo = position % 3;

                if (mo == 0) {
                    labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.nav_color));
                    labelTv.setBackgroundResource(R.drawable.bg_label);
                } else if (mo == 1) {
                    labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    labelTv.setBackgroundResource(R.drawable.bg_organe_label);
                } else {
                    labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_hint));
                    labelTv.setBackgroundResource(R.drawable.bg_bule_label);
                }
            }
        };
        markRw.setAdapter(labelAdapter);
        // The balance item's side text is hidden, while the point item's side text is reused below
        // as the adjust button.
        balanceEI.getTestTv().setVisibility(View.GONE);
        TextView pointTv = pointEI.getTestTv();

        VerifyMenuModel verifyMenuModel = ActivityManager.getInstance().getVerifyAction(VerifyAction.VIP_EDIT);
        // Users without the shop role always reach the permission check. A shop-role user reaches
        // it only when a VIP_EDIT verify action exists and is shop-confirmed. Every other case
        // hides the button.
        if ((LoginCtrl.getInstance().getUserModel().isShopRole() && verifyMenuModel != null &&
                verifyMenuModel.isShopConfirm()) ||
                !LoginCtrl.getInstance().getUserModel().isShopRole()) {
            if (AppPermissionHelps.actionCheckPermission(700406091000L)) {
                pointTv.setVisibility(VISIBLE);
                pointTv.setBackgroundResource(R.drawable.green_btn);
                pointTv.setTextColor(Color.WHITE);
                pointTv.setText(I18nUtils.getString(R.string.ji_fen_diao_zheng));
                // Fast repeated taps are ignored. The activity receives the model field, which is
                // still null if the button is tapped before setModel.
                pointTv.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick())
                        return;

                    VipPointModifyActivity.toThere(AppUtils.unwrap(mContext), model);

                });
            } else {
                pointTv.setVisibility(GONE);
            }

        } else {
            pointTv.setVisibility(GONE);
        }


    }

    /**
     * A null model is ignored, leaving whatever the view showed before.
     */
    public void setModel(MemberInfoModel model) {
        if (model == null) {
            return;
        }
        this.model = model;
        // The default head image is the placeholder while loading, and the result is cropped to a
        // circle.
        GlideHelp.requestManager().load(model.getImgUrl()).placeholder(R.mipmap.default_head)
                .circleCrop().dontAnimate()
                .into(memberHeadIv);

        // The avatar click is only wired for merchant-level or shop-manager users who are not the
        // real cashier role, and never in the desk build.
        if ((LoginCtrl.getInstance().getUserModel().isMchntLevelRole() || LoginCtrl.getInstance().getUserModel().isShopeManger()) && !LoginCtrl.getInstance().getUserModel().isRealCashierRole() && !LMAppConfig.isDeskProject()) {
            memberHeadIv.setOnClickListener(v -> {
                StringBuilder builder = new StringBuilder();

                // With H5 base B and openId "abc" under TEST, the URL becomes B +
                // "memberList/memberDetail?openId=abc&back=true&ENV=test". UAT appends "&ENV=uat",
                // and any other data type appends nothing.
                builder.append(LMAppConfig.getH5URL())
                        .append("memberList/memberDetail?openId=")
                        .append(model.getOpenId())
                        .append("&back=true");

                if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.TEST) {
                    builder.append("&ENV=test");
                } else if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.UAT) {
                    builder.append("&ENV=uat");
                }

                // The page is opened from the current foreground activity rather than from this
                // view's context.
                WebViewFuncActivity.Companion.toThere(ActivityManager.getInstance().getCurrentActivity(), builder.toString(), "");
            });
        }
        // Only the two listed sex values show an icon, each with its own image. Any other string
        // hides the icon.
        switch (model.getSex()) {
            case "男":
                sexIv.setVisibility(VISIBLE);
                sexIv.setBackgroundResource(R.mipmap.icon_boy);
                break;
            case "女":
                sexIv.setVisibility(VISIBLE);
                sexIv.setBackgroundResource(R.mipmap.icon_gril);
                break;
            default:
                sexIv.setVisibility(GONE);
        }
        memberNameTv.setText(model.getShowName());
        memberLevelTv.setText(model.getLevelName());

        // The source shop name is filled in both modes, although its item sits in the section that
        // top-info mode hides.
        sourceShopNameEi.setContentText(model.getSourceShopName());
        // Full mode fills the detail items. The phone number is masked by keepPhoneScreat, and the
        // total point count is turned into text by string concatenation.
        if (!isOnlyShowTopInfo) {
            VerifyMenuModel verifyMenuModel = ActivityManager.getInstance().getVerifyAction(VerifyAction.VIP_EDIT);
            brightEI.setContentText(model.getUserBirth());
            registDateEi.setContentText(model.getRegistTime());
            registSiteEI.setContentText(model.getAddress());
            cardNoEI.setContentText(model.getCardNum());
            pointEI.setContentText(model.getTotalPoint() + "");
            phoneEi.setContentText(StringHelp.keepPhoneScreat(model.getPhone(), true));

            // The balance is formatted as money in fen. Its subtitle uses the balance show text
            // with false, while top mode asks for the same text with true.
            balanceEI.setContentText(StringHelp.formatSymbolMoneyFen(model.getRealBal()));
            balanceEI.setSubTitle(ExtendVipInfoObject.INSTANCE.getRealBlanceShowText(model,false));

            // Clearing and refilling the shared list, then notifying, fully redraws the labels for
            // the new member.
            labelList.clear();
            labelList.addAll(model.getLabelList());
            labelAdapter.notifyDataSetChanged();
        } else {
            // Top-info mode only fills the compact strip. Each view is null-checked before it is
            // made visible and given text.
            if (topVipCardNoTv != null) {
                topVipCardNoTv.setVisibility(VISIBLE);
            }

            if (topVipBlanceTv != null) {
                topVipBlanceTv.setVisibility(VISIBLE);
            }


            if (availableAmtTv != null) {
                availableAmtTv.setVisibility(VISIBLE);
                availableAmtTv.setText(ExtendVipInfoObject.INSTANCE.getRealBlanceShowText(model, true));
            }

            if (topVipCardNoTv != null) {
                // The vip_card_no format string receives the card number as its argument.
                topVipCardNoTv.setText(mContext.getString(R.string.vip_card_no, model.getCardNum()));
            }

            if (topVipBlanceTv != null) {
                topVipBlanceTv.setText(StringHelp.formatSymbolMoneyFen(model.getRealBal()));
            }


        }

    }

    @Override
    public void onClick(View v) {

    }
}

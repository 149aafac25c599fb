/*
 * Lets the user pick one BusiTypeModel from a three-column grid and returns it through a Callback.
 * init builds the entries either from the AppConst.BusiModel select list when creating a shop or
 * from the logged-in user's supported list, and preselects the entry matching the current code.
 * Item clicks and show() push the selected code to the adapter through updateUI. Submit needs a
 * selection, then uses isCreateShop, firstSetting and whether the code differs from the user's
 * current one to decide if the callback runs.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.BusiModelAdapter;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.listener.OnItemClickListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.BusiTypeModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营模式选择对话框
 */
public class BusiModelDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "BusiModelDialog";
    RecyclerView busiGridView;
    BusiModelAdapter adapter;
    List<BusiTypeModel> list = new ArrayList<>();
    Button cancelBtn;
    Button submitBtn;
    private Callback<BusiTypeModel> callback;
    BusiTypeModel busiTypeModel;
    /**
     * The selected code. Only the non-create branch of init sets it before any click, so in
     * create-shop mode it starts null and nothing is preselected.
     */
    private String busiType;
    //是否为设置时的首次弹窗判断
    private boolean firstSetting = false;

    /**
     * Set only by the two-argument constructor. It picks which source init loads and skips the
     * unchanged-mode check on submit.
     */
    boolean isCreateShop = false;

    public BusiModelDialog(Context context) {
        super(context, R.style.fullDialog);
    }

    /**
     * 从创建门店进入时使用
     */
    public BusiModelDialog(Context context, boolean isCreateShop) {
        super(context, R.style.fullDialog);
        this.isCreateShop = isCreateShop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_busi_model_layout);
        init();
    }

    private void init() {
        // Back and outside touches are both disabled, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //加载数据
        busiGridView = (RecyclerView) findViewById(R.id.busiGridView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        busiGridView.setLayoutManager(layoutManager);
        GridItemDecoration itemDecoration = new GridItemDecoration(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.product_driver_line));
        busiGridView.addItemDecoration(itemDecoration);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);
        BusiTypeModel businessModeModel;
        list.clear();
        if (isCreateShop) {
            // The isQsbApp flag picks which code list is used. Each code becomes an entry labelled
            // by ConstHelps.getBusiStr.
            List<String> businessModelSelectList = AppConst.BusiModel.Companion.getSelectList(LMAppConfig.isQsbApp());
            for (String busiModel : businessModelSelectList) {
                businessModeModel = new BusiTypeModel(ConstHelps.getBusiStr(busiModel), busiModel);
                list.add(businessModeModel);
            }
        } else {
            // If the user model has no supported list, the grid is empty and submit can only show
            // the selection toast.
            if (LoginCtrl.getInstance().getUserModel().getSupportBusiModelList() != null) {
                list.addAll(LoginCtrl.getInstance().getUserModel().getSupportBusiModelList());
            }
            busiType = LoginCtrl.getInstance().getUserModel().getBusiModel();
            // Codes found in OTHERLIGHT_BUSI_LIST are replaced by "1", so the preselection looks
            // for the entry with code "1". If there is none, busiTypeModel stays null.
            if (AppConst.BusiModel.Companion.getOTHERLIGHT_BUSI_LIST().contains(busiType)) {
                busiType = "1";//其他轻收银经营模式，默认选中 1
            }
        }

        adapter = new BusiModelAdapter(getContext());
        busiGridView.setAdapter(adapter);

        adapter.setDataList(list);

        // The first entry whose code equals busiType wins. A null busiType matches nothing,
        // leaving busiTypeModel null.
        for (BusiTypeModel typeModel : list) {
            if (typeModel.getBusiModelType().equals(busiType)) {
                busiTypeModel = typeModel;
                break;
            }
        }


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.Adapter adapter) {
                // position indexes list, which is the same list given to the adapter in
                // setDataList.
                busiTypeModel = list.get(position);
                busiType = busiTypeModel.getBusiModelType();

                updateUI();
            }
        });

    }

    public void updateUI() {
        // Hands the adapter only the code string, not the model.
        this.adapter.setType(busiType);
    }


    @Override
    public void show() {
        // Dialog.show creates the dialog through onCreate on first use, which builds the adapter.
        // Calling updateUI before super.show would therefore reach a null adapter the first time.
        super.show();
        updateUI();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            this.dismiss();
        } else if (id == R.id.submitBtn) {

            // Shows a toast and leaves the dialog open.
            if (busiTypeModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_jing_ying_mo_shi));
                return;
            }
            //不是从创建门店进来的，且没有发生改变
            if (!isCreateShop && LoginCtrl.getInstance().getUserModel().getBusiModel().equals(busiTypeModel.getBusiModelType())) {
                if (firstSetting) {
                    if (this.callback != null) {
                        this.callback.onCallback(true, I18nUtils.getString(R.string.success), busiTypeModel);
                    }
                }
                this.dismiss();
                return;
            }
            // When the selection changed but no callback is set, the dialog stays open.
            if (this.callback != null) {
                this.callback.onCallback(true, I18nUtils.getString(R.string.success), busiTypeModel);
                this.dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setCallback(Callback<BusiTypeModel> callback) {
        this.callback = callback;
    }

    /**
     * Needs to be set before submit. It only matters when the selection equals the user's current
     * code.
     */
    public void setFirstSetting(boolean firstSetting) {
        this.firstSetting = firstSetting;
    }

}

package com.talvatia.pay.saas.permission;

import android.view.View;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.constants.VerifyAction;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.FuncMenuManager;
import com.talvatia.pay.saas.model.UserModel;

/**
 * What the logged-in cashier may do. Menu ids as numbers (phone POS) are granted by the cashier's
 * function menus; menu codes as text are taken away by the shop's permission-menu list; verify
 * actions are the checks the shop has turned on.
 */
public class AppPermissionHelps {

    /**
     * @param action a Long (or other number) menu id, or a String menu code
     */
    public static boolean actionCheckPermission(Object action) {
        if (action instanceof Number) {
            return FuncMenuManager.INSTANCE.getCasiherPermissions().containsKey(((Number) action).longValue());
        }
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        return action == null || userModel == null || !userModel.getPermissionMenuList().contains(action.toString());
    }

    /**
     * Hides the view when the cashier may not do the action.
     */
    public static void viewCheckPermission(View view, Object action) {
        if (view != null && !actionCheckPermission(action)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * @return true when the shop has turned that action on in its verify-menu list
     */
    public static boolean hasVerityAction(VerifyAction action) {
        return ActivityManager.getInstance().getVerifyAction(action) != null;
    }
}

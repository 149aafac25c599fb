/*
 * Binds the dialog_select_cashier_list_layout views, rooted in a LinearLayout, into typed final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * four required children in order and either builds the instance or throws at the first missing
 * one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectCashierListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final EditText pwdEt;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so instances only come from bind once all four children are known to exist.
     */
    private DialogSelectCashierListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomLayout, @NonNull GridView gridView,
            @NonNull EditText pwdEt, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.gridView = gridView;
        this.pwdEt = pwdEt;
        this.titleTv = titleTv;
    }

    /**
     * Returns the root with its concrete LinearLayout type instead of the View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCashierListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent LayoutParams and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCashierListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root that bind expects; the
        // parent, when given, only supplies LayoutParams. Setting attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_select_cashier_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCashierListLayoutBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.pwdEt;
            EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdEt == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Requires the bound view to be a LinearLayout; another root type throws
            // ClassCastException here.
            return new DialogSelectCashierListLayoutBinding((LinearLayout) rootView, bottomLayout,
                    gridView, pwdEt, titleTv);
        }
        // For example, if bottomLayout is found but gridView is not, id still holds gridView's id
        // and the message ends with package:id/gridView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the dialog_select_account_er layout, whose root is a ConstraintLayout, into
 * typed final fields. Callers either use an inflate overload, which inflates the layout and hands
 * its root to bind, or call bind on a view they inflated themselves. bind looks up each required
 * child in a fixed order and either builds the instance through the private constructor or throws
 * at the first missing id, so no instance exists with a null field. searcLl is itself a nested
 * binding built from the included search layout's root.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

public final class DialogSelectAccountErBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView accountRw;

    @NonNull
    public final LinearLayout bottomLy;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final FrameLayout searcFl;

    /**
     * Holds a binding, not a view; the included layout's inner views are reached through this
     * nested binding, not by searching this root.
     */
    @NonNull
    public final IncludeSearchProductLayoutBinding searcLl;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so every instance comes from bind, after each child was found non-null.
     */
    private DialogSelectAccountErBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView accountRw, @NonNull LinearLayout bottomLy,
            @NonNull TextView cancelBtn, @NonNull NoDataView noDataView,
            @NonNull FrameLayout searcFl, @NonNull IncludeSearchProductLayoutBinding searcLl,
            @NonNull TextView submitBtn, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.accountRw = accountRw;
        this.bottomLy = bottomLy;
        this.cancelBtn = cancelBtn;
        this.noDataView = noDataView;
        this.searcFl = searcFl;
        this.searcLl = searcLl;
        this.submitBtn = submitBtn;
        this.titleTv = titleTv;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to the layout's actual root class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectAccountErBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout root gets no LayoutParams from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectAccountErBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the layout root itself; with attach true it would return
        // the parent, and bind would search the wrong view. A non-null parent still supplies
        // LayoutParams for the root. Passing attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_select_account_er, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectAccountErBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.accountRw;
            RecyclerView accountRw = ViewBindings.findChildViewById(rootView, id);
            if (accountRw == null) {
                break missingId;
            }

            id = R.id.bottomLy;
            LinearLayout bottomLy = ViewBindings.findChildViewById(rootView, id);
            if (bottomLy == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.noDataView;
            NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.searcFl;
            FrameLayout searcFl = ViewBindings.findChildViewById(rootView, id);
            if (searcFl == null) {
                break missingId;
            }

            id = R.id.searcLl;
            // Found as a plain View because this id marks the include's root; the nested bind
            // below then resolves the views inside it.
            View searcLl = ViewBindings.findChildViewById(rootView, id);
            if (searcLl == null) {
                break missingId;
            }
            IncludeSearchProductLayoutBinding binding_searcLl = IncludeSearchProductLayoutBinding.bind(searcLl);

            id = R.id.submitBtn;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException here, even after every lookup passed.
            return new DialogSelectAccountErBinding((ConstraintLayout) rootView, accountRw,
                    bottomLy, cancelBtn, noDataView, searcFl, binding_searcLl, submitBtn, titleTv);
        }
        // Turns the last id tried into its full resource name, in the form package:id/entry; if
        // both cancelBtn and titleTv were absent, the message names cancelBtn because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

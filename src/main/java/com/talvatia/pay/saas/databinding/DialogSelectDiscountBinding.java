/*
 * Binds the dialog_select_discount views, rooted in a RelativeLayout, into typed final fields,
 * including a tag flow layout and a no-data view. Callers use an inflate overload, which inflates
 * the layout and passes its root to bind, or call bind on a view they inflated. bind checks six
 * required children in a fixed order and throws at the first id it cannot find, so a returned
 * binding holds no null view.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogSelectDiscountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A RelativeLayout, not a button; click handling is set on this container.
     */
    @NonNull
    public final RelativeLayout cancel;

    @NonNull
    public final ScrollView cashierSv;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final Button submit;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so bind is the only way to build an instance, and it does so only after all six
     * lookups passed.
     */
    private DialogSelectDiscountBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cancel, @NonNull ScrollView cashierSv,
            @NonNull NoDataView noDataView, @NonNull Button submit,
            @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cashierSv = cashierSv;
        this.noDataView = noDataView;
        this.submit = submit;
        this.tagFlowLayout = tagFlowLayout;
        this.titleTv = titleTv;
    }

    /**
     * Returns the root as the RelativeLayout that bind casts it to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it gets no parent LayoutParams and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps inflate returning the layout root for bind; a given parent only supplies
        // LayoutParams. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_select_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDiscountBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.cancel;
            RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cashierSv;
            ScrollView cashierSv = ViewBindings.findChildViewById(rootView, id);
            if (cashierSv == null) {
                break missingId;
            }

            id = R.id.noDataView;
            NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tagFlowLayout;
            // The local's type fixes the lookup to TagFlowLayout, so the view under this id must
            // be of that class.
            TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException unless the bound view is a RelativeLayout.
            return new DialogSelectDiscountBinding((RelativeLayout) rootView, cancel, cashierSv,
                    noDataView, submit, tagFlowLayout, titleTv);
        }
        // With noDataView and tagFlowLayout both missing, the message ends with
        // package:id/noDataView, the one checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

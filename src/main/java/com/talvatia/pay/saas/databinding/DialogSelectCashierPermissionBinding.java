/*
 * Binds the dialog_select_cashier_permission views, rooted in a ConstraintLayout, into typed final
 * fields. Callers go through an inflate overload, which inflates the layout and passes its root
 * on, or call bind directly on an inflated view. bind checks the four required children in order
 * and throws at the first missing one, so a returned binding never holds a null view.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectCashierPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so each instance is built by bind only after every lookup succeeded.
     */
    private DialogSelectCashierPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelBtn, @NonNull RecyclerView recyclerView,
            @NonNull TextView submitBtn, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.recyclerView = recyclerView;
        this.submitBtn = submitBtn;
        this.titleTv = titleTv;
    }

    /**
     * Narrows the root to ConstraintLayout, the type bind casts it to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCashierPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCashierPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root rather than the parent; addView
        // then attaches it by hand when asked. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_cashier_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCashierPermissionBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new DialogSelectCashierPermissionBinding((ConstraintLayout) rootView, cancelBtn,
                    recyclerView, submitBtn, titleTv);
        }
        // Names the id that was tried last; with recyclerView missing the message ends with
        // package:id/recyclerView, since cancelBtn was found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

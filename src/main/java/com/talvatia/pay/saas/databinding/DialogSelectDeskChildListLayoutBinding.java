/*
 * Binds the dialog_select_desk_child_list_layout views, rooted in a ConstraintLayout, into typed
 * final fields. The inflate overloads inflate the layout and hand its root to bind. bind looks up
 * three required children in order and either builds the instance or throws at the first missing
 * one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogSelectDeskChildListLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    /**
     * Typed as a GridView, so callers work with it through the GridView and adapter API that this
     * type provides.
     */
    @NonNull
    public final GridView recyclerView;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so every instance is built by bind after all three lookups succeed.
     */
    private DialogSelectDeskChildListLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeIv, @NonNull GridView recyclerView,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDeskChildListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectDeskChildListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root, not the parent, reaches bind; addView attaches
        // it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_desk_child_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDeskChildListLayoutBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // The lookup infers GridView from this local's type, so the view under this id must be
            // a GridView.
            GridView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a ConstraintLayout.
            return new DialogSelectDeskChildListLayoutBinding((ConstraintLayout) rootView, closeIv,
                    recyclerView, titleTv);
        }
        // If closeIv is missing, the search stops there and the message ends with
        // package:id/closeIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

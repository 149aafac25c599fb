/*
 * Wraps the item_shift_change_empty layout, whose root LinearLayout has no bound children, so the
 * binding holds only that root. Both inflate overloads end in bind, which rejects null and casts
 * the view.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;

public final class ItemShiftChangeEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemShiftChangeEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShiftChangeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShiftChangeEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shift_change_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShiftChangeEmptyBinding bind(@NonNull View rootView) {
        // The explicit null check reports a NullPointerException with the name rootView, since the
        // NonNull annotation is not checked at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayout throws ClassCastException here.
        return new ItemShiftChangeEmptyBinding((LinearLayout) rootView);
    }
}

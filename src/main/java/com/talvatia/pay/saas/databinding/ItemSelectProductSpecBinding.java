/*
 * Wraps the item_select_product_spec layout, whose root is itself a CheckedTextView, so no child
 * lookup happens. bind casts the given view once and exposes it both as the root and as txtTv,
 * which therefore refer to the same object. Checking or setting text on txtTv changes the root.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatia.pay.saas.R;

public final class ItemSelectProductSpecBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView txtTv;

    private ItemSelectProductSpecBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView txtTv) {
        this.rootView = rootView;
        this.txtTv = txtTv;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectProductSpecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_product_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectProductSpecBinding bind(@NonNull View rootView) {
        // The explicit check gives a clear NullPointerException even though the parameter is
        // marked NonNull, since that annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView txtTv = (CheckedTextView) rootView;

        return new ItemSelectProductSpecBinding((CheckedTextView) rootView, txtTv);
    }
}

/*
 * Wraps the item_select_user layout, a RelativeLayout with an account TextView and two ImageViews
 * for delete and selection, in typed fields. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves accountTv, deleteIv and selectIv by id in that order and throws on the
 * first one not found. The constructor is private, so bind is the only way to get a binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemSelectUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView accountTv;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final ImageView selectIv;

    private ItemSelectUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTv,
            @NonNull ImageView deleteIv, @NonNull ImageView selectIv) {
        this.rootView = rootView;
        this.accountTv = accountTv;
        this.deleteIv = deleteIv;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params through this call, but attachment waits for addView
        // below. addView throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_select_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error code below.
        missingId: {
            id = R.id.accountTv;
            TextView accountTv = ViewBindings.findChildViewById(rootView, id);
            if (accountTv == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.selectIv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            return new ItemSelectUserBinding((RelativeLayout) rootView, accountTv, deleteIv,
                    selectIv);
        }
        // For example, with accountTv and deleteIv present but selectIv absent, id ends as
        // R.id.selectIv and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

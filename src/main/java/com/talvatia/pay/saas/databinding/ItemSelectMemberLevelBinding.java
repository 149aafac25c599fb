/*
 * Wraps the item_select_member_level layout, a RelativeLayout with a level-name TextView and a
 * selection ImageView, in typed fields. The inflate overloads build the view tree, and bind then
 * resolves memberLevelNameTv and selectIv by id, in that order, stopping at the first one absent.
 * getRoot returns the same RelativeLayout that bind received.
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

public final class ItemSelectMemberLevelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView memberLevelNameTv;

    @NonNull
    public final ImageView selectIv;

    private ItemSelectMemberLevelBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView memberLevelNameTv, @NonNull ImageView selectIv) {
        this.rootView = rootView;
        this.memberLevelNameTv = memberLevelNameTv;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectMemberLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, so list rows should use
        // the three-argument overload instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_member_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectMemberLevelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.memberLevelNameTv;
            TextView memberLevelNameTv = ViewBindings.findChildViewById(rootView, id);
            if (memberLevelNameTv == null) {
                break missingId;
            }

            id = R.id.selectIv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a root that is not a
            // RelativeLayout, even if both ids exist beneath it.
            return new ItemSelectMemberLevelBinding((RelativeLayout) rootView, memberLevelNameTv,
                    selectIv);
        }
        // This is reached only by a break, and id then names the view not found. For example, it
        // is R.id.selectIv when only memberLevelNameTv exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

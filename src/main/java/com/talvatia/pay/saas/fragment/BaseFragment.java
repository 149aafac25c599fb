package com.talvatia.pay.saas.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.views.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's fragments: the content comes from contentViewId (a layout id or a view),
 * initView sets it up, onResumeCommon runs each time the fragment shows again, and app messages
 * arrive in onEventMainThread.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /** Log tag: the fragment's class name */
    protected final String TAG = getClass().getSimpleName();
    /** Root view of the content */
    protected View mRootView;
    protected Context mContext;
    /** The fragment's title bar (the first TitleBarView of the content), or null */
    protected TitleBarView titleBarLayout;

    /**
     * @return the layout id of the content, or the content view itself
     */
    protected abstract Object contentViewId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object content = contentViewId();
        if (content instanceof View) {
            mRootView = (View) content;
        } else {
            mRootView = inflater.inflate((Integer) content, container, false);
        }
        titleBarLayout = BaseActivity.findTitleBar(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onResumeCommon();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onResumeCommon();
        }
    }

    /**
     * Runs whenever the fragment is shown to the user again (resumed or un-hidden).
     */
    public void onResumeCommon() {
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * App messages posted on the EventBus; fragments override what they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage message) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Called on Back.
     *
     * @return true to go back, false when the fragment handled it
     */
    public boolean onBackAction() {
        return true;
    }

    /**
     * Whether the fragment is still added to a screen that is not finishing, so late results may
     * touch its views.
     */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public BaseActivity getMainActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Finds a view of the content by its id.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void toast(String msg) {
        AppInfoUtils.toast(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Starts the screen with data as its "data" extra.
     */
    public void startActivity(Class<?> cls, Serializable data) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Asks for the runtime permissions the fragment needs; onPermissionsGranted is called at once
     * when all are held already.
     */
    public void appRequestPermissions(String[] perms, String rationale, int requestCode) {
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else {
            EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /** Whether the app already holds every one of perms. */
    public boolean hasPermissions(String[] perms) {
        return EasyPermissions.hasPermissions(requireContext(), perms);
    }
}

package com.velvaria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmerel.wkxannotationlib.view.ViewUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. A fragment builds its view in createView (or, in the older form,
 * layout); its annotated views are then injected, and eventDispose sets it up once the view is
 * created (by default through initData).
 */
public class BaseFragment extends Fragment {

    /** True until the fragment has built its view for the first time. */
    protected boolean firstShow = true;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater);
        if (view == null) {
            view = layout(inflater);
        }
        if (view == null) {
            view = onCreateView(inflater);
        }
        if (view != null) {
            ViewUtils.inject(this, view);
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventDispose();
    }

    public View createView(LayoutInflater inflater) {
        return null;
    }

    public View layout(LayoutInflater inflater) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater) {
        return null;
    }

    /** Hook for loading that waits until the fragment is first shown. */
    public void onLazyLoad() {
    }

    public void eventDispose() {
        initData();
    }

    public void initData() {
    }

    /** Lets go of what the fragment holds, when it is destroyed. */
    public void releaseMemory() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseMemory();
        super.onDestroy();
    }
}

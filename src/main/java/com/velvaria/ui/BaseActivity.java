package com.velvaria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvaria.app.GaudetenetApplication;
import com.zenmerel.wkxannotationlib.view.ViewUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. A screen either returns its layout from initLayout, and then is bound
 * with ButterKnife and set up by initView and initData, or names its layout with @ContentView, and
 * then is injected by ViewUtils and set up by onPreOnCreate. Every screen registers itself with the
 * application while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GaudetenetApplication.getInstance().registerActivity(this);
        GaudetenetApplication.getInstance().addActivity(this);
        int layout = initLayout();
        if (layout != 0) {
            setContentView(layout);
            unbinder = ButterKnife.bind(this);
            initView();
            initData();
        } else {
            ViewUtils.inject(this);
            onPreOnCreate(savedInstanceState);
        }
    }

    /** The layout of a ButterKnife-bound screen; 0 for a screen that names it with @ContentView. */
    protected int initLayout() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /** Set-up of a screen injected by ViewUtils, after its views are in place. */
    public void onPreOnCreate(Bundle savedInstanceState) {
    }

    /** Asks the screen to show its data again; screens that can, override it. */
    public void refresh(Object... param) {
    }

    /** Lets go of what the screen holds, when it is destroyed. */
    public void releaseMemory() {
    }

    /** The id of the view that holds the page, for screens that swap in a no-network view. */
    public int getCommonViewPageId() {
        return 0;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityResult(Class<?> cls, int requestCode) {
        openActivityResult(cls, null, requestCode);
    }

    /** Without a request code, 0 is used. */
    public void openActivityResult(Class<?> cls, Bundle bundle) {
        openActivityResult(cls, bundle, 0);
    }

    public void openActivityResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Closing a screen by a right swipe is not offered on this host; the call stays harmless. */
    public void setRightSlipdingClose() {
    }

    @Override
    protected void onDestroy() {
        releaseMemory();
        if (unbinder != null) {
            unbinder.unbind();
        }
        GaudetenetApplication.getInstance().unregisterActivity(this);
        GaudetenetApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

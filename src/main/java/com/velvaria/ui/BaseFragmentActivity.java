/*
 * Base activity for the app's screens. onCreate hides the title bar and keyboard, registers the
 * activity with the application, injects views, runs the loadData hook chain, and then shows
 * either the no-network view or the page. Tapping the no-network view retries that step. Back pops
 * the activity from the application and finishes it, and every screen but the home page slides in
 * and out. onDestroy runs the release hooks, undoes the registration and releases the shared
 * loading dialog.
 */
package com.velvaria.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.LogUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.SwipeBackLayout;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.ViewUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {


    /**
     * disableSwipeBack acts on this only when it is non-null.
     */
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("activityName", "FragmentActivity===>>" + this.getClass().getName().toString());

        // requestWindowFeature must run before any content view is set, so it comes ahead of the
        // hooks in loadData that may call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 输入法的显示模式为隐藏
        // Both registrations are undone in onDestroy, by unregisterActivity and removeActivity.
        GaudetenetApplication.getInstance().registerActivity(this);
        GaudetenetApplication.getInstance().addActivity(this);
        ViewUtils.inject(this);
        // With first true, loadData runs on creation even when offline.
        initContent(savedInstanceState, true);
        // 首页以外的页面使用进入动画
        if (!this.getClass().getName().equals("com.velvaria.ui.homepage.HomePageFragmentActivity")) {

            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        }
    }

    /**
     * On a retry (first false), loadData runs only when the network is up, while the views are
     * refreshed either way. For example, offline at start: the hooks run and the no-network view
     * shows; a tap while still offline skips loadData; a tap once online reruns loadData and shows
     * the page.
     */
    private void initContent(Bundle savedInstanceState, boolean first) {
        if (first || StringUtils2.isNetworkAvailable(BaseFragmentActivity.this)) {
            loadData(savedInstanceState);
        }
        initNetworkLayout(savedInstanceState);

    }

    public void openActivity(Class<?> mClass) {
        openActivity(mClass, null);
    }

    public void openActivity(Class<?> mClass, Bundle mBundle) {
        Intent mIntent = new Intent(this, mClass);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        startActivity(mIntent);
    }

    public void openActivityByAction(String fliter) {
        openActivityByAction(fliter, null);
    }

    /**
     * Builds an implicit intent from the action string; startActivity throws
     * ActivityNotFoundException if no activity handles it.
     */
    public void openActivityByAction(String fliter, Bundle mBundle) {
        Intent mIntent = new Intent(fliter);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        startActivity(mIntent);
    }

    public void openActivityForResult(Class<?> mClass) {
        openActivityForResult(mClass, null);
    }

    /**
     * With no request code given, 0 is used.
     */
    public void openActivityForResult(Class<?> mClass, Bundle mBundle) {
        openActivityForResult(mClass, mBundle, 0);
    }

    public void openActivityForResult(Class<?> mClass, Bundle mBundle, int requestCode) {
        Intent mIntent = new Intent(this, mClass);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        startActivityForResult(mIntent, requestCode);
    }

    /**
     * @param resId the string resource to use has the text for the toast.
     */
    public void showToast(int resId) {
        // Resolves the resource text and shows it as a short toast.
        showShortToast(getString(resId));
    }

    /**
     * The toast is shown through VdsAgent.showToast.
     */
    public void showLongToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }
    }

    public void showShortToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }
    }

    /**
     * Loads the page. The screens of this base set themselves up under several hook names; each
     * runs here in this order.
     */
    public void loadData(Bundle savedInstanceState) {
        // Every hook is empty here, so subclasses override only the ones they need. The whole
        // chain runs again on each successful retry, so the hooks must tolerate a second call.
        onPreLoad(savedInstanceState);
        onPreOnCreate(savedInstanceState);
        initialize(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initViews();
        setupViews(savedInstanceState);
        initData(savedInstanceState);
        initEvents();
        onPostInit();
        onInitComplete();
    }

    public void onPreLoad(Bundle savedInstanceState) {
    }

    public void onPreOnCreate(Bundle savedInstanceState) {
    }

    public void initialize(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initEvents() {
    }

    public void onPostInit() {
    }

    public void onInitComplete() {
    }

    /** Hook for pages that reload when the user retries after a failed load. */
    public void onDataRetry() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops and finishes the activity, and then the event still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitCurrentActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上个Activity
     */
    public void exitCurrentActivity() {
        // Removes the entry by class, not by instance.
        GaudetenetApplication.getInstance().popActivity(this.getClass());
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right exit animation is applied after super.finish, except on the home page.
        if (!this.getClass().getName().equals("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs in order: the release hooks, the dialog dismissal, deregistration, and finally
        // releasing the shared dialog.
        cleanup();
        cancelRequests();
        GaudetenetApplication.getInstance().unregisterActivity(this);
        GaudetenetApplication.getInstance().removeActivity(this);
        LoadingDialogManager.getInstance().release();
    }

    /** Lets go of what the screen holds; its screens name this releaseMemory or onRelease. */
    public void cleanup() {
        releaseMemory();
        onRelease();
    }

    public void releaseMemory() {
    }

    public void onRelease() {
    }

    protected void cancelRequests() {
        // The dialog is dismissed only when the activity is not finishing; onDestroy releases it
        // afterwards in every case.
        if (!this.isFinishing()) {
            LoadingDialogManager.getInstance().dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, after the framework's own onResume.
        onActivityResumed();
    }

    public void onActivityResumed() {

    }

    public void onNetTypeChanged(NetUtil.netType curNetType) {
        // The toast names the current network type.
        showShortToast("当前网络是：" + curNetType.toString());
    }


    public void onNetworkUnavailable() {
        showShortToast("当前无网络");
    }

    /**
     * 初始化无网络布局
     */
    public void initNetworkLayout(final Bundle savedInstanceState) {
        // The IDs come from the two overridable getters. Either view may be missing from the
        // layout; null views are skipped.
        View mNetworkUnavaiableView = findViewById(getNetworkUnavailableLayoutId());
        View mPageLayout = findViewById(getPageLayoutId());
        // Connectivity is checked with the application context.
        if (StringUtils2.isNetworkAvailable(GaudetenetApplication.getAppContext())) {
            if (mNetworkUnavaiableView != null) {
                mNetworkUnavaiableView.setVisibility(View.GONE);
            }
            if (mPageLayout != null) {
                mPageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNetworkUnavaiableView != null) {
                mNetworkUnavaiableView.setVisibility(View.VISIBLE);
                // The click listener is set only in the offline branch, and each offline pass
                // replaces the previous one.
                mNetworkUnavaiableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // first is false here, so loadData reruns only if the network is back.
                        initContent(savedInstanceState, false);
                    }
                });
            }
            if (mPageLayout != null) {
                mPageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获得默认无网络view
     */
    public int getNetworkUnavailableLayoutId() {
        return R.id.networkUnavalilbaleLayout;
    }

    /**
     * 获得页面展示的view
     */
    public int getPageLayoutId() {
        return R.id.common_view_page_layout;
    }

    /** The no-network view and the page under the names some screens use. */
    public int getNetworkLayoutId() {
        // These names only delegate: initNetworkLayout calls getNetworkUnavailableLayoutId and
        // getPageLayoutId, so overriding only these aliases does not change which views it uses.
        return getNetworkUnavailableLayoutId();
    }

    public int getContentLayoutId() {
        return getPageLayoutId();
    }

    public void updateNetworkViews(Bundle savedInstanceState) {
        // Refreshes the view visibility without rerunning the loadData hooks.
        initNetworkLayout(savedInstanceState);
    }


    /**
     * 关闭滑动返回
     */
    public void disableSwipeBack() {
        // Without a swipe layout this does nothing.
        if (swipeBackLayout != null) {
            swipeBackLayout.setSlipIng(false);
        }
    }
}

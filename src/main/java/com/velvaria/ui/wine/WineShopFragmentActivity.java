/*
 * Runs the wine shop's four-tab screen: a bottom bar of home, wine, cart and mine tabs, with one
 * fragment per tab placed in the wine_content container. Each tab switch goes through showTab,
 * which uses a single FragmentTransaction to hide every fragment the activity holds, highlight the
 * chosen tab, and then either show that tab's fragment or create and add it. Clicks first call
 * updateTabColors to grey out all tabs, so only the new tab stays highlighted. After the activity
 * is recreated, initData takes back the fragments the FragmentManager restored, so they are not
 * added a second time. A static field points at the running instance until it is destroyed.
 */
package com.velvaria.ui.wine;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseFragmentActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 *   葡萄酒商城主Activity
 */
@ContentView(R.layout.wine_shop_fragment_activity)
public class WineShopFragmentActivity extends BaseFragmentActivity {
    /**
     * Set in initData and cleared in onDestroy only while it still points at this object, so
     * destroying an older instance never clears a newer one's reference.
     */
    public static    WineShopFragmentActivity instance =null;
    /**
     * Assigned in initData; showTab uses it without a null check, so no tab may be shown before
     * initData runs.
     */
    public    FragmentManager         fragmentManager;
    public    FragmentTransaction     currentTransaction;
    @ViewInject(R.id.wine_content)
    LinearLayout contentLayout;

    @ViewInject(R.id.wine_shop_homeScreen)   LinearLayout       homeScreenLayout; //主页
    @ViewInject(R.id.wine_shop_wine)         LinearLayout       wineLayout;       //葡萄酒
    @ViewInject(R.id.wine_shop_shoppingCart) LinearLayout       cartLayout;       //购物车
    @ViewInject(R.id.wine_shop_mine)         LinearLayout       mineLayout;       //我的
    @ViewInject(R.id.wine_shop_homeScreen_text) TextView        homeScreenText;   //主页文字
    @ViewInject(R.id.wine_shop_wine_text)       TextView        wineText;         //葡萄酒文字
    @ViewInject(R.id.wine_shop_shoppingCart_text)  TextView     cartText;         //购物车文字
    @ViewInject(R.id.wine_shop_mine_text)        TextView       mineText;         //我的文字

    @ViewInject(R.id.wine_shop_homeScreen_img)  ImageView       homeScreenImg;    //主页图片
    @ViewInject(R.id.wine_shop_wine_img)        ImageView       wineImg;          //葡萄酒图片
    @ViewInject(R.id.wine_shop_shoppingCart_img) ImageView      cartImg;          //购物车图片
    @ViewInject(R.id.wine_shop_mine_img)        ImageView       mineImg;          //我的图片

    /**
     * Each of the four fragment fields stays null until its tab is first shown or a restored
     * fragment is found; showTab reads that null to choose between add and show.
     */
    private FragmentHomeScreen homeFragment        ;          //商城首页
    private FragmentWine wineFragment;                  //葡萄酒
    private FragmentShoppingCart cartFragment;                  //购物车
    private FragmentMine mineFragment;                  //我的

    /**
     *  将底部标签的图片和文字颜色恢复为未选中状态
     */
      public void updateTabColors() {

            // Resets all four icons and labels to the unselected look, so the highlight that
            // showTab applies afterwards leaves exactly one tab marked.
            homeScreenImg.setBackgroundResource(R.drawable.home);//首页
            wineImg.setBackgroundResource(R.drawable.jiushui_wineglass);//葡萄酒
            cartImg.setBackgroundResource(R.drawable.jiushui_gouwuche);//购物车
            mineImg.setBackgroundResource(R.drawable.mine);//我的
            homeScreenText.setTextColor(Color.parseColor("#999999"));
            wineText.setTextColor(Color.parseColor("#999999"));
            cartText.setTextColor(Color.parseColor("#999999"));
            mineText.setTextColor(Color.parseColor("#999999"));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        instance =this;

        fragmentManager = getSupportFragmentManager();// 得到fragment的事务管理器
        // On recreation the manager already holds the fragments it restored, matched here by type;
        // if they were not picked up, showTab would add a duplicate on top of each one.
        if (savedInstanceState != null) {
            for (Fragment f : fragmentManager.getFragments()) {
                if (f instanceof FragmentHomeScreen) homeFragment = (FragmentHomeScreen) f;
                else if (f instanceof FragmentWine) wineFragment = (FragmentWine) f;
                else if (f instanceof FragmentShoppingCart) cartFragment = (FragmentShoppingCart) f;
                else if (f instanceof FragmentMine) mineFragment = (FragmentMine) f;
            }
        }
        // Opens on the home tab each time initData runs, including after recreation.
        showTab(1);
    }


    /**
     * 隐藏所有的Fragment
     */
    public void hideFragments(FragmentTransaction transaction) {

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (wineFragment != null) {
            transaction.hide(wineFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 切换到指定的底部标签
     */
    public void showTab(int i) {
        // All four fragments are hidden in the same transaction that shows the chosen one, so at
        // most one fragment is visible once it commits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        // A value outside 1 to 4 reaches the default branch: every fragment is hidden, no tab is
        // highlighted, and the transaction still commits.
        switch (i) {
            case 1:// 首页
                homeScreenImg.setBackgroundResource(R.drawable.home01);
                homeScreenText.setTextColor(getResources().getColor(R.color.red));
                // For example, the first showTab(2) finds wineFragment null, so it creates and
                // adds one; later calls only show that same instance, which keeps its state.
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                    Log.i("tagwineshopscreen","不为空");
                } else {
                    Log.i("tagwineshopscreen","为空");
                    homeFragment = new FragmentHomeScreen();
                    transaction.add(R.id.wine_content, homeFragment);
                }
                break;

            case 2:// 葡萄酒

                wineImg.setBackgroundResource(R.drawable.jiushui_wineglass02);
                wineText.setTextColor(this.getResources().getColor(R.color.red));
                if (wineFragment != null) {
                    transaction.show(wineFragment);
                } else {
                    wineFragment = new FragmentWine();
                    transaction.add(R.id.wine_content, wineFragment);
                }
                break;

            case 3:// 购物车

                cartImg.setBackgroundResource(R.drawable.jiushui_gouwuche02);
                cartText.setTextColor(getResources().getColor(R.color.red));
                if (cartFragment != null) {
                    transaction.show(cartFragment);
                } else {
                    cartFragment = new FragmentShoppingCart();
                    transaction.add(R.id.wine_content, cartFragment);
                }
                break;

            case 4:// 我的

                mineImg.setBackgroundResource(R.drawable.mine01);
                mineText.setTextColor(getResources().getColor(R.color.red));
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment = new FragmentMine();
                    transaction.add(R.id.wine_content, mineFragment);
                }
                break;

            default:
                break;
        }
        // commit only schedules the hide, show and add steps on the main thread, so they have not
        // taken effect when showTab returns.
        transaction.commit();
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    protected void onDestroy() {
        // Compares against this so a stale instance being destroyed does not wipe out the current
        // one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.wine_shop_homeScreen, R.id.wine_shop_wine, R.id.wine_shop_shoppingCart, R.id.wine_shop_mine })
    public void onclick(View view) {
        // Greys out every tab before showTab highlights the tapped one; skipping this would leave
        // the previous tab highlighted too.
        updateTabColors();
        switch (view.getId()) {
            case R.id.wine_shop_homeScreen: //首页
                showTab(1);
                break;

            case R.id.wine_shop_wine://葡萄酒
                showTab(2);
                break;

            case R.id.wine_shop_shoppingCart://购物车
                showTab(3);
                break;

            case R.id.wine_shop_mine://我的
                showTab(4);
                break;
        }

    }



}

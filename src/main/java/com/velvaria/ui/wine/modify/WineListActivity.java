/*
 * Shows four fragment pages in a ViewPager under a header of four tab labels, each with its own
 * underline view. initialize builds the fragments in a fixed order, hands them to TabPagerAdapter,
 * and opens the page named by the zero-based "wine_types" extra. Tab clicks and page swipes both
 * end in selectTab, which repaints the header and moves the pager, so the label colors and the
 * shown page stay in step. The static instance field exposes the live activity to other code until
 * it is destroyed.
 */
package com.velvaria.ui.wine.modify;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_list_m_activity)
public class WineListActivity extends BaseFragmentActivity {
    /**
     * Set on every initialize to the most recently initialized instance, and cleared when that
     * instance is destroyed.
     */
    public static WineListActivity instance = null;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    @ViewInject(R.id.wine_list_vpager)
    private ViewPager viewPager;
    private WineListSpiritFragment spiritFragment;
    private WineListRedFragment redWineFragment;
    private WineListSetFragment wineFragment;
    private WineListForeignFragment foreignWineFragment;
    private List<Fragment> fragments;
    @ViewInject(R.id.wine_list_spirit)
    private TextView spiritTab;
    @ViewInject(R.id.wine_list_redwine)
    private TextView redWineTab;
    @ViewInject(R.id.wine_list_wine)
    private TextView wineTab;
    @ViewInject(R.id.wine_list_foreignwine)
    private TextView foreignWineTab;

    @ViewInject(R.id.spirit_line)
    private TextView spiritLine;
    @ViewInject(R.id.redwine_line)
    private TextView redWineLine;
    @ViewInject(R.id.wine_line)
    private TextView wineLine;
    @ViewInject(R.id.foreignwine_line)
    private TextView foreignWineLine;

    /**
     * Zero-based category read from the launching intent; selectTab gets it plus one, so a value
     * of 2 opens tab 3, which is page 2.
     */
    private int wineType;


    /**
     * Paints every label and underline in the unselected colors; selectTab calls this first so
     * that only the tab it paints afterwards stays highlighted.
     */
    public void resetTabColors() {
        spiritTab.setTextColor(Color.parseColor("#666666"));
        spiritLine.setBackgroundColor(Color.parseColor("#f0f0f0"));

        redWineTab.setTextColor(Color.parseColor("#666666"));
        redWineLine.setBackgroundColor(Color.parseColor("#f0f0f0"));

        wineTab.setTextColor(Color.parseColor("#666666"));
        wineLine.setBackgroundColor(Color.parseColor("#f0f0f0"));

        foreignWineTab.setTextColor(Color.parseColor("#666666"));
        foreignWineLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        instance = this;
        // The intent must carry extras or this throws; a missing "wine_types" key yields 0 and so
        // opens the first page.
        wineType =getIntent().getExtras().getInt("wine_types");
        spiritFragment = new WineListSpiritFragment();
        redWineFragment = new WineListRedFragment();
        wineFragment = new WineListSetFragment();
        foreignWineFragment = new WineListForeignFragment();
        // List order fixes each fragment's page index and must match the cases in selectTab and
        // the label ids handled in onclick.
        fragments = new ArrayList<Fragment>();
        fragments.add(spiritFragment);
        fragments.add(redWineFragment);
        fragments.add(wineFragment);
        fragments.add(foreignWineFragment);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears any page transformer each time a page becomes selected.
                viewPager.setPageTransformer(true, null);
                // Converts the zero-based page index to a tab number; when the change came from
                // setCurrentItem inside selectTab, this repaints the same tab again.
                selectTab(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the adapter is set so setCurrentItem has pages to move to; a wineType outside
        // 0 to 3 matches no case, leaving no tab highlighted and the pager on its first page.
        selectTab(wineType+1);
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if it still points here, so destroying an older
        // instance does not erase a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

     // Tabs are numbered from 1; page index is tab number minus one
     public void selectTab(int id) {
         // Each case resets all tabs, highlights its own label and underline, then shows page id
         // minus one; ids other than 1 to 4 change nothing.
         switch (id) {
             case 1:
                 resetTabColors();
                 spiritTab.setTextColor(Color.parseColor("#d61818"));
                 spiritLine.setBackgroundColor(Color.parseColor("#d61818"));
                 viewPager.setCurrentItem(0);
                 break;
             case 2:
                 resetTabColors();
                 redWineTab.setTextColor(Color.parseColor("#d61818"));
                 redWineLine.setBackgroundColor(Color.parseColor("#d61818"));
                 viewPager.setCurrentItem(1);
                 break;
             case 3:
                 resetTabColors();
                 wineTab.setTextColor(Color.parseColor("#d61818"));
                 wineLine.setBackgroundColor(Color.parseColor("#d61818"));
                 viewPager.setCurrentItem(2);
                 break;
             case 4:
                 resetTabColors();
                 foreignWineTab.setTextColor(Color.parseColor("#d61818"));
                 foreignWineLine.setBackgroundColor(Color.parseColor("#d61818"));
                 viewPager.setCurrentItem(3);
                 break;
         }
     }

    @OnClick({R.id.wine_list_back, R.id.wine_list_spirit, R.id.wine_list_redwine, R.id.wine_list_wine,
            R.id.wine_list_foreignwine})
    public void onclick(View v) {
        // The back control finishes the activity; each label maps to its tab number, from 1 for
        // the spirit label to 4 for the foreign label.
        switch (v.getId()) {
            case R.id.wine_list_back:
                finish();
                break;
            case R.id.wine_list_spirit:
                selectTab(1);
                break;
            case R.id.wine_list_redwine:
                selectTab(2);
                break;
            case R.id.wine_list_wine:
                selectTab(3);
                break;
            case R.id.wine_list_foreignwine:
                selectTab(4);
                break;
        }
    }

}

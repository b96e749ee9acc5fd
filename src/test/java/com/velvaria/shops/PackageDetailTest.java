package com.velvaria.shops;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A package from the 首页 ad slot top_right (jump 117, product 3): its name, its 图文详情 and 内容描述 from the stand-in. */
public class PackageDetailTest extends AppTestBase {

    @Test
    public void packageShowsItsName() {
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.iv_ads_top_right));
        ShopsHomeTaoCanDetailActivity pkg = Person.opens(ShopsHomeTaoCanDetailActivity.class);
        Person.shownText(pkg.tvShopName, "18K金钻戒 一克拉");
        // its first tab 图文详情: the product's words and photos; 内容描述: its params
        RecyclerView details = pkg.findViewById(R.id.recycler);
        Person.shownText(details, "18K金钻戒 一克拉，直营店品质保障。");
        Person.waitFor(() -> photoShown(details));
        assertTrue("a photo of the package shows", photoShown(details));
        Person.tapText(pkg, "内容描述");
        Person.shownText(pkg.findViewById(R.id.description_params), "服务时长");
        Person.shownText(pkg.findViewById(R.id.description_params), "1天");
    }

    private static boolean photoShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView photo = list.getChildAt(i).findViewById(R.id.iv_details);
            if (photo != null && photo.isShown() && photo.getDrawable() instanceof BitmapDrawable) {
                return true;
            }
        }
        return false;
    }
}

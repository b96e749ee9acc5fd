package com.velvaria.shops;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A package from the 首页 ad slot top_right (jump 117, product 3): its name, its bar's 返回 readable on its picture, its
 * 图文详情 (photo under photo) and 内容描述 from the stand-in.
 */
public class PackageDetailTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture under 返回 drawn with its pixels
    public void packageShowsItsName() {
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.iv_ads_top_right));
        ShopsHomeTaoCanDetailActivity pkg = Person.opens(ShopsHomeTaoCanDetailActivity.class);
        Person.shownText(pkg.tvShopName, "18K金钻戒 一克拉");
        // the bar's white 返回 reads on the package's picture under it
        Person.waitFor(() -> pkg.ivBackInpug.getDrawable() instanceof BitmapDrawable);
        double onPicture = OnScreen.contrast(pkg.businessesDetailBack, pkg.ivBackInpug);
        assertTrue("返回 reads on the picture: " + onPicture, onPicture >= 4.5);
        // its first tab 图文详情: the product's words and photos; 内容描述: its params
        RecyclerView details = pkg.findViewById(R.id.recycler);
        Person.shownText(details, "18K金钻戒 一克拉，直营店品质保障。");
        Person.waitFor(() -> photoShown(details));
        assertTrue("a photo of the package shows", photoShown(details));
        // the second photo sits right under the first, not under a page of blank (rows as high as their photo)
        for (int i = 0; i < 5 && details.findViewHolderForAdapterPosition(2) == null; i++) {
            Person.drags(details, -100);
        }
        ImageView first = photo(details, 1);
        assertEquals("the second photo right under the first", top(first) + first.getHeight(), top(photo(details, 2)));
        Person.tapText(pkg, "内容描述");
        Person.shownText(pkg.findViewById(R.id.description_params), "服务时长");
        Person.shownText(pkg.findViewById(R.id.description_params), "1天");
    }

    /** The photo of the 图文详情 row at the adapter position (0 is the words above the photos). */
    private static ImageView photo(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_details);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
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

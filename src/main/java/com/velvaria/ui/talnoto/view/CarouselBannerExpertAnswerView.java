/*
 * A banner that fills the inherited view flipper with one inflated row per expert-answer bean,
 * each showing an avatar, a masked name and a title. setDatas stores the list. Only when the list
 * is non-empty does it clear the flipper and rebuild every row in list order. An empty or null
 * list keeps the old rows.
 */
package com.velvaria.ui.talnoto.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.talnoto.TalnoToExpertAnswerQusetionerBean;
import com.velvaria.widget.CarouselBannerView;

import app.util.ImageManager;
import app.core.util.StringUtils;

import java.util.List;

public class CarouselBannerExpertAnswerView extends CarouselBannerView<TalnoToExpertAnswerQusetionerBean> {

    public CarouselBannerExpertAnswerView(Context context) {
        super(context);
    }

    public CarouselBannerExpertAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setDatas(List<TalnoToExpertAnswerQusetionerBean> mDatas, Activity activity){
        // The list is stored even when empty, so mDatas and the flipper's rows can then differ.
        this.mDatas = mDatas;
        if(!StringUtils.isEmpty(mDatas)){
            mViewFlipper.removeAllViews();
            for (int index=0; index<mDatas.size(); index++) {
                TalnoToExpertAnswerQusetionerBean bean = mDatas.get(index);
                LayoutInflater inflater = activity.getLayoutInflater();
                // The row is inflated without a parent, so its root layout params are not taken
                // from a container.
                View view = inflater.inflate(R.layout.ask_chant_home_carousel_branner, null);
                ImageView avtorView=(ImageView)view.findViewById(R.id.adapter_chant_avatar);
                TextView avtorNameTxt=(TextView)view.findViewById(R.id.adapter_chant_name);
                TextView titleTxt=(TextView)view.findViewById(R.id.adapter_chant_content);
                ImageManager.getInstance().loadCircleImageWithPlaceholder(activity, bean.getFace(), avtorView, R.drawable.holder_mj_small);
                String name =bean.getName();
                // Mask the middle of the name; names too short to have a middle are shown as they are
                if (name != null && name.length() > 2) {
                    // Keeps only the first and last characters: "Alice" becomes "A**e", while a
                    // two-letter name like "Al" stays unchanged.
                    avtorNameTxt.setText(name.substring(0, 1) + "**" + name.substring(name.length() - 1));
                } else {
                    avtorNameTxt.setText(name);
                }
                titleTxt.setText(bean.getTitle());
                // Each row's index matches its list position, so the flipper's order follows
                // mDatas.
                mViewFlipper.addView(view, index);

            }
        }
    }
}

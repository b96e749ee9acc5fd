/*
 * Binds JieHunGongJu items into rows that show an icon, title, description, divider and a
 * selection switch. When the mode string is "2", tapping a row's switch adds the item to, or
 * removes it from, a selection list kept by FileManagement. A map from item type to "choosed" or
 * "unChoosed" is kept alongside that list. Both are read back from FileManagement on every getView
 * and written back after each toggle, so a selection made in one adapter shows in another. Items
 * are keyed by their type string, so items that share a type share one selection state.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.JieHunGongJu;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结婚工具、主页展示、购物车中展示
 */
public class JieHunGongJusAdapter extends BaseAdapter {
    /**
     * Used both to inflate row layouts and as the loading context passed to Utils.
     */
    private Context conText;
    /* 选择的list */
    private List<JieHunGongJu> liveGongJus;
    /**
     * Rows shown, in order; the adapter reads it but never changes it.
     */
    private List<JieHunGongJu> gongJus;
    /**
     * Fixed per adapter, so every row of one adapter either shows the switch image or hides it.
     */
    private boolean isShowSwitch = true;// 控制是否显示清单中的开关
    /** -- 用来保存每个条目的状态的集合 --- */
    private Map<String, String> isChoosed = new HashMap<String, String>();
    /**
     * Display mode for the whole adapter: "2" makes switches interactive, "1" only styles the
     * switch image.
     */
    private String tyPes;
    /**
     * Mode values are compared against tyPes, while MUSIC and HYDENGJICHU are compared against an
     * item's own type.
     */
    private final String homePageType = "1";
    private final String gongJuType = "2";
    private final String MUSIC = "3";
    private final String HYDENGJICHU = "4";

    /**
     * Leaves isShowSwitch at its default of true, so the switch image stays visible.
     */
    public JieHunGongJusAdapter(Context context, List<JieHunGongJu> gongJus,
                                String tyPes) {
        this.conText = context;
        this.gongJus = gongJus;
        this.tyPes = tyPes;

    }

    public JieHunGongJusAdapter(Context context, List<JieHunGongJu> gongJus,
                                String tyPes, boolean isShowSwitch) {
        this.conText = context;
        this.gongJus = gongJus;
        this.tyPes = tyPes;
        this.isShowSwitch = isShowSwitch;
    }

    @Override
    public int getCount() {
        return gongJus.size();
    }

    @Override
    public Object getItem(int position) {
        return gongJus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row view gets a holder injected from its layout and stored as the view's tag; a
        // recycled view reuses its tag.
        if (view == null) {
            GongjuHolder gongjuHolder = new GongjuHolder();
            view = Utils.LoadXmlView(conText, R.layout.jiehungongju_items_layout);
            ViewUtils.inject(gongjuHolder, view);
            view.setTag(gongjuHolder);
            holDers.put(position, gongjuHolder);
        }
        final GongjuHolder holder = (GongjuHolder) view.getTag();
        // Overwrites the map entry with the holder of the view now showing this position, so a
        // lookup by position finds the current row.
        holDers.put(position, holder);
        final JieHunGongJu gongJU = gongJus.get(position);
        final String tyPe = gongJU.getType();

        /* 得到缓存过来的list */
        if (ValidateUtil.isNotEmptyCollection(FileManagement.getWeddingTools())) {
            liveGongJus = FileManagement.getWeddingTools();
        } else {
            liveGongJus = new ArrayList<>();
        }
        /* 判断每个条目是否被选中 */
        if (ValidateUtil.isNotEmptyMap(FileManagement.getWeddingToolIsChoosed())) {
            // Replaces the field with the cached map, so entries put below go into that map
            // object.
            isChoosed = FileManagement.getWeddingToolIsChoosed();
        }

        // The default entry keeps the get calls below from returning null for a type seen for the
        // first time.
        if (!isChoosed.containsKey(tyPe)) {
            isChoosed.put(tyPe, "unChoosed");
        }
        // 图标
        if (ValidateUtil.isNotEmptyString(gongJU.getImg_url())) {
            ImageUtils.loadImage(Tools.getPhotoOption(), holder.touxiang, gongJU.getImg_url(), null);
        } else {
            ImageUtils.loadImage(Tools.getPhotoOption(), holder.touxiang,
                    "photo/201604/20160408_E8A4ED07CD61B47CA678C809E1DC5153.png", null);
        }
        // 标题
        holder.title.setText(gongJU.getName());
        // 描述
        holder.desc.setText(gongJU.getDesc());
        // Same holder as holder above, fetched back through the position map.
        final GongjuHolder jiHolders = holDers.get(position);
        // 选择模式下显示选择开关，主页模式下只设置背景
        if (tyPes.equals("2")) {
            if (isChoosed.get(tyPe).equals("choosed")) {
                jiHolders.chooseImage.setImageResource(R.drawable.butter_02);
            } else {
                jiHolders.chooseImage.setImageResource(R.drawable.butter_01);
            }

            // 选择条目点击事件
            jiHolders.choose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isChoosed.get(tyPe).equals("choosed")) {
                        jiHolders.chooseImage
                                .setImageResource(R.drawable.butter_01);
                        // Removes entries whose type matches this row's type before the unchosen
                        // state is saved.
                        for (int i = 0; i < liveGongJus.size(); i++) {
                            if (liveGongJus.get(i).getType().equals(tyPe)) {
                                liveGongJus.remove(i);
                            }
                        }
                        isChoosed.put(tyPe, "unChoosed");
                        // The list and the map are saved together so that the cached list and the
                        // cached flags agree.
                        FileManagement.saveWeddingTools((ArrayList<JieHunGongJu>) liveGongJus);
                        FileManagement.saveWeddingToolIsChoosed(isChoosed);
                    } else {
                        jiHolders.chooseImage
                                .setImageResource(R.drawable.butter_02);
                        boolean cantains = false;
                        // 避免重复添加
                        if (ValidateUtil.isNotEmptyCollection(liveGongJus)) {
                            for (JieHunGongJu weddingToolItemTemp : liveGongJus) {
                                if (weddingToolItemTemp.getType().equals(gongJU.getType())) {
                                    cantains = true;
                                    break;
                                }
                            }
                        }
                        if (!cantains) {
                            liveGongJus.add(gongJU);
                        }

                        isChoosed.put(tyPe, "choosed");
                        FileManagement.saveWeddingTools((ArrayList<JieHunGongJu>) liveGongJus);
                        FileManagement.saveWeddingToolIsChoosed(isChoosed);
                    }
                }
            });
        } else if (tyPes.equals(homePageType)) {
            if (tyPe.equals(MUSIC)) {
                jiHolders.chooseImage.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (tyPe.equals(HYDENGJICHU)) {
                jiHolders.chooseImage.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                jiHolders.chooseImage.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        // 最后一条不显示横线
        if (position == gongJus.size() - 1) {
            holder.Line.setVisibility(View.GONE);
        } else {
            holder.Line.setVisibility(View.VISIBLE);
        }
        if (!isShowSwitch) {
            jiHolders.chooseImage.setVisibility(View.GONE);
        }
        return view;
    }

    private Map<Integer, GongjuHolder> holDers = new HashMap<>();

    class GongjuHolder {
        /* 头像 */
        @ViewInject(R.id.touxiang)
        ImageView touxiang;
        /* 选择开关 */
        @ViewInject(R.id.choose_image)
        ImageView chooseImage;
        /* 标题 */
        @ViewInject(R.id.title)
        TextView title;
        /* desc */
        @ViewInject(R.id.desc)
        TextView desc;
        /* 线 */
        @ViewInject(R.id.xiahuanxian)
        View Line;
        /* 开关按钮 */
        @ViewInject(R.id.choose)
        LinearLayout choose;

    }

}

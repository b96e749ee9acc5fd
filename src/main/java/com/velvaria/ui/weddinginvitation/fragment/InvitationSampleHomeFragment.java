package com.velvaria.ui.weddinginvitation.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitation.XitieWedingInfoBean;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.weddinginvitation.activity.ChooseInvitationTemplatesActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppCache;

/**
 * 请帖模板: the template tab of the invitation home. It lists the template tags that the home
 * cached from the wedding homepage ("invitation_cache_tag"); a tag or the button opens the
 * template chooser, which pages the templates of every tag.
 */
public class InvitationSampleHomeFragment extends BaseFragment {

    private ListView tagListView;
    private TextView emptyView;
    private final List<String> tagNames = new ArrayList<>();

    public static InvitationSampleHomeFragment createInstance() {
        return new InvitationSampleHomeFragment();
    }

    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.invitation_sample_home_fragment, null);
        tagListView = (ListView) view.findViewById(R.id.sample_tag_list);
        emptyView = (TextView) view.findViewById(R.id.sample_empty);
        view.findViewById(R.id.sample_choose_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ChooseInvitationTemplatesActivity.class);
            }
        });
        tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openActivity(ChooseInvitationTemplatesActivity.class);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showStoredTags();
    }

    /** The tags arrive with the home's request: read when the tab shows and when the answer lands. */
    public void showStoredTags() {
        if (tagListView != null) {
            showTags(AppCache.getInvitationTags("invitation_cache_tag"));
        }
    }

    private void showTags(List<XitieWedingInfoBean.TemplateTagsBean> tags) {
        tagNames.clear();
        if (tags != null) {
            for (XitieWedingInfoBean.TemplateTagsBean tag : tags) {
                tagNames.add(tag.getName());
            }
        }
        tagListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, tagNames));
        emptyView.setVisibility(tagNames.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

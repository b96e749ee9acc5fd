// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/** The message list's adapter: several item kinds, older messages fetched on scroll. */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }
}

/*
 * Base RecyclerView adapter that shows forum threads as pinned top rows, then regular rows, then
 * an optional load-more footer row. getItemCount and getItemViewType work out row kinds from the
 * sizes of the two thread lists and from mCanLoadMore. onCreateViewHolder inflates a matching
 * holder, and onBindViewHolder passes binding to the subclass before attaching click listeners. A
 * load-state field tracks paging, and finishLoad updates it and the footer, which exists only once
 * onCreateViewHolder has built a footer row. setPTRecyclerView must be called before reload can
 * start another load.
 */
package com.velvaria.ui.forum;
import com.velvaria.utils.Tools;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.entity.ForumMember;
import com.velvaria.widget.PTRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions run top threads first, then regular threads, then the footer, so subclasses
 * must subtract the top-list size to index regular threads.
 */
public abstract class BaseRecyclerViewAdapter<Object, HomeHolder extends MyRVViewHolder> extends RecyclerView.Adapter<HomeHolder> {
    /**
     * finishLoad matches these states by their literal values 2, 3 and 4, so renumbering them
     * means editing that switch as well.
     */
    public static final int STATE_DEFAULT = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_FAILURE = 2;
        public static final int STATE_SUCCESS = 3;
        public static final int STATE_FINISH=4;
        /**
         * getItemViewType returns these as the literals 0, 1 and 2, and onCreateViewHolder
         * compares only against TYPE_FOOTER and TYPE_ITEM, so every other value produces a header
         * row.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;
        private ArrayList<ForumMember> forumTopMembers;

        private PTRecycleView mRecyclerView;
        private int mLoadState = STATE_DEFAULT;
        /**
         * Holds the most recently created footer; finishLoad with failure or finish dereferences
         * it, so it must be set before either state is reported.
         */
        private FooterHolder mFooterHolder;
        /**
         * Adds one extra row to getItemCount and enables the footer view type; callers must notify
         * the adapter after changing it so the row count is re-read.
         */
        private boolean mCanLoadMore = false;
        public Context mContext;
        protected int mViewId;
        protected List<String> mList;
        protected BaseRecyclerViewAdapter.OnRVItemClickListener mOnItemClickListener;
        protected BaseRecyclerViewAdapter.OnRVItemLongClickListener mOnItemLongClickListener;
        private ArrayList<ForumAllThread> topLists;
        private ArrayList<ForumAllThread> allLists;
        /**
         * Public so subclasses can read the member list passed in at construction.
         */
        public ArrayList<ForumMember> forumsMembers;
        private ArrayList<String> headDatas;

        public BaseRecyclerViewAdapter(Context context, ArrayList<ForumAllThread> allList, int viewId,
                                       ArrayList<ForumAllThread> topList,ArrayList<ForumMember> forumsMembers,ArrayList<ForumMember> forumsTopMembers) {
            this.allLists = allList;
            this.mContext = context;
            this.mViewId = viewId;
            this.topLists=topList;
            this.forumsMembers=forumsMembers;
            forumTopMembers=forumsTopMembers;
        }

        public ArrayList<ForumAllThread> getAllLists() {
            return this.allLists;
        }

        public void setAllLists(ArrayList<ForumAllThread> allLists) {
            this.allLists = allLists;
        }

        public int getLoadState() {
            return this.mLoadState;
        }

        public void setLoadState(int state) {
            this.mLoadState = state;
        }

        /**
         * Only failure, success and finish are handled; any other value, including STATE_LOADING,
         * leaves the state unchanged. Success and finish both reset the state to STATE_DEFAULT
         * rather than storing their own value, and success leaves the footer view as it is.
         */
        public void finishLoad(int state) {
            switch(state) {
                case 2:
                    this.mLoadState = 2;
                    this.setLoadFailView();
                    return;
                case 3:
                    this.mLoadState = 0;
                    return;
                case 4:
                    this.mLoadState= 0;
                    this.setLoadFinishView();
                    return;
                default:
            }
        }

        private void setLoadFinishView() {
            this.mFooterHolder.setProgressBarVisible(View.VISIBLE);
            Tools.showPrompt("已是最后一页了", Toast.LENGTH_LONG);
        }

        private void setLoadFailView() {
            // 8 is the value of View.GONE, so the spinner is hidden while the retry message is
            // shown.
            this.mFooterHolder.setProgressBarVisible(8);
            this.mFooterHolder.setMessage("加载失败，点击重试");
        }

        public void setCanLoadMore(boolean state) {
            this.mCanLoadMore = state;
        }

        public boolean getCanLoadMore() {
            return this.mCanLoadMore;
        }

        public int getItemCount() {
            // Example: with 3 top threads, 20 regular threads and loading enabled, the count is
            // 24, the last position (23) being the footer.
            return this.mCanLoadMore ?allLists.size()+1+ topLists.size() : allLists.size() + topLists.size();
        }

        public int getItemViewType(int position) {
            // The footer check comes first, so the last position is the footer whenever loading is
            // enabled. Continuing the 3-top, 20-regular example: positions 0–2 give 0 (header),
            // 3–22 give 1 (item), and 23 gives 2 (footer).
            return position + 1 == getItemCount() && this.mCanLoadMore ? 2 : (position < topLists.size() ? 0 : 1);
        }

        public void setOnItemLongClickListener(BaseRecyclerViewAdapter.OnRVItemLongClickListener listener) {
            this.mOnItemLongClickListener = listener;
        }

        public void setOnItemClickListener(BaseRecyclerViewAdapter.OnRVItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        protected abstract void bindDataToItemView(HomeHolder holder, int position);

        protected View inflateItemView(ViewGroup parent, @LayoutRes int layoutResId) {
            return this.inflateItemView(parent, layoutResId, false);
        }

        protected View inflateItemView(ViewGroup parent,  int layoutResId, boolean attachToParent) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, attachToParent);
        }

        /**
         * Final so every subclass gets listeners attached after its own binding.
         */
        public final void onBindViewHolder(HomeHolder holder, int position) {
            this.bindDataToItemView(holder, position);
            this.bindItemViewClickListener(holder);
        }

        /**
         * Listeners are attached only if they were set before this row is bound. The position is
         * read with getLayoutPosition when the click happens, so it follows later shifts and
         * counts top rows too.
         */
        protected final void bindItemViewClickListener(final HomeHolder vh) {
            if(this.mOnItemClickListener != null) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        BaseRecyclerViewAdapter.this.mOnItemClickListener.onClick(v, vh.getLayoutPosition());
                    }
                });
            }

            if(this.mOnItemLongClickListener != null) {
                vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        BaseRecyclerViewAdapter.this.mOnItemLongClickListener.onLongClick(v, vh.getLayoutPosition());
                        // Returning true consumes the long press, so the plain click listener is
                        // not also fired for it.
                        return true;
                    }
                });
            }

        }

        public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            MyRVViewHolder holder;
            // A footer is built only while loading is enabled, and each new footer replaces the
            // stored mFooterHolder and is bound back to this adapter.
            if(this.mCanLoadMore && viewType ==TYPE_FOOTER) {
                View view = LayoutInflater.from(this.mContext).inflate(R.layout.footer_layout, parent, false);
                this.mFooterHolder = new FooterHolder(view);
                holder = this.mFooterHolder;
                this.mFooterHolder.bindAdapter(this);
            }else if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.forum_post_tiezi_items, parent, false);
                holder = new SparseArrayViewHolder(view, mContext);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.forum_top_tiezi_items, parent, false);
                holder = new HeaderViewHolder(view);
            }

            // Every branch produces a MyRVViewHolder subtype, and the cast to HomeHolder is
            // unchecked, so a subclass with another holder type would fail where the result is
            // used.
            return (HomeHolder) holder;
        }

        /**
         * Needs setPTRecyclerView to have been called first, because mRecyclerView is otherwise
         * null.
         */
        public void reload() {
            this.mRecyclerView.startLoadMore();
        }

        public void setPTRecyclerView(PTRecycleView rv) {
            this.mRecyclerView = rv;
        }

    /**
     * The position passed in is the adapter position, which includes the top rows.
     */
    public interface OnRVItemClickListener {
        void onClick(View v, int position);
    }

    public interface OnRVItemLongClickListener {
        void onLongClick(View v, int position);
    }

}

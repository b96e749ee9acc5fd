/*
 * Fills the row holder used by LiveShowWedPersonListActivity's list: the constructor looks up six
 * views inside the inflated row and assigns them to the holder's fields, and unbind sets those
 * fields back to null. There is only the two-argument form, because a row has no window; the
 * holder passes its own row view as the source when it calls ButterKnife.bind. The level field is
 * read from the iv_class id, so here the field name and the id differ.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowWedPersonListActivity$NewShopCaseRecomAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveShowWedPersonListActivity.NewShopCaseRecomAdapter.ViewHolder target;

    @UiThread
    public LiveShowWedPersonListActivity$NewShopCaseRecomAdapter$ViewHolder_ViewBinding(LiveShowWedPersonListActivity.NewShopCaseRecomAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'level'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.answerNum = Utils.findRequiredViewAsType(source, R.id.answer_num, "field 'answerNum'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowWedPersonListActivity.NewShopCaseRecomAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind throw above.
        this.target = null;

        target.rank = null;
        target.face = null;
        target.level = null;
        target.name = null;
        target.answerNum = null;
        target.follow = null;
    }
}

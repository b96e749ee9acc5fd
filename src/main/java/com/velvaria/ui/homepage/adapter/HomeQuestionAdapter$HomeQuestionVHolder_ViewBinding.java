/*
 * Binds the four view fields of a home-question row holder to views found by id in the inflated
 * row, and nulls them again on unbind. The constructor fills every field, and unbind may run only
 * once after that: a second call finds the target already cleared and throws.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeQuestionAdapter$HomeQuestionVHolder_ViewBinding implements Unbinder {
    private HomeQuestionAdapter.HomeQuestionVHolder target;

    @UiThread
    public HomeQuestionAdapter$HomeQuestionVHolder_ViewBinding(HomeQuestionAdapter.HomeQuestionVHolder target,
                                                               View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong class fails here instead
        // of leaving a null field.
        target.txtAskTitle = Utils.findRequiredViewAsType(source, R.id.txt_ask_title, "field 'txtAskTitle'", TextView.class);
        target.imgIcpn = Utils.findRequiredViewAsType(source, R.id.imgIcpn, "field 'imgIcpn'", ImageView.class);
        target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
        target.imgFlag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'imgFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is cleared, so the check and the resets
        // below act on the same holder.
        HomeQuestionAdapter.HomeQuestionVHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAskTitle = null;
        target.imgIcpn = null;
        target.txtNickname = null;
        target.imgFlag = null;
    }
}

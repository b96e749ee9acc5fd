/*
 * Binds the photo, name, intro and divider fields of a case-list row holder to views in the
 * inflated row, and nulls them again on unbind. The divider is looked up as a plain View with no
 * type check, and unbind may run only once before it throws.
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

public class HomeSearchCaseRecycleAdapater$ViewHolder_ViewBinding implements Unbinder {
    private HomeSearchCaseRecycleAdapater.ViewHolder target;

    @UiThread
    public HomeSearchCaseRecycleAdapater$ViewHolder_ViewBinding(HomeSearchCaseRecycleAdapater.ViewHolder target,
                                                                View source) {
        this.target = target;

        // Required lookups fail at once if an id is missing or a view has the wrong class.
        target.recomCasePhoto = Utils.findRequiredViewAsType(source, R.id.recom_case_photo, "field 'recomCasePhoto'", ImageView.class);
        target.recomCaseName = Utils.findRequiredViewAsType(source, R.id.recom_case_name, "field 'recomCaseName'", TextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the check and the resets act on the same holder after the field is
        // cleared.
        HomeSearchCaseRecycleAdapater.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recomCasePhoto = null;
        target.recomCaseName = null;
        target.bottomLine = null;
        target.txtIntro = null;
    }
}

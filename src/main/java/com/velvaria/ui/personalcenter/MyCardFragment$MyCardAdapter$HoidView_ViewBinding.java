/*
 * Binds the ten views of one coupon row by id from the inflated item view, then clears them again.
 * The constructor assigns each field of the holder from the source view. unbind drops the
 * references and can run only once, because it nulls its own target first.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MyCardFragment$MyCardAdapter$HoidView_ViewBinding implements Unbinder {
    private MyCardFragment.MyCardAdapter.HoidView target;

    @UiThread
    public MyCardFragment$MyCardAdapter$HoidView_ViewBinding(MyCardFragment.MyCardAdapter.HoidView target, View source) {
        // The target is kept so unbind can reach the same holder later; a null target means the
        // bindings were already released.
        this.target = target;

        // Each lookup fails at bind time if the row layout lacks the id or the view is not of the
        // requested class, and the quoted field name appears in the message.
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
        target.goShop = Utils.findRequiredViewAsType(source, R.id.goShop, "field 'goShop'", TextView.class);
        target.moneySymbol = Utils.findRequiredViewAsType(source, R.id.moneySymbol, "field 'moneySymbol'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.usefulDate = Utils.findRequiredViewAsType(source, R.id.usefulDate, "field 'usefulDate'", TextView.class);
        target.useCardNow = Utils.findRequiredViewAsType(source, R.id.useCardNow, "field 'useCardNow'", TextView.class);
        target.overDate = Utils.findRequiredViewAsType(source, R.id.overDate, "field 'overDate'", ImageView.class);
        target.hadUsed = Utils.findRequiredViewAsType(source, R.id.hadUsed, "field 'hadUsed'", ImageView.class);
        target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txtLimit, "field 'txtLimit'", TextView.class);
        target.openIcon = Utils.findRequiredViewAsType(source, R.id.openIcon, "field 'openIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardFragment.MyCardAdapter.HoidView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.shopName = null;
        target.goShop = null;
        target.moneySymbol = null;
        target.money = null;
        target.usefulDate = null;
        target.useCardNow = null;
        target.overDate = null;
        target.hadUsed = null;
        target.txtLimit = null;
        target.openIcon = null;
    }
}

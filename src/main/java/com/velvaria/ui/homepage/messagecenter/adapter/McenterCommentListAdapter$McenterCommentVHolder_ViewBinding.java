/*
 * Looks up each view of one comment row by its resource id and stores it in the matching public
 * field of the row holder, then sets those fields back to null on unbind. The constructor needs a
 * row view inflated from a layout that holds every listed id. Only the first unbind clears
 * anything; a second call finds the target already cleared and throws.
 */
package com.velvaria.ui.homepage.messagecenter.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class McenterCommentListAdapter$McenterCommentVHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated
    * unbind is detected.
    */
   private McenterCommentListAdapter.McenterCommentVHolder target;

   @UiThread
   public McenterCommentListAdapter$McenterCommentVHolder_ViewBinding(McenterCommentListAdapter.McenterCommentVHolder target, View source) {
      this.target = target;
      // Each required lookup throws if the id is missing from the row or the view has another
      // type, with the quoted field name in the message. A layout change that drops or retypes a
      // view therefore fails here, when the row is created, instead of as a null later in
      // bindItem.
      target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
      target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
      target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
      target.btnReply = Utils.findRequiredViewAsType(source, R.id.btnReply, "field 'btnReply'", Button.class);
      target.txtCommentConent = Utils.findRequiredViewAsType(source, R.id.txtCommentConent, "field 'txtCommentConent'", TextView.class);
      target.ivDetailIco = Utils.findRequiredViewAsType(source, R.id.ivDetailIco, "field 'ivDetailIco'", ImageView.class);
      target.txtDetailTitle = Utils.findRequiredViewAsType(source, R.id.txtDetailTitle, "field 'txtDetailTitle'", TextView.class);
      target.txtDetailContent = Utils.findRequiredViewAsType(source, R.id.txtDetailContent, "field 'txtDetailContent'", TextView.class);
      target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TextView.class);
      target.txtSecondName = Utils.findRequiredViewAsType(source, R.id.txtSecondName, "field 'txtSecondName'", TextView.class);
      target.txtReply = Utils.findRequiredViewAsType(source, R.id.txtReply, "field 'txtReply'", TextView.class);
      target.txtReplyContent = Utils.findRequiredViewAsType(source, R.id.txtReplyContent, "field 'txtReplyContent'", TextView.class);
      // The holder declares viewLine as a plain View, so it is looked up without a type check.
      target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
      target.llreply = Utils.findRequiredViewAsType(source, R.id.llreply, "field 'llreply'", LinearLayout.class);
      // The layout id is rlitem in lower case, while the holder field is rlItem.
      target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlitem, "field 'rlItem'", RelativeLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Reads the field into a local so the null check and the clearing below act on the same
      // holder.
      McenterCommentListAdapter.McenterCommentVHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the target first means any later unbind takes the exception branch above.
         this.target = null;
         // Nulling every view field drops the holder's references to this row's views.
         target.ivClass = null;
         target.ivIcon = null;
         target.txtUserName = null;
         target.txtTime = null;
         target.btnReply = null;
         target.txtCommentConent = null;
         target.ivDetailIco = null;
         target.txtDetailTitle = null;
         target.txtDetailContent = null;
         target.txtFirstName = null;
         target.txtSecondName = null;
         target.txtReply = null;
         target.txtReplyContent = null;
         target.viewLine = null;
         target.llreply = null;
         target.rlItem = null;
      }
   }
}

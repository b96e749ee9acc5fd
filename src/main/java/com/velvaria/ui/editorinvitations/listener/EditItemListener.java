package com.velvaria.ui.editorinvitations.listener;

import com.ralrafen.internal.entity.InvitationImageUploadBean;

/**
 * Told by the invitation item lists when an item's template must be loaded (its template item id)
 * and when a picture slot of an item is touched. Each screen overrides the calls its list makes.
 */
public abstract class EditItemListener {

    /** DragRecycleAdapter: the template of this item is not cached. */
    public void onItemSelected(String itemId) {
    }

    /** InvatationHomeRecyclerAdapter: the template of this invitation is not cached. */
    public void onSaveTemplate(String id) {
    }

    /** WeddingItemsRecycleAdapter: the template of this item is not cached. */
    public void onEditItem(String templateId) {
    }

    public void onItemMoved(InvitationImageUploadBean item, float positionX, float positionY, boolean isDelete) {
    }

    public void onItemTouched(InvitationImageUploadBean item, float absX, float absY, boolean isClick) {
    }

    /** A picture (or, with isVideo, a video) slot was tapped at x, y. */
    public void onImageItemClick(InvitationImageUploadBean item, float x, float y, boolean isVideo) {
    }
}

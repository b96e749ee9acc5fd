package com.velvaria.invitations;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.editorinvitations.activity.InvitationPreviewActivity;
import com.velvaria.ui.editorinvitations.activity.TempListNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TemplateWebPreviewTest extends AppTestBase {

    @Test
    public void aTemplateTappedInTheListOpensItsWebPreviewWithTheCreateButton() throws InterruptedException {
        InvitationListTest.signIn("10001");
        InvitationListActivity list = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        GridView mine = list.findViewById(R.id.invitations_grid);
        idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 1);
        // the grid's first cell makes a new invitation: the template list
        mine.performItemClick(null, 0, 0);
        Intent toTemplates = shadowOf(list).getNextStartedActivity();
        assertEquals(TempListNewActivity.class.getName(), toTemplates.getComponent().getClassName());

        TempListNewActivity templates = Robolectric.buildActivity(TempListNewActivity.class, toTemplates).setup().get();
        GridView grid = templates.findViewById(R.id.invitation_template_grid);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        Intent toPreview = shadowOf(templates).getNextStartedActivity();
        assertEquals(InvitationPreviewActivity.class.getName(), toPreview.getComponent().getClassName());

        InvitationPreviewActivity preview = Robolectric.buildActivity(InvitationPreviewActivity.class, toPreview).setup().get();
        WebView web = (WebView) ((FrameLayout) preview.findViewById(R.id.fl_webview)).getChildAt(0);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.endsWith("/xitie/view/template/1"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_create).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_share).getVisibility());
    }
}

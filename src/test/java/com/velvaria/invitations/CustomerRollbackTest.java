package com.velvaria.invitations;

import android.content.Intent;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.CustomerRollbackActivity;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomerRollbackTest extends AppTestBase {

    @Test
    public void theGuestsRepliesAreCountedByAnswer() throws InterruptedException {
        InvitationListTest.signIn("10001");
        InvitationListActivity list = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        list.findViewById(R.id.cutomer_rollback).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerRollbackActivity.class.getName(), open.getComponent().getClassName());

        CustomerRollbackActivity rollback = Robolectric.buildActivity(CustomerRollbackActivity.class, open).setup().get();
        TextView feast = rollback.findViewById(R.id.collection_hotel);
        TextView undetermined = rollback.findViewById(R.id.collection_business);
        TextView busy = rollback.findViewById(R.id.collection_wine);
        idleUntil(() -> feast.getText().toString().contains("人"));
        // the stand-in's replies: two for three guests coming, one undecided, none busy
        assertEquals("赴宴(3人)", feast.getText().toString());
        assertEquals("待定(1人)", undetermined.getText().toString());
        assertEquals("有事(0人)", busy.getText().toString());
    }
}

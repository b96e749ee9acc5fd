package com.velvaria.invitations;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Temporary: runs the part's tests in one build (removed before the report). */
@RunWith(Suite.class)
@Suite.SuiteClasses({InvitationPagesEditTest.class, TemplateSelectTest.class, WeddingMusicTest.class, WeddingInvitationShareTest.class, WeddingReplayTest.class, CustomerRollbackTest.class, InvitationGiftTest.class, InvitationEditRulesTest.class, InvitationPreviewTest.class})
public class InvitSuite {
}

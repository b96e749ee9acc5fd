package com.velvaria.account;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Temporary: runs the account and messaging tests in one go (removed before the report). */
@RunWith(Suite.class)
@Suite.SuiteClasses({LoginTest.class, PersonalCenterTabTest.class, ProfileEditTest.class, LogoutTest.class,
        FavouriteShopsTest.class, LoginRulesTest.class, PasswordEditTest.class, com.velvaria.messaging.GetuiPushTest.class, com.velvaria.messaging.JPushOpenTest.class,
        com.velvaria.messaging.PushClickTest.class, com.velvaria.messaging.P2PChatTest.class, com.velvaria.messaging.ShareTest.class})
public class AllMine {
}

package com.velvaria.sevices.login.third;

/**
 * The profile a third-party sign-up hands to OnLoginListener.onSignUp.
 */
public class UserInfo {
}

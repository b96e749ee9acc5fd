package app.common.model.auth.state;

/**
 * The sign-in screen's login state. UserLoginActivity keeps a reference to it but reads no member.
 */
public class LoginStateHolder {
}

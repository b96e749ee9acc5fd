package app.core.util;

public class UserPrefs {
}

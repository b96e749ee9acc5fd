package app.common.util.helper;

public class BaseListAdapter {
}

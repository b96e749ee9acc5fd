package app.callback;

import java.util.Map;

/**
 * Reports the outcome of a user operation (a share, a pick, a confirm) as named values.
 */
public interface OperationCallback {

    void callBack(Map<String, Object> params);
}

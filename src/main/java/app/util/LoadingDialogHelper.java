package app.util;

public class LoadingDialogHelper {

    private static LoadingDialogHelper instance;

    public static synchronized LoadingDialogHelper getInstance() {
        if (instance == null) {
            instance = new LoadingDialogHelper();
        }
        return instance;
    }
}

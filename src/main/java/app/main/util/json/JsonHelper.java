package app.main.util.json;

public class JsonHelper {

    private static JsonHelper instance;

    public static synchronized JsonHelper getInstance() {
        if (instance == null) {
            instance = new JsonHelper();
        }
        return instance;
    }
}

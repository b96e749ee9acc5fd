package app.http.model;

/**
 * A reply that carries only the envelope: error (0 for success) and message.
 */
public class HttpResponse {

    private int error;

    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}

package app.core.chat.session.location.provider;

/**
 * A screen that shows positions on a map (the map pick and navigation screens).
 */
public interface LocationView {
}

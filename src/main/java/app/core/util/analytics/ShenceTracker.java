package app.core.util.analytics;

public class ShenceTracker {
}

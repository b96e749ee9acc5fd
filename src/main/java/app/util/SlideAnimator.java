package app.util;

public class SlideAnimator {

    private static SlideAnimator instance;

    public static synchronized SlideAnimator getInstance() {
        if (instance == null) {
            instance = new SlideAnimator();
        }
        return instance;
    }
}

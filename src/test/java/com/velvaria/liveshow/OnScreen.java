package com.velvaria.liveshow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.Person;

/** What a person reads on the screen: rows scrolled into view; and what the server stand-in holds. */
public final class OnScreen {

    /** A phone's screen (the lists of the feed screens get no height in the host's small default window). */
    public static final String PHONE = "w411dp-h891dp";

    private OnScreen() {
    }

    /** Scrolls the shown lists of the screen, row by row, until a row shows the text, and answers that text view. */
    public static TextView scrollTo(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        TextView[] found = new TextView[1];
        Person.waitFor(() -> (found[0] = scrolled(root, root, text)) != null);
        return found[0] != null ? found[0] : Person.shownText(root, text);
    }

    private static TextView scrolled(View root, View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Person.idle();
                TextView shown = shown(list, text);
                if (shown != null) {
                    return shown;
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = scrolled(root, ((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view == root ? shown(root, text) : null;
    }

    private static TextView shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown text view under root reads the text now (nothing waited for). */
    public static boolean reads(View root, String text) {
        return shown(root, text) != null;
    }

    /** No shown button under root is a blank one: each reads a word. */
    public static void noBlankButton(View root) {
        if (root instanceof android.widget.Button && root.isShown() && root.getWidth() > 0) {
            org.junit.Assert.assertNotEquals("a shown button reads a word", "", ((TextView) root).getText().toString().trim());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            noBlankButton(((ViewGroup) root).getChildAt(i));
        }
    }

    /** A text of the list row (a feed card) that shows the given text. */
    public static String inRow(TextView shown, int id) {
        return ((TextView) row(shown).findViewById(id)).getText().toString();
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    public static View row(View shown) {
        View row = shown;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The stand-in's answer to GET root/api5/PATH, or root/PATH for a path from "/" (path with its query). */
    public static String standIn(String path) {
        String url = System.getProperty("velvaria.api.root") + (path.startsWith("/") ? "" : "/api5/") + path;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The stand-in's user signed in, as a finished login stores the user it answers. */
    public static void signedIn(String uid) throws org.json.JSONException {
        com.velvaria.entity.UserData user = new com.velvaria.entity.UserData();
        user.parseJsonData(new org.json.JSONObject(standIn("me/profile?uid=" + uid)).getJSONObject("data"));
        com.velvaria.utils.FileManagement.setUserData(user);
    }

    /** The contrast (1 to 21, as WCAG reckons it) of the view's words on the fill of its background's shape. */
    public static double contrast(TextView words) {
        int fill = ((android.graphics.drawable.GradientDrawable) words.getBackground()).getColor().getDefaultColor();
        return contrast(words.getCurrentTextColor(), fill);
    }

    /**
     * The contrast (1 to 21, as WCAG reckons it) of the words' colour on the pixel, under their middle, of the picture
     * below them (drawn: the test runs with native graphics, else a drawn picture has no pixels).
     */
    public static double contrast(TextView words, View picture) {
        int[] at = new int[2];
        int[] origin = new int[2];
        words.getLocationOnScreen(at);
        picture.getLocationOnScreen(origin);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        picture.draw(new android.graphics.Canvas(drawn));
        int under = drawn.getPixel(at[0] - origin[0] + words.getWidth() / 2, at[1] - origin[1] + words.getHeight() / 2);
        return contrast(words.getCurrentTextColor(), under);
    }

    /** The contrast (1 to 21, as WCAG reckons it) of one colour on another. */
    public static double contrast(int words, int under) {
        double a = android.graphics.Color.luminance(words) + 0.05;
        double b = android.graphics.Color.luminance(under) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /**
     * Lets the screen draw its frames for a while, as a device does after a tap: a pager's change of page settles (a
     * ViewPager moves to the page in computeScroll, which only a drawn frame calls; the host draws none by itself).
     */
    public static void framesDrawn(Activity screen) {
        View root = screen.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
        Person.idle();
    }
}

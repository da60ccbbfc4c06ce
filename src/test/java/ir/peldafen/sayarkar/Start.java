package ir.peldafen.sayarkar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: starts the app from its launcher as Android would, with Robolectric as the host and
 * the backend stand-in behind it, and prints each screen that it reaches. Run it only when asked:
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start extends AppTest {

    @Test
    public void app() {
        Activity screen = start(SplashActivity.class);
        String shown = "";
        for (int i = 0; i < 100; i++) {
            run(200);
            if (shadowOf(screen).peekNextStartedActivity() != null) screen = next(screen);
            String now = screen.getClass().getSimpleName() + ":" + texts(screen.getWindow().getDecorView());
            if (!now.equals(shown)) System.out.println(shown = now);
            if (screen instanceof MainActivity && !shown(screen, R.id.ib_count_refresh_main)
                    && shown(screen, R.id.ll_count_all)) break;
        }
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().length() == 0 ? "" : "\n  " + ((TextView) view).getText();
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }
}

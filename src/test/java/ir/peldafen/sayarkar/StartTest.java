package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashWelcomesThenOpensHome() {
        SplashActivity splash = start(SplashActivity.class);
        until(() -> text(splash, R.id.tv_welcome_splash).length() > 0);
        assertEquals("به سیارکار خوش آمدید", text(splash, R.id.tv_welcome_splash));
        run(2100);
        Activity home = next(splash);
        assertTrue(home instanceof MainActivity);
        until(() -> shown(home, R.id.ll_count_all));
        assertTrue(text(home, R.id.tv_count_all).startsWith("تعداد کل "));
    }
}

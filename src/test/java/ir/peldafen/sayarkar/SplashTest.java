package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class SplashTest extends AppTest {

    @Test
    public void upToDateWelcomesThenOpensHome() {
        SplashActivity splash = start(SplashActivity.class);
        until(() -> text(splash, R.id.tv_welcome_splash).length() > 0);
        assertEquals("به سیارکار خوش آمدید", text(splash, R.id.tv_welcome_splash));
        assertFalse(shown(splash, R.id.btn_download_splash));
        run(1500);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        run(600);
        Activity home = next(splash);
        assertTrue(home instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionOffersStoresAndDownloadThenCloses() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "0.9";
        SplashActivity splash = start(SplashActivity.class);
        until(() -> shown(splash, R.id.ib_download_bazaar_splash));
        assertTrue(text(splash, R.id.tv_welcome_splash).startsWith("نسخه جدید سیارکار"));
        assertTrue(shown(splash, R.id.ib_download_myket_splash));

        splash.findViewById(R.id.ib_download_bazaar_splash).performClick();
        Intent bazaar = shadowOf(splash).getNextStartedActivity();
        splash.findViewById(R.id.ib_download_myket_splash).performClick();
        Intent myket = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bazaar.getAction());
        assertEquals("https://cafebazaar.ir/app/ir.peldafen.sayarkar", bazaar.getDataString());
        assertEquals("https://myket.ir/app/ir.peldafen.sayarkar", myket.getDataString());

        splash.findViewById(R.id.btn_download_splash).performClick();
        until(() -> !shown(splash, R.id.btn_download_splash));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Accez/sayarkar.apk").length() > 0);
        assertEquals("نسخه جدید ، در حافظه داخلی ، در پوشه Accez ذخیره شد .", text(splash, R.id.tv_welcome_splash));

        run(5100);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineShowsSnackbar() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity offline = start(SplashActivity.class);
        run(300);
        assertTrue(onScreen(offline, "اینترنت گوشی خاموش است ."));
        assertEquals("", text(offline, R.id.tv_welcome_splash));
    }

    @Test
    public void serverErrorShowsRefreshWhichRetries() throws Exception {
        SplashActivity splash;
        try (AutoCloseable down = serverDown()) {
            splash = start(SplashActivity.class);
            until(() -> shown(splash, R.id.iv_refresh_splash));
        }
        assertEquals("خطایی در برقراری ارتباط با سرور رخ داد .", text(splash, R.id.tv_welcome_splash));
        splash.findViewById(R.id.iv_refresh_splash).performClick();
        until(() -> text(splash, R.id.tv_welcome_splash).equals("به سیارکار خوش آمدید"));
        assertFalse(shown(splash, R.id.iv_refresh_splash));
    }
}

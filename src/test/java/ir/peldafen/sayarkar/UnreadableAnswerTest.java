package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Each screen meets an answer that is not JSON, such as a proxy's error page, as it meets a failure. */
@Config(shadows = UnreadableAnswerTest.ErrorPage.class, instrumentedPackages = "com.android.volley")
public class UnreadableAnswerTest extends AppTest {

    /** Every answer reads as the HTML error page that a proxy in front of the server sends. */
    @Implements(StringRequest.class)
    public static class ErrorPage {
        @Implementation
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return Response.success("<html><body>502 Bad Gateway</body></html>", null);
        }
    }

    @Test
    public void countScreensOfferTheirRefresh() {
        MainActivity home = start(MainActivity.class);
        until(() -> shown(home, R.id.ib_count_refresh_main));
        assertFalse(shown(home, R.id.ll_count_all));
        Activity statistics = start(StatisticsActivity.class);
        until(() -> shown(statistics, R.id.ib_count_refresh_all_count));
        assertFalse(shown(statistics, R.id.ll_count_all_count));

        Api.strRequestCity = "تهران";
        Object[][] screens = {{RequestBuildingActivity.class, R.id.iv_refresh_building_request},
                {RequestCarryActivity.class, R.id.iv_refresh_carry_request},
                {RequestDecorationActivity.class, R.id.iv_refresh_decoration_request},
                {RequestFoodActivity.class, R.id.iv_refresh_food_request},
                {RequestHeatingCoolingActivity.class, R.id.iv_refresh_heating_cooling_request},
                {RequestJanitorActivity.class, R.id.iv_refresh_janitor_request},
                {RequestMechanicActivity.class, R.id.iv_refresh_mechanic_request},
                {RequestMusicianActivity.class, R.id.iv_refresh_musician_request},
                {RequestPipingActivity.class, R.id.iv_refresh_piping_request}};
        for (Object[] screen : screens) {
            Activity counts = start(((Class<?>) screen[0]).asSubclass(Activity.class));
            run(500);
            assertTrue(screen[0].toString(), shown(counts, (int) screen[1]));
        }
    }

    @Test
    public void commentsSayTheyFailedAndARepairmansPageHidesItsGallery() {
        Api.idRepairman = "1";
        start(CommentProfileActivity.class);
        run(500);
        assertEquals("خطایی رخ داد .", ShadowToast.getTextOfLatestToast());

        Api.idInfo = 1;
        Activity info = start(InfoRepairmanActivity.class);
        run(500);
        assertFalse(shown(info, R.id.rv_gallery_info));
    }
}

/*
 * Drives MainActivity under Robolectric against the test backend. Tests create their data through
 * post, start the screen, and use until to run the looper until the asynchronous count request has
 * filled the views. The count block and its refresh button are expected to be shown one at a time.
 * Login state is only the Api.MOBILE entry in shared preferences, which the screen rereads when it
 * resumes. The helpers opened and menu read the intent a tap starts instead of opening that
 * screen.
 */
package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTest {

    @Test
    public void showsCityCountsFromTheServer() throws Exception {
        // A repairman registered in this city first makes count_tehran at least one. The counts
        // are fetched after him, so the expected texts come from the same server data the screen
        // then loads.
        String mobile = newRepairman("تهران");
        JSONObject counts = post("count_repairman_city");
        MainActivity home = start(MainActivity.class);
        until(() -> shown(home, R.id.ll_count_all));
        assertEquals("تهران " + Api.ConvertNumberToFa(counts.getString("count_tehran")) + " نفر", text(home, R.id.tv_count_tehran));
        assertEquals("تعداد کل " + Api.ConvertNumberToFa(counts.getString("all_count")) + " نفر", text(home, R.id.tv_count_all));
        assertTrue(counts.getInt("count_tehran") >= 1);
        assertFalse(shown(home, R.id.ib_count_refresh_main));
        // Removes the repairman again, looking up his id by mobile, so later tests' counts are not
        // raised by this one.
        post("delete_repairman", "id", post("get_info_repairman", "mobile", mobile).getJSONObject("result").getString("id"));
    }

    @Test
    public void refreshReloadsCountsAfterAFailure() throws Exception {
        MainActivity home;
        // try-with-resources puts the normal SSL factory back when the block ends, so the refresh
        // tap below reaches the server.
        try (AutoCloseable down = serverDown()) {
            home = start(MainActivity.class);
            // The refresh button appearing shows that the failed request has been handled.
            until(() -> shown(home, R.id.ib_count_refresh_main));
        }
        assertFalse(shown(home, R.id.ll_count_all));
        home.findViewById(R.id.ib_count_refresh_main).performClick();
        until(() -> shown(home, R.id.ll_count_all));
        assertFalse(shown(home, R.id.ib_count_refresh_main));
    }

    @Test
    public void storedLoginSwapsRegisterBlockForShortcutUntilLogOut() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(shown(home, R.id.ll_register_login_main));
        assertFalse(shown(home, R.id.rl_login_repairman));

        // commit writes synchronously, so the value is already stored when the screen resumes.
        home.getSharedPreferences(Api.SH_PREFERS, Context.MODE_PRIVATE).edit().putString(Api.MOBILE, "09120000000").commit();
        // Pausing and resuming makes the screen read preferences again, which swaps the register
        // block for the shortcut.
        controller.pause().resume();
        assertFalse(shown(home, R.id.ll_register_login_main));
        assertTrue(shown(home, R.id.rl_login_repairman));

        menu(home, "خروج از حساب");
        assertTrue(shown(home, R.id.ll_register_login_main));
        assertFalse(shown(home, R.id.rl_login_repairman));
        assertFalse(home.getSharedPreferences(Api.SH_PREFERS, Context.MODE_PRIVATE).contains(Api.MOBILE));
    }

    @Test
    public void tilesAndMenuOpenTheirScreens() {
        MainActivity home = start(MainActivity.class);
        // Each getNextStartedActivity call consumes the intent, so every check sees only the
        // screen its own tap asked for.
        assertEquals(PrimaryActivity.class.getName(), opened(home, R.id.rl_register_main));
        assertEquals(LoginActivity.class.getName(), opened(home, R.id.rl_profilr_main));
        assertEquals(RequestActivity.class.getName(), opened(home, R.id.rl_search_repairman));
        assertEquals(ListSayarkaranActivity.class.getName(), opened(home, R.id.rl_list_repairman));
        // The count block stays hidden until the counts arrive, so the test waits for it before
        // tapping it.
        until(() -> shown(home, R.id.ll_count_all));
        assertEquals(StatisticsActivity.class.getName(), opened(home, R.id.ll_count_all));
        menu(home, "لیست سیارکاران");
        assertEquals(ListSayarkaranActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu(home, "آمارها");
        assertEquals(StatisticsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static String opened(MainActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    static void menu(android.app.Activity activity, String title) {
        // Robolectric records the options menu the activity built. The cast to MenuBuilder gives
        // performItemAction, which runs the item as a user's tap would.
        MenuBuilder menu = (MenuBuilder) shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The loop does not stop at a match, so every item with that title is performed.
            if (item.getTitle().toString().equals(title)) menu.performItemAction(item, 0);
        }
    }

    /** Registers a repairman with a city through the stand-in, as his own phone would; gives his mobile. */
    static String newRepairman(String city) throws Exception {
        // 1000000 plus a value from 0 to 8998998 always has seven digits, so the mobile is eleven
        // characters, for example 09121000000 at the lowest.
        String mobile = "0912" + (1000000 + (int) (Math.random() * 8999999));
        post("one_time_password", "mobile", mobile, "one_time_password", "0420");
        // The repairman is registered with empty city, zone and category, and the city is set
        // afterwards through save_repairman by the id looked up next.
        post("register_repairman_primary", "mobile", mobile, "password", "1234", "visibility", "visible", "profile", "-",
                "city", "", "zone", "", "category", "", "one_time_password", "0420");
        String id = post("get_info_repairman", "mobile", mobile).getJSONObject("result").getString("id");
        post("save_repairman", "id", id, "city", city, "new_image", "-");
        return mobile;
    }
}

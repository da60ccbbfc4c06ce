/*
 * Robolectric tests of the customer search flow. The request screens record the chosen city, zone
 * and trade in the static fields Api.strRequestCity, strRequestZone and strRequestCategory, and
 * the result screen lists the matching repairmen. repairman seeds a saved account, position and
 * choose find and pick list rows by their shown text, and the @Before method clears the three
 * static choices so one test's picks do not reach the next. Some tests set those fields directly
 * to open a screen without going through the pickers.
 */
package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SearchTest extends AppTest {

    @Before
    public void freshChoices() {
        Api.strRequestCity = "";
        Api.strRequestZone = "";
        Api.strRequestCategory = "";
    }

    /** A visible repairman who saved his city, zones and trades; gives his name. */
    static String repairman(String city, String zone, String category, String visibility) throws Exception {
        // The name embeds the unique mobile, so each seeded repairman can be picked out in results
        // and his mobile recovered from the name.
        String mobile = HomeTest.newRepairman(city);
        String id = post("get_info_repairman", "mobile", mobile).getJSONObject("result").getString("id");
        String name = "سیارکار " + mobile;
        post("save_repairman", "id", id, "name", name, "city", city, "zone", zone, "category", category,
                "visibility", visibility, "new_image", "-");
        return name;
    }

    static int position(ListView list, String text) {
        // Rows may be Item, ItemLV or plain objects, and the shown name is read to match each
        // kind. The first exact match wins, and a missing text fails the test rather than
        // returning a position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String name = item instanceof Item ? ((Item) item).getName() : item instanceof ItemLV ? ((ItemLV) item).getName() : item.toString();
            if (name.equals(text)) return i;
        }
        throw new AssertionError(text + " is not listed");
    }

    /** Picks the row that shows the text and follows the screen that it opens. */
    static Activity choose(Activity from, int listId, String text) {
        pick(from, listId, position(from.findViewById(listId), text));
        return next(from);
    }

    @Test
    public void cityZoneAndTradeFindTheRepairman() throws Exception {
        String name = repairman("شیراز", "قلعه شاهزاده بیگم ، ارم", "شیرآلات و سیفون ، لوله باز کنی", "visible");
        RequestActivity request = start(RequestActivity.class);
        // The repairman section stays hidden until a city has been chosen.
        assertFalse(shown(request, R.id.h_sv_repairman));
        click(request, R.id.btn_city_request);
        request = (RequestActivity) choose(next(request), R.id.lv_city_request, "شیراز");
        assertTrue(shown(request, R.id.h_sv_repairman));
        click(request, R.id.btn_zone_request);
        request = (RequestActivity) choose(next(request), R.id.lv_zone_request, "قلعه شاهزاده بیگم");
        assertEquals("انتخاب محله خود : قلعه شاهزاده بیگم", text(request, R.id.btn_zone_request));

        click(request, R.id.rr_piping_request);
        Activity piping = next(request);
        ListView trades = piping.findViewById(R.id.lv_piping_request);
        // The trade list fills after its count request, so the test waits for the adapter.
        until(() -> trades.getAdapter() != null);
        ItemLV siphon = (ItemLV) trades.getAdapter().getItem(position(trades, "شیرآلات و سیفون"));
        JSONObject counts = post("get_count_piping", "city", "شیراز");
        // Each trade row shows, in Persian digits, how many repairmen the city has for it. The
        // seeded account makes count_shir at least 1.
        assertEquals(Api.ConvertNumberToFa(counts.getString("count_shir")), siphon.getCount());
        assertTrue(counts.getInt("count_shir") >= 1);
        request = (RequestActivity) choose(piping, R.id.lv_piping_request, "شیرآلات و سیفون");
        assertEquals("سیارکار مورد نظر : شیرآلات و سیفون", text(request, R.id.tv_category_request));

        click(request, R.id.btn_search);
        Activity results = next(request);
        RecyclerView found = results.findViewById(R.id.rv_repairman);
        until(() -> found.getAdapter().getItemCount() > 0);
        int count = found.getAdapter().getItemCount();
        assertEquals("تعداد نتیجه یافت شده " + Api.ConvertNumberToFa(String.valueOf(count)), text(results, R.id.tv_count_result_repairman));
        assertTrue(rows(found, R.id.tv_name_list_item).contains(name));

        // The first statistics row counts searches. A refresh must raise that count and return the
        // same number of rows.
        int searches = post("get_statistics").getJSONArray("statistics").getJSONObject(0).getInt("count");
        click(results, R.id.tv_refresh_rv);
        until(() -> post("get_statistics").optJSONArray("statistics").optJSONObject(0).optInt("count") > searches);
        run(300);
        assertEquals(count, found.getAdapter().getItemCount());
    }

    @Test
    public void teachingGoesThroughItsTwoLevels() {
        Activity teaching = start(RequestTeachingActivity.class);
        // The first pick swaps the group's subjects into the same list. position therefore finds
        // the second row among the new items, and choose follows the return to the request screen.
        pick(teaching, R.id.lv_teaching_request, position(teaching.findViewById(R.id.lv_teaching_request), "ابتدایی"));
        Activity request = choose(teaching, R.id.lv_teaching_request, "ابتدایی دوم");
        assertEquals("ابتدایی دوم", Api.strRequestCategory);
        assertEquals("سیارکار مورد نظر : ابتدایی دوم", text(request, R.id.tv_category_request));
    }

    @Test
    public void searchNeedsCityZoneAndTradeAndZonesNeedCity() {
        RequestActivity request = start(RequestActivity.class);
        // Search checks city, zone and trade in that order, with a toast each. Setting the Api
        // fields directly moves past each check in turn, and no activity starts.
        click(request, R.id.btn_zone_request);
        assertEquals("شهر انتخاب نشده است .", ShadowToast.getTextOfLatestToast());
        click(request, R.id.btn_search);
        assertEquals("شهر سکونت انتخاب نشده است .", ShadowToast.getTextOfLatestToast());
        Api.strRequestCity = "قم";
        click(request, R.id.btn_search);
        assertEquals("محله تان انتخاب نشده است .", ShadowToast.getTextOfLatestToast());
        Api.strRequestZone = "قم";
        click(request, R.id.btn_search);
        assertEquals("فعالیت مورد نیازتان انتخاب نشده است .", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(request).getNextStartedActivity());
    }

    @Test
    public void hiddenOrElsewhereRepairmenAreNotFound() throws Exception {
        // An invisible repairman is not listed even where city, zone and trade all match. The
        // empty text therefore shows and the count text stays hidden.
        repairman("اهواز", "کیان پارس", "کیک", "invisible");
        Api.strRequestCity = "اهواز";
        Api.strRequestZone = "کیان پارس";
        Api.strRequestCategory = "کیک";
        Activity results = start(SearchResultActivity.class);
        until(() -> shown(results, R.id.tv_no_result_repairman));
        assertEquals("نتیجه ای یافت نشد ، هنوز هیچ سیارکاری برای این کار ثبت نام نکرده یا در محدوده شما نیست .",
                text(results, R.id.tv_no_result_repairman));
        assertFalse(shown(results, R.id.tv_count_result_repairman));
    }

    @Test
    public void aRefreshThatFindsNoOneClearsTheEarlierRows() throws Exception {
        Api.strRequestCity = "رشت";
        // nanoTime makes the zone unique, so only the repairman seeded below can match.
        Api.strRequestZone = "گلسار " + System.nanoTime();
        Api.strRequestCategory = "نقاش";
        String name = repairman(Api.strRequestCity, Api.strRequestZone, Api.strRequestCategory, "visible");
        Activity results = start(SearchResultActivity.class);
        RecyclerView found = results.findViewById(R.id.rv_repairman);
        until(() -> found.getChildCount() == 1);
        String id = post("get_info_repairman", "mobile", name.replace("سیارکار ", "")).getJSONObject("result").getString("id");
        // Hiding the repairman and refreshing must remove the earlier row, not just show the empty
        // text.
        post("save_repairman", "id", id, "visibility", "invisible", "new_image", "-");
        click(results, R.id.tv_refresh_rv);
        until(() -> shown(results, R.id.tv_no_result_repairman));
        run(300);
        assertEquals(0, found.getChildCount());
    }

    @Test
    public void failedCountCallOffersRefresh() throws Exception {
        Api.strRequestCity = "کرج";
        Activity carry;
        // Requests made inside the try fail, so the count screen offers its refresh icon. After
        // the try closes, the refresh can succeed.
        try (AutoCloseable down = serverDown()) {
            carry = start(RequestCarryActivity.class);
            until(() -> shown(carry, R.id.iv_refresh_carry_request));
        }
        assertFalse(shown(carry, R.id.lv_carry_request));
        click(carry, R.id.iv_refresh_carry_request);
        until(() -> shown(carry, R.id.lv_carry_request));
        assertFalse(shown(carry, R.id.iv_refresh_carry_request));
        // The four carry trades must be listed in this order.
        assertEquals(Arrays.asList("ایسوزو", "پراید وانت", "پیکان وانت", "نیسان وانت"),
                Arrays.asList(name(carry, 0), name(carry, 1), name(carry, 2), name(carry, 3)));
    }

    static String name(Activity carry, int row) {
        ListView list = carry.findViewById(R.id.lv_carry_request);
        // getView with a null convertView builds the row directly, so a name can be read without
        // the list being laid out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_name)).getText().toString();
    }
}

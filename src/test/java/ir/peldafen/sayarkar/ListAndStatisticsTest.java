/*
 * Checks the list of all repairmen and the statistics screen against the backend. Repairmen are
 * made with the SearchTest, InfoTest and HomeTest helpers. Each test starts its screen, waits with
 * until for the answer, and compares rows or texts with what the backend itself returns through
 * post. The backend keeps data across tests, so expectations are built from fresh counts, never
 * from fixed numbers.
 */
package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class ListAndStatisticsTest extends AppTest {

    @Test
    public void listShowsVisibleRepairmenAndOpensTheirPage() throws Exception {
        // The two repairmen differ only in visibility. The helper returns the name each row shows.
        String shown = SearchTest.repairman("قم", "قم", "نقاش", "visible");
        String hidden = SearchTest.repairman("قم", "قم", "نقاش", "invisible");
        Activity list = start(ListSayarkaranActivity.class);
        RecyclerView all = list.findViewById(R.id.rv_list_all);
        until(() -> all.getAdapter().getItemCount() > 0);
        List<String> names = rows(all, R.id.tv_name_list_item);
        // The list holds exactly as many rows as get_all_repairman returns, and the invisible
        // repairman is not among them.
        assertEquals(post("get_all_repairman").getJSONArray("result").length(), names.size());
        assertTrue(names.contains(shown));
        assertFalse(names.contains(hidden));

        tapRow(all, names.indexOf(shown));
        assertEquals(InfoRepairmanActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The tap passes the repairman's name to the next screen through the static Api.nameInfo.
        assertEquals(shown, Api.nameInfo);
    }

    @Test
    public void aReusedRowOfARepairmanWithoutPhotoShowsThePlaceholder() throws Exception {
        String withPhoto = InfoTest.repairman("", false).getString("name");
        String without = SearchTest.repairman("قم", "قم", "نقاش", "visible");
        Activity list = start(ListSayarkaranActivity.class);
        RecyclerView all = list.findViewById(R.id.rv_list_all);
        // One holder is bound to different positions below, imitating RecyclerView recycling a
        // row.
        ItemAdapterRV adapter = (ItemAdapterRV) all.getAdapter();
        until(() -> adapter.getItemCount() > 0);
        List<String> names = rows(all, R.id.tv_name_list_item);
        ItemAdapterRV.ViewHolder row = adapter.createViewHolder(all, 0);
        adapter.bindViewHolder(row, names.indexOf(withPhoto));
        // Waits until the photo has replaced the placeholder in the holder.
        until(() -> shadowOf(row.iv_profile.getDrawable()).getCreatedFromResId() != R.drawable.baseline_account_circle_24);
        assertNotEquals(R.drawable.baseline_account_circle_24, shadowOf(row.iv_profile.getDrawable()).getCreatedFromResId());
        // Rebinding to a repairman without a photo must show the placeholder at once.
        adapter.bindViewHolder(row, names.indexOf(without));
        assertEquals(R.drawable.baseline_account_circle_24, shadowOf(row.iv_profile.getDrawable()).getCreatedFromResId());

        // Reused again before the photo has arrived: the photo is not for this row any more.
        adapter.bindViewHolder(row, names.indexOf(withPhoto));
        adapter.bindViewHolder(row, names.indexOf(without));
        // Gives the photo request from the earlier binding time to finish. It must not replace the
        // placeholder now shown.
        run(1000);
        assertEquals(R.drawable.baseline_account_circle_24, shadowOf(row.iv_profile.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void statisticsCountEachCityTheUnknownAndTheSearches() throws Exception {
        // An empty city makes the unknown count at least one.
        HomeTest.newRepairman("");
        JSONObject counts;
        // Adds repairmen in the same city until its count differs from the other city checked
        // below. For example, 3 and 3 becomes 4 and 3, so swapped labels would fail.
        do {
            SearchTest.repairman("تبریز", "ائل گلی", "بنا", "visible");
            counts = post("count_repairman_city");
        } while (counts.getInt("count_tabriz") == counts.getInt("count_shiraz"));
        // The search total is the count of the first statistics entry, read before the screen
        // starts.
        int searches = post("get_statistics").getJSONArray("statistics").getJSONObject(0).getInt("count");
        Activity statistics = start(StatisticsActivity.class);
        // The city counts and the search total are waited for together, since they can arrive
        // separately.
        until(() -> shown(statistics, R.id.ll_count_all_count) && text(statistics, R.id.tv_all_search).length() > 0);

        assertEquals("تبریز " + Api.ConvertNumberToFa(counts.getString("count_tabriz")) + " نفر", text(statistics, R.id.tv_count_tabriz_all_count));
        assertEquals("شیراز " + Api.ConvertNumberToFa(counts.getString("count_shiraz")) + " نفر", text(statistics, R.id.tv_count_shiraz_all_count));
        assertEquals(" رشت" + Api.ConvertNumberToFa(counts.getString("count_rasht")) + " نفر", text(statistics, R.id.tv_count_rasht_all_count));
        // Unknown is all_count minus the ten city counts. For example, all 20 with cities summing
        // to 18 gives 2.
        int unknown = counts.getInt("all_count");
        for (String city : new String[]{"tehran", "mashhad", "esfahan", "shiraz", "tabriz", "kerman", "karaj", "ahvaz", "qom", "rasht"})
            unknown -= counts.getInt("count_" + city);
        assertTrue(unknown >= 1);
        assertEquals("تعداد نامشخص " + Api.ConvertNumberToFa(String.valueOf(unknown)) + " نفر", text(statistics, R.id.tv_unknown));
        assertEquals("تعداد کل " + Api.ConvertNumberToFa(counts.getString("all_count")) + " نفر", text(statistics, R.id.tv_count_all_count));
        assertEquals("تعداد کل جستجوی انجام شده " + Api.ConvertNumberToFa(String.valueOf(searches)) + " مرتبه", text(statistics, R.id.tv_all_search));
    }

    @Test
    public void statisticsRefreshAfterAFailure() throws Exception {
        Activity statistics;
        // The failure is forced only while the screen starts. After the block the server answers
        // again for the refresh.
        try (AutoCloseable down = serverDown()) {
            statistics = start(StatisticsActivity.class);
            until(() -> shown(statistics, R.id.ib_count_refresh_all_count));
        }
        assertFalse(shown(statistics, R.id.ll_count_all_count));
        click(statistics, R.id.ib_count_refresh_all_count);
        until(() -> shown(statistics, R.id.ll_count_all_count));
        assertFalse(shown(statistics, R.id.ib_count_refresh_all_count));
    }
}

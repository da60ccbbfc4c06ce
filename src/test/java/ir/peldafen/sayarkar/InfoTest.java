/*
 * Checks InfoRepairmanActivity as a customer reaches it. repairman builds a fresh record through
 * the backend, and page opens the list of all repairmen, taps his row by name and waits for the
 * comments. Each test then checks what the page shows and what the backend stored. Before reading
 * stored counts, tests wait on the page's fields blnIncrement and blnFavorite.
 */
package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Base64;

/**
 * Native graphics mode decodes images for real, so the intrinsic widths checked below come from
 * the loaded pictures.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoTest extends AppTest {

    /** A repairman with a photo, a gallery picture and a comment; gives his row. */
    static JSONObject repairman(String info, boolean withGallery) throws Exception {
        // Starts from a record made by ProfileTest.savedRepairman. The name is then made unique
        // with the mobile so page can find his row, and favorite is set to 4, so one like should
        // show 5.
        JSONObject row = ProfileTest.savedRepairman("0");
        String id = row.getString("id");
        post("save_repairman", "id", id, "name", "سیارکار " + row.getString("mobile"), "info", info, "favorite", "4", "new_image", "-");
        // The record comes with a gallery picture. Without a gallery, the first entry that
        // get_gallery returns is deleted by its id.
        if (!withGallery) post("delete_gallery", "id", post("get_gallery", "id_repairman", id)
                .getJSONArray("gallery").getJSONObject(0).getString("id"), "old_image_link", "-");
        // id_comment carries the repairman's id. The single comment gives page something to wait
        // for.
        post("insert_comment", "id_comment", id, "name", "سارا", "comment", "خوش قول بود");
        // Read back so the returned row holds the saved name and profile link.
        return post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result");
    }

    /** Opens the repairman's page from the list of all repairmen, as a customer would. */
    static InfoRepairmanActivity page(JSONObject row) throws Exception {
        Activity list = start(ListSayarkaranActivity.class);
        RecyclerView all = list.findViewById(R.id.rv_list_all);
        until(() -> all.getAdapter().getItemCount() > 0);
        // rows binds every row to read its name. indexOf returns -1 if the name is missing, and
        // tapRow then fails.
        tapRow(all, rows(all, R.id.tv_name_list_item).indexOf(row.getString("name")));
        InfoRepairmanActivity page = (InfoRepairmanActivity) next(list);
        RecyclerView comments = page.findViewById(R.id.rv_comment_info);
        // Once comments have arrived, the page's requests have been answered.
        until(() -> comments.getAdapter().getItemCount() > 0);
        return page;
    }

    @Test
    public void customerSeesDetailsCommentsGalleryCallsLikesAndOpensPhotos() throws Exception {
        JSONObject row = repairman("ده سال سابقه", true);
        InfoRepairmanActivity page = page(row);
        RecyclerView gallery = page.findViewById(R.id.rv_gallery_info);
        // Waits for both the single gallery item and the loaded profile photo before any check.
        until(() -> gallery.getAdapter().getItemCount() == 1 && photo(page, R.id.iv_photo_profile_info));
        assertEquals("سیارکار " + row.getString("mobile"), text(page, R.id.tv_name_info));
        assertTrue(shown(page, R.id.ll_info_info));
        assertEquals("ده سال سابقه", text(page, R.id.tv_info_info));
        assertEquals("زمینه ای که فعالیت می کنم\n\nبنا ، نقاش", text(page, R.id.tv_my_activity_info));
        assertEquals("محله هایی که فعالیت می کنم\n\nمشهد . احمدآباد ، سجاد", text(page, R.id.tv_my_zone_info));
        // 4 is the favorite value saved in repairman.
        assertEquals("4 پسند", text(page, R.id.tv_count_favorite_info));
        assertEquals(Arrays.asList("خوش قول بود"), rows(page.findViewById(R.id.rv_comment_info), R.id.tv_comment_list_item));
        assertTrue(shown(page, R.id.rv_gallery_info));
        assertTrue(shown(page, R.id.btn_comment_info));

        click(page, R.id.ib_call_info);
        // ACTION_DIAL only opens the dialer with the number. Counting the call is a separate
        // request, hence the wait on blnIncrement.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + row.getString("mobile"), dial.getDataString());
        until(() -> page.blnIncrement);
        assertEquals(1, post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result").getInt("visit"));

        click(page, R.id.ib_favorite_info);
        until(() -> text(page, R.id.tv_count_favorite_info).equals("5 پسند"));
        // The like also swaps the button's picture for the filled heart.
        assertEquals(R.drawable.baseline_favorite_24,
                shadowOf(((ImageView) page.findViewById(R.id.ib_favorite_info)).getDrawable()).getCreatedFromResId());
        assertEquals(5, post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result").getInt("favorite"));

        click(page, R.id.iv_photo_profile_info);
        Activity big = next(page);
        // The big-photo screen receives the profile link through the photo extra.
        assertEquals(row.getString("profile"), big.getIntent().getStringExtra("photo"));
        // The profile picture and the gallery picture decode to different widths, 40 and 60, which
        // tells which one the big screen loaded.
        until(() -> ((ImageView) big.findViewById(R.id.iv_big_profile)).getDrawable().getIntrinsicWidth() == 40);

        // Lets the gallery lay out its row, so findViewHolderForAdapterPosition(0) is not null.
        run(300);
        gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_gallery_info_list).performClick();
        Activity bigGallery = next(page);
        until(() -> ((ImageView) bigGallery.findViewById(R.id.iv_big_profile)).getDrawable().getIntrinsicWidth() == 60);
    }

    @Test
    public void aSecondRepairmansCallAndLikeAreCountedAfterTheFirstOnes() throws Exception {
        // Two fresh records are handled in turn. Each must end at visit 1 and favorite 5, so the
        // second page's call and like land on its own record.
        for (JSONObject row : Arrays.asList(repairman("", false), repairman("", false))) {
            InfoRepairmanActivity page = page(row);
            click(page, R.id.ib_call_info);
            click(page, R.id.ib_favorite_info);
            until(() -> page.blnIncrement && page.blnFavorite);
            JSONObject stored = post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result");
            assertEquals(1, stored.getInt("visit"));
            assertEquals(5, stored.getInt("favorite"));
        }
    }

    @Test
    public void withoutInfoOrGalleryThoseBlocksHide() throws Exception {
        InfoRepairmanActivity page = page(repairman("", false));
        // A fixed wait is used because the check is that the blocks stay hidden, which no
        // condition can signal.
        run(500);
        assertFalse(shown(page, R.id.ll_info_info));
        assertFalse(shown(page, R.id.rv_gallery_info));
    }

    @Test
    public void leftCommentIsListedAndTheLikeStaysCounted() throws Exception {
        JSONObject row = repairman("", false);
        InfoRepairmanActivity page = page(row);
        // The like is given before commenting, so the final check shows it survives the trip
        // through the comment screen.
        click(page, R.id.ib_favorite_info);
        until(() -> page.blnFavorite);
        click(page, R.id.btn_comment_info);
        Activity comment = next(page);
        type(comment, R.id.et_name_comment, "نادر");
        type(comment, R.id.et_comment, "سر وقت آمد");
        click(comment, R.id.btn_save_comment);
        // Saving is asynchronous, so the test waits until the comment screen asks for the next one
        // before opening it.
        until(() -> shadowOf(comment).peekNextStartedActivity() != null);
        Activity again = next(comment);
        RecyclerView comments = again.findViewById(R.id.rv_comment_info);
        until(() -> comments.getAdapter().getItemCount() == 2);
        // The earlier comment is listed first and the new one after it.
        assertEquals(Arrays.asList("سارا", "نادر"), rows(comments, R.id.tv_name_comment_list_item));
        assertEquals("5 پسند", text(again, R.id.tv_count_favorite_info));
    }

    @Test
    public void emptyNameOrCommentIsRefused() {
        // Started without an intent, because both refusals happen before any request is sent.
        Activity comment = start(CommentInfoActivity.class);
        type(comment, R.id.et_comment, "خوب");
        click(comment, R.id.btn_save_comment);
        assertEquals("نام وارد نشده است .", ShadowToast.getTextOfLatestToast());
        type(comment, R.id.et_name_comment, "نادر");
        // A comment of only spaces is refused like an empty one.
        type(comment, R.id.et_comment, "  ");
        click(comment, R.id.btn_save_comment);
        assertEquals("نظر وارد نشده است .", ShadowToast.getTextOfLatestToast());
        // Neither refusal started another screen.
        assertNull(shadowOf(comment).getNextStartedActivity());
    }

    @Test
    public void repairmanOnThisPhoneCannotCommentAndHisCallsAreNotCounted() throws Exception {
        JSONObject row = repairman("", false);
        // Any activity of the app writes the same preferences file. A stored mobile marks this
        // phone as a repairman's.
        start(MainActivity.class).getSharedPreferences(Api.SH_PREFERS, Context.MODE_PRIVATE).edit()
                .putString(Api.MOBILE, "09120000000").commit();
        InfoRepairmanActivity page = page(row);
        assertFalse(shown(page, R.id.btn_comment_info));
        click(page, R.id.ib_call_info);
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        // A fixed wait is used, since no request should be sent, and the visit count must still be
        // 0 afterwards.
        run(500);
        assertEquals(0, post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result").getInt("visit"));
    }
}

/*
 * Robolectric tests of the repairman profile screen, reached through loggedIn after an account is
 * seeded with post calls. savedRepairman builds an account with a saved profile, a profile photo
 * and one gallery photo. Tests then drive the screen and the city, zone, trade, comment and
 * payment screens it opens, and check both the views and what the backend returns afterwards.
 * Pictures enter through pickFromGallery, which answers the screen's pick request with JPEG bytes;
 * the PickedPicture shadow decodes those bytes. Static Api fields such as bitmapInput and
 * strBitmapInput carry the picked picture between screen and test, so their values survive from
 * one test into the next.
 */
package ir.peldafen.sayarkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * NATIVE graphics makes bitmap decoding, cropping and rotating real, so picture sizes and
 * encodings can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProfileTest.PickedPicture.class)
public class ProfileTest extends AppTest {

    /** Hands the app the picked picture itself, as Android does, where Robolectric gives a blank one. */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedPicture {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes the stream registered for the Uri, so the screen gets a bitmap of the JPEG's
            // true size. The try-with-resources closes the stream afterwards.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A real JPEG of the given size, as a phone's gallery holds. */
    static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new BufferedImage is all black. That is enough, since the tests look only at sizes and
        // at whether the encoded form changes.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** A repairman as the stand-in holds him after he saved his profile; gives his row. */
    static JSONObject savedRepairman(String visit) throws Exception {
        // The row is fetched first for its id and again after both saves, so the returned row
        // carries the stored profile photo URL that tests compare against.
        String mobile = HomeTest.newRepairman("مشهد");
        JSONObject row = post("get_info_repairman", "mobile", mobile).getJSONObject("result");
        String id = row.getString("id");
        // visit sets the call count the profile reports. Tests use 0, 2, 3 and 5: with 5 the
        // screen asks for payment, with 3 it does not.
        post("save_repairman", "id", id, "name", "رضا کریمی", "info", "ده سال سابقه", "city", "مشهد",
                "zone", "احمدآباد ، سجاد", "category", "بنا ، نقاش", "visibility", "visible", "visit", visit,
                "new_image", Base64.getEncoder().encodeToString(jpeg(40, 40)));
        // One 60 by 30 gallery photo is stored, so a fresh login lists exactly one gallery item.
        post("save_gallery", "id_repairman", id, "photo", Base64.getEncoder().encodeToString(jpeg(60, 30)));
        return post("get_info_repairman", "mobile", mobile).getJSONObject("result");
    }

    @Before
    public void phoneStorage() {
        ShadowEnvironment.addExternalDir("external");
    }

    /**
     * Logs in through the real login screen. It then waits until the profile's mobile view has
     * text, which only appears once the account info has arrived, so callers can read fields at
     * once.
     */
    static ProfileRepairManActivity loggedIn(String mobile, String password) {
        LoginActivity login = LoginTest.filled(mobile, password);
        click(login, R.id.btn_login_edit);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        ProfileRepairManActivity profile = (ProfileRepairManActivity) next(login);
        until(() -> text(profile, R.id.tv_mobile_profile).length() > 0);
        return profile;
    }

    @Test
    public void afterLoginShowsWhatTheServerHolds() throws Exception {
        JSONObject row = savedRepairman("2");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        // The gallery can fill later than the text fields, so the test waits for the single stored
        // photo before asserting.
        until(() -> ((RecyclerView) profile.findViewById(R.id.rv_gallery)).getAdapter().getItemCount() == 1);
        assertEquals("رضا کریمی", text(profile, R.id.et_name_repairman));
        assertEquals("ده سال سابقه", text(profile, R.id.et_info_repairman));
        // The view shows the mobile in Persian digits through Api.ConvertNumberToFa, while the
        // shared preferences below keep it as typed.
        assertEquals(Api.ConvertNumberToFa(row.getString("mobile")), text(profile, R.id.tv_mobile_profile));
        assertEquals("فعال", text(profile, R.id.tv_visibility_profile));
        assertEquals("مشهد", text(profile, R.id.tv_city_select_profile));
        assertEquals("احمدآباد ، سجاد", text(profile, R.id.tv_zone_select_profile));
        assertEquals("تخصصی که ارائه می دهید :\nبنا ، نقاش", text(profile, R.id.tv_category_select_profile));
        // visit 2 shows as the Persian digit in the call-count sentence.
        assertEquals("تعداد دفعات تماس به شما ۲ مرتبه می باشد .", text(profile, R.id.tv_call_profile));
        assertEquals(row.getString("mobile"), profile.getSharedPreferences(Api.SH_PREFERS, Context.MODE_PRIVATE).getString(Api.MOBILE, null));
        assertTrue(row.getString("profile").startsWith("https://files.example/repairman/photos/"));
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        JSONObject row = savedRepairman("0");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        type(profile, R.id.et_name_repairman, "علی رضایی");
        type(profile, R.id.et_info_repairman, "کاشی کار");
        // Each click toggles visibility and shows an alert describing the new state.
        // visibilityTogglesBackWithItsAlert checks that a toast says the change applies only after
        // save.
        click(profile, R.id.tv_visibility_profile);
        assertEquals("غیر فعال", text(profile, R.id.tv_visibility_profile));
        assertEquals("با غیر فعال بودن ، در هنگام جستجو توسط افراد ، دیگر دیده نخواهید شد . ", dialogMessage());

        click(profile, R.id.btn_city_select_profile);
        Activity city = next(profile);
        // Picking row 4 of the city list returns to a new profile screen showing that city, with
        // the zone cleared.
        pick(city, R.id.lv_city_select, 4);
        profile = (ProfileRepairManActivity) next(city);
        assertEquals("تبریز", text(profile, R.id.tv_city_select_profile));
        assertEquals("", text(profile, R.id.tv_zone_select_profile));

        click(profile, R.id.btn_zone_select_profile);
        Activity zone = next(profile);
        // Zones allow several rows. The chosen items are joined with " ، " in list order, which is
        // the text the zone view must show.
        pick(zone, R.id.lv_zone_request, 0, 2);
        ListView zones = zone.findViewById(R.id.lv_zone_request);
        String chosen = zones.getItemAtPosition(0) + " ، " + zones.getItemAtPosition(2);
        click(zone, R.id.btn_ok_activity);
        profile = (ProfileRepairManActivity) next(zone);
        assertEquals(chosen, text(profile, R.id.tv_zone_select_profile));

        click(profile, R.id.ll_teaching_select);
        Activity teaching = next(profile);
        // The trade list has two levels. Picking row 1 swaps that group's items into the same
        // list, so rows 0 and 1 are then picked from the new content.
        pick(teaching, R.id.lv_teaching2_select, 1);
        ListView subjects = teaching.findViewById(R.id.lv_teaching2_select);
        pick(teaching, R.id.lv_teaching2_select, 0, 1);
        String trades = subjects.getItemAtPosition(0) + " ، " + subjects.getItemAtPosition(1);
        click(teaching, R.id.btn_ok_teaching2_select);
        profile = (ProfileRepairManActivity) next(teaching);
        assertEquals("تخصصی که ارائه می دهید :\n" + trades, text(profile, R.id.tv_category_select_profile));

        // The save reply is asynchronous. The test waits for the move to the home screen, where
        // the repairman login area shows.
        click(profile, R.id.btn_save_select_profile);
        // profile is reassigned above, so the lambda needs this effectively final copy.
        ProfileRepairManActivity saving = profile;
        until(() -> shadowOf(saving).peekNextStartedActivity() != null);
        MainActivity home = (MainActivity) next(profile);
        assertTrue(shown(home, R.id.rl_login_repairman));

        // A second login reads everything back from the backend, which shows the edits were stored
        // and not only displayed.
        ProfileRepairManActivity again = loggedIn(row.getString("mobile"), "1234");
        assertEquals("علی رضایی", text(again, R.id.et_name_repairman));
        assertEquals("کاشی کار", text(again, R.id.et_info_repairman));
        assertEquals("غیر فعال", text(again, R.id.tv_visibility_profile));
        assertEquals("تبریز", text(again, R.id.tv_city_select_profile));
        assertEquals(chosen, text(again, R.id.tv_zone_select_profile));
        assertEquals("تخصصی که ارائه می دهید :\n" + trades, text(again, R.id.tv_category_select_profile));
    }

    @Test
    public void savingNeedsCityZoneAndTradeAndZonesNeedCity() throws Exception {
        ProfileRepairManActivity profile = loggedIn(HomeTest.newRepairman(""), "1234");
        // Zones need a city. Save wants city, then zone, then trade, in that order; each refusal
        // is a toast and starts no activity.
        click(profile, R.id.btn_zone_select_profile);
        assertEquals("شهر انتخاب نشده است .", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        click(profile, R.id.btn_save_select_profile);
        assertEquals("شهر انتخاب نشده است .", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.btn_city_select_profile);
        Activity city = next(profile);
        pick(city, R.id.lv_city_select, 0);
        profile = (ProfileRepairManActivity) next(city);
        click(profile, R.id.btn_save_select_profile);
        assertEquals("محله انتخاب نشده است .", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.btn_zone_select_profile);
        Activity zone = next(profile);
        pick(zone, R.id.lv_zone_request, 0);
        click(zone, R.id.btn_ok_activity);
        profile = (ProfileRepairManActivity) next(zone);
        click(profile, R.id.btn_save_select_profile);
        assertEquals("فعالیت انتخاب نشده است .", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void visibilityTogglesBackWithItsAlert() throws Exception {
        ProfileRepairManActivity profile = loggedIn(HomeTest.newRepairman(""), "1234");
        click(profile, R.id.tv_visibility_profile);
        click(profile, R.id.tv_visibility_profile);
        assertEquals("فعال", text(profile, R.id.tv_visibility_profile));
        // Two toggles return to the visible state, and Api.visibilityRepairman follows the view.
        assertEquals("visible", Api.visibilityRepairman);
        assertEquals("با فعال بودن ، در هنگام جستجو توسط افراد ، دیده خواهید شد . ", dialogMessage());
        assertEquals("بعد از لمس ذخیره تغییرات اعمال می شود .", ShadowToast.getTextOfLatestToast());
    }

    /** Hands the profile screen a picture picked from the phone's gallery, as Android would. */
    static void pickFromGallery(Activity activity, byte[] picture) {
        // The picture's length is put into the Uri, so pictures of different sizes get different
        // addresses.
        Uri uri = Uri.parse("content://media/external/images/media/" + picture.length);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        // The screen must already have asked for ACTION_PICK. This takes that request and answers
        // it with RESULT_OK and the Uri as data.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Gives the screen time to decode and show the picture.
        run(100);
    }

    static Bitmap served(String url) throws Exception {
        // Downloads and decodes a stored photo, so tests can check that the backend kept a real
        // image.
        return BitmapFactory.decodeStream(new URL(url).openStream());
    }

    @Test
    public void pickedPhotoIsCroppedRotatedSavedAndShownAgainThenDeleted() throws Exception {
        JSONObject row = savedRepairman("0");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        click(profile, R.id.iv_photo_profile_repairman);
        pickFromGallery(profile, jpeg(300, 200));
        // A 300 by 200 pick is cropped to a square on its shorter side, 200 by 200, before it is
        // kept in Api.bitmapInput.
        assertEquals(200, Api.bitmapInput.getWidth());
        assertEquals(200, Api.bitmapInput.getHeight());
        String upright = Api.strBitmapInput;
        // Rotating re-encodes the picture, so its string form in Api.strBitmapInput must change.
        click(profile, R.id.ib_rotate_profile);
        assertFalse(upright.equals(Api.strBitmapInput));

        click(profile, R.id.btn_save_select_profile);
        until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // After save the stored URL differs from the seeded one, and the served image is square.
        // Together these show the crop reached the backend.
        String url = post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result").getString("profile");
        assertFalse(url.equals(row.getString("profile")));
        Bitmap stored = served(url);
        assertEquals(stored.getWidth(), stored.getHeight());

        ProfileRepairManActivity again = loggedIn(row.getString("mobile"), "1234");
        // The server photo loads after the text fields, so it is polled for first.
        until(() -> photo(again, R.id.iv_photo_profile_repairman));
        assertTrue(photo(again, R.id.iv_photo_profile_repairman));
        click(again, R.id.ib_delete_profile);
        // Delete puts the marker delete in Api.strBitmapInput and a placeholder in the view. After
        // save the backend reports the profile as "-".
        assertEquals("delete", Api.strBitmapInput);
        assertTrue(placeholder(again, R.id.iv_photo_profile_repairman));
        click(again, R.id.btn_save_select_profile);
        until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("-", post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result").getString("profile"));
    }

    @Test
    public void aPickedPhotoStaysInViewWhenTheScreenComesBack() throws Exception {
        ProfileRepairManActivity profile = loggedIn(savedRepairman("0").getString("mobile"), "1234");
        until(() -> photo(profile, R.id.iv_photo_profile_repairman));
        click(profile, R.id.iv_photo_profile_repairman);
        // The screen is paused while the gallery is open and resumed after the result. It must
        // then show the picked bitmap, not the server photo it had shown first.
        getInstrumentation().callActivityOnPause(profile);
        pickFromGallery(profile, jpeg(300, 200));
        getInstrumentation().callActivityOnResume(profile);
        run(1000);
        ImageView picture = profile.findViewById(R.id.iv_photo_profile_repairman);
        assertEquals(Api.bitmapInput, ((BitmapDrawable) picture.getDrawable()).getBitmap());
    }

    @Test
    public void rotateWithoutPictureSaysSo() throws Exception {
        ProfileRepairManActivity profile = loggedIn(HomeTest.newRepairman(""), "1234");
        click(profile, R.id.ib_rotate_profile);
        run(300);
        assertTrue(onScreen(profile, "عکسی انتخاب نشده است ."));
    }

    @Test
    public void galleryPhotoIsAddedListedAndDeletedAndLeavesTheProfilePhoto() throws Exception {
        JSONObject row = savedRepairman("0");
        // Api.strBitmapInput is static and earlier tests leave a picture in it. Resetting it means
        // the final save carries no new profile picture, so the stored URL must stay unchanged.
        Api.strBitmapInput = "-"; // as the app starts
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        RecyclerView gallery = profile.findViewById(R.id.rv_gallery);
        until(() -> gallery.getAdapter().getItemCount() == 1);
        click(profile, R.id.ib_add_photo_profile);
        pickFromGallery(profile, jpeg(120, 90));
        until(() -> gallery.getAdapter().getItemCount() == 2);
        String id = row.getString("id");
        // Adding a gallery photo uploads it straight away, without a save, so the backend already
        // lists two.
        assertEquals(2, post("get_gallery", "id_repairman", id).getJSONArray("gallery").length());
        String photo = post("get_gallery", "id_repairman", id).getJSONArray("gallery").getJSONObject(1).getString("photo");
        assertTrue(served(photo).getWidth() > 0);

        // Gives the RecyclerView time to lay out the new row, so its view holder exists for the
        // click.
        run(300);
        gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_delete_gallery).performClick();
        until(() -> gallery.getAdapter().getItemCount() == 1);
        assertEquals(1, post("get_gallery", "id_repairman", id).getJSONArray("gallery").length());

        click(profile, R.id.btn_save_select_profile);
        until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // Adding and deleting gallery photos leaves the profile photo URL unchanged.
        assertEquals(row.getString("profile"), post("get_info_repairman", "mobile", row.getString("mobile")).getJSONObject("result").getString("profile"));
    }

    @Test
    public void aRefusedSaveStaysWithItsAlert() throws Exception {
        JSONObject row = savedRepairman("0");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        // The account is deleted behind the open screen. The save is then refused, and the alert
        // shows the backend message followed by a retry line.
        post("delete_repairman", "id", row.getString("id"));
        click(profile, R.id.btn_save_select_profile);
        until(() -> dialogMessage().startsWith("no exist"));
        assertEquals("no exist\n\nمجدد تلاش کنید .", dialogMessage());
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void commentsOnMeAreListedAndDeleted() throws Exception {
        JSONObject row = savedRepairman("0");
        // id_comment takes the repairman's id, so the comment belongs to his profile.
        post("insert_comment", "id_comment", row.getString("id"), "name", "مریم", "comment", "کارش عالی بود");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        click(profile, R.id.btn_comment_profile);
        Activity comments = next(profile);
        RecyclerView list = comments.findViewById(R.id.rv_comment_profile);
        until(() -> list.getAdapter().getItemCount() == 1);
        run(300);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("مریم", ((TextView) item.findViewById(R.id.tv_name_comment_list_item)).getText().toString());
        assertEquals("کارش عالی بود", ((TextView) item.findViewById(R.id.tv_comment_list_item)).getText().toString());
        assertFalse(shown(comments, R.id.tv_comment_empty));

        item.findViewById(R.id.ib_delete_comment_profile).performClick();
        assertEquals("آیا مطمئن هستید برای حذف این نظر ؟", dialogMessage());
        // Answering no keeps the comment. Answering yes deletes it and reopens the profile screen.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        run(300);
        assertEquals(1, post("get_comment", "id", row.getString("id")).getJSONArray("comments").length());
        item.findViewById(R.id.ib_delete_comment_profile).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        until(() -> shadowOf(comments).peekNextStartedActivity() != null);
        assertEquals(0, post("get_comment", "id", row.getString("id")).getJSONArray("comments").length());
        assertEquals(ProfileRepairManActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoCommentsTheEmptyTextShows() throws Exception {
        ProfileRepairManActivity profile = loggedIn(HomeTest.newRepairman(""), "1234");
        click(profile, R.id.btn_comment_profile);
        Activity comments = next(profile);
        until(() -> shown(comments, R.id.tv_comment_empty));
    }

    @Test
    public void manyCallsAskForPaymentWhichOpensThePaymentPage() throws Exception {
        JSONObject row = savedRepairman("5");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        // With visit 5 the screen shows the periodic fee alert in Persian digits and the pay
        // button. Confirming opens PaymentActivity, whose WebView loads the payment page.
        until(() -> dialogMessage().startsWith("هزینه پرداخت دوره ای"));
        assertEquals("هزینه پرداخت دوره ای ۲۵,۰۰۰ ریال می باشد .", dialogMessage());
        assertTrue(shown(profile, R.id.btn_pay_profile));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity payment = next(profile);
        assertTrue(payment instanceof PaymentActivity);
        assertTrue(shadowOf((WebView) payment.findViewById(R.id.wv_pay)).getLastLoadedUrl().startsWith("https://payment.example/"));
    }

    @Test
    public void callsAtTheThresholdAskForNoPayment() throws Exception {
        ProfileRepairManActivity profile = loggedIn(savedRepairman("3").getString("mobile"), "1234");
        // visit 3 is at the threshold: after a second of running, neither the pay button nor the
        // fee alert appears.
        run(1000);
        assertFalse(shown(profile, R.id.btn_pay_profile));
        assertFalse(dialogMessage().startsWith("هزینه پرداخت دوره ای"));
    }

    @Test
    public void deletingMyAccountRemovesMeAndGoesHome() throws Exception {
        JSONObject row = savedRepairman("0");
        // all_count is read before login, so deleting the account must lower it by exactly one.
        // The account's gallery rows are removed with it.
        int before = post("count_repairman_city").getInt("all_count");
        ProfileRepairManActivity profile = loggedIn(row.getString("mobile"), "1234");
        HomeTest.menu(profile, "حذف کامل شما");
        until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertTrue(next(profile) instanceof MainActivity);
        // A missing account is answered with the message no exist instead of a result.
        assertEquals("no exist", post("get_info_repairman", "mobile", row.getString("mobile")).getString("message"));
        assertEquals(before - 1, post("count_repairman_city").getInt("all_count"));
        assertEquals(0, post("get_gallery", "id_repairman", row.getString("id")).getJSONArray("gallery").length());
    }
}

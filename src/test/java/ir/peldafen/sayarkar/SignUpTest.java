package ir.peldafen.sayarkar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatRadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignUpTest extends AppTest {

    static String newMobile() {
        return "0935" + (1000000 + (int) (Math.random() * 8999999));
    }

    static PrimaryActivity filled(String mobile, String password, String repeat, boolean... terms) {
        PrimaryActivity primary = start(PrimaryActivity.class);
        type(primary, R.id.et_mobile_primary, mobile);
        type(primary, R.id.et_password_primary, password);
        type(primary, R.id.et_repeat_password_primary, repeat);
        int[] ids = {R.id.rb_iran_primary, R.id.rb_accez_primary, R.id.rb_personal_primary};
        for (int i = 0; i < ids.length; i++)
            ((AppCompatRadioButton) primary.findViewById(ids[i])).setChecked(i >= terms.length || terms[i]);
        return primary;
    }

    @Test
    public void newNumberGetsSmsCodeThatRegistersAndOpensProfile() throws Exception {
        String mobile = newMobile();
        PrimaryActivity primary = filled(mobile, "secret", "secret");
        click(primary, R.id.btn_register_primary);
        until(() -> shown(primary, R.id.btn_ok_one_time_password_primary));
        assertEquals("رمز یکبار مصرف برای شما ، بصورت پیامک ارسال شد .", text(primary, R.id.tv_callback_primary));
        assertFalse(shown(primary, R.id.btn_register_primary));

        String code = sms(mobile).replaceAll("^.*: ", "");
        type(primary, R.id.et_one_time_password_primary, code);
        click(primary, R.id.btn_ok_one_time_password_primary);
        until(() -> shadowOf(primary).peekNextStartedActivity() != null);
        Intent profile = shadowOf(primary).getNextStartedActivity();
        assertEquals(ProfileRepairManActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(mobile, profile.getStringExtra("mobile"));
        assertEquals("secret", post("login_repairman", "mobile", mobile, "password", "secret")
                .getJSONObject("result").getString("password"));
    }

    @Test
    public void wrongCodeShowsSnackbar() {
        PrimaryActivity primary = filled(newMobile(), "secret", "secret");
        click(primary, R.id.btn_register_primary);
        until(() -> shown(primary, R.id.btn_ok_one_time_password_primary));
        type(primary, R.id.et_one_time_password_primary, "wrong");
        click(primary, R.id.btn_ok_one_time_password_primary);
        run(300);
        assertTrue(onScreen(primary, "رمز درست نیست ."));
        assertNull(shadowOf(primary).getNextStartedActivity());
    }

    @Test
    public void fieldChecksShowTheirErrors() {
        PrimaryActivity primary = filled("", "a", "a");
        click(primary, R.id.btn_register_primary);
        assertEquals("شماره وارد نشده است .", error(primary, R.id.et_mobile_primary));
        type(primary, R.id.et_mobile_primary, "0912123");
        click(primary, R.id.btn_register_primary);
        assertEquals("شماره صحیح نیست .", error(primary, R.id.et_mobile_primary));
        type(primary, R.id.et_mobile_primary, "02112345678");
        click(primary, R.id.btn_register_primary);
        assertEquals("شماره صحیح نیست .", error(primary, R.id.et_mobile_primary));

        type(primary, R.id.et_mobile_primary, newMobile());
        type(primary, R.id.et_password_primary, "");
        click(primary, R.id.btn_register_primary);
        assertEquals("رمز وارد نشده است .", error(primary, R.id.et_password_primary));
        type(primary, R.id.et_password_primary, "a");
        type(primary, R.id.et_repeat_password_primary, "");
        click(primary, R.id.btn_register_primary);
        assertEquals("تکرار رمز وارد نشده است .", error(primary, R.id.et_repeat_password_primary));
        type(primary, R.id.et_repeat_password_primary, "b");
        click(primary, R.id.btn_register_primary);
        assertEquals("رمز با تکرار آن یکسان نبود .", error(primary, R.id.et_password_primary));
        assertEquals("", text(primary, R.id.et_password_primary));
        assertNull(shadowOf(primary).getNextStartedActivity());
    }

    @Test
    public void eachUntickedTermShowsItsAlert() {
        String[] alerts = {"قوانین جمهوری اسلامی ایران پذیرفته نشده است .", "قوانین سیارکار پذیرفته نشده است .",
                "شرایط استفاده از حریم خصوصی پذیرفته نشده است ."};
        for (int i = 0; i < 3; i++) {
            boolean[] terms = {i != 0, i != 1, i != 2};
            PrimaryActivity primary = filled(newMobile(), "a", "a", terms);
            click(primary, R.id.btn_register_primary);
            assertEquals(alerts[i], dialogMessage());
        }
    }

    @Test
    public void registeredNumberOffersLoginOrHome() throws Exception {
        String mobile = HomeTest.newRepairman("");
        PrimaryActivity primary = filled(mobile, "a", "a");
        click(primary, R.id.btn_register_primary);
        until(() -> dialogMessage().startsWith("سیارکاری با این شماره"));
        Dialog exist = ShadowDialog.getLatestDialog();
        dialogButton(BUTTON_POSITIVE);
        Activity login = next(primary);
        assertTrue(login instanceof LoginActivity);
        assertEquals(mobile, text(login, R.id.et_mobile_edit));

        PrimaryActivity again = filled(mobile, "a", "a");
        click(again, R.id.btn_register_primary);
        until(() -> ShadowDialog.getLatestDialog() != exist && dialogMessage().startsWith("سیارکاری با این شماره"));
        dialogButton(BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyTextOpensFromSignUp() {
        PrimaryActivity primary = start(PrimaryActivity.class);
        click(primary, R.id.tv_personal_primary);
        Activity personal = next(primary);
        assertTrue(personal instanceof PersonalActivity);
        String privacy = text(personal, R.id.tv_personal_personal);
        assertTrue(privacy.startsWith("* سیاست نامه حریم خصوصی :"));
        assertTrue(privacy.length() > 1000);
    }
}

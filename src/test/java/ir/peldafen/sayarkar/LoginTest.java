/*
 * Robolectric tests of the login screen. Each test starts a LoginActivity through filled, types a
 * mobile and a password, and clicks either login or the forgotten-password text. It then waits
 * with until for the activity, dialog or SMS that the asynchronous reply produces. Registered
 * repairmen come from HomeTest.newRepairman and log in here with 1234; unregistered numbers come
 * from SignUpTest.newMobile. ProfileTest also reuses filled to reach the profile screen.
 */
package ir.peldafen.sayarkar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class LoginTest extends AppTest {

    /**
     * Starts a fresh LoginActivity and types both fields. An empty string leaves a field empty,
     * which the field-check and forgotten-password tests rely on to reach their branches.
     */
    static LoginActivity filled(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_mobile_edit, mobile);
        type(login, R.id.et_password_edit, password);
        return login;
    }

    @Test
    public void rightPasswordOpensProfile() throws Exception {
        String mobile = HomeTest.newRepairman("");
        LoginActivity login = filled(mobile, "1234");
        click(login, R.id.btn_login_edit);
        // The login reply arrives later, so the test polls until an activity start is queued.
        // Peeking leaves that start in the queue for the get on the next line.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent profile = shadowOf(login).getNextStartedActivity();
        assertEquals(ProfileRepairManActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("LoginActivity", profile.getStringExtra("Az"));
        // Login keeps the number in the static Api.mobileRepairman, so every later screen in the
        // same test sees it.
        assertEquals(mobile, Api.mobileRepairman);
        // The login screen finishes once it has handed over to the profile.
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownMobileAndWrongPasswordShowTheirAlerts() throws Exception {
        LoginActivity unknown = filled(SignUpTest.newMobile(), "1234");
        click(unknown, R.id.btn_login_edit);
        // An unregistered number gets one alert. A registered number with the wrong password gets
        // another, and must start no activity.
        until(() -> dialogMessage().equals("کاربری با این شماره ثبت نشده است ."));

        LoginActivity wrong = filled(HomeTest.newRepairman(""), "4321");
        click(wrong, R.id.btn_login_edit);
        until(() -> dialogMessage().equals("رمز وارد شده درست نیست ."));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void fieldChecksShowTheirErrors() {
        LoginActivity login = filled("", "1234");
        click(login, R.id.btn_login_edit);
        // The checks come in order: empty mobile, then malformed mobile (four-digit 0912 fails),
        // then empty password once the eleven-digit 09121234567 passes. Each shows as the field's
        // error.
        assertEquals("شماره وارد نشده است .", error(login, R.id.et_mobile_edit));
        type(login, R.id.et_mobile_edit, "0912");
        click(login, R.id.btn_login_edit);
        assertEquals("شماره صحیح نیست .", error(login, R.id.et_mobile_edit));
        type(login, R.id.et_mobile_edit, "09121234567");
        type(login, R.id.et_password_edit, "");
        click(login, R.id.btn_login_edit);
        assertEquals("رمز وارد نشده است .", error(login, R.id.et_password_edit));
    }

    @Test
    public void forgottenPasswordIsSentThenWaitsADay() throws Exception {
        String mobile = HomeTest.newRepairman("");
        LoginActivity login = filled(mobile, "");
        click(login, R.id.tv_forget_password_edit);
        // The confirmation dialog repeats the typed number on its second line.
        assertEquals("آیا شماره صحیح است ؟\n" + mobile, dialogMessage());
        dialogButton(BUTTON_POSITIVE);
        until(() -> dialogMessage().startsWith("رمز بصورت اس ام اس ارسال خواهد شد ."));
        // The SMS recorded for that number carries the password 1234.
        assertEquals("[SMS to " + mobile + "] رمز عبور سیارکار: 1234", sms(mobile));

        LoginActivity later = filled(mobile, "");
        click(later, R.id.tv_forget_password_edit);
        dialogButton(BUTTON_POSITIVE);
        // A second request for the same number is refused. run gives the screen time to show the
        // refusal, which is checked with onScreen rather than as a dialog.
        run(300);
        assertTrue(onScreen(later, "بعد از گذشت 24 ساعت ، میتوانید مجدد درخواست فراموشی رمز را بدهید ."));
    }

    @Test
    public void forgottenPasswordOfUnknownNumberAndNoAnswer() {
        LoginActivity login = filled(SignUpTest.newMobile(), "");
        click(login, R.id.tv_forget_password_edit);
        dialogButton(BUTTON_POSITIVE);
        until(() -> dialogMessage().equals("کاربری با این شماره ثبت نشده است ."));

        LoginActivity no = filled(SignUpTest.newMobile(), "");
        click(no, R.id.tv_forget_password_edit);
        dialogButton(BUTTON_NEGATIVE);
        // Answering no to the confirmation empties the mobile field for a new entry.
        assertEquals("", text(no, R.id.et_mobile_edit));
    }
}

/*
 * Registers a new repairman account by mobile number and password, in three server steps. The
 * register button checks the form locally and calls CheckRepairman. If the server reports the
 * number as new, OneTimePassword makes a four-digit code, posts it with the number, and on success
 * swaps the form for a code-entry view. The confirm button compares the typed code with the stored
 * one and, when online, calls RepairmanRegistering, which opens the profile screen on success. The
 * number lives in the static Api.mobileRepairman field, and the password and both codes live in
 * fields that each request's getParams reads later, so the steps have to run in this order.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views found by Cast and the values that carry over from one request step to the next.
 */
public class PrimaryActivity extends AppCompatActivity {

    String TAG = "tag";
    AppCompatEditText etMobile, etPassword, etRepeatPassword, etOneTimePasswordPrimary;
    AppCompatTextView tvPersonal, tvCallbackPrimary, tvRepeatOneTimePasswordPrimary;
    AppCompatButton btnRegister, btnOkOneTimePasswordPrimary;
    LinearLayoutCompat llMain;
    /**
     * password is set by the register button and sent only by RepairmanRegistering.
     * oneTimePassword is set by GenerateOneTimePassword and stays null until that first runs.
     */
    String password, oneTimePassword;
    /**
     * Each request method replaces this with a new dialog before showing it, and both the success
     * and error listeners dismiss it first, because the dialog cannot be cancelled by the user.
     */
    ProgressDialog progressDialog;
    /**
     * Kept as a field rather than a local because RepairmanRegistering's getParams reads it when
     * Volley sends the request.
     */
    String oneTimePasswordInput;
    AppCompatRadioButton rbIran, rbAccez, rbPersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the listeners below are attached, since they are set on the views it
        // looks up.
        Cast();

        tvPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrimaryActivity.this, PersonalActivity.class);
                startActivity(intent);
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written to the shared Api field before any check, so even a rejected entry
                // replaces the previous number. All three request methods read the number from
                // there.
                Api.mobileRepairman = etMobile.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                String repeatPassword = etRepeatPassword.getText().toString().trim();

                // Checks run in order and the first failure sets an error on its field, focuses it
                // and returns, so only one problem is reported per tap.
                if (Api.mobileRepairman.isEmpty()) {
                    etMobile.setError("شماره وارد نشده است .");
                    etMobile.requestFocus();
                    return;
                }

                // Rejects anything but 11 characters first. For example, "+989123456789" has 13
                // characters and fails here, even though the pattern below would accept it.
                if (Api.mobileRepairman.length() != 11) {
                    etMobile.setError("شماره صحیح نیست .");
                    etMobile.requestFocus();
                    return;
                }

                // Combined with the length check, only a leading "0", then "9", then nine digits
                // passes. For example, "09123456789" is 11 characters and matches; "9123456789" is
                // only 10 and has already failed above.
                if (!Api.mobileRepairman.matches("(\\+98|0)?9\\d{9}")) {
                    etMobile.setError("شماره صحیح نیست .");
                    etMobile.requestFocus();
                    return;
                }

                if (password.isEmpty()) {
                    etPassword.setError("رمز وارد نشده است .");
                    etPassword.requestFocus();
                    return;
                }

                if (repeatPassword.isEmpty()) {
                    etRepeatPassword.setError("تکرار رمز وارد نشده است .");
                    etRepeatPassword.requestFocus();
                    return;
                }

                // On a mismatch both password fields are cleared, so the user has to type both
                // again.
                if (!password.equals(repeatPassword)) {
                    etPassword.setError("رمز با تکرار آن یکسان نبود .");
                    etPassword.requestFocus();

                    etPassword.setText("");
                    etRepeatPassword.setText("");
                    return;
                }

                // All three radio buttons must be checked. Each missing one shows its own dialog
                // and stops there, in the order shown.
                if (!rbIran.isChecked()) {
                    Api.ShowAlertDialog(PrimaryActivity.this, "توجه", "قوانین جمهوری اسلامی ایران پذیرفته نشده است .");
                    return;
                }

                if (!rbAccez.isChecked()) {
                    Api.ShowAlertDialog(PrimaryActivity.this, "توجه", "قوانین سیارکار پذیرفته نشده است .");
                    return;
                }

                if (!rbPersonal.isChecked()) {
                    Api.ShowAlertDialog(PrimaryActivity.this, "توجه", "شرایط استفاده از حریم خصوصی پذیرفته نشده است .");
                    return;
                }

                CheckRepairman();
            }
        });



        // Resending calls OneTimePassword, which makes a fresh code first, so a code from an
        // earlier SMS no longer matches the local check.
        tvRepeatOneTimePasswordPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneTimePassword();
            }
        });

        btnOkOneTimePasswordPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keeps the keyboard hidden for the window and also closes it for any view that
                // currently has focus, so it does not cover the result snackbar.
                PrimaryActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                View ViewFocus = PrimaryActivity.this.getCurrentFocus();
                if (ViewFocus != null) {
                    InputMethodManager imm = (InputMethodManager) PrimaryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ViewFocus.getWindowToken(), 0);
                }

                oneTimePasswordInput = etOneTimePasswordPrimary.getText().toString().trim();

                if (oneTimePasswordInput.isEmpty()) {
                    etOneTimePasswordPrimary.setError("رمز وارد نشده است .");
                    etOneTimePasswordPrimary.requestFocus();
                    return;
                }

                // This is an exact string comparison against the last generated code. For example,
                // a stored "0042" does not match a typed "42". A connection check runs only after
                // a match.
                if (oneTimePasswordInput.equals(oneTimePassword)) {
                    if (Api.HasInternetConnection(PrimaryActivity.this)) {
                        RepairmanRegistering();
                    } else {
                        Api.ShowSnackBar(PrimaryActivity.this, llMain, "اینترنت قطع است .");
                    }
                } else {
                    Api.ShowSnackBar(PrimaryActivity.this, llMain, "رمز درست نیست .");
                }
            }
        });
    }

    /**
     * Asks the server whether the number in Api.mobileRepairman is already registered. It expects
     * a JSON body with a "message" of "exist" or "no exist", and only the second leads on to
     * sending a code.
     */
    private void CheckRepairman() {
        progressDialog = new ProgressDialog(PrimaryActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/repairman/Api.php?apicall=check_repairman", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");

                    // Any other message value only closes the progress dialog and leaves the
                    // screen as it is.
                    switch (message) {
                        case "exist":
                            new AlertDialog
                                    .Builder(PrimaryActivity.this)
                                    .setTitle("توجه")
                                    .setMessage("سیارکاری با این شماره قبلاً ثبت شده است . اگر این شماره متعلق به شماست ، با انتخاب بله ، به قسمت ویرایش هدایت خواهید شد .")
                                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Passes the number on to LoginActivity and finishes
                                            // this screen, so Back does not come back to the
                                            // registration form.
                                            Intent intent = new Intent(PrimaryActivity.this, LoginActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("mobile", Api.mobileRepairman);
                                            bundle.putString("Az", "PrimaryActivity");
                                            intent.putExtras(bundle);
                                            startActivity(intent, bundle);
                                            finish();
                                        }
                                    })
                                    .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining sends the user to MainActivity and closes
                                            // this screen as well.
                                            Intent intent = new Intent(PrimaryActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .create()
                                    .show();

                            break;
                        case "no exist":
                            OneTimePassword();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A body that is not JSON, or has no "message" key, shows the exception text.
                    // Acknowledging it goes to MainActivity and closes this screen.
                    new AlertDialog
                            .Builder(PrimaryActivity.this)
                            .setTitle("خطا")
                            .setMessage(e.toString())
                            .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(PrimaryActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A network or HTTP failure only shows the error text, so the form stays filled in
                // and the user can tap register again.
                Api.ShowAlertDialog(PrimaryActivity.this, "خطا", "onErrorResponse : " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("mobile", Api.mobileRepairman);
                return parameters;
            }
        };

        // Volley delivers the listeners above later, on the main thread, which is why they can
        // touch views directly.
        Api.GetRequestQueue(PrimaryActivity.this).add(request);
    }

    /**
     * Makes a new code and posts it with the number, so the server can send it by SMS. On a
     * "success" message inside the nested "result" object, it hides the registration form and
     * shows the code-entry field and confirm button.
     */
    private void OneTimePassword() {
        // Must come before the request is queued, since getParams sends whatever is in
        // oneTimePassword at send time.
        GenerateOneTimePassword();

        progressDialog = new ProgressDialog(PrimaryActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/repairman/Api.php?apicall=one_time_password", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The message here is nested under "result", unlike the flat "message" that
                    // CheckRepairman reads. A missing "result" lands in the JSONException branch.
                    JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
                    String message = jsonObjectResult.getString("message");

                    if (message.equals("success")) {
                        // Hides every registration input so the user can no longer change the
                        // number or password once a code is on its way.
                        rbIran.setVisibility(View.GONE);
                        rbAccez.setVisibility(View.GONE);
                        rbPersonal.setVisibility(View.GONE);
                        etMobile.setVisibility(View.GONE);
                        etPassword.setVisibility(View.GONE);
                        etRepeatPassword.setVisibility(View.GONE);
                        btnRegister.setVisibility(View.GONE);

                        tvCallbackPrimary.setText("رمز یکبار مصرف برای شما ، بصورت پیامک ارسال شد .");
                        tvPersonal.setVisibility(View.GONE);
                        tvCallbackPrimary.setVisibility(View.VISIBLE);
                        tvCallbackPrimary.setBackgroundColor(getResources().getColor(R.color.GREEN));
                        // The resend link is hidden on success and shown again only on a failed
                        // send, below.
                        tvRepeatOneTimePasswordPrimary.setVisibility(View.GONE);

                        etOneTimePasswordPrimary.setVisibility(View.VISIBLE);
                        btnOkOneTimePasswordPrimary.setVisibility(View.VISIBLE);
                        etOneTimePasswordPrimary.requestFocus();
                    } else {
                        // The form stays visible, and the resend link appears so the user can ask
                        // for a new code.
                        Api.ShowAlertDialog(PrimaryActivity.this, "تاییدیه", "خطایی در ارسال اس ام اس رخ داد . از ارسال مجدد استفاده کنید .");
                        tvRepeatOneTimePasswordPrimary.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Api.ShowAlertDialog(PrimaryActivity.this, "متاسفانه ثبت ناموفق بود . بعداً تلاش کنید .1", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Api.ShowAlertDialog(PrimaryActivity.this, "متاسفانه ثبت ناموفق بود . بعداً تلاش کنید .2", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("mobile", Api.mobileRepairman);
                // Sends the locally generated code, the same value the confirm button later
                // compares against.
                parameters.put("one_time_password", oneTimePassword);
                return parameters;
            }
        };

        Api.GetRequestQueue(PrimaryActivity.this).add(request);
    }


    /**
     * Fills oneTimePassword with a uniformly chosen four-digit string from SecureRandom. For
     * example, nextInt returning 42 gives "0042", so the code always has exactly four characters.
     */
    private void GenerateOneTimePassword() {
        SecureRandom random = new SecureRandom();
        // Four digits, 0000 to 9999.
        oneTimePassword = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));

        // Only the call is logged, not the code itself.
        Log.i(TAG, "GenerateOneTimePassword");
    }


    Bundle bundle = new Bundle();
    String profileLink, info, setting, id_2, amount = "-", transaction_id = "-", date = "-";

    /**
     * Creates the account with the number, password and typed code, plus fixed starting values for
     * the profile. A response whose "error" is "false" opens ProfileRepairManActivity with zero
     * counters and an empty profile, then closes this screen.
     */
    private void RepairmanRegistering() {
        progressDialog = new ProgressDialog(PrimaryActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/repairman/Api.php?apicall=register_repairman_primary",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "onResponse UserRegistering() : " + response);
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("error").equals("true")) {
                            }
                            // Only the exact string "false" counts as success. "true", or any
                            // other value, falls to the else branch below.
                            if (jsonObject.getString("error").equals("false")) {
                                // The counters passed here match the "0" values sent in getParams,
                                // so the profile screen starts in step with what was just stored.
                                bundle.putString("mobile", Api.mobileRepairman);
                                bundle.putString("profile", "");
                                bundle.putString("visit", "0");
                                bundle.putString("click", "0");
                                bundle.putString("favorite", "0");
                                bundle.putString("Az", "PrimaryActivity");

                                Intent intent = new Intent(PrimaryActivity.this, ProfileRepairManActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent, bundle);
                                // Finishing keeps Back from returning to a registration that has
                                // already been done.
                                finish();

                            } else {
                                // Keeps the code-entry view on screen with a notice, so the user
                                // can press confirm again without a new code.
                                etOneTimePasswordPrimary.setVisibility(View.VISIBLE);
                                btnOkOneTimePasswordPrimary.setVisibility(View.VISIBLE);

                                tvCallbackPrimary.setVisibility(View.VISIBLE);
                                tvCallbackPrimary.setText("خطای ناشناخته رخ داد .");
                                tvCallbackPrimary.setBackgroundColor(getResources().getColor(R.color.GREEN));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body, or one with no "error" key, shows the exception
                            // text and leaves the screen unchanged.
                            Api.ShowAlertDialog(PrimaryActivity.this, "خطای JSONException UserRegistering :", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A network failure shows the error, and the code-entry view stays as it is for
                // another attempt.
                Api.ShowAlertDialog(PrimaryActivity.this, "خطا", "UserRegistering onErrorResponse : " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                // Starting values for a new account: it is visible, its counters are "0", and the
                // profile and payment fields are blank or "-".
                parameters.put("visibility", "visible");
                parameters.put("mobile", Api.mobileRepairman);
                parameters.put("name", "");
                parameters.put("info", "");
                parameters.put("profile", "-");
                parameters.put("city", "");
                parameters.put("zone", "");
                parameters.put("category", "");
                parameters.put("visit", "0");
                parameters.put("click", "0");
                parameters.put("favorite", "0");

                parameters.put("amount", "");
                parameters.put("transaction_id", "");
                parameters.put("date", "");
                parameters.put("ok_pay", "ok");

                parameters.put("c1", "");
                parameters.put("c2", "");
                parameters.put("c3", "");
                parameters.put("c4", "");
                parameters.put("c5", "");

                // The password is sent only here, after both the server existence check and the
                // local code check have passed.
                parameters.put("password", password);
                // The server checks the code too, against the one that it sent by SMS.
                parameters.put("one_time_password", oneTimePasswordInput);

                return parameters;
            }
        };

        Api.GetRequestQueue(PrimaryActivity.this).add(request);
    }


    /**
     * Looks up every view this screen uses from activity_primary. Each field stays null until this
     * runs, so it must follow setContentView.
     */
    private void Cast() {
        llMain = findViewById(R.id.ll_main_primary);
        etMobile = findViewById(R.id.et_mobile_primary);
        etPassword = findViewById(R.id.et_password_primary);
        etRepeatPassword = findViewById(R.id.et_repeat_password_primary);
        etOneTimePasswordPrimary = findViewById(R.id.et_one_time_password_primary);
        tvPersonal = findViewById(R.id.tv_personal_primary);
        tvCallbackPrimary = findViewById(R.id.tv_callback_primary);
        tvRepeatOneTimePasswordPrimary = findViewById(R.id.tv_repeat_one_time_password_primary);
        btnRegister = findViewById(R.id.btn_register_primary);
        btnOkOneTimePasswordPrimary = findViewById(R.id.btn_ok_one_time_password_primary);
        rbIran = findViewById(R.id.rb_iran_primary);
        rbAccez = findViewById(R.id.rb_accez_primary);
        rbPersonal = findViewById(R.id.rb_personal_primary);
    }
}

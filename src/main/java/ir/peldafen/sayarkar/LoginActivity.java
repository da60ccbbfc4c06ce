/*
 * Runs the repairman login screen: the user enters a mobile number and password, which are
 * validated locally and posted as a form to a login endpoint through the shared Volley request
 * queue. On success the returned mobile is stored in the static Api.mobileRepairman and the
 * profile screen replaces this one. A second path asks the server to send the password by SMS,
 * allowing one successful request per 24 hours. It does this by keeping a millisecond timestamp in
 * the shared preferences that Cast opens and seeds. Cast must run before either click listener,
 * because both read the bound views and Api.sharedPreferences.
 */
package ir.peldafen.sayarkar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity
        extends AppCompatActivity
{

    String TAG = "tag";
    /**
     * Preference key under which the time of the last successful forgotten-password request is
     * stored, as a decimal string of epoch milliseconds.
     */
    String FORGET_PASSWORD = "ForgetPassword";

    LinearLayoutCompat llMain;

    AppCompatButton btnLogin;

    AppCompatEditText etMobile;
    AppCompatEditText etPassword;

    AppCompatTextView tvForgetPassword;

    /**
     * Replaced in onCreate by the launching intent's extras, so it can be null when the activity
     * was started without extras.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Locks the screen to portrait and lays the whole window out right-to-left.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        bundle = getIntent().getExtras();

        // Binds the views and opens the preferences; this must come before etMobile is used on the
        // next lines, or the fields would still be null.
        Cast();

        etMobile.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Coming from PrimaryActivity, the caller passes the mobile number, so it is prefilled and
        // focus moves straight to the password field. The containsKey check keeps the getString
        // call below from running when the marker is absent.
        if (bundle != null && bundle.containsKey("Az") == true) {

            if (bundle.getString("Az").equals("PrimaryActivity") == true) {

                etMobile.setText(bundle.getString("mobile"));
                etPassword.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            }

        }

        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // With no connection the click only shows a snackbar and nothing is validated or
                // sent.
                if (Api.HasInternetConnection(LoginActivity.this))
                {
                    // Both values are trimmed and declared final so that getParams in the
                    // anonymous request below can capture them.
                    final String mobile = etMobile.getText().toString().trim();
                    final String password = etPassword.getText().toString().trim();

                    if (mobile.isEmpty())
                    {
                        etMobile.setError("شماره وارد نشده است .");
                        etMobile.requestFocus();

                        return;
                    }

                    // Only the length is checked, not the characters. Any 11-character entry
                    // passes, while a 10-character one stops here with an error on the field.
                    if (mobile.length() != 11)
                    {
                        etMobile.setError("شماره صحیح نیست .");
                        etMobile.requestFocus();

                        return;
                    }

                    if (password.isEmpty())
                    {

                        etPassword.setError("رمز وارد نشده است .");
                        etPassword.requestFocus();

                        return;

                    }

                    // The dialog cannot be cancelled, so the user is blocked until one of the two
                    // Volley listeners dismisses it. Each listener does this first, so the dialog
                    // never outlives the request.
                    final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setMessage("لطفاً صبر کنید .");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=login_repairman", new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            progressDialog.dismiss();

                            try
                            {
                                JSONObject jsonObject = new JSONObject(response);

                                // The server sends the flag as a string, and only the exact text
                                // "true" counts as failure. Two known messages map to local texts;
                                // any other failure message leaves the text empty and shows an
                                // empty alert.
                                if (jsonObject.getString("error").equals("true") == true)
                                {
                                    String message = "";
                                    if (jsonObject.getString("message").equals("no exist") == true)
                                    {
                                        message = "کاربری با این شماره ثبت نشده است .";
                                    } else if (jsonObject.getString("message").equals("password ghalate") == true)
                                    {
                                        message = "رمز وارد شده درست نیست .";
                                    }

                                    Api.ShowAlertDialog(LoginActivity.this, "ویرایش", message);

                                } else // Success
                                {
                                    // This local bundle shadows the field. It carries the Az
                                    // marker, which tells the profile screen that it was opened
                                    // from login.
                                    Bundle bundle = new Bundle();
                                    JSONObject repairmanObject = jsonObject.getJSONObject("result");
                                    // The mobile kept for the rest of the app is the one the
                                    // server returns in "result", not the text typed here.
                                    Api.mobileRepairman = repairmanObject.getString("mobile");
                                    bundle.putString("Az", "LoginActivity");

                                    Intent intent = new Intent(LoginActivity.this, ProfileRepairManActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent, bundle);
                                    // The activity finishes after starting the profile screen, so
                                    // Back does not return to the login form.
                                    LoginActivity.this.finish();

                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                                Api.ShowAlertDialog(LoginActivity.this, "خطا", e.toString());
                            }
                        }
                    }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // Network failures and HTTP error statuses come here through Volley.
                            // The error's text is shown as is.
                            progressDialog.dismiss();

                            Api.ShowAlertDialog(LoginActivity.this, "خطا", error.toString());
                        }
                    })
                    {
                        @Override
                        protected Map<String, String> getParams()
                                throws AuthFailureError
                        {
                            Map<String, String> params = new HashMap<>();

                            params.put("mobile", mobile);
                            params.put("password", password);

                            return params;
                        }
                    };

                    // Adding the request to the queue returns at once. The response arrives later
                    // on the main thread through the listeners above.
                    Api.GetRequestQueue(LoginActivity.this).add(stringRequest);

                } else // No Internet
                {

                    Api.ShowSnackBar(LoginActivity.this, llMain, "اینترنت قطع است .");
                }

            }
        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This repeats the login length rules before the confirmation dialog is shown, so
                // the dialog always displays a number that has the right length.
                if (etMobile.getText().toString().trim().isEmpty())
                {
                    etMobile.setError("شماره وارد نشده است .");
                    etMobile.requestFocus();

                    return;
                }

                if (etMobile.getText().toString().trim().length() != 11)
                {
                    etMobile.setError("شماره صحیح نیست .");
                    etMobile.requestFocus();

                    return;
                }

                new AlertDialog.Builder(LoginActivity.this)
                        .setTitle("توجه")
                        .setMessage("آیا شماره صحیح است ؟\n" + etMobile.getText().toString().trim())
                        .setPositiveButton("بله", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {

                                // The time is taken when the user confirms. It is saved only if
                                // the server later replies "Sent", so failed requests do not start
                                // the 24-hour wait.
                                long time = Calendar.getInstance().getTimeInMillis();

                                // Cast seeds this key, so in practice the branch is taken. The
                                // whole request path lives inside it.
                                if (Api.sharedPreferences.contains(FORGET_PASSWORD) == true)
                                {

                                    // The stored string is the result of String.valueOf of a long,
                                    // or the seed "0". The contains check above means the null
                                    // default is not returned here.
                                    long time_miliSeconds_edit = Long.parseLong(Api.sharedPreferences.getString(FORGET_PASSWORD, null));

                                    // A new request is allowed only 24 hours after the last one
                                    if (time < 1000 * 60 * 60 * 24 + time_miliSeconds_edit)
                                    {
                                        Api.ShowSnackBar(LoginActivity.this, llMain, "بعد از گذشت 24 ساعت ، میتوانید مجدد درخواست فراموشی رمز را بدهید .");
                                        return;

                                    } else
                                    {

                                        if (Api.HasInternetConnection(LoginActivity.this))
                                        {

                                            // The field is read and checked again because the user
                                            // confirmed through the dialog. The text could have
                                            // changed between that check and this click.
                                            final String mobile = etMobile.getText().toString().trim();

                                            if (mobile.isEmpty())
                                            {
                                                etMobile.setError("شماره وارد نشده است .");
                                                etMobile.requestFocus();

                                                return;
                                            }

                                            if (mobile.length() != 11)
                                            {
                                                etMobile.setError("شماره صحیح نیست .");
                                                etMobile.requestFocus();

                                                return;
                                            }

                                            // Same blocking progress pattern as login. Both
                                            // listeners below dismiss the dialog before doing
                                            // anything else.
                                            final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
                                            progressDialog.setMessage("لطفاً صبر کنید .");
                                            progressDialog.setCancelable(false);
                                            progressDialog.show();

                                            StringRequest Rezvan_stringRequest = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=forget_password", new Response.Listener<String>()
                                            {
                                                @Override
                                                public void onResponse(String response)
                                                {
                                                    progressDialog.dismiss();

                                                    try
                                                    {
                                                        JSONObject jsonObject = new JSONObject(response);

                                                        // The link is hidden once any JSON response has been
                                                        // parsed, whether it succeeded or not, so it cannot
                                                        // be tapped again on this screen.
                                                        tvForgetPassword.setVisibility(View.GONE);

                                                        String message = "";

                                                        // A failure with any message other than "no exist"
                                                        // leaves the text empty, and an empty alert is still
                                                        // shown.
                                                        if (jsonObject.getString("error").equals("true") == true)
                                                        {
                                                            if (jsonObject.getString("message").equals("no exist") == true)
                                                            {
                                                                message = "کاربری با این شماره ثبت نشده است .";
                                                            }

                                                        } else // Success
                                                        {

                                                            // Only the "Sent" reply records the timestamp. Other
                                                            // success messages show an empty alert and leave the
                                                            // 24-hour wait unchanged.
                                                            if (jsonObject.getString("message").equals("Sent") == true)
                                                            {

                                                                message = "رمز بصورت اس ام اس ارسال خواهد شد . شما میتوانید بعد از یک روز ، مجدد از فراموشی رمز استفاده کنید .";

                                                                SharedPreferences.Editor editor = Api.sharedPreferences.edit();
                                                                editor.putString(FORGET_PASSWORD, String.valueOf(time));
                                                                // apply writes in the background, and the value is
                                                                // already visible to later reads of the same
                                                                // preferences object.
                                                                editor.apply();
                                                            }
                                                        }

                                                        Api.ShowAlertDialog(LoginActivity.this, "توجه", message);
                                                    } catch (JSONException e)
                                                    {
                                                        e.printStackTrace();
                                                        Api.ShowAlertDialog(LoginActivity.this, "خطا", e.toString());
                                                    }
                                                }
                                            }, new Response.ErrorListener()
                                            {
                                                @Override
                                                public void onErrorResponse(VolleyError error)
                                                {
                                                    progressDialog.dismiss();

                                                    Api.ShowAlertDialog(LoginActivity.this, "خطا", error.toString());
                                                }
                                            })
                                            {
                                                @Override
                                                protected Map<String, String> getParams()
                                                        throws AuthFailureError
                                                {
                                                    // Only the mobile number is sent; the server is
                                                    // expected to deliver the password by SMS.
                                                    Map<String, String> params = new HashMap<>();

                                                    params.put("mobile", mobile);

                                                    return params;
                                                }
                                            };

                                            Api.GetRequestQueue(LoginActivity.this).add(Rezvan_stringRequest);

                                        } else // No Internet
                                        {
                                            Api.ShowSnackBar(LoginActivity.this, llMain, "اینترنت قطع است .");
                                        }
                                    }

                                }
                            }
                        })
                        .setNegativeButton("خیر", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                // Answering no clears the number and refocuses the field so it can
                                // be typed again.
                                etMobile.setText("");
                                etMobile.requestFocus();
                            }
                        })
                        .show();

            }
        });

    }


    /**
     * Binds the layout's views to the fields and assigns the static Api.sharedPreferences that the
     * forgotten-password listener reads. Running it before any listener can fire keeps those
     * fields from being null.
     */
    private void Cast()
    {
        llMain = findViewById(R.id.ll_main_edit);

        btnLogin = findViewById(R.id.btn_login_edit);

        etMobile = findViewById(R.id.et_mobile_edit);
        etPassword = findViewById(R.id.et_password_edit);


        tvForgetPassword = findViewById(R.id.tv_forget_password_edit);
        Api.sharedPreferences = getSharedPreferences("AccezPreference", Context.MODE_PRIVATE);
        // The key is seeded with "0" only when it is missing, so a timestamp saved earlier
        // survives restarts of this screen.
        if (Api.sharedPreferences.contains(FORGET_PASSWORD) == false)
        {
            SharedPreferences.Editor editor = Api.sharedPreferences.edit();
            editor.putString(FORGET_PASSWORD, "0");
            editor.apply();
        }
    }

}

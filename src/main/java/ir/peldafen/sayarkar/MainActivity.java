/*
 * Builds the home screen. It shows either the register/login entry points or a logged-in repairman
 * shortcut, depending on whether a "mobile" key is stored in the app's private preferences, and it
 * fetches per-city repairman counts from a server. onCreate binds views in Cast, applies the login
 * state, then starts GetCount if the phone is online, and otherwise reveals the refresh button.
 * GetLoginRepairman also runs in onResume and stores the preferences in the shared static
 * Api.sharedPreferences, which the repairman button and the log-out menu item later read and
 * clear. Count results toggle ll_count_all and the refresh button: a successful parse hides the
 * button, and any failure shows it.
 */
package ir.peldafen.sayarkar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * ll_count_all holds the count rows and doubles as the button to the statistics screen; it is
     * made visible only after a count response parses fully.
     */
    LinearLayoutCompat ll_register_login_main, ll_count_all;
    /**
     * Shown whenever counts could not be loaded (offline at start, a network error or bad JSON)
     * and hidden after a successful parse; tapping it retries GetCount.
     */
    AppCompatImageButton ib_count_refresh_main;
    AppCompatTextView tv_count_description, tv_count_all, tv_count_esfahan, tv_count_tabriz,
            tv_count_tehran, tv_count_shiraz, tv_count_kerman, tv_count_mashhad;
    /**
     * rl_login_repairman is the logged-in shortcut; every shown place that sets its visibility
     * sets ll_register_login_main to the opposite.
     */
    RelativeLayout rl_profile_main, rl_register_main, rl_login_repairman, rl_list_repairman, rl_search_repairman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Cast must run first, because GetLoginRepairman and the listeners below dereference the
        // fields it fills, and those fields stay null until then.
        Cast();
        // This also assigns Api.sharedPreferences before any click handler or menu item can read
        // it.
        GetLoginRepairman();

        // Counts are fetched only when online; onResume does not retry, so the refresh button is
        // the only later way to load them.
        if (Api.HasInternetConnection(this)) {
            GetCount();
        } else {
            Toast.makeText(this, "اینترنت گوشی خاموش است .", Toast.LENGTH_SHORT).show();
            ib_count_refresh_main.setVisibility(View.VISIBLE);
        }

        rl_register_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each account button checks connectivity at tap time rather than at creation, and
                // only shows a toast when offline.
                if (Api.HasInternetConnection(MainActivity.this)) {
                    Intent PrimaryActivity = new Intent(MainActivity.this, PrimaryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("", "");
                    PrimaryActivity.putExtras(bundle);
                    startActivity(PrimaryActivity, bundle);
                } else {
                    Toast.makeText(MainActivity.this, "اینترنت گوشی خاموش است .", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_profile_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Api.HasInternetConnection(MainActivity.this)) {
                    Intent LoginActivity = new Intent(MainActivity.this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("", "");
                    LoginActivity.putExtras(bundle);
                    startActivity(LoginActivity, bundle);
                } else {
                    Toast.makeText(MainActivity.this, "اینترنت گوشی خاموش است .", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_login_repairman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Api.HasInternetConnection(MainActivity.this)) {
                    // Copies the stored mobile into the static Api.mobileRepairman; getString
                    // returns the null default if the key has been removed since the layout was
                    // last updated.
                    Api.mobileRepairman = Api.sharedPreferences.getString("mobile", null);
                    Intent ProfileRepairManActivity = new Intent(MainActivity.this, ProfileRepairManActivity.class);
                    Bundle bundle = new Bundle();
                    // The bundle carrying "Az" = "LoginActivity" is both attached as extras and
                    // passed as the options argument of startActivity.
                    bundle.putString("Az", "LoginActivity");
                    ProfileRepairManActivity.putExtras(bundle);
                    startActivity(ProfileRepairManActivity, bundle);
                    // Unlike the register and profile buttons, this one finishes the home screen,
                    // so going back from the profile screen does not return here.
                    finish();
                } else {
                    Toast.makeText(MainActivity.this, "اینترنت گوشی خاموش است .", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ib_count_refresh_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Api.HasInternetConnection(MainActivity.this)) {
                    GetCount();
                } else {
                    Toast.makeText(MainActivity.this, "اینترنت گوشی خاموش است .", Toast.LENGTH_SHORT).show();
                    // An offline retry hides any earlier counts, so no numbers are left showing
                    // beside the refresh button.
                    ll_count_all.setVisibility(View.GONE);
                    ib_count_refresh_main.setVisibility(View.VISIBLE);
                }
            }
        });

        ll_count_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither this button nor the search and list buttons checks connectivity; their
                // screens open directly.
                Intent StatisticsActivity = new Intent(MainActivity.this, StatisticsActivity.class);
                startActivity(StatisticsActivity);
            }
        });

        rl_search_repairman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent RequestActivity = new Intent(MainActivity.this, RequestActivity.class);
                startActivity(RequestActivity);
            }
        });

        rl_list_repairman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ListSayarkaranActivity = new Intent(MainActivity.this, ListSayarkaranActivity.class);
                startActivity(ListSayarkaranActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-reading the preferences on every resume picks up a login or log-out that happened
        // while this screen was in the background.
        GetLoginRepairman();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void GetLoginRepairman() {
        Api.sharedPreferences = this.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        if (Api.sharedPreferences != null) {
            // Only the presence of "mobile" decides the layout; its value is not checked.
            if (Api.sharedPreferences.contains("mobile")) {
                ll_register_login_main.setVisibility(View.GONE);
                rl_login_repairman.setVisibility(View.VISIBLE);
            } else {
                ll_register_login_main.setVisibility(View.VISIBLE);
                rl_login_repairman.setVisibility(View.GONE);
            }
        }
    }

    private void GetCount() {
        // A POST with no body parameters; the apicall query value selects the server action.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=count_repairman_city",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // getString throws JSONException when a key is missing, so one absent
                            // field sends the whole update to the catch block before any view
                            // changes. For example, a reply lacking all_count leaves every text
                            // view untouched and shows the refresh button; numeric values such as
                            // 12 are returned as "12".
                            JSONObject jsonObject = new JSONObject(response);
                            String count_tehran = jsonObject.getString("count_tehran");
                            String count_mashhad = jsonObject.getString("count_mashhad");
                            String count_esfahan = jsonObject.getString("count_esfahan");
                            String count_shiraz = jsonObject.getString("count_shiraz");
                            String count_tabriz = jsonObject.getString("count_tabriz");
                            String count_kerman = jsonObject.getString("count_kerman");
                            String all_count = jsonObject.getString("all_count");

                            ll_count_all.setVisibility(View.VISIBLE);
                            // Each label is a fixed city prefix, the converted number and a fixed
                            // suffix; for example, count_tehran "12" gives prefix +
                            // Api.ConvertNumberToFa("12") + suffix.
                            tv_count_tehran.setText("تهران " + Api.ConvertNumberToFa(count_tehran) + " نفر");
                            tv_count_mashhad.setText("مشهد " + Api.ConvertNumberToFa(count_mashhad) + " نفر");
                            tv_count_esfahan.setText("اصفهان " + Api.ConvertNumberToFa(count_esfahan) + " نفر");
                            tv_count_shiraz.setText("شیراز " + Api.ConvertNumberToFa(count_shiraz) + " نفر");
                            tv_count_tabriz.setText("تبریز " + Api.ConvertNumberToFa(count_tabriz) + " نفر");
                            tv_count_kerman.setText("کرمان " + Api.ConvertNumberToFa(count_kerman) + " نفر");
                            tv_count_all.setText("تعداد کل " + Api.ConvertNumberToFa(all_count) + " نفر");
                            // The refresh button is hidden only after a fully successful parse.
                            // The parse-failure path below shows it, as a network error does.
                            ib_count_refresh_main.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            ll_count_all.setVisibility(View.GONE);
                            ib_count_refresh_main.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only reveals the refresh button; counts from an
                // earlier successful call stay visible.
                ib_count_refresh_main.setVisibility(View.VISIBLE);
            }
        });
        // The request runs asynchronously on the queue from Api.GetRequestQueue, and GetCount
        // returns before any response arrives.
        Api.GetRequestQueue(this).add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added in code without ids; each listener returns false, which lets the
        // framework continue its normal item handling after the action.
        menu.add("لیست سیارکاران").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent ListSayarkaranActivity = new Intent(MainActivity.this, ListSayarkaranActivity.class);
                startActivity(ListSayarkaranActivity);
                return false;
            }
        });
        menu.add("آمارها").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent StatisticsActivity = new Intent(MainActivity.this, StatisticsActivity.class);
                startActivity(StatisticsActivity);
                return false;
            }
        });
        menu.add("خروج از حساب").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Log-out clears every key in these preferences, not only "mobile", and then
                // switches the layout to the logged-out state at once instead of waiting for
                // onResume.
                SharedPreferences.Editor editor = Api.sharedPreferences.edit();
                editor.clear();
                editor.apply();

                ll_register_login_main.setVisibility(View.VISIBLE);
                rl_login_repairman.setVisibility(View.GONE);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Binds every view field from activity_main; rl_profile_main is bound to R.id.rl_profilr_main.
     */
    private void Cast() {
        tv_count_description = findViewById(R.id.tv_count_description);
        tv_count_all = findViewById(R.id.tv_count_all);
        tv_count_esfahan = findViewById(R.id.tv_count_esfahan);
        tv_count_tabriz = findViewById(R.id.tv_count_tabriz);
        tv_count_tehran = findViewById(R.id.tv_count_tehran);
        tv_count_shiraz = findViewById(R.id.tv_count_shiraz);
        tv_count_kerman = findViewById(R.id.tv_count_kerman);
        tv_count_mashhad = findViewById(R.id.tv_count_mashhad);

        rl_register_main = findViewById(R.id.rl_register_main);
        rl_profile_main = findViewById(R.id.rl_profilr_main);
        rl_login_repairman = findViewById(R.id.rl_login_repairman);
        rl_search_repairman = findViewById(R.id.rl_search_repairman);
        rl_list_repairman = findViewById(R.id.rl_list_repairman);

        ll_register_login_main = findViewById(R.id.ll_register_login_main);
        ll_count_all = findViewById(R.id.ll_count_all);
        ib_count_refresh_main = findViewById(R.id.ib_count_refresh_main);
    }
}

/*
 * Compares the installed app version with a server setting before letting the user in. On start,
 * and whenever the refresh icon is tapped with a connection, ReadVersion posts one request whose
 * settings array supplies the welcome text, two delays and the newest version number. If the
 * server number is higher, store links and update text appear and the screen closes after a delay;
 * otherwise MainActivity opens after another delay. Errors bring back the refresh icon for a
 * retry, and the download button fetches the app package directly.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    LinearLayoutCompat llMain;
    AppCompatTextView tvWelcome;
    AppCompatImageView ib_download_bazaar_splash, ib_download_myket_splash, iv_refresh_splash;
    AppCompatButton btnDownload;

    String TAG = "tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        Cast();

        // Without a connection no request is sent and only the snackbar message appears.
        if (Api.HasInternetConnection(this)) {
            ReadVersion(SplashActivity.this);
        } else {
            Api.ShowSnackBar(SplashActivity.this, llMain, "اینترنت گوشی خاموش است .");
        }

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new DownloadTask with the package address on each tap; the download
                // itself is handled by that class.
                new DownloadTask(SplashActivity.this).execute("https://files.example/repairman/sayarkar.apk");
            }
        });

        iv_refresh_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Api.HasInternetConnection(SplashActivity.this)) {
                    ReadVersion(SplashActivity.this);
                } else {
                    Api.ShowSnackBar(SplashActivity.this, llMain, "اینترنت گوشی خاموش است .");
                }
            }
        });

        ib_download_bazaar_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's store page in whichever app handles the view intent; the second
                // store icon below works the same way with its own address.
                Uri uri = Uri.parse("https://cafebazaar.ir/app/ir.peldafen.sayarkar");
                Intent goToAppPage = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToAppPage);
            }
        });

        ib_download_myket_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://myket.ir/app/ir.peldafen.sayarkar");
                Intent goToAppPage = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToAppPage);
            }
        });

    }

    /**
     * Hides the refresh icon and clears the welcome text first, so a retry starts blank. The
     * dialog cannot be cancelled by the user and is dismissed by whichever listener Volley calls.
     */
    private void ReadVersion(Context context) {

        iv_refresh_splash.setVisibility(View.INVISIBLE);
        tvWelcome.setVisibility(View.INVISIBLE);
        tvWelcome.setText("");

         ProgressDialog progressDialog = new ProgressDialog(context);
         progressDialog.setMessage("لطفاً صبر کنید .");
         progressDialog.setCancelable(false);
         progressDialog.show();

        // The request is only queued at the end of this method; both listeners run later, after
        // ReadVersion has returned.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/repairman/Api.php?apicall=get_setting",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        iv_refresh_splash.setVisibility(View.INVISIBLE);
                        tvWelcome.setVisibility(View.VISIBLE);
                        try {
                            JSONObject obj = new JSONObject(response);

                            // Fields are read by fixed positions in the "setting" array: entry 4
                            // "b" is the welcome text, entry 2 "b" the delay before the main
                            // screen, entry 3 "b" the newest version, entry 3 "c" the update
                            // message and entry 2 "c" the delay before closing. A missing entry
                            // throws JSONException and goes to the catch below.
                            tvWelcome.setText(obj.getJSONArray("setting").getJSONObject(4).getString("b"));
                            tvWelcome.setBackgroundColor(Color.WHITE);

                            String timeHome = obj.getJSONArray("setting").getJSONObject(2).getString("b");

                            String vc = "-";
                            try {
                                // Keeps only the first character of the installed version name, so
                                // "3.1" yields "3".
                                vc =  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.substring(0, 1);
                                Log.i(TAG, "onResponse version: " + vc);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Server-side version is newer than the installed one: show update links and close
                            if (Integer.valueOf(obj.getJSONArray("setting").getJSONObject(3).getString("b")) > Integer.valueOf(vc) ) {
                                ib_download_bazaar_splash.setVisibility(View.VISIBLE);
                                ib_download_myket_splash.setVisibility(View.VISIBLE);

                                String textUpdate = obj.getJSONArray("setting").getJSONObject(3).getString("c");
                                String timeUpdate = obj.getJSONArray("setting").getJSONObject(2).getString("c");

                                tvWelcome.setText(textUpdate);
                                tvWelcome.setBackgroundColor(0xFFEEEEEE);
                                tvWelcome.setTextColor(Color.BLUE);

                                // The update branch never opens MainActivity. The activity only
                                // closes after the entry 2 "c" delay, leaving the store links on
                                // screen until then.
                                Runnable run = new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                };
                                Handler updateHandler = new Handler();
                                updateHandler.postDelayed(run, Integer.valueOf(timeUpdate));
                            } else {
                                // When the app is up to date, all three download controls are
                                // removed from the layout.
                                btnDownload.setVisibility(View.GONE);
                                ib_download_bazaar_splash.setVisibility(View.GONE);
                                ib_download_myket_splash.setVisibility(View.GONE);
                                // A Handler made with no looper argument uses the current thread's
                                // looper. Volley delivers responses on the main thread, so the
                                // runnable also runs there.
                                Handler handler = new Handler();
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Back during the delay has closed the splash screen.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                };
                                // A delay in milliseconds: "2000"
                                // waits two seconds before MainActivity opens.
                                handler.postDelayed(runnable, Integer.valueOf(timeHome));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response shows both an alert and the exception text, and
                            // the refresh icon for a retry.
                            Api.ShowAlertDialog(SplashActivity.this, "خطا", "خطایی در برقراری ارتباط با سرور رخ داد .");
                            iv_refresh_splash.setVisibility(View.VISIBLE);
                            tvWelcome.setText(e.toString());
                            tvWelcome.setBackgroundColor(0xFFFF5500);
                            tvWelcome.setTextColor(Color.BLUE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // A network or server error brings the refresh icon back for a retry.
                        iv_refresh_splash.setVisibility(View.VISIBLE);
                        tvWelcome.setText("خطایی در برقراری ارتباط با سرور رخ داد .");
                        tvWelcome.setVisibility(View.VISIBLE);
                        tvWelcome.setBackgroundColor(0xFFFF5500);
                        tvWelcome.setTextColor(Color.BLUE);
                    }
                });
        // Uses the queue shared through Api. Each refresh tap adds another request and shows
        // another dialog.
        Api.GetRequestQueue(context).add(stringRequest);
    }

    private void Cast(){
        llMain = findViewById(R.id.ll_main_splash);
        tvWelcome = findViewById(R.id.tv_welcome_splash);
        iv_refresh_splash = findViewById(R.id.iv_refresh_splash);
        btnDownload = findViewById(R.id.btn_download_splash);
        ib_download_bazaar_splash = findViewById(R.id.ib_download_bazaar_splash);
        ib_download_myket_splash = findViewById(R.id.ib_download_myket_splash);
    }
}

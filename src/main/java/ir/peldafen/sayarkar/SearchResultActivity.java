/*
 * Runs a repairman search and shows the results in a vertical list. onCreate binds the views and
 * builds the adapter over the repairmen list once. It then clears that list and sends a POST
 * request whose form fields come from static values on Api; tapping the refresh text sends the
 * same request again. A non-cancelable progress dialog stays up until Volley calls one of the two
 * listeners. On success the body is parsed and SetDataRV refills repairmen in place and switches
 * between the no-result text and the count text; on a network error an alert is shown and the list
 * is left as it was.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends AppCompatActivity {
    //=====      Cast widget   start     =====//
    RecyclerView rv_repairman;
    /**
     * After SetDataRV reads a valid count, only one of this text and the count text below is
     * visible: this one when count_result is 0, the count text otherwise.
     */
    AppCompatTextView tv_no_result_repairman;
    AppCompatTextView tv_count_result_repairman;
    //=====      Cast widget   end       =====//
    List<Repairman> repairmen = new ArrayList<Repairman>();
    /**
     * SetDataRV refreshes this adapter after changing repairmen, the list it was created with.
     */
    ItemAdapterRV itemAdapterRV;
    /**
     * Tapping it sends a fresh search; it is bound in Cast and gets its click listener at the end
     * of onCreate.
     */
    AppCompatTextView tv_refresh_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Cast, because findViewById searches the inflated content
        // and returns null otherwise.
        setContentView(R.layout.activity_search_result);
        //جهت تثبیت اسکرین
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====      Cast widget   start     =====//
        Cast();
        //=====      Cast widget   end       =====//

        //مقداردهی و ارتباط لایه گرافیکی با کلاس
        InitRecyclerView();

        // The adapter built in InitRecyclerView holds this same list object, so the list is only
        // ever cleared and refilled, never replaced by a new list.
        repairmen.clear();
        SearchRequest();

        tv_refresh_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new request and a new progress dialog; the city, zone and
                // category are read from Api again when this request's body is built.
                SearchRequest();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void SearchRequest() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("لطفاً صبر کنید .");
        pd.setCancelable(false);
        // With setCancelable(false), the user cannot close the dialog; it goes away only through
        // the dismiss call in one of the two listeners below.
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=search",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a malformed body still removes the dialog.
                        pd.dismiss();
                        Log.i("TAG", "onResponse: " + response);
                        try {
                            // A body that is not a JSON object throws here. SetDataRV is then
                            // skipped, so rows from an earlier search stay on screen and the alert
                            // shows the exception text.
                            JSONObject jsonObject = new JSONObject(response);
                            SetDataRV(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Api.ShowAlertDialog(SearchResultActivity.this, "خطا1", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        // Unlike the parse failure above, this alert is given an intent for
                        // RequestActivity along with the message; the list and the texts keep
                        // their earlier state.
                        Intent intent = new Intent(SearchResultActivity.this, RequestActivity.class);
                        Api.ShowAlertDialog(SearchResultActivity.this, "خطایی رخ داد :", "مجدد تلاش کنید", intent);

                    }


                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams to build the form-encoded POST body, so the three values
                // are whatever Api holds at that moment, not when SearchRequest was called.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("city", Api.strRequestCity);
                parameters.put("zone", Api.strRequestZone);
                parameters.put("category", Api.strRequestCategory);

                return parameters;

            }

        };

        // The queue comes from Api. Volley delivers both listeners on the main thread, which is
        // why they can update the dialog and views directly.
        Api.GetRequestQueue(this).add(stringRequest);

    }

    /**
     * Fills repairmen from the response and updates the views. Every path returns 0.
     */
    private int SetDataRV(JSONObject jsonObject) {
        repairmen.clear();
        // Rows of an earlier search go at once, also when no new rows follow.
        itemAdapterRV.notifyDataSetChanged();
        try {
            // getInt also accepts a numeric string. A missing or non-numeric count_result goes to
            // the outer catch, which leaves the list cleared and the texts untouched.
            if (jsonObject.getInt("count_result") == 0) {
                tv_no_result_repairman.setText("نتیجه ای یافت نشد ، هنوز هیچ سیارکاری برای این کار ثبت نام نکرده یا در محدوده شما نیست .");
                tv_no_result_repairman.setVisibility(View.VISIBLE);
                // Zero results: the message replaces the count text, and the list stays empty
                // because it was cleared at the top of this method.
                tv_count_result_repairman.setVisibility(View.GONE);
            } else {
                tv_no_result_repairman.setVisibility(View.GONE);
                tv_count_result_repairman.setVisibility(View.VISIBLE);

                try {
                    // The count is read again, this time as a string, and passed through
                    // Api.ConvertNumberToFa before formatting. For a count of 3, getString returns
                    // the text 3, and the converted text fills the %s.
                    tv_count_result_repairman.setText(String.format("تعداد نتیجه یافت شده %s",
                            Api.ConvertNumberToFa(jsonObject.getString("count_result"))));

                    // Rows are read in array order. If a field is missing from row i, the
                    // JSONException is caught just below: rows 0 to i-1 stay in the list and the
                    // adapter is still refreshed. For 5 rows where row 2 lacks mobile, 2 rows are
                    // shown while the count text says 5.
                    int length = jsonObject.getJSONArray("result").length();
                    for (int i = 0; i < length; i++) {
                        int temp_id = jsonObject.getJSONArray("result").getJSONObject(i).getInt("id");
                        String temp_visibility = jsonObject.getJSONArray("result").getJSONObject(i).getString("visibility");
                        String temp_mobile = jsonObject.getJSONArray("result").getJSONObject(i).getString("mobile");
                        String temp_name = jsonObject.getJSONArray("result").getJSONObject(i).getString("name");
                        String temp_info = jsonObject.getJSONArray("result").getJSONObject(i).getString("info");
                        String temp_profile = jsonObject.getJSONArray("result").getJSONObject(i).getString("profile");
                        String temp_city = jsonObject.getJSONArray("result").getJSONObject(i).getString("city");
                        String temp_zone = jsonObject.getJSONArray("result").getJSONObject(i).getString("zone");
                        String temp_category = jsonObject.getJSONArray("result").getJSONObject(i).getString("category");
                        // visit, click and favorite are read as strings and parsed with
                        // Integer.valueOf. A non-numeric value throws NumberFormatException, which
                        // is not a JSONException, so neither catch in this method handles it.
                        int temp_visit = Integer.valueOf(jsonObject.getJSONArray("result").getJSONObject(i).getString("visit"));
                        int temp_click = Integer.valueOf(jsonObject.getJSONArray("result").getJSONObject(i).getString("click"));
                        int temp_favorite = Integer.valueOf(jsonObject.getJSONArray("result").getJSONObject(i).getString("favorite"));
                        String temp_amount = jsonObject.getJSONArray("result").getJSONObject(i).getString("amount");
                        String temp_transaction_id = jsonObject.getJSONArray("result").getJSONObject(i).getString("transaction_id");
                        String temp_date = jsonObject.getJSONArray("result").getJSONObject(i).getString("date");
                        // The fifteen values are passed by position, in this order, so they must
                        // line up with the Repairman constructor's parameters.
                        repairmen.add(new Repairman(
                                temp_id,
                                temp_visibility,
                                temp_mobile,
                                temp_name,
                                temp_info,
                                temp_profile,
                                temp_city,
                                temp_zone,
                                temp_category,
                                temp_visit,
                                temp_click,
                                temp_favorite,
                                temp_amount,
                                temp_transaction_id,
                                temp_date
                                ));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same adapter object is set again and then notified, so the list redraws from
                // the refilled repairmen.
                rv_repairman.setAdapter(itemAdapterRV);//کد جهت بروزرسانی ، کد قبلی ایجاد و مقداده دهی شده
                itemAdapterRV.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return 0;
    }

    private void InitRecyclerView() {
        itemAdapterRV = new ItemAdapterRV(repairmen, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Must run after Cast, because rv_repairman stays null until Cast looks it up.
        rv_repairman.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_repairman.addItemDecoration(itemDecoration);
        rv_repairman.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's contents do not change the size of the
        // RecyclerView itself.
        rv_repairman.setHasFixedSize(true);
        rv_repairman.setAdapter(itemAdapterRV);

        rv_repairman.addOnItemTouchListener(new RVItemTouchListener(this, rv_repairman, new MyClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    //=====      Cast widget   start     =====//
    private void Cast() {
        // Each id must exist in activity_search_result; otherwise findViewById returns null and
        // the first use of that field in onCreate fails.
        rv_repairman = findViewById(R.id.rv_repairman);
        tv_no_result_repairman = findViewById(R.id.tv_no_result_repairman);
        tv_count_result_repairman = findViewById(R.id.tv_count_result_repairman);
        tv_refresh_rv = findViewById(R.id.tv_refresh_rv);

    }
    //=====      Cast widget   end       =====//

}

/*
 * Shows a portrait list of seven food categories with counts fetched for the city in
 * Api.strRequestCity. onCreate binds the views and fires the Volley POST in Get, then builds the
 * list and adapter that the later main-thread response fills through SetData. A failed request, a
 * body that is not JSON or a missing key hides the list and shows a refresh icon that reruns Get.
 * Tapping a row saves its name in Api.strRequestCategory and opens RequestActivity, as the back
 * button does.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFoodActivity extends AppCompatActivity {

    ListView lv_food_request;
    AppCompatImageView iv_refresh_food_request;

    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_food);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();
        // The request starts before arrayItem exists. Its listener runs on the main thread only
        // after onCreate returns, when the list and adapter are in place.
        Get();

        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(this, arrayItem);

        lv_food_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arrayItem directly: position 0 is the pitza row and position 6
                // the keik row, following the add order in SetData.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent intent = new Intent(RequestFoodActivity.this, RequestActivity.class);
                startActivity(intent);
                finish();
            }
        });

        iv_refresh_food_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back opens a fresh RequestActivity and finishes this screen instead of only closing it.
        startActivity(new Intent(this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    private void Get() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // Non-cancelable, so it stays up until one of the two listeners below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = "https://repair-service.example/repairman/Api.php?apicall=get_count_food";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        // The list is made visible before parsing; the catch below and the catch
                        // in SetData undo this on bad data.
                        lv_food_request.setVisibility(View.VISIBLE);
                        iv_refresh_food_request.setVisibility(View.GONE);
                        try {
                            JSONObject responseJSON = new JSONObject(response);
                            SetData(responseJSON);
                        } catch (JSONException e) {
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_food_request.setVisibility(View.GONE);
                            iv_refresh_food_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_food_request.setVisibility(View.GONE);
                iv_refresh_food_request.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley sends this map as the POST form body; the city is the only field.
                params.put("city", Api.strRequestCity);
                return params;
            }
        };

        Api.GetRequestQueue(RequestFoodActivity.this).add(stringRequest);

    }

    /**
     * Reads all seven keys first, so any missing key throws before a row is added. Each value
     * comes back as a string even when the JSON holds a number.
     */
    private void SetData(JSONObject responseJSON) {

        String count_pitza, count_halva, count_dolme, count_shirini, count_fingerfood, count_ghaza, count_keik;
        try {
            count_pitza = responseJSON.getString("count_pitza");
            count_halva = responseJSON.getString("count_halva");
            count_dolme = responseJSON.getString("count_dolme");
            count_shirini = responseJSON.getString("count_shirini");
            count_fingerfood = responseJSON.getString("count_fingerfood");
            count_ghaza = responseJSON.getString("count_ghaza");
            count_keik = responseJSON.getString("count_keik");
        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_food_request.setVisibility(View.GONE);
            iv_refresh_food_request.setVisibility(View.VISIBLE);
            return;
        }

        // Rows hold a label, a converted count and a key. For example, a count_pitza value of "12"
        // goes through Api.ConvertNumberToFa into the first row.
        arrayItem.add(new ItemLV("پیتزا", Api.ConvertNumberToFa(count_pitza), "pitza"));
        arrayItem.add(new ItemLV("حلوا", Api.ConvertNumberToFa(count_halva), "halva"));
        arrayItem.add(new ItemLV("دلمه", Api.ConvertNumberToFa(count_dolme), "dolme"));
        arrayItem.add(new ItemLV("شیرینی", Api.ConvertNumberToFa(count_shirini), "shirini"));
        arrayItem.add(new ItemLV("فینگرفود", Api.ConvertNumberToFa(count_fingerfood), "finger_food"));
        arrayItem.add(new ItemLV("غذا", Api.ConvertNumberToFa(count_ghaza), "ghaza"));
        arrayItem.add(new ItemLV("کیک", Api.ConvertNumberToFa(count_keik), "keyk"));


        // The adapter already wraps arrayItem, so attaching it now shows all seven rows.
        lv_food_request.setAdapter(customAdapter);

    }

    /**
     * Looks up the list under the id lv_delicious_request in activity_request_food. Both views
     * must be found before Get's listeners run.
     */
    private void Cast() {
        lv_food_request = findViewById(R.id.lv_delicious_request);
        iv_refresh_food_request = findViewById(R.id.iv_refresh_food_request);
    }
}

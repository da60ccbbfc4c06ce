/*
 * Shows a portrait list of eight heating and cooling service categories with counts fetched for
 * Api.strRequestCity. onCreate binds the views, starts the Volley POST in Get and creates the list
 * and adapter; the response, delivered later on the main thread, goes through SetData, which adds
 * the rows and attaches the adapter. A failed request, a body that is not JSON or a missing key
 * hides the list and shows a refresh icon that calls Get again. Selecting a row stores its name in
 * Api.strRequestCategory and opens RequestActivity, and back does the same without a selection.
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

public class RequestHeatingCoolingActivity extends AppCompatActivity {

    ListView lv_heating_cooling_request;
    AppCompatImageView iv_refresh_heating_cooling_request;

    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_heating_cooling);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();
        // Although Get runs before arrayItem is created, its callbacks are queued on the main
        // thread and run only once onCreate has finished.
        Get();

        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(this, arrayItem);

        lv_heating_cooling_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position maps to the add order in SetData; for example, position 4 is
                // the pakeij row.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent intent = new Intent(RequestHeatingCoolingActivity.this, RequestActivity.class);
                startActivity(intent);
                finish();
            }
        });

        iv_refresh_heating_cooling_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with a new RequestActivity rather than only returning to the
        // screen below.
        startActivity(new Intent(this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    private void Get() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        // The user cannot cancel the dialog; the success and error listeners each dismiss it.
        progressDialog.show();

        String url = "https://repair-service.example/repairman/Api.php?apicall=get_count_heating_cooling";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        // The list becomes visible first; a parse failure here or a missing key in
                        // SetData turns it back into the refresh icon.
                        lv_heating_cooling_request.setVisibility(View.VISIBLE);
                        iv_refresh_heating_cooling_request.setVisibility(View.GONE);
                        try {
                            JSONObject responseJSON = new JSONObject(response);
                            SetData(responseJSON);
                        } catch (JSONException e) {
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_heating_cooling_request.setVisibility(View.GONE);
                            iv_refresh_heating_cooling_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                lv_heating_cooling_request.setVisibility(View.GONE);
                iv_refresh_heating_cooling_request.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("city", Api.strRequestCity);
                return params;
            }
        };

        Api.GetRequestQueue(RequestHeatingCoolingActivity.this).add(stringRequest);

    }

    /**
     * All eight keys are read before any row is added, so one missing key leaves arrayItem
     * untouched. The hot-water-heater count is read from the key "count_abgarmkon".
     */
    private void SetData(JSONObject responseJSON) {

        String count_abGarmKon, count_barghi, count_zhaponi, count_gazi, count_pakeij, count_shoofazh, count_abi, count_kgazi;
        try {
            count_abGarmKon = responseJSON.getString("count_abgarmkon");
            count_barghi = responseJSON.getString("count_barghi");
            count_zhaponi = responseJSON.getString("count_zhaponi");
            count_gazi = responseJSON.getString("count_gazi");
            count_pakeij = responseJSON.getString("count_pakeij");
            count_shoofazh = responseJSON.getString("count_shoofazh");
            count_abi = responseJSON.getString("count_abi");
            count_kgazi = responseJSON.getString("count_kgazi");
        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_heating_cooling_request.setVisibility(View.GONE);
            iv_refresh_heating_cooling_request.setVisibility(View.VISIBLE);
            return;
        }

        // Rows run from the ab_garm_kon item at position 0 to the kooler_gazi item at position 7;
        // each count passes through Api.ConvertNumberToFa.
        arrayItem.add(new ItemLV("آبگرم کن", Api.ConvertNumberToFa(count_abGarmKon), "ab_garm_kon"));
        arrayItem.add(new ItemLV("بخاری برقی", Api.ConvertNumberToFa(count_barghi), "bokhari_barghi"));
        arrayItem.add(new ItemLV("بخاری ژاپنی", Api.ConvertNumberToFa(count_zhaponi), "bokhari_zhaponi"));
        arrayItem.add(new ItemLV("بخاری گازی", Api.ConvertNumberToFa(count_gazi), "bokhari_gazi"));
        arrayItem.add(new ItemLV("پکیج", Api.ConvertNumberToFa(count_pakeij), "pakeij"));
        arrayItem.add(new ItemLV("تعمیر شوفاژ", Api.ConvertNumberToFa(count_shoofazh), "shoofazh"));
        arrayItem.add(new ItemLV("کولر آبی", Api.ConvertNumberToFa(count_abi), "kooler_abi"));
        arrayItem.add(new ItemLV("کولر گازی", Api.ConvertNumberToFa(count_kgazi), "kooler_gazi"));

        // The adapter, built over arrayItem in onCreate, now has eight rows to draw.
        lv_heating_cooling_request.setAdapter(customAdapter);

    }

    /**
     * Finds both views in activity_request_heating_cooling; it must follow setContentView and
     * precede any listener that touches them.
     */
    private void Cast() {
        lv_heating_cooling_request = findViewById(R.id.lv_heating_cooling_request);
        iv_refresh_heating_cooling_request = findViewById(R.id.iv_refresh_heating_cooling_request);
    }

}

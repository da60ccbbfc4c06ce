/*
 * Shows a portrait list of electrical service categories, each with a count fetched for the city
 * held in Api.strRequestCity. onCreate binds the views, starts the Volley POST in Get, then builds
 * the list and its adapter; the response arrives later on the main thread, where SetData adds 17
 * rows in a fixed order and attaches the adapter. A failed request, a body that is not JSON or a
 * missing key hides the list and shows a refresh icon that reruns Get. Tapping a row stores that
 * item's name in Api.strRequestCategory and opens RequestActivity, which the back button also
 * does.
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

public class RequestElectricianActivity extends AppCompatActivity {

    ListView lv_electrician_request;
    AppCompatImageView iv_refreshElectrician_request;

    /**
     * Backing list shared by the adapter and the click listener; row positions index straight into
     * it, so its order is the order in which SetData adds items.
     */
    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_electrician);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Cast must run before Get, because both Volley listeners and SetData use the two views it
        // looks up.
        Cast();
        // Get starts before arrayItem and customAdapter exist. This works because Volley delivers
        // the response on the main thread, which can only happen after onCreate has returned and
        // both are set.
        Get();

        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(this, arrayItem);

        lv_electrician_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index into arrayItem. For example, tapping the third row
                // (position 2) reads the item built from count_soti, and its name is left in the
                // static Api.strRequestCategory before the next screen starts.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent intent = new Intent(RequestElectricianActivity.this, RequestActivity.class);
                startActivity(intent);
                // Finishing here keeps this list off the back stack beneath the new
                // RequestActivity.
                finish();
            }
        });

        iv_refreshElectrician_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refresh repeats the whole request with the current Api.strRequestCity.
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens a new RequestActivity and finishes this screen, rather than only returning to
        // whatever screen lies below.
        startActivity(new Intent(this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    /**
     * Posts the city to the count endpoint and routes the outcome: success shows the list and
     * hands the parsed object to SetData, while a Volley error leaves only the refresh icon
     * visible.
     */
    private void Get() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // The dialog cannot be dismissed by the user while the request is pending; each of the two
        // listeners dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = "https://repair-service.example/repairman/Api.php?apicall=get_count_electrician";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        // The list is shown before parsing; if parsing here or a key lookup in
                        // SetData fails, the visibility is flipped back.
                        lv_electrician_request.setVisibility(View.VISIBLE);
                        iv_refreshElectrician_request.setVisibility(View.GONE);
                        try {
                            JSONObject responseJSON = new JSONObject(response);
                            SetData(responseJSON);
                        } catch (JSONException e) {
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_electrician_request.setVisibility(View.GONE);
                            iv_refreshElectrician_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        lv_electrician_request.setVisibility(View.GONE);
                        iv_refreshElectrician_request.setVisibility(View.VISIBLE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("city", Api.strRequestCity);
                return params;
            }
        };

        // The queue comes from Api.GetRequestQueue with this activity as context; the request is
        // queued and the listeners are called back later.
        Api.GetRequestQueue(RequestElectricianActivity.this).add(stringRequest);

    }

    /**
     * Reads all 17 counts before adding any row, so a single missing key throws before arrayItem
     * changes and no partial list appears. getString also turns numeric JSON values into text.
     */
    private void SetData(JSONObject responseJSON) {

        String count_anten, count_tasviri, count_soti, count_sansor, count_elane_harigh, count_balabar, count_omoomi, count_dakt,
                count_dozdgir, count_doorbin, count_fiuz, count_sensor, count_telphon, count_looster, count_mohafez, count_khanegi,
                count_saneati;
        try {
            count_anten = responseJSON.getString("count_anten");
            count_tasviri = responseJSON.getString("count_tasviri");
            count_soti = responseJSON.getString("count_soti");
            count_sansor = responseJSON.getString("sansor");
            count_elane_harigh = responseJSON.getString("count_elane_harigh");
            count_balabar = responseJSON.getString("count_balabar");
            count_omoomi = responseJSON.getString("count_omoomi");
            count_dakt = responseJSON.getString("count_dakt");
            count_dozdgir = responseJSON.getString("count_dozdgir");
            count_doorbin = responseJSON.getString("count_doorbin");
            count_fiuz = responseJSON.getString("count_fiuz");
            count_sensor = responseJSON.getString("count_sensor");
            count_telphon = responseJSON.getString("count_telphon");
            count_looster = responseJSON.getString("count_looster");
            count_mohafez = responseJSON.getString("count_mohafez");
            count_khanegi = responseJSON.getString("count_khanegi");
            count_saneati = responseJSON.getString("count_saneati");
        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_electrician_request.setVisibility(View.GONE);
            iv_refreshElectrician_request.setVisibility(View.VISIBLE);
            return;
        }

        // Each row holds a label, the count passed through Api.ConvertNumberToFa and a key string;
        // this add order fixes the positions the click listener reads.
        arrayItem.add(new ItemLV("آنتن", Api.ConvertNumberToFa(count_anten), "anten"));
        arrayItem.add(new ItemLV("آیفون تصویری", Api.ConvertNumberToFa(count_tasviri), "ifone_tasviri"));
        arrayItem.add(new ItemLV("آیفون صوتی", Api.ConvertNumberToFa(count_soti), "ifone_soti"));
        arrayItem.add(new ItemLV("آسانسور", Api.ConvertNumberToFa(count_sansor), "asansor"));
        arrayItem.add(new ItemLV("اعلان حریق", Api.ConvertNumberToFa(count_elane_harigh), "elane_harigh"));
        arrayItem.add(new ItemLV("بالابر ساختمان", Api.ConvertNumberToFa(count_balabar), "balabare_sakhteman"));
        arrayItem.add(new ItemLV("برقکار عمومی", Api.ConvertNumberToFa(count_omoomi), "barghkare_omoomi"));
        arrayItem.add(new ItemLV("داکت کشی", Api.ConvertNumberToFa(count_dakt), "dakt_keshi"));
        arrayItem.add(new ItemLV("دزدگیر منزل", Api.ConvertNumberToFa(count_dozdgir), "dozdgire_manzel"));
        arrayItem.add(new ItemLV("دوربین مدار بسته", Api.ConvertNumberToFa(count_doorbin), "doorbine_madar_baste"));
        arrayItem.add(new ItemLV("جعبه فیوز", Api.ConvertNumberToFa(count_fiuz), "jabe_fiuz"));
        arrayItem.add(new ItemLV("سنسور و تایمر", Api.ConvertNumberToFa(count_sensor), "sensor_va_timer"));
        arrayItem.add(new ItemLV("سیم کشی تلفن", Api.ConvertNumberToFa(count_telphon), "sim_keshi_telfon"));
        arrayItem.add(new ItemLV("لوستر و روشنایی", Api.ConvertNumberToFa(count_looster), "looster_va_roshanai"));
        arrayItem.add(new ItemLV("محافظ جان", Api.ConvertNumberToFa(count_mohafez), "mohafez_jan"));
        arrayItem.add(new ItemLV("هواکش خانگی", Api.ConvertNumberToFa(count_khanegi), "havakeshe_khanegi"));
        arrayItem.add(new ItemLV("هواکش صنعتی", Api.ConvertNumberToFa(count_saneati), "havakeshe_sanati"));

        // The adapter was built over arrayItem in onCreate, so setting it after the adds makes the
        // ListView draw all 17 rows.
        lv_electrician_request.setAdapter(customAdapter);

    }

    /**
     * Binds both fields to views in activity_request_electrician; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void Cast() {
        lv_electrician_request = findViewById(R.id.lv_electrician_request);
        iv_refreshElectrician_request = findViewById(R.id.iv_refreshElectrician_request);
    }
}

/*
 * Shows how many workers exist in each of twelve trades for the city held in Api.strRequestCity,
 * and lets the user pick one as the request category. Get posts the city to the server behind a
 * modal progress dialog. On success, SetData reads all twelve counts, appends one ItemLV row per
 * trade and attaches the adapter. A network error, a non-JSON body or a missing key instead hides
 * the list and shows a refresh icon that calls Get again. Tapping a row stores that row's name in
 * Api.strRequestCategory and returns to RequestActivity.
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

public class RequestBuildingActivity extends AppCompatActivity {

    CustomAdapterLV customAdapter;
    ArrayList<ItemLV> arrayItem;
    ListView lv_building_request;
    AppCompatImageView iv_refresh_building_request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_building);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Cast();
        // Get runs before arrayItem and customAdapter are created. This works because Volley
        // delivers the response later on the main thread, after onCreate has returned, so SetData
        // never sees these fields as null.
        Get();
        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(this, arrayItem);
        lv_building_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The chosen category is whatever ItemLV.getName returns for the tapped row.
                // RequestActivity reads it in onResume and in its search check.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent intent = new Intent(RequestBuildingActivity.this, RequestActivity.class);
                startActivity(intent);
                finish();
            }


        });
        // The refresh icon is visible only after a failure, so this listener is the retry path.
        iv_refresh_building_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back explicitly starts RequestActivity before finishing, because RequestActivity was
        // finished when this screen opened and is not underneath it.
        Intent intent = new Intent(this, RequestActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    private void Get() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // The dialog is non-cancelable, so the user cannot dismiss it; only the success or error
        // callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=get_count_building", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it also closes for a malformed body.
                progressDialog.dismiss();
                lv_building_request.setVisibility(View.VISIBLE);
                iv_refresh_building_request.setVisibility(View.GONE);

                try {
                    JSONObject obj = new JSONObject(response);
                    SetData(obj);
                } catch (JSONException e) {
                    // A body that is not JSON offers the refresh icon, as a failure does.
                    lv_building_request.setVisibility(View.GONE);
                    iv_refresh_building_request.setVisibility(View.VISIBLE);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_building_request.setVisibility(View.GONE);
                iv_refresh_building_request.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The city is sent as a form parameter of the POST body. An empty city is sent as
                // an empty value rather than omitted.
                params.put("city", Api.strRequestCity);
                return params;
            }
        };
        // The request is queued asynchronously, so Get returns immediately while the dialog is
        // still showing.
        Api.GetRequestQueue(this).add(stringRequest);

    }

    private void SetData(JSONObject obj) {
        String count_mdf;
        String count_izogam;
        String count_bana;
        String count_jeskelet;
        String count_jsayar;
        String count_darbast;
        String count_kashi;
        String count_kargar;
        String count_kaghaz;
        String count_kanaf;
        String count_gachkar;
        String count_naghash;
        // All twelve keys are read before any row is added, so a missing key leaves arrayItem
        // unchanged instead of half-filled.
        try {

            count_mdf = obj.getString("count_mdf");
            count_izogam = obj.getString("count_izogam");
            count_bana = obj.getString("count_bana");
            count_jeskelet = obj.getString("count_jeskelet");
            count_jsayar = obj.getString("count_jsayar");
            count_darbast = obj.getString("count_darbast");
            count_kashi = obj.getString("count_kashi");
            count_kargar = obj.getString("count_kargar");
            count_kaghaz = obj.getString("count_kaghaz");
            count_kanaf = obj.getString("count_kanaf");
            count_gachkar = obj.getString("count_gachkar");
            count_naghash = obj.getString("count_naghash");
        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_building_request.setVisibility(View.GONE);
            iv_refresh_building_request.setVisibility(View.VISIBLE);
            return;
        }


        // Each row gets a Persian label, the count passed through Api.ConvertNumberToFa, and a
        // third string, and the rows appear in this order. Values are read with getString, so a
        // numeric JSON value is turned into text before display.
        arrayItem.add(new ItemLV("ام دی اف کار", Api.ConvertNumberToFa(count_mdf), "mdf"));
        arrayItem.add(new ItemLV("ایزوگام", Api.ConvertNumberToFa(count_izogam), "izogam"));
        arrayItem.add(new ItemLV("بنا", Api.ConvertNumberToFa(count_bana), "bana"));
        arrayItem.add(new ItemLV("جوشکار اسکلت", Api.ConvertNumberToFa(count_jeskelet), "jooshkare_eskelet"));
        arrayItem.add(new ItemLV("جوشکار سیار", Api.ConvertNumberToFa(count_jsayar), "jooshkare_sayar"));
        arrayItem.add(new ItemLV("داربست", Api.ConvertNumberToFa(count_darbast), "darbast"));
        arrayItem.add(new ItemLV("کاشی سرامیک", Api.ConvertNumberToFa(count_kashi), "kashi_seramik"));
        arrayItem.add(new ItemLV("کارگر ساده", Api.ConvertNumberToFa(count_kargar), "kargar"));
        arrayItem.add(new ItemLV("کاغذ دیواری", Api.ConvertNumberToFa(count_kaghaz), "kaghaz_divari"));
        arrayItem.add(new ItemLV("کناف", Api.ConvertNumberToFa(count_kanaf), "kanaf"));
        arrayItem.add(new ItemLV("گچ کار", Api.ConvertNumberToFa(count_gachkar), "gachkar"));
        arrayItem.add(new ItemLV("نقاش", Api.ConvertNumberToFa(count_naghash), "naghash"));

        // The adapter is attached only after the rows exist. Until then the list has no adapter
        // and shows nothing.
        lv_building_request.setAdapter(customAdapter);

    }


    private void Cast() {
        lv_building_request = findViewById(R.id.lv_building_request);
        iv_refresh_building_request = findViewById(R.id.iv_refresh_building_request);
    }
}

/*
 * Loads per-city request counts for four fixed rows and lists them so the user can pick one.
 * onCreate binds the views, starts the POST and builds the adapter. The response callback parses
 * the body as JSON, and SetData appends the rows and attaches the adapter. Tapping a row stores
 * its name in Api.strRequestCategory and opens RequestActivity. A failed request, a body that is
 * not JSON or a missing key hides the list and shows a refresh icon that runs the fetch again.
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

public class RequestCarryActivity extends AppCompatActivity {
    ListView lv_carry_request;
    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;
    AppCompatImageView iv_refresh_carry_request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_carry);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Cast must run first because Get's callbacks and the listeners below touch the view
        // fields. arrayItem and customAdapter are assigned right after Get, and only SetData uses
        // them, from the response callback.
        Cast();
        Get();
        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(this, arrayItem);

        lv_carry_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row's name reaches RequestActivity, through the shared static
                // Api.strRequestCategory. Position 0 is the first row SetData appended.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent i = new Intent(RequestCarryActivity.this, RequestActivity.class);
                startActivity(i);
                finish();
            }
        });

        iv_refresh_carry_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new RequestActivity and closes this screen, rather than simply
        // returning to whatever activity lay below.
        Intent i = new Intent(RequestCarryActivity.this, RequestActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }


    private void Get() {
        final ProgressDialog progressDialog = new ProgressDialog(RequestCarryActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // The user cannot dismiss the dialog, so it stays up until the success or error listener
        // dismisses it, which each does first.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The apicall query parameter selects the endpoint, while the city travels in the POST
        // form body built by getParams.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=get_count_carry", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // Success first shows the list and hides the refresh icon. A parse failure here or
                // in SetData reverses that.
                lv_carry_request.setVisibility(View.VISIBLE);
                iv_refresh_carry_request.setVisibility(View.GONE);
                try {
                    JSONObject jsonObjectResponse = new JSONObject(response);
                    SetData(jsonObjectResponse);
                } catch (JSONException e) {
                    // A body that is not JSON offers the refresh icon, as a failure does.
                    lv_carry_request.setVisibility(View.GONE);
                    iv_refresh_carry_request.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_carry_request.setVisibility(View.GONE);
                iv_refresh_carry_request.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // This is the value stored when a row is tapped on the city screen, and it is sent
                // exactly as it stands.
                hashMap.put("city", Api.strRequestCity);
                return hashMap;
            }
        };
        Api.GetRequestQueue(RequestCarryActivity.this).add(request);
    }

    /**
     * All four keys are required, because getString throws on a missing key and the catch then
     * offers the refresh icon. Rows are appended in a fixed order that the click handler's position lookup
     * depends on.
     */
    private void SetData(JSONObject jsonObject) {
        String count_isuz, count_peraid, count_peykan, count_neyan;
        try {

            count_isuz = jsonObject.getString("count_isuz");
            count_peraid = jsonObject.getString("count_peraid");
            count_peykan = jsonObject.getString("count_peykan");
            count_neyan = jsonObject.getString("count_neyan");

        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_carry_request.setVisibility(View.GONE);
            iv_refresh_carry_request.setVisibility(View.VISIBLE);
            return;
        }
        arrayItem.add(new ItemLV("ایسوزو", Api.ConvertNumberToFa(count_isuz), "isuzu"));
        arrayItem.add(new ItemLV("پراید وانت", Api.ConvertNumberToFa(count_peraid), "peraid_vanet"));
        arrayItem.add(new ItemLV("پیکان وانت", Api.ConvertNumberToFa(count_peykan), "peykan_vanet"));
        arrayItem.add(new ItemLV("نیسان وانت", Api.ConvertNumberToFa(count_neyan), "neysan_vanet"));
        // The adapter is attached only after the rows are in the list, so the list shows nothing
        // until a load succeeds.
        lv_carry_request.setAdapter(customAdapter);
    }

    private void Cast() {
        lv_carry_request = findViewById(R.id.lv_carry_request);
        iv_refresh_carry_request = findViewById(R.id.iv_refresh_carry_request);
    }


}

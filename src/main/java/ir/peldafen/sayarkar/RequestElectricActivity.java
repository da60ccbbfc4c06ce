/*
 * Requests per-city counts for seven fixed appliance rows and shows them in a list the user picks
 * from. onCreate binds the views, fires the POST and creates the adapter. The Volley listener
 * parses the reply as JSON and hands it to SetData, which appends the rows and attaches the
 * adapter. Choosing a row stores its name in Api.strRequestCategory and opens RequestActivity. Any
 * failed request, body that is not JSON or missing key hides the list and shows a refresh icon
 * wired to the same fetch.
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

public class RequestElectricActivity extends AppCompatActivity {
    ListView lv_electric_request;
    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;
    AppCompatImageView iv_refresh_electric_request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_electric);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Cast();
        // Cast runs before Get because Get's callbacks and the listeners use the view fields.
        // arrayItem and customAdapter, which SetData needs, are assigned on the next lines, before
        // any response is processed.
        Get();
        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(RequestElectricActivity.this, arrayItem);

        lv_electric_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into arrayItem, so position 0 is the "absardkon" row. The
                // chosen name travels to RequestActivity only through the static
                // Api.strRequestCategory.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent i = new Intent(RequestElectricActivity.this, RequestActivity.class);
                startActivity(i);
                finish();
            }
        });
        iv_refresh_electric_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh icon re-runs the whole fetch, with a fresh progress dialog and
                // request.
                Get();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back always opens a new RequestActivity and closes this screen, the same way a row pick
        // does.
        Intent i = new Intent(RequestElectricActivity.this, RequestActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }


    private void Get() {
        final ProgressDialog progressDialog = new ProgressDialog(RequestElectricActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        // The dialog is not cancelable and stays until the success or error listener dismisses it.
        // Each dismisses it before touching the views.
        progressDialog.show();

        // The apicall query string picks the server action, and the city goes in the POST body
        // from getParams.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=get_count_electric", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // A successful reply first shows the list and hides the icon. The catch below and
                // SetData's own catch undo this when parsing fails.
                lv_electric_request.setVisibility(View.VISIBLE);
                iv_refresh_electric_request.setVisibility(View.GONE);
                try {
                    JSONObject jsonObjectResponse = new JSONObject(response);
                    SetData(jsonObjectResponse);
                } catch (JSONException e) {
                    // A body that is not JSON offers the refresh icon, as a failure does.
                    lv_electric_request.setVisibility(View.GONE);
                    iv_refresh_electric_request.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors, such as timeouts or HTTP error statuses, end here and leave only
                // the refresh icon visible.
                progressDialog.dismiss();
                lv_electric_request.setVisibility(View.GONE);
                iv_refresh_electric_request.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // The city value comes from the shared Api.strRequestCity set on the city screen.
                hashMap.put("city", Api.strRequestCity);
                return hashMap;
            }
        };
        Api.GetRequestQueue(RequestElectricActivity.this).add(request);
    }

    /**
     * All seven count keys are mandatory: getString throws on any missing key and the catch
     * offers the refresh icon. The seven rows are appended in the order the click handler relies on, from
     * "absardkon" to "hood".
     */
    private void SetData(JSONObject jsonObject) {
        String count_absardkon, count_dozdgir ,count_zarfshooi,count_gaz,count_lebasshooi,count_yakhchal,count_hood;
        try {
            count_absardkon = jsonObject.getString("count_absardkon");
            count_dozdgir = jsonObject.getString("count_dozdgir");
            count_zarfshooi = jsonObject.getString("count_zarfshooi");
            count_gaz = jsonObject.getString("count_gaz");
            count_lebasshooi = jsonObject.getString("count_lebasshooi");
            count_yakhchal = jsonObject.getString("count_yakhchal");
            count_hood = jsonObject.getString("count_hood");

        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_electric_request.setVisibility(View.GONE);
            iv_refresh_electric_request.setVisibility(View.VISIBLE);
            return;
        }
        // Each row pairs a Persian label, the count passed through Api.ConvertNumberToFa, and a
        // third string key.
        arrayItem.add(new ItemLV("آبسردکن", Api.ConvertNumberToFa(count_absardkon), "absardkon"));
        arrayItem.add(new ItemLV("دزدگیر اماکن", Api.ConvertNumberToFa(count_dozdgir), "dozdgir"));
        arrayItem.add(new ItemLV("ماشین ظرفشویی", Api.ConvertNumberToFa(count_zarfshooi), "zarfshooi"));
        arrayItem.add(new ItemLV("اجاق گاز", Api.ConvertNumberToFa(count_gaz), "gaz"));
        arrayItem.add(new ItemLV("ماشین لباسشویی", Api.ConvertNumberToFa(count_lebasshooi), "lebasshooi"));
        arrayItem.add(new ItemLV("یخچال", Api.ConvertNumberToFa(count_yakhchal), "yakhchal"));
        arrayItem.add(new ItemLV("هود", Api.ConvertNumberToFa(count_hood), "hood"));

        // The adapter is attached once all seven rows are in place, so they appear together.
        lv_electric_request.setAdapter(customAdapter);
    }

    private void Cast() {
        // These ids must exist in activity_request_electric, since every later call on the fields
        // assumes findViewById found them.
        lv_electric_request = findViewById(R.id.lv_electric_request);
        iv_refresh_electric_request = findViewById(R.id.iv_refresh_electric_request);
    }




}

/*
 * Fetches, for the city held in Api.strRequestCity, a count for each of six request categories and
 * shows them as a list the user can pick from. onCreate binds the views and calls Get, which posts
 * the city and passes the parsed JSON reply to SetData. SetData appends one row per category to
 * arrayItem and only then attaches the adapter built over it. A failed request, a body that is not
 * JSON or a missing count key hides the list and shows a refresh icon whose click runs Get again.
 * Choosing a row stores its name in Api.strRequestCategory and replaces this screen with
 * RequestActivity, which the back button also opens.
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

public class RequestJanitorActivity extends AppCompatActivity {
    ListView lv_janitor_request;
    AppCompatImageView iv_refresh_janitor_request;

    /**
     * Backing rows for the adapter, in the order SetData appends them; the click listener reads it
     * by row position, so the two must stay in step.
     */
    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_janitor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Cast has to run first, since Get's listeners and the listeners set below use the view
        // fields it assigns.
        Cast();

        // Get only queues the request; rows are added later, when its response listener calls
        // SetData.
        Get();

        arrayItem =new ArrayList<ItemLV>();
        // The adapter is not attached here; SetData attaches it after adding rows, so the list
        // stays blank until a reply is parsed.
        customAdapter = new CustomAdapterLV(RequestJanitorActivity.this,arrayItem);

        lv_janitor_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes arrayItem directly: tapping the third row (i = 2), for
                // example, takes the item SetData built from count_pele.
                Api.strRequestCategory=arrayItem.get(i).getName();
                Intent intent=new Intent(RequestJanitorActivity.this,RequestActivity.class);
                startActivity(intent);
                // Finishing keeps this screen off the back stack once RequestActivity opens.
                finish();
            }
        });

        iv_refresh_janitor_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens a new RequestActivity and closes this screen, the same way picking a row
        // does.
        startActivity(new Intent(RequestJanitorActivity.this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    /**
     * Both listeners dismiss the dialog first, so it closes whether the request succeeds or fails.
     */
    private void Get(){
        ProgressDialog progressDialog = new ProgressDialog(RequestJanitorActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // Not cancelable, so the user cannot reach the list or the refresh icon while the request
        // is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/repairman/Api.php?apicall=get_count_janitor",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The list is shown before parsing; both JSON failure paths, here and in
                        // SetData, hide it again.
                        lv_janitor_request.setVisibility(View.VISIBLE);
                        iv_refresh_janitor_request.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            SetData(jsonObject);
                        }catch (JSONException e){
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_janitor_request.setVisibility(View.GONE);
                            iv_refresh_janitor_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_janitor_request.setVisibility(View.GONE);
                iv_refresh_janitor_request.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map=new HashMap<String, String>();
                map.put("city",Api.strRequestCity);
                return map;
            }
        };
        Api.GetRequestQueue(RequestJanitorActivity.this).add(stringRequest);
    }
    /**
     * All six keys are read before any row is added, so a missing key returns with arrayItem
     * unchanged instead of half filled.
     */
    private void SetData(JSONObject jsonObject){
        String count_ghali,count_mobl,count_pele,count_servis,count_manzelnama,count_nama;

        try {
            count_ghali=jsonObject.getString("count_ghali");
            count_mobl=jsonObject.getString("count_mobl");
            count_pele=jsonObject.getString("count_pele");
            count_servis=jsonObject.getString("count_servis");
            count_manzelnama=jsonObject.getString("count_manzelnama");
            count_nama=jsonObject.getString("count_nama");
        }catch (JSONException e){
            // A missing key offers the refresh icon, as a failure does.
            lv_janitor_request.setVisibility(View.GONE);
            iv_refresh_janitor_request.setVisibility(View.VISIBLE);
            return;
        }

        // Each row takes a display label, the count passed through Api.ConvertNumberToFa, and a
        // fixed key string; this order is both the order shown and the order item clicks index.
        arrayItem.add(new ItemLV("قالیشویی",Api.ConvertNumberToFa(count_ghali),"ghalishooi"));
        arrayItem.add(new ItemLV("مبل شویی",Api.ConvertNumberToFa(count_mobl),"moblshooi"));
        arrayItem.add(new ItemLV("نظافت پله",Api.ConvertNumberToFa(count_pele),"nezafate_pele"));
        arrayItem.add(new ItemLV("نظافت سرویس ها",Api.ConvertNumberToFa(count_servis),"nezafate_servis"));
        arrayItem.add(new ItemLV("نظافت منزل",Api.ConvertNumberToFa(count_manzelnama),"nezafate_manzel"));
        arrayItem.add(new ItemLV("نماشویی",Api.ConvertNumberToFa(count_nama),"namashooi"));

        // Attaching the adapter now makes the ListView read the rows just added.
        lv_janitor_request.setAdapter(customAdapter);
    }

    private void Cast(){
        lv_janitor_request=findViewById(R.id.lv_janitor_request);
        iv_refresh_janitor_request=findViewById(R.id.iv_refresh_janitor_request);
    }
}

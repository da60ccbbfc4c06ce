/*
 * Shows per-city request counts for two categories and lets the user pick one to continue to
 * RequestActivity. Get posts Api.strRequestCity to the server, and its success listener parses the
 * reply and hands it to SetData, which appends the two rows to the list behind the adapter. Unlike
 * the screens that attach their adapter only after loading, this one binds it in onCreate over the
 * empty list and binds it again once rows exist. Any failure, whether network, JSON or a missing
 * key, swaps the list for a refresh icon that repeats Get.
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

public class RequestMechanicActivity extends AppCompatActivity {
    ListView lv_mechanic_request;
    AppCompatImageView iv_refresh_mechanic_request;

    /**
     * Rows behind customAdapter; a clicked position is looked up here, so row order and list order
     * match.
     */
    ArrayList<ItemLV> arrayItem ;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_mechanic);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before anything that touches the views, since Get's listeners and the click
        // listeners below all use the fields Cast fills.
        Cast();

        // Only queues the request; the response arrives later through the listeners in Get.
        Get();

        arrayItem =new ArrayList<ItemLV>();
        customAdapter = new CustomAdapterLV(RequestMechanicActivity.this,arrayItem);
        // Bound now, while arrayItem is still empty, so the ListView has an adapter from the start
        // and shows no rows until SetData adds them.
        lv_mechanic_request.setAdapter(customAdapter);

        lv_mechanic_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With two rows, position 0 is the item from count_bargh and position 1 the item
                // from count_mekanik.
                Api.strRequestCategory=arrayItem.get(i).getName();
                Intent intent=new Intent(RequestMechanicActivity.this, RequestActivity.class);
                startActivity(intent);
                finish();
            }
        });

        iv_refresh_mechanic_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves by opening RequestActivity afresh and finishing this screen.
        startActivity(new Intent(RequestMechanicActivity.this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    private void Get(){
        ProgressDialog progressDialog = new ProgressDialog(RequestMechanicActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // The dialog blocks the screen until one of the listeners dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/repairman/Api.php?apicall=get_count_mechanic",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Made visible before parsing; the catch below and the one in SetData
                        // revert to the refresh icon.
                        lv_mechanic_request.setVisibility(View.VISIBLE);
                        iv_refresh_mechanic_request.setVisibility(View.GONE);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            SetData(jsonObject);
                        }catch (JSONException e){
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_mechanic_request.setVisibility(View.GONE);
                            iv_refresh_mechanic_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_mechanic_request.setVisibility(View.GONE);
                iv_refresh_mechanic_request.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map=new HashMap<String, String>();
                map.put("city",Api.strRequestCity);
                return map;
            }
        };
        Api.GetRequestQueue(RequestMechanicActivity.this).add(stringRequest);
    }
    /**
     * Both keys are read before anything is appended, so a reply lacking either adds no rows.
     */
    private void SetData(JSONObject jsonObject){
        String count_bargh,count_mekanik;

        try {
            count_bargh=jsonObject.getString("count_bargh");
            count_mekanik=jsonObject.getString("count_mekanik");
        }catch (JSONException e){
            // A missing key offers the refresh icon, as a failure does.
            lv_mechanic_request.setVisibility(View.GONE);
            iv_refresh_mechanic_request.setVisibility(View.VISIBLE);
            return;
        }
        // Each row holds a label, the count passed through Api.ConvertNumberToFa, and a fixed key.
        arrayItem.add(new ItemLV("برق خودرو",Api.ConvertNumberToFa(count_bargh),"barghe_khodro"));
        arrayItem.add(new ItemLV("مکانیک خودرو",Api.ConvertNumberToFa(count_mekanik),"mekanike_khodro"));

        // Setting the same adapter again makes the ListView re-read arrayItem, which now holds the
        // new rows.
        lv_mechanic_request.setAdapter(customAdapter);
    }

    private void Cast(){
        lv_mechanic_request=findViewById(R.id.lv_mechanic_request);
        iv_refresh_mechanic_request=findViewById(R.id.iv_refresh_mechanic_request);
    }
}

/*
 * Fetches per-city request counts for two fixed categories and lists them for the user to choose
 * from. onCreate binds the views, sends the POST and creates the adapter. The response callback
 * parses the body as JSON, and SetData reads two count keys, appends two rows and attaches the
 * adapter. Picking a row writes its name to Api.strRequestCategory and opens RequestActivity. A
 * failed request, a body that is not JSON or a missing key hides the list and shows a refresh icon
 * that repeats the fetch.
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

public class RequestDecorationActivity extends AppCompatActivity {
    ListView lv_decoration_request;
    ArrayList<ItemLV> arrayItem;
    CustomAdapterLV customAdapter;
    AppCompatImageView iv_refresh_decoration_request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_decoration);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view fields must be bound before Get, whose callbacks use them. arrayItem and
        // customAdapter are set just after the call, and only SetData uses them, when a response
        // is handled.
        Cast();
        Get();
        arrayItem = new ArrayList<>();
        customAdapter = new CustomAdapterLV(RequestDecorationActivity.this, arrayItem);

        lv_decoration_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's name is the only value handed on, through the static
                // Api.strRequestCategory that RequestActivity can read.
                Api.strRequestCategory = arrayItem.get(position).getName();
                Intent i = new Intent(RequestDecorationActivity.this, RequestActivity.class);
                startActivity(i);
                finish();
            }
        });

        iv_refresh_decoration_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leads to a new RequestActivity and finishes this one, instead of only popping the
        // back stack.
        Intent i = new Intent(RequestDecorationActivity.this, RequestActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
    private void Get() {
        final ProgressDialog progressDialog = new ProgressDialog(RequestDecorationActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        // The dialog is not cancelable, so it blocks the screen until one of the two listeners
        // below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The endpoint is chosen by the apicall query parameter, and the city is posted as a form
        // field.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/repairman/Api.php?apicall=get_count_decoration", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                lv_decoration_request.setVisibility(View.VISIBLE);
                iv_refresh_decoration_request.setVisibility(View.GONE);
                try {
                    JSONObject jsonObjectResponse = new JSONObject(response);
                    SetData(jsonObjectResponse);
                } catch (JSONException e) {
                    // A body that is not JSON offers the refresh icon, as a failure does.
                    lv_decoration_request.setVisibility(View.GONE);
                    iv_refresh_decoration_request.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_decoration_request.setVisibility(View.GONE);
                iv_refresh_decoration_request.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // Api.strRequestCity holds the city picked earlier on the city screen.
                hashMap.put("city", Api.strRequestCity);
                return hashMap;
            }
        };
        Api.GetRequestQueue(RequestDecorationActivity.this).add(request);
    }

    /**
     * Both count_tablo and count_saghf must be present, since getString throws if either is absent
     * and no row is added. Otherwise the rows are appended in that order, so position 0 is the
     * first and position 1 the second.
     */
    private void SetData(JSONObject jsonObject) {
        String count_tablo, count_saghf;
        try {

            count_tablo = jsonObject.getString("count_tablo");
            count_saghf = jsonObject.getString("count_saghf");

        } catch (JSONException e) {
            // A missing key offers the refresh icon, as a failure does.
            lv_decoration_request.setVisibility(View.GONE);
            iv_refresh_decoration_request.setVisibility(View.VISIBLE);
            return;
        }
        arrayItem.add(new ItemLV("تابلو نقاشی", Api.ConvertNumberToFa(count_tablo), "tablo"));
        arrayItem.add(new ItemLV("سقف", Api.ConvertNumberToFa(count_saghf), "saghfe_hamam"));

        // setAdapter comes last, so the list only shows rows once both have been appended.
        lv_decoration_request.setAdapter(customAdapter);
    }

    private void Cast() {
        lv_decoration_request = findViewById(R.id.lv_decoration_request);
        iv_refresh_decoration_request = findViewById(R.id.iv_refresh_decoration_request);
    }




}

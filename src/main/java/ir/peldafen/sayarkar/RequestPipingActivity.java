/*
 * Requests, for the city in Api.strRequestCity, how many requests fall in each of eleven
 * categories and presents the counts as a selectable list. onCreate binds the views and calls Get,
 * whose success listener parses the reply and passes it to SetData. SetData pulls all eleven
 * counts, appends one row each to arrayItem and then attaches the adapter built over that list. On
 * a failed request, a body that is not JSON or a missing key, the list gives way to a refresh icon
 * that calls Get again. Tapping a row records its name in Api.strRequestCategory and moves to
 * RequestActivity, as the back button also does.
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

public class RequestPipingActivity extends AppCompatActivity {
    ListView lv_piping_request;
    AppCompatImageView iv_refresh_piping_request;

    /**
     * Rows behind customAdapter, in the order SetData adds them; the click listener uses the row
     * position as an index into this list.
     */
    ArrayList<ItemLV> arrayItem ;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_piping);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must precede Get and the listener setup, since they rely on the view fields Cast
        // assigns.
        Cast();

        // Get only queues the request; the response is handled later by the listeners it builds.
        Get();

        arrayItem =new ArrayList<ItemLV>();
        // Not attached to the ListView yet; SetData does that after adding rows, so the list is
        // empty on screen until a reply is parsed.
        customAdapter=new CustomAdapterLV(RequestPipingActivity.this,arrayItem);

        lv_piping_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions match SetData's append order: tapping the eighth row (i = 7), for
                // example, takes the item built from count_looleBazkoni.
                Api.strRequestCategory=arrayItem.get(i).getName();
                Intent intent=new Intent(RequestPipingActivity.this, RequestActivity.class);
                startActivity(intent);
                // Finishing removes this screen so RequestActivity is not stacked on top of it.
                finish();
            }
        });

        iv_refresh_piping_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back replaces this screen with a new RequestActivity, as choosing a row does.
        startActivity(new Intent(RequestPipingActivity.this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    private void Get(){
        // Each listener dismisses this dialog as its first step, so it goes away on success and on
        // error.
        ProgressDialog progressDialog = new ProgressDialog(RequestPipingActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        // Non-cancelable, so the list and refresh icon stay out of reach while the request is
        // pending.
        progressDialog.show();

        // The query parameter selects the server operation; the city goes in the POST body from
        // getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/repairman/Api.php?apicall=get_count_piping",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Shown before parsing; a body that is not JSON, or a reply missing a key
                        // in SetData, flips back to the refresh icon.
                        lv_piping_request.setVisibility(View.VISIBLE);
                        iv_refresh_piping_request.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            SetData(jsonObject);
                        }catch (JSONException e){
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_piping_request.setVisibility(View.GONE);
                            iv_refresh_piping_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_piping_request.setVisibility(View.GONE);
                iv_refresh_piping_request.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map=new HashMap<String, String>();
                map.put("city",Api.strRequestCity);
                return map;
            }
        };
        Api.GetRequestQueue(RequestPipingActivity.this).add(stringRequest);
    }
    /**
     * All eleven keys are read inside one try before any row is appended, so a single missing key
     * leaves arrayItem untouched.
     */
    private void SetData(JSONObject jsonObject){
        String count_chah,count_farangi,count_pomp,count_rooshoor,count_sink,count_shir,count_flash,count_looleBazkoni,count_abVaFazelab,count_shoofazh,count_gaz;

        try {
            count_chah=jsonObject.getString("count_chah");
            count_farangi=jsonObject.getString("count_farangi");
            count_pomp=jsonObject.getString("count_pomp");
            count_rooshoor=jsonObject.getString("count_rooshoor");
            count_sink=jsonObject.getString("count_sink");
            count_shir=jsonObject.getString("count_shir");
            count_flash=jsonObject.getString("count_flash");
            count_looleBazkoni=jsonObject.getString("count_looleBazkoni");
            count_abVaFazelab=jsonObject.getString("count_abVaFazelab");
            count_shoofazh=jsonObject.getString("count_shoofazh");
            count_gaz=jsonObject.getString("count_gaz");
        }catch (JSONException e){
            // A missing key offers the refresh icon, as a failure does.
            lv_piping_request.setVisibility(View.GONE);
            iv_refresh_piping_request.setVisibility(View.VISIBLE);
            return;
        }

        // Each row is a display label, the count run through Api.ConvertNumberToFa, and a fixed
        // key string; the append order here is both the display order and the order clicks index.
        arrayItem.add(new ItemLV("تخلیه چاه",Api.ConvertNumberToFa(count_chah),"takhlie_chah"));
        arrayItem.add(new ItemLV("توالت فرنگی",Api.ConvertNumberToFa(count_farangi),"tovalet_farangi"));
        arrayItem.add(new ItemLV("پمپ آب",Api.ConvertNumberToFa(count_pomp),"pomp_ab"));
        arrayItem.add(new ItemLV("روشویی",Api.ConvertNumberToFa(count_rooshoor),"rooshooi"));
        arrayItem.add(new ItemLV("سینک ظرفشویی",Api.ConvertNumberToFa(count_sink),"sinke_zarf_shooi"));
        arrayItem.add(new ItemLV("شیرآلات و سیفون",Api.ConvertNumberToFa(count_shir),"sifoon"));
        arrayItem.add(new ItemLV("فلاش تانک",Api.ConvertNumberToFa(count_flash),"felash_tank"));
        arrayItem.add(new ItemLV("لوله باز کنی",Api.ConvertNumberToFa(count_looleBazkoni),"loole_baz_koni"));
        arrayItem.add(new ItemLV("لوله کشی آب و فاضلاب",Api.ConvertNumberToFa(count_abVaFazelab),"loole_keshi_ab_va_fazelab"));
        arrayItem.add(new ItemLV("لوله کشی شوفاژ",Api.ConvertNumberToFa(count_shoofazh),"loole_keshi_shoofazh"));
        arrayItem.add(new ItemLV("لوله کشی گاز",Api.ConvertNumberToFa(count_gaz),"loole_keshi_gaz"));

        // Attaching the adapter only now makes the ListView read all eleven rows in one pass.
        lv_piping_request.setAdapter(customAdapter);
    }

    private void Cast(){
        // Uses IDs from activity_request_piping, so onCreate calls this after setContentView.
        lv_piping_request=findViewById(R.id.lv_piping_request);
        iv_refresh_piping_request=findViewById(R.id.iv_refresh_piping_request);
    }
}

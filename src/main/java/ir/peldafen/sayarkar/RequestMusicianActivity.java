/*
 * Loads, for the city in Api.strRequestCity, a request count for each of twelve categories and
 * lists them for the user to choose from. onCreate binds the views and starts Get. Get shows a
 * blocking dialog, posts the city, and on a JSON reply calls SetData, which reads all twelve
 * counts, appends one row each to arrayItem and then attaches the adapter. If the request fails,
 * the body is not JSON or a key is missing, the list is hidden and a refresh icon offers to run
 * Get again. A chosen row's name is stored in Api.strRequestCategory before the screen is replaced
 * by RequestActivity.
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

public class RequestMusicianActivity extends AppCompatActivity {
    ListView lv_musician_request;
    AppCompatImageView iv_refresh_musician_request;

    /**
     * Holds the rows the adapter shows; the item click listener indexes it by the clicked
     * position, so the append order in SetData decides which row maps to which count.
     */
    ArrayList<ItemLV> arrayItem ;
    CustomAdapterLV customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_musician);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Cast must come before Get and the listeners, all of which use the view fields it
        // assigns.
        Cast();

        // Get returns as soon as the request is queued; rows are filled in later from its response
        // listener.
        Get();

        arrayItem =new ArrayList<ItemLV>();
        // Left unattached here; SetData attaches it after appending the rows, so the list shows
        // nothing until a reply has been parsed.
        customAdapter = new CustomAdapterLV(RequestMusicianActivity.this,arrayItem);

        lv_musician_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow SetData's append order: tapping the tenth row (i = 9), for
                // example, picks the item built from count_gitar.
                Api.strRequestCategory=arrayItem.get(i).getName();
                Intent intent=new Intent(RequestMusicianActivity.this, RequestActivity.class);
                startActivity(intent);
                // Finishing means RequestActivity does not sit on top of this screen in the back
                // stack.
                finish();
            }
        });

        iv_refresh_musician_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to a new RequestActivity and closes this screen, mirroring a row pick.
        startActivity(new Intent(RequestMusicianActivity.this, RequestActivity.class));
        finish();
        super.onBackPressed();
    }

    private void Get(){
        ProgressDialog progressDialog = new ProgressDialog(RequestMusicianActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        // The dialog cannot be dismissed by the user; each listener dismisses it as its first
        // step, on success or error alike.
        progressDialog.show();

        // The apicall query parameter names the operation on the server; the city travels in the
        // POST body built by getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/repairman/Api.php?apicall=get_count_musician",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The list is shown before parsing so a good reply needs no further
                        // toggling; the parse failures here and in SetData switch back to the
                        // refresh icon.
                        lv_musician_request.setVisibility(View.VISIBLE);
                        iv_refresh_musician_request.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            SetData(jsonObject);
                        }catch (JSONException e){
                            // A body that is not JSON offers the refresh icon, as a failure does.
                            lv_musician_request.setVisibility(View.GONE);
                            iv_refresh_musician_request.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                lv_musician_request.setVisibility(View.GONE);
                iv_refresh_musician_request.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map=new HashMap<String, String>();
                map.put("city",Api.strRequestCity);
                return map;
            }
        };
        Api.GetRequestQueue(RequestMusicianActivity.this).add(stringRequest);
    }
    /**
     * Reading all twelve keys inside one try means one missing key abandons the whole update
     * before any row is appended.
     */
    private void SetData(JSONObject jsonObject){
        String count_org,count_piano,count_tar,count_daf,count_timpo,count_tombak,count_santoor,count_setar,count_foloot,count_gitar,count_ney,count_vialon;
        try {
            count_org=jsonObject.getString("count_org");
            count_piano=jsonObject.getString("count_piano");
            count_tar=jsonObject.getString("count_tar");
            count_daf=jsonObject.getString("count_daf");
            count_timpo=jsonObject.getString("count_timpo");
            count_tombak=jsonObject.getString("count_tombak");
            count_santoor=jsonObject.getString("count_santoor");
            count_setar=jsonObject.getString("count_setar");
            count_foloot=jsonObject.getString("count_foloot");
            count_gitar=jsonObject.getString("count_gitar");
            count_ney=jsonObject.getString("count_ney");
            count_vialon=jsonObject.getString("count_vialon");
        }catch (JSONException e){
            // A missing key offers the refresh icon, as a failure does.
            lv_musician_request.setVisibility(View.GONE);
            iv_refresh_musician_request.setVisibility(View.VISIBLE);
            return;
        }

        // Each row is a display label, the count passed through Api.ConvertNumberToFa, and a fixed
        // key string written here rather than taken from the JSON key.
        arrayItem.add(new ItemLV("ارگ",Api.ConvertNumberToFa(count_org),"org"));
        arrayItem.add(new ItemLV("پیانو",Api.ConvertNumberToFa(count_piano),"piano"));
        arrayItem.add(new ItemLV("تار",Api.ConvertNumberToFa(count_tar),"tar"));
        arrayItem.add(new ItemLV("دف",Api.ConvertNumberToFa(count_daf),"daf"));
        arrayItem.add(new ItemLV("تیمپو",Api.ConvertNumberToFa(count_timpo),"timpo"));
        arrayItem.add(new ItemLV("تمبک",Api.ConvertNumberToFa(count_tombak),"tombak"));
        arrayItem.add(new ItemLV("سنتور",Api.ConvertNumberToFa(count_santoor),"santoor"));
        arrayItem.add(new ItemLV("سه تار",Api.ConvertNumberToFa(count_setar),"setar"));
        arrayItem.add(new ItemLV("فلوت",Api.ConvertNumberToFa(count_foloot),"foloot"));
        arrayItem.add(new ItemLV("گیتار",Api.ConvertNumberToFa(count_gitar),"gitar"));
        arrayItem.add(new ItemLV("نی هفت بند",Api.ConvertNumberToFa(count_ney),"ney"));
        arrayItem.add(new ItemLV("ویالون",Api.ConvertNumberToFa(count_vialon),"viyalon"));

        // Attaching the adapter after the appends lets the ListView draw all twelve rows at once.
        lv_musician_request.setAdapter(customAdapter);
    }

    private void Cast(){
        // Both lookups use IDs from activity_request_musician, so this must run after
        // setContentView.
        lv_musician_request=findViewById(R.id.lv_musician_request);
        iv_refresh_musician_request=findViewById(R.id.iv_refresh_musician_request);
    }
}

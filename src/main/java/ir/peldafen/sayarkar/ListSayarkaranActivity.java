/*
 * Shows every repairman the server returns in a vertical list. onCreate looks up the RecyclerView,
 * attaches an ItemAdapterRV bound to the repairmen list, then requests all repairmen. The
 * response's "result" array is turned into Repairman objects, which are appended to that same list
 * before the adapter is notified. Cast has to run before InitRecyclerView, which uses rv_list_all.
 * The adapter holds the list object itself, so SetDataRV fills it in place instead of replacing
 * it.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListSayarkaranActivity extends AppCompatActivity {
    RecyclerView rv_list_all;
    ItemAdapterRV itemAdapterRV;
    /**
     * This single list object is handed to the adapter; it is cleared and refilled but never
     * reassigned.
     */
    List<Repairman> repairmen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sayarkaran);
        Cast();
        InitRecyclerView();
        repairmen.clear();
        GetAllRepairman();
    }

    private void GetAllRepairman() {
        // The dialog cannot be cancelled and closes only in one of the listeners below.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final String URL = "https://api.example/repairman/Api.php?apicall=get_all_repairman";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                    try {
                        // A body that is not a JSON object falls into the catch and shows the
                        // retry alert.
                        JSONObject Jobj = new JSONObject(response);
                        SetDataRV(Jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Api.ShowAlertDialog(ListSayarkaranActivity.this,
                                "خطایی رخ داد .",
                                "مجدد تلاش کنید .");
                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                    // Unlike the JSON-error case, the network or server error alert is also handed
                    // an Intent for MainActivity.
                    Intent intent = new Intent(ListSayarkaranActivity.this, MainActivity.class);
                    Api.ShowAlertDialog(ListSayarkaranActivity.this,
                                "خطایی رخ داد :",
                                "مجدد تلاش کنید",intent);

            }
        });

        Api.GetRequestQueue(this).add(stringRequest);
    }

    private void SetDataRV(JSONObject jobj) {
        // Clearing here makes a repeated response replace the rows instead of appending to them.
        repairmen.clear();
        try {
            // A response without a "result" array throws straight away, which leaves the list
            // empty before the adapter is refreshed.
            int length = jobj.getJSONArray("result").length();
            for (int i = 0; i < length; i++) {
                int id = jobj.getJSONArray("result").getJSONObject(i).getInt("id");
                String visibility = jobj.getJSONArray("result").getJSONObject(i).getString("visibility");
                String mobile = jobj.getJSONArray("result").getJSONObject(i).getString("mobile");
                String name = jobj.getJSONArray("result").getJSONObject(i).getString("name");
                String info = jobj.getJSONArray("result").getJSONObject(i).getString("info");
                String profile = jobj.getJSONArray("result").getJSONObject(i).getString("profile");
                String city = jobj.getJSONArray("result").getJSONObject(i).getString("city");
                String zone = jobj.getJSONArray("result").getJSONObject(i).getString("zone");
                String category = jobj.getJSONArray("result").getJSONObject(i).getString("category");
                // visit, click and favorite arrive as strings and are parsed with Integer.valueOf.
                // A value that is not a number throws NumberFormatException, which is not a
                // JSONException.
                int visit = Integer.valueOf(jobj.getJSONArray("result").getJSONObject(i).getString("visit"));
                int click = Integer.valueOf(jobj.getJSONArray("result").getJSONObject(i).getString("click"));
                int favorite = Integer.valueOf(jobj.getJSONArray("result").getJSONObject(i).getString("favorite"));
                String amount = jobj.getJSONArray("result").getJSONObject(i).getString("amount");
                String transaction_id = jobj.getJSONArray("result").getJSONObject(i).getString("transaction_id");
                String date = jobj.getJSONArray("result").getJSONObject(i).getString("date");
                // For example, a result holding 3 objects gives 3 rows in server order. If the
                // second object lacks a key, the loop stops there, and only the first row is kept.
                repairmen.add(new Repairman(id, visibility, mobile, name, info, profile, city, zone, category, visit, click, favorite, amount, transaction_id, date));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Setting the same adapter again, then notifying, redraws every row from the refilled
        // list, including a partial one.
        rv_list_all.setAdapter(itemAdapterRV);
        itemAdapterRV.notifyDataSetChanged();
    }


    private void InitRecyclerView() {
        itemAdapterRV = new ItemAdapterRV(repairmen, this);
        // Rows stack vertically in list order, not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_list_all.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list_all.addItemDecoration(itemDecoration);
        rv_list_all.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes in the adapter's content do not change its own size, so
        // it can skip relayout on updates.
        rv_list_all.setHasFixedSize(true);
        rv_list_all.setAdapter(itemAdapterRV);
        rv_list_all.addOnItemTouchListener(new RVItemTouchListener(this, rv_list_all, new MyClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void Cast() {
        // Must run before InitRecyclerView, which dereferences rv_list_all.
        rv_list_all = findViewById(R.id.rv_list_all);
    }
}

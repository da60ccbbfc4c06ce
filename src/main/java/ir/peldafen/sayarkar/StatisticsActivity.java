/*
 * Shows how many repairmen the server counts in each of ten cities, the overall total, the
 * remainder outside those cities, and the total number of searches. onCreate fires two independent
 * requests, GetCount and GetAllSearch; their answers may arrive in either order and fill separate
 * views. The refresh button reruns only GetCount. It is shown after a failed or unreadable count
 * answer and hidden after a good one.
 */
package ir.peldafen.sayarkar;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsActivity extends AppCompatActivity {

    AppCompatTextView tv_count_description_all_count, tv_count_all_count,
            tv_count_mashhad_all_count, tv_count_tehran_all_count, tv_count_shiraz_all_count,
            tv_count_esfahan_all_count, tv_count_tabriz_all_count, tv_count_kerman_all_count,
            tv_count_karaj_all_count, tv_count_ahvaz_all_count, tv_count_qom_all_count, tv_unknown,
            tv_count_rasht_all_count, tv_all_search;

    AppCompatImageButton ib_count_refresh_all_count;
    LinearLayoutCompat ll_count_all_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        Cast();
        // Both requests are queued at once; neither waits for the other.
        GetCount();
        GetAllSearch();

        ib_count_refresh_all_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCount();
            }
        });
    }

    /**
     * Reads the ten city counts and the total by key from one JSON object, each as a string.
     * Api.ConvertNumberToFa turns each one into Persian digits before it is displayed.
     */
    private void GetCount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/repairman/Api.php?apicall=count_repairman_city",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            // The panel becomes visible as soon as the body parses as JSON. A
                            // missing key below still reaches the catch, which hides the panel
                            // again.
                            ll_count_all_count.setVisibility(View.VISIBLE);
                            String tehran_count = obj.getString("count_tehran");
                            String mashhad_count = obj.getString("count_mashhad");
                            String esfahan_count = obj.getString("count_esfahan");
                            String shiraz_count = obj.getString("count_shiraz");
                            String kerman_count = obj.getString("count_kerman");
                            String tabriz_count = obj.getString("count_tabriz");
                            String karaj_count = obj.getString("count_karaj");
                            String ahvaz_count = obj.getString("count_ahvaz");
                            String qom_count = obj.getString("count_qom");
                            String rasht_count = obj.getString("count_rasht");
                            tv_count_tehran_all_count.setText("تهران " + Api.ConvertNumberToFa(tehran_count) + " نفر");
                            tv_count_mashhad_all_count.setText("مشهد " + Api.ConvertNumberToFa(mashhad_count) + " نفر");
                            tv_count_esfahan_all_count.setText("اصفهان " + Api.ConvertNumberToFa(esfahan_count) + " نفر");
                            tv_count_shiraz_all_count.setText("شیراز " + Api.ConvertNumberToFa(shiraz_count) + " نفر");
                            tv_count_tabriz_all_count.setText("تبریز " + Api.ConvertNumberToFa(tabriz_count) + " نفر");
                            tv_count_kerman_all_count.setText("کرمان " + Api.ConvertNumberToFa(kerman_count) + " نفر");
                            tv_count_karaj_all_count.setText(" کرج" + Api.ConvertNumberToFa(karaj_count) + " نفر");
                            tv_count_ahvaz_all_count.setText(" اهواز" + Api.ConvertNumberToFa(ahvaz_count) + " نفر");
                            tv_count_qom_all_count.setText(" قم" + Api.ConvertNumberToFa(qom_count) + " نفر");
                            tv_count_rasht_all_count.setText(" رشت" + Api.ConvertNumberToFa(rasht_count) + " نفر");
                            // Repairmen not counted in any listed city
                            String allCount = obj.getString("all_count");
                            // The remainder is the total minus the ten city counts. Example:
                            // all_count "120" with city counts summing to 95 gives 25.
                            int unknownCount = Integer.valueOf(allCount) - Integer.valueOf(tehran_count) - Integer.valueOf(mashhad_count)
                                    - Integer.valueOf(esfahan_count) - Integer.valueOf(shiraz_count) - Integer.valueOf(tabriz_count)
                                    - Integer.valueOf(kerman_count) - Integer.valueOf(karaj_count) - Integer.valueOf(ahvaz_count)
                                    - Integer.valueOf(qom_count) - Integer.valueOf(rasht_count);
                            tv_unknown.setText("تعداد نامشخص " + Api.ConvertNumberToFa(String.valueOf(unknownCount)) + " نفر");
                            tv_count_all_count.setText("تعداد کل " + Api.ConvertNumberToFa(allCount) + " نفر");
                            // Refresh is hidden once counts are shown and reappears only after a
                            // failed request or an unreadable answer.
                            ib_count_refresh_all_count.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            // Hides the whole panel. No city text has been set yet if a city key
                            // was missing, but the city texts are already set if only "all_count"
                            // was.
                            ll_count_all_count.setVisibility(View.GONE);
                            // Offers the refresh button, as a failed request does.
                            ib_count_refresh_all_count.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves the panel's visibility as it was and only offers
                        // refresh.
                        ib_count_refresh_all_count.setVisibility(View.VISIBLE);
                    }
                });
        Api.GetRequestQueue(this).add(stringRequest);
    }

    /**
     * Takes the "count" field of the first entry in the "statistics" array. Nothing calls this
     * again, so the figure is set once each time the activity is created.
     */
    private void GetAllSearch() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/repairman/Api.php?apicall=get_statistics",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String count = obj.getJSONArray("statistics").getJSONObject(0).getString("count");
                            tv_all_search.setText("تعداد کل جستجوی انجام شده " + Api.ConvertNumberToFa(count) + " مرتبه");
                        } catch (JSONException e) {
                            // An unreadable answer is ignored, as a failure is.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed request leaves the search text as the layout set it.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        Api.GetRequestQueue(this).add(stringRequest);
    }

    /**
     * Must run before GetCount and GetAllSearch, because their listeners write to these views.
     */
    private void Cast() {
        tv_count_description_all_count = findViewById(R.id.tv_count_description_all_count);
        tv_count_all_count = findViewById(R.id.tv_count_all_count);
        tv_count_esfahan_all_count = findViewById(R.id.tv_count_esfahan_all_count);
        tv_count_tabriz_all_count = findViewById(R.id.tv_count_tabriz_all_count);
        tv_count_tehran_all_count = findViewById(R.id.tv_count_tehran_all_count);
        tv_count_shiraz_all_count = findViewById(R.id.tv_count_shiraz_all_count);
        tv_count_kerman_all_count = findViewById(R.id.tv_count_kerman_all_count);
        tv_count_mashhad_all_count = findViewById(R.id.tv_count_mashhad_all_count);
        tv_count_karaj_all_count = findViewById(R.id.tv_count_karaj_all_count);
        tv_count_ahvaz_all_count = findViewById(R.id.tv_count_ahvaz_all_count);
        tv_count_qom_all_count = findViewById(R.id.tv_count_qom_all_count);
        tv_unknown = findViewById(R.id.tv_unknown);
        tv_count_rasht_all_count = findViewById(R.id.tv_count_rasht_all_count);
        tv_all_search = findViewById(R.id.tv_all_search);

        ib_count_refresh_all_count = findViewById(R.id.ib_count_refresh_all_count);
        ll_count_all_count = findViewById(R.id.ll_count_all_count);
    }
}

/*
 * Lists the comments left for the repairman whose id is in Api.idRepairman. onCreate binds the
 * views, attaches an adapter to the comments list, and starts GetComment. GetComment posts the id
 * and, when the request succeeds, hands the parsed JSON to SetComment. SetComment refills that
 * same list from the "comments" array, shows the empty-state text when the array has no entries,
 * and tells the adapter to redraw. Any request failure, or a body that is not JSON, only shows a
 * short toast.
 */
package ir.peldafen.sayarkar;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentProfileActivity extends AppCompatActivity {

    RecyclerView rv_comment_profile;
    AppCompatTextView tv_comment_empty;
    ItemAdapterRV_comment_profile itemAdapterRV_comment_profile;
    List<Comment> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_profile);

        // Views are bound first because InitRecyclerView and SetComment use them.
        Cast();
        InitRecyclerView();

        comments.clear();
        GetComment();

    }

    private void InitRecyclerView() {
        // The adapter gets this same list object, so refilling comments in SetComment changes what
        // it shows once it is notified.
        itemAdapterRV_comment_profile = new ItemAdapterRV_comment_profile(comments, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_comment_profile.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_comment_profile.addItemDecoration(dividerItemDecoration);
        rv_comment_profile.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not trigger a re-layout of the view itself.
        rv_comment_profile.setHasFixedSize(true);
        rv_comment_profile.setAdapter(itemAdapterRV_comment_profile);
        // Both callbacks are empty, so a tap or long press on a row does nothing.
        rv_comment_profile.addOnItemTouchListener(new RVItemTouchListener(this, rv_comment_profile, new MyClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void GetComment() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                Api.URL_GET_COMMENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            // A body that is not JSON is reported as a failure is.
                            Toast.makeText(CommentProfileActivity.this, "خطایی رخ داد .", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SetComment(jsonObject);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(CommentProfileActivity.this, "خطایی رخ داد .", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                // The server selects the comments by the repairman id sent under the key "id".
                map.put("id", Api.idRepairman);
                return map;
            }
        };

        Api.GetRequestQueue(this).add(stringRequest);
    }

    private void SetComment(JSONObject jsonObject) {
        // Cleared first, so a repeated response replaces the rows instead of adding duplicates.
        comments.clear();
        int size = 0;
        try {
            // If "comments" is missing, this throws before the visibility is set, so the
            // empty-state text keeps whatever visibility it had and the list stays empty.
            size = jsonObject.getJSONArray("comments").length();
            if (size == 0) {
                tv_comment_empty.setVisibility(View.VISIBLE);
            } else {
                tv_comment_empty.setVisibility(View.GONE);
            }

            for (int i = 0; i < size; i++) {
                // getInt and getString throw when a key is missing. The loop then stops, keeping
                // only the entries parsed before the bad one.
                int id = jsonObject.getJSONArray("comments").getJSONObject(i).getInt("id");
                int id_comment = jsonObject.getJSONArray("comments").getJSONObject(i).getInt("id_comment");
                String name = jsonObject.getJSONArray("comments").getJSONObject(i).getString("name");
                String comment = jsonObject.getJSONArray("comments").getJSONObject(i).getString("comment");
                comments.add(new Comment(id, id_comment, name, comment));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Setting the same adapter again makes RecyclerView rebind every row; notifyDataSetChanged
        // then reports the new contents of the list.
        rv_comment_profile.setAdapter(itemAdapterRV_comment_profile);
        itemAdapterRV_comment_profile.notifyDataSetChanged();
    }


    private void Cast() {
        rv_comment_profile = findViewById(R.id.rv_comment_profile);
        tv_comment_empty = findViewById(R.id.tv_comment_empty);
    }
}

/*
 * Shows one repairman's profile, comments and photo gallery, and lets the visitor dial the
 * repairman, like them or go on to write a comment. The profile values come from static Api fields
 * that ItemAdapterRV fills just before it starts this screen, and SetData copies them into the
 * views. GetComment and GetGallery send Volley POST requests and refill the comments and galleries
 * lists that the two RecyclerView adapters display. Favorite and Increment post the repairman's
 * mobile number and, on success, set the flags that block a second like or call count. Cast must
 * run before anything touches the views, and the adapters must exist before a reply arrives.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoRepairmanActivity extends AppCompatActivity {
    AppCompatImageView iv_photo_profile_info;
    AppCompatImageButton ib_call_info, ib_favorite_info;
    AppCompatTextView tv_name_info, tv_info_info, tv_my_activity_info, tv_my_zone_info, tv_count_favorite_info;
    AppCompatButton btn_comment_info;
    LinearLayoutCompat ll_info_info;

    RecyclerView rv_comment_info, rv_gallery_info;
    /**
     * These are the lists handed to the adapters in InitRecyclerViewComment and
     * InitRecyclerViewGallery; replies clear and refill them in place rather than replacing them.
     */
    List<Comment> comments = new ArrayList<>();
    List<Gallery> galleries = new ArrayList<>();
    /**
     * These belong to the page that is open, so each repairman's page counts one call and one
     * like. In this file they are only ever set to true.
     */
    public boolean blnIncrement, blnFavorite;
    /**
     * Each InitRecyclerView call creates a new adapter, so every onResume binds fresh adapters to
     * the same lists.
     */
    ItemAdapterRV_comment_info itemAdapterRV_commentInfo;
    ItemAdapterRV_Gallery_Info itemAdapterRV_galleryInfo;

    public static final String PREFERENCE = "Preference";
    static SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_repairman);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Cast runs first because every later step reads the view fields it fills.
        Cast();
        // IsRepairmanLoggedIn returns true when a "mobile" entry is stored, and in that case the
        // comment button is hidden.
        if (IsRepairmanLoggedIn()) {
            btn_comment_info.setVisibility(View.GONE);
        } else {
            btn_comment_info.setVisibility(View.VISIBLE);
        }
        InitRecyclerViewComment();
        InitRecyclerViewGallery();
        comments.clear();
        galleries.clear();
        // SetData runs only here, not in onResume, so the profile texts keep their creation-time
        // values; only Favorite updates the like count afterwards.
        SetData();
        // onResume follows onCreate, so on first show each request is sent twice. SetComment and
        // SetGallery clear their list before refilling it, so the second reply replaces the first
        // instead of doubling the entries.
        GetComment();
        GetGallery();

        iv_photo_profile_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A profile value of "-" means there is no photo, so tapping the placeholder opens
                // nothing.
                if (!Api.profileInfo.equals("-")) {
                    Intent intent = new Intent(InfoRepairmanActivity.this, BigPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("photo", Api.profileInfo);
                    intent.putExtras(bundle);
                    startActivity(intent, bundle);
                }
            }
        });

        ib_call_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", Api.mobileInfo, null));
                startActivity(intent);
                // The call is counted once per page, and not at all while a repairman is logged in
                // on this device. blnIncrement turns true only when the server replies, so after a
                // failed request the next tap tries again.
                if (!blnIncrement) {
                    if (!IsRepairmanLoggedIn())
                        Increment();
                }
            }
        });

        ib_favorite_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!blnFavorite)
                    Favorite();
            }
        });

        btn_comment_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this page, so a later copy of it starts with blnFavorite and
                // blnIncrement false again.
                Intent intent = new Intent(InfoRepairmanActivity.this, CommentInfoActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        // Each resume rebuilds the adapters and clears both lists before fetching again, so the
        // lists show empty until the replies arrive.
        InitRecyclerViewComment();
        InitRecyclerViewGallery();
        comments.clear();
        galleries.clear();
        GetComment();
        GetGallery();
        super.onResume();
    }


    private void SetData() {
        // Any profile other than "-" is handed to Picasso as a URL; "-" shows the default account
        // icon instead.
        if (!Api.profileInfo.equals("-")) {
            Picasso.get().load(Api.profileInfo).into(iv_photo_profile_info);
        } else {
            iv_photo_profile_info.setImageDrawable(getDrawable(R.drawable.baseline_account_circle_24));
        }
        tv_name_info.setText(Api.nameInfo);
        tv_info_info.setText(Api.infoInfo);
        // An empty description hides the whole info row rather than showing a blank box.
        if (Api.infoInfo.equals("")) {
            ll_info_info.setVisibility(View.GONE);
        } else {
            ll_info_info.setVisibility(View.VISIBLE);
        }
        tv_my_activity_info.setText("زمینه ای که فعالیت می کنم\n\n" + Api.categoryInfo);
        // City and zone are joined with " . ", so city "A" and zone "B" show as "A . B" under the
        // heading.
        tv_my_zone_info.setText("محله هایی که فعالیت می کنم\n\n" + Api.cityInfo + " . " + Api.zoneInfo);
        tv_count_favorite_info.setText(Api.favoriteInfo + " پسند");
    }


    /**
     * The wait dialog cannot be cancelled, so the user cannot tap again while the like request is
     * in flight. Any successful reply counts as a like because its body is not read. An error only
     * closes the dialog and leaves blnFavorite false, so the like can be tried again.
     */
    private void Favorite() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/repairman/Api.php?apicall=favorite",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressDialog.dismiss();
                        // Api.favoriteInfo keeps the count in step with the like, for the page
                        // that reopens after a comment.
                        Api.favoriteInfo++;
                        tv_count_favorite_info.setText(Api.favoriteInfo + " پسند");
                        ib_favorite_info.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.baseline_favorite_24));
                        blnFavorite = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The repairman is identified by mobile number here and in Increment, but by
                // numeric id in GetComment and GetGallery.
                params.put("mobile", Api.mobileInfo);
                return params;
            }
        };
        Api.GetRequestQueue(InfoRepairmanActivity.this).add(stringRequest);
    }

    /**
     * Sends the call count without a dialog. The reply body is ignored, and an error is dropped
     * silently, which leaves blnIncrement false.
     */
    private void Increment() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/repairman/Api.php?apicall=increment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        blnIncrement = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", Api.mobileInfo);
                return params;
            }
        };
        Api.GetRequestQueue(InfoRepairmanActivity.this).add(stringRequest);
    }

    /**
     * Requests the comments for the repairman whose id is Api.idInfo and hands a parsed reply to
     * SetComment.
     */
    private void GetComment() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/repairman/Api.php?apicall=get_comment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A reply that is not a JSON object is ignored, as network errors are, and
                        // the list stays as it was.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        SetComment(jsonObject);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(Api.idInfo));
                return params;
            }
        };
        Api.GetRequestQueue(InfoRepairmanActivity.this).add(stringRequest);
    }

    /**
     * Requests the photos for Api.idInfo, sent as "id_repairman". A network error leaves the
     * gallery's visibility as it was.
     */
    private void GetGallery() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/repairman/Api.php?apicall=get_gallery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            // A reply that is not a JSON object hides the gallery row, as an empty
                            // gallery does.
                            rv_gallery_info.setVisibility(View.GONE);
                            return;
                        }
                        SetGallery(jsonObject);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id_repairman", String.valueOf(Api.idInfo));
                return params;
            }
        };
        Api.GetRequestQueue(InfoRepairmanActivity.this).add(stringRequest);
    }

    /**
     * Rebuilds comments from the "comments" array; each entry needs integer "id" and "id_comment"
     * and string "name" and "comment". Parsing stops at the first bad entry but keeps the ones
     * already added. If the third entry lacks "name", two comments show, and a reply without the
     * array shows none.
     */
    private void SetComment(JSONObject jsonObject) {
        comments.clear();
        try {
            int count = jsonObject.getJSONArray("comments").length();
            int i;
            for (i = 0; i < count; i++) {
                int id = jsonObject.getJSONArray("comments").getJSONObject(i).getInt("id");
                int id_comment = jsonObject.getJSONArray("comments").getJSONObject(i).getInt("id_comment");
                String name = jsonObject.getJSONArray("comments").getJSONObject(i).getString("name");
                String comment = jsonObject.getJSONArray("comments").getJSONObject(i).getString("comment");
                comments.add(new Comment(id, id_comment, name, comment));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Setting the adapter again and notifying it makes the list redraw with the refilled data.
        rv_comment_info.setAdapter(itemAdapterRV_commentInfo);
        itemAdapterRV_commentInfo.notifyDataSetChanged();
    }

    /**
     * Parses the "gallery" array the same way, from integer "id" and "id_repairman" and a string
     * "photo", and keeps the entries added before any bad one.
     */
    private void SetGallery(JSONObject jsonObject) {
        galleries.clear();
        try {
            int count = jsonObject.getJSONArray("gallery").length();
            int i;
            for (i = 0; i < count; i++) {
                int id = jsonObject.getJSONArray("gallery").getJSONObject(i).getInt("id");
                int id_repairman = jsonObject.getJSONArray("gallery").getJSONObject(i).getInt("id_repairman");
                String photo = jsonObject.getJSONArray("gallery").getJSONObject(i).getString("photo");
                galleries.add(new Gallery(id, id_repairman, photo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rv_gallery_info.setAdapter(itemAdapterRV_galleryInfo);
        itemAdapterRV_galleryInfo.notifyDataSetChanged();
        // The row is shown only when at least one photo was parsed, so a reply with zero entries
        // hides it.
        if (galleries.isEmpty()) {
            rv_gallery_info.setVisibility(View.GONE);
        } else {
            rv_gallery_info.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a vertical list with dividers and default animations. setHasFixedSize tells
     * RecyclerView that item changes do not change the list's own size. The touch listener's
     * callbacks are empty, so taps on comments do nothing here.
     */
    private void InitRecyclerViewComment() {
        itemAdapterRV_commentInfo = new ItemAdapterRV_comment_info(comments, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_comment_info.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        rv_comment_info.addItemDecoration(dividerItemDecoration);
        rv_comment_info.setItemAnimator(new DefaultItemAnimator());
        rv_comment_info.setHasFixedSize(true);
        rv_comment_info.setAdapter(itemAdapterRV_commentInfo);
        rv_comment_info.addOnItemTouchListener(new RVItemTouchListener(this, rv_comment_info, new MyClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Same setup as the comment list but horizontal, which gives a sideways row of photos.
     */
    private void InitRecyclerViewGallery() {
        itemAdapterRV_galleryInfo = new ItemAdapterRV_Gallery_Info(galleries, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_gallery_info.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        rv_gallery_info.addItemDecoration(dividerItemDecoration);
        rv_gallery_info.setItemAnimator(new DefaultItemAnimator());
        rv_gallery_info.setHasFixedSize(true);
        rv_gallery_info.setAdapter(itemAdapterRV_galleryInfo);
        rv_gallery_info.addOnItemTouchListener(new RVItemTouchListener(this, rv_gallery_info, new MyClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }


    /**
     * login validation: checks whether a mobile number is stored
     */
    private Boolean IsRepairmanLoggedIn() {
        // Every call reassigns the static Api.sharedPreferences to the "SharedPreferences" file,
        // so other code reading that field sees this file afterwards. Any stored "mobile" entry
        // counts, whatever value it holds.
        Api.sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        if (Api.sharedPreferences != null && Api.sharedPreferences.contains("mobile")) {
            return true;
        } else
            return false;
    }


    /**
     * Binds every view field from activity_info_repairman, so it must run after setContentView has
     * created those views.
     */
    private void Cast() {
        iv_photo_profile_info = findViewById(R.id.iv_photo_profile_info);
        ib_call_info = findViewById(R.id.ib_call_info);
        ib_favorite_info = findViewById(R.id.ib_favorite_info);
        tv_name_info = findViewById(R.id.tv_name_info);
        tv_info_info = findViewById(R.id.tv_info_info);
        tv_my_activity_info = findViewById(R.id.tv_my_activity_info);
        tv_my_zone_info = findViewById(R.id.tv_my_zone_info);
        tv_count_favorite_info = findViewById(R.id.tv_count_favorite_info);
        btn_comment_info = findViewById(R.id.btn_comment_info);
        ll_info_info = findViewById(R.id.ll_info_info);
        rv_comment_info = findViewById(R.id.rv_comment_info);
        rv_gallery_info = findViewById(R.id.rv_gallery_info);
        // The static field points at the "Preference" file, which is separate from the file
        // IsRepairmanLoggedIn checks.
        sharedPreferences = getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }
}

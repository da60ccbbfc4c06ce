/*
 * Shows the profile's gallery photos, each with a delete button. Images load as in the info
 * gallery: the image view is tagged with the URL, a LoadImageTask downloads and decodes it in the
 * background, and the bitmap is applied only while the tag still matches. Delete posts the row's
 * id and photo link to the server through Volley. On success it removes that index from the static
 * list ProfileRepairManActivity.galleries and notifies that activity's static adapter.
 * DeleteGallery reads those static fields rather than this adapter's own list, so the index it
 * receives is looked up in ProfileRepairManActivity.galleries.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemAdapterRV_Gallery_Profile extends RecyclerView.Adapter<ItemAdapterRV_Gallery_Profile.ViewHolder> {
    /**
     * Looks up the image, delete button and container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView iv_gallery;
        AppCompatImageButton ib_delete_gallery;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_gallery = itemView.findViewById(R.id.iv_gallery_list);
            ib_delete_gallery = itemView.findViewById(R.id.ib_delete_gallery);

            relativeLayout = itemView.findViewById(R.id.rl_gallery_result);
        }
    }

    List<Gallery> galleries;
    Context context;
    String TAG = "tag";
    Bundle bundle = new Bundle();

    public ItemAdapterRV_Gallery_Profile(List<Gallery> galleries, Context context) {
        this.galleries = galleries;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recyceler_view_gallery_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Gallery gallery = galleries.get(position);

        // The tag names the photo that this row now waits for.
        holder.iv_gallery.setTag(gallery.getPhoto());
        // With a null photo, no task starts and the image view is not updated by this bind.
        if (gallery.getPhoto() != null) {
            LoadImage(holder, gallery.getPhoto());
        }

        holder.ib_delete_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; DeleteGallery uses it as
                // an index into ProfileRepairManActivity.galleries, both for the request and for
                // the removal.
                DeleteGallery(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return galleries.size();
    }

    /**
     * Each bind starts a separate task; only the one whose URL still matches the view's tag sets
     * the bitmap.
     */
    private void LoadImage(ViewHolder holder, String url) {
        RegisterAndView registerAndView = new RegisterAndView();
        registerAndView.url = url;
        registerAndView.holder = holder;
        new LoadImageTask().execute(registerAndView);
    }

    /**
     * Carries one request between threads: holder and url are set before execute, and bitmap is
     * filled in on the background thread.
     */
    class RegisterAndView {
        ViewHolder holder;
        String url;
        Bitmap bitmap;
    }


    class LoadImageTask extends AsyncTask<RegisterAndView, Void, RegisterAndView> {
        @Override
        protected RegisterAndView doInBackground(RegisterAndView... registerAndViews) {
            RegisterAndView R_V = registerAndViews[0];
            try {
                URL url = new URL(R_V.url);
                // getContent on an http(s) URL returns the body stream. A body that cannot be
                // decoded gives a null bitmap, which is still returned.
                InputStream is = (InputStream) url.getContent();
                R_V.bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return R_V;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception; null makes onPostExecute return without
            // touching the row.
            return null;
        }

        @Override
        protected void onPostExecute(RegisterAndView registerAndView) {
            // Loading failed; nothing to show
            if (registerAndView == null) {
                return;
            }
            // A photo for a row that the view no longer shows is dropped.
            if (!registerAndView.url.equals(registerAndView.holder.iv_gallery.getTag())) {
                return;
            }
            registerAndView.holder.iv_gallery.setImageBitmap(registerAndView.bitmap);
            super.onPostExecute(registerAndView);
        }
    }


    private void DeleteGallery(final int position) {
        // The dialog cannot be cancelled by the user, so it blocks the screen until one of the two
        // listeners dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Sent as a POST; its form fields come from getParams below.
        final String URL = "https://api.example/repairman/Api.php?apicall=delete_gallery";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The row is removed locally only after the server answers. For example, deleting
                // index 2 of 5 leaves 4 rows, and the former rows 3 and 4 move up to 2 and 3.
                ProfileRepairManActivity.galleries.remove(position);
                ProfileRepairManActivity.itemAdapterRV_galleryProfile.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog closes and the list stays unchanged; no message is shown.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(ProfileRepairManActivity.galleries.get(position).getId()));
                // Sends the row's current photo URL alongside its id.
                params.put("old_image_link", ProfileRepairManActivity.galleries.get(position).getPhoto());
                return params;
            }
        };

        // The request runs asynchronously; Volley delivers onResponse and onErrorResponse on the
        // main thread.
        Api.GetRequestQueue(context).add(stringRequest);
    }

}

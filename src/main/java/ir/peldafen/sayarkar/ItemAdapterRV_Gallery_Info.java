/*
 * Shows a list of gallery photos, one image per row, and opens a full-size photo screen when a row
 * is tapped. onBindViewHolder tags each row's image view with the photo URL and calls LoadImage.
 * LoadImage packs the holder and URL into a RegisterAndView and runs a LoadImageTask. The task
 * downloads and decodes the bitmap in doInBackground, and onPostExecute, on the main thread, sets
 * it only if the view's tag still matches that URL. The adapter reads the list it was given, so
 * changes to that list appear only after a notify call.
 */
package ir.peldafen.sayarkar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ItemAdapterRV_Gallery_Info extends RecyclerView.Adapter<ItemAdapterRV_Gallery_Info.ViewHolder> {
    /**
     * Looks up the row's image view and container once, when the row is inflated, so rebinding
     * does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView iv_gallery;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_gallery = itemView.findViewById(R.id.iv_gallery_info_list);
            relativeLayout = itemView.findViewById(R.id.rl_gallery_info_result);
        }
    }


    List<Gallery> galleries;
    Context context;
    String TAG = "tag";
    /**
     * A single Bundle serves the whole adapter, and each click overwrites its "photo" key before
     * sending it, so it always carries the last tapped URL.
     */
    Bundle bundle = new Bundle();

    public ItemAdapterRV_Gallery_Info(List<Gallery> galleries, Context context) {
        this.galleries = galleries;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recyceler_view_gallery_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Gallery gallery = galleries.get(position);

        // The tag names the photo that this row now waits for.
        holder.iv_gallery.setTag(gallery.getPhoto());
        // When the photo is null, no task starts and setImageBitmap is not called for this bind.
        if (gallery.getPhoto() != null) {
            LoadImage(holder, gallery.getPhoto());
        }

        holder.iv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs again at click time, so tapping a row without a photo does
                // nothing.
                if (gallery.getPhoto() != null) {
                    Intent intent = new Intent(context, BigPhotoActivity.class);
                    bundle.putString("photo", gallery.getPhoto());
                    intent.putExtras(bundle);
                    // The bundle goes both as intent extras, where "photo" can be read, and as the
                    // start-options argument.
                    context.startActivity(intent, bundle);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return galleries.size();
    }

    /**
     * Each bind starts its own task, so several can be in flight for one recycled holder; the tag
     * check in onPostExecute lets only the latest URL set the image.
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
            // Only the first argument is read, since LoadImage passes exactly one object per task.
            RegisterAndView R_V = registerAndViews[0];
            try {
                URL url = new URL(R_V.url);
                // For an http(s) URL, getContent yields a stream of the response body.
                // decodeStream returns null for bytes it cannot decode, and that null bitmap is
                // still returned and set.
                InputStream is = (InputStream) url.getContent();
                R_V.bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return R_V;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception; null tells onPostExecute to skip the row.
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
}

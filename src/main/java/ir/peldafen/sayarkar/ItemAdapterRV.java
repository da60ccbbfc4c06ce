/*
 * Fills each row of a repairman list with an avatar and the repairman's name, and opens
 * InfoRepairmanActivity when a row is tapped. Avatars load through LoadImageTask, an AsyncTask
 * that downloads and decodes the image. The URL stored as the image view's tag lets onPostExecute
 * drop results meant for a row the view no longer shows. A row tap passes the repairman to the
 * next screen by copying its fields into static Api fields, which that activity reads instead of
 * intent extras.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ItemAdapterRV extends RecyclerView.Adapter<ItemAdapterRV.ViewHolder> {
    /**
     * The list is kept as passed, not copied, so getItemCount and binding follow whatever the
     * owner puts in it.
     */
    List<Repairman> repairmen;
    Context context;
    String TAG = "tag";
    Bundle bundle = new Bundle();

    public ItemAdapterRV(List<Repairman> repairmen, Context context) {
        this.repairmen = repairmen;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recyceler_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listeners below can capture it, which gives each row's
        // listeners the repairman at that position.
        final Repairman repairman = repairmen.get(position);

        // set image; the tag names the photo that this row now waits for
        holder.iv_profile.setTag(repairman.getProfile());
        if (!repairman.getProfile().equals("-") && !repairman.getProfile().equals(null) && !repairman.getProfile().equals("")) {
            // Only profiles other than "-" and the empty string trigger a network image load.
            // The placeholder shows until it arrives, not a photo of this view's earlier row.
            holder.iv_profile.setImageResource(R.drawable.baseline_account_circle_24);
            LoadImage(holder, repairman.getProfile());
        } else {
            holder.iv_profile.setImageResource(R.drawable.baseline_account_circle_24);
        }
        // set name
        holder.tv_name.setText(repairman.getName());


        holder.iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!repairman.getProfile().equals("-") && !repairman.getProfile().equals("")) {
                    repairman.getProfile().equals(null);
                }
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored twice, as a string in Api.idRepairman and as an int in
                // Api.idInfo. InfoRepairmanActivity sends Api.idInfo when it fetches comments and
                // the gallery.
                Api.idRepairman = String.valueOf(repairman.getId());
                Intent intent = new Intent(context, InfoRepairmanActivity.class);
                Api.idInfo = repairman.getId();
                Api.mobileInfo = repairman.getMobile();
                Api.nameInfo = repairman.getName();
                Api.infoInfo = repairman.getInfo();
                Api.profileInfo = repairman.getProfile();
                Api.cityInfo = repairman.getCity();
                Api.zoneInfo = repairman.getZone();
                Api.categoryInfo = repairman.getCategory();
                Api.favoriteInfo = repairman.getFavorite();
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return repairmen.size();
    }


    /**
     * Looks up the avatar, name and clickable row layout once per inflated row, so rebinding a
     * recycled row reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_profile;
        public TextView tv_name;
        public RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_profile = itemView.findViewById(R.id.iv_shape_able_image_list);
            tv_name = itemView.findViewById(R.id.tv_name_list_item);
            relativeLayout = itemView.findViewById(R.id.rl_repairman_result);
        }
    }


    /**
     * A new task starts on every bind and nothing is cached, so scrolling a row back into view
     * downloads its image again. execute runs these tasks one after another on AsyncTask's single
     * background thread.
     */
    private void LoadImage(ViewHolder holder, String url) {
        RegisterAndView registerAndView = new RegisterAndView();
        registerAndView.url = url;
        registerAndView.holder = holder;
        new LoadImageTask().execute(registerAndView);
    }


    // holds a view holder and the image loaded for it
    class RegisterAndView {
        String url;
        Bitmap bitmap;
        ViewHolder holder;
    }

    /**
     * Returns null for a malformed URL or an I/O error, and onPostExecute then leaves the image
     * unchanged. If the data cannot be decoded, the bitmap is null and the image view is cleared.
     * A photo for a row that the view no longer shows is dropped.
     */
    class LoadImageTask extends AsyncTask<RegisterAndView, Void, RegisterAndView> {
        @Override
        protected RegisterAndView doInBackground(RegisterAndView... registerAndViews) {
            RegisterAndView registerAndView = registerAndViews[0];
            try {
                // For an http or https URL, getContent yields the response body as a stream, which
                // decodeStream reads into a bitmap.
                InputStream inputStream = (InputStream) new URL(registerAndView.url).getContent();
                registerAndView.bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return registerAndView;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(RegisterAndView registerAndView) {
            // For example, a view bound to photo A and then rebound to photo B has tag B. When A's
            // download finishes, its url no longer matches the tag, so the bitmap is discarded.
            if (registerAndView != null && registerAndView.url.equals(registerAndView.holder.iv_profile.getTag())) {
                registerAndView.holder.iv_profile.setImageBitmap(registerAndView.bitmap);
            }
            super.onPostExecute(registerAndView);
        }
    }
}

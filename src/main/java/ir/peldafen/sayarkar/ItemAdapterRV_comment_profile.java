/*
 * Lists the comments left on a profile, showing each row's name and text with a delete button that
 * asks for confirmation first. On "بله", DeleteComment posts the comment id to the server through
 * Volley while a non-cancelable progress dialog blocks the screen. On success it starts
 * ProfileRepairManActivity again with CLEAR_TOP; on error it shows a short toast. The adapter
 * never removes the comment from its own list, so the rows change here only when the profile
 * screen is started again.
 */
package ir.peldafen.sayarkar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemAdapterRV_comment_profile extends RecyclerView.Adapter<ItemAdapterRV_comment_profile.ViewHolder> {
    /**
     * Looks up the name, comment, delete button and container once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tv_name;
        public AppCompatTextView tv_comment;
        AppCompatImageButton ib_delete_comment_profile;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name_comment_list_item);
            tv_comment = itemView.findViewById(R.id.tv_comment_list_item);
            ib_delete_comment_profile = itemView.findViewById(R.id.ib_delete_comment_profile);
            relativeLayout = itemView.findViewById(R.id.rl_comment_result);

        }
    }

    List<Comment> comments;
    Context context;
    String TAG = "tag";

    public ItemAdapterRV_comment_profile(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemAdapterRV_comment_profile.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recyceler_view_comment_profile, parent, false);
        return new ItemAdapterRV_comment_profile.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAdapterRV_comment_profile.ViewHolder holder, int position) {
        // comment is final so the dialog listener can capture it. Each bind sets a new click
        // listener, which replaces the old one, so a recycled row always deletes the comment it
        // currently shows.
        final Comment comment = comments.get(position);
        // Text is set on every bind, so a recycled row never keeps the previous comment's text.
        holder.tv_name.setText(comment.getName());
        holder.tv_comment.setText(comment.getComment());
        holder.ib_delete_comment_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is deleted only once the user confirms. "خیر" only closes the
                // dialog.
                new AlertDialog.Builder(context).setTitle("توجه")
                        .setMessage("آیا مطمئن هستید برای حذف این نظر ؟")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DeleteComment(comment.getId());
                            }
                        })
                        .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Sent after the user has confirmed. Once the server has answered, the profile screen is
     * started again.
     */
    private void DeleteComment(final int id) {
        // The user cannot cancel this dialog; only the response or error listener dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Sent as a POST, with the comment id as its only form field.
        final String URL = "https://api.example/repairman/Api.php?apicall=delete_comment";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before the new activity starts, so it is not left
                // attached to this screen.
                progressDialog.dismiss();
                Intent intent = new Intent(context, ProfileRepairManActivity.class);
                // With CLEAR_TOP, an existing ProfileRepairManActivity in the task has the
                // activities above it finished, this list among them. The "EXIT" extra goes with
                // the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                context.startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failure the screen stays as it was, and the user can tap delete again.
                progressDialog.dismiss();
                Toast.makeText(context, "خطایی رخ داد .", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley builds the body from this map when it sends the request. For example, id
                // 17 goes out as the form field id=17.
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(id));
                return params;
            }
        };

        // The request is queued asynchronously, and DeleteComment returns at once.
        Api.GetRequestQueue(context).add(stringRequest);
    }

}

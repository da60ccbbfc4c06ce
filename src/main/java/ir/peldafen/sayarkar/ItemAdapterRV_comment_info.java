/*
 * Binds a List of Comment to a RecyclerView. onCreateViewHolder inflates one row, the ViewHolder
 * finds its two text views once, and onBindViewHolder writes the name and text of the comment at
 * that position. The list is held by reference, so getItemCount and binding read whatever it
 * contains at that moment, and the caller must notify the adapter after changing it.
 */
package ir.peldafen.sayarkar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the comments on a repairman's page for customers, read-only.
 */
public class ItemAdapterRV_comment_info extends RecyclerView.Adapter<ItemAdapterRV_comment_info.ViewHolder> {
    /**
     * Looks up the views when the row is created, so binding a recycled row costs no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tv_name;
        public AppCompatTextView tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name_comment_list_item);
            tv_comment = itemView.findViewById(R.id.tv_comment_list_item);
        }
    }

    List<Comment> comments;
    Context context;

    public ItemAdapterRV_comment_info(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemAdapterRV_comment_info.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent so its layout params apply, but it is not attached,
        // because RecyclerView adds rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recyceler_view_comment_info, parent, false);
        return new ItemAdapterRV_comment_info.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAdapterRV_comment_info.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.tv_name.setText(comment.getName());
        holder.tv_comment.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}

/*
 * Fills a ListView with one row per ItemLV. getView reuses the recycled row when one is passed in
 * and inflates list_item_lv otherwise. It then writes the picture, name and count of the item at
 * that position into the row.
 */
package ir.peldafen.sayarkar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Shows one row per ItemLV on the count screens: the trade's picture, found by the drawable name
 * that getImgAvatar gives, its name and the number of repairmen.
 */
public class CustomAdapterLV extends ArrayAdapter<ItemLV> {

    public CustomAdapterLV(Context context, ArrayList<ItemLV> items) {
        super(context, R.layout.list_item_lv, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A reused row still shows the previous item, so every view below is set again for each
        // position and nothing stale is left.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_lv, parent, false);
        ItemLV item = getItem(position);
        AppCompatImageView iv_avatar = convertView.findViewById(R.id.iv_avatar);
        AppCompatTextView tv_name = convertView.findViewById(R.id.tv_name);
        AppCompatTextView tv_count_repairman = convertView.findViewById(R.id.tv_count_repairman);
        // getIdentifier looks up the drawable whose resource name is the getImgAvatar string, in
        // this app's package, and returns 0 when no drawable has that name.
        iv_avatar.setImageResource(getContext().getResources().getIdentifier(item.getImgAvatar(), "drawable", getContext().getPackageName()));
        tv_name.setText(item.getName());
        tv_count_repairman.setText(item.getCount());
        return convertView;
    }
}

package ir.peldafen.sayarkar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Shows one row per ItemLV on the count screens: the trade's picture, found by the drawable name
 * that getImgAvatar gives, its name and the number of repairmen.
 */
public class CustomAdapterLV extends BaseAdapter {
    Context context;
    ArrayList<ItemLV> items;

    public CustomAdapterLV(Context context, ArrayList<ItemLV> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_lv, parent, false);
        ItemLV item = items.get(position);
        AppCompatImageView iv_avatar = convertView.findViewById(R.id.iv_avatar);
        AppCompatTextView tv_name = convertView.findViewById(R.id.tv_name);
        AppCompatTextView tv_count_repairman = convertView.findViewById(R.id.tv_count_repairman);
        iv_avatar.setImageResource(context.getResources().getIdentifier(item.getImgAvatar(), "drawable", context.getPackageName()));
        tv_name.setText(item.getName());
        tv_count_repairman.setText(item.getCount());
        return convertView;
    }
}

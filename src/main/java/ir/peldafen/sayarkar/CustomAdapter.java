package ir.peldafen.sayarkar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Shows one row per Item, its name only, for the city and teaching pickers.
 */
public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<Item> items;

    public CustomAdapter(Context context, ArrayList<Item> items) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_select_city, parent, false);
        AppCompatTextView tv_name = convertView.findViewById(R.id.tv_name_list_select_city);
        tv_name.setText(items.get(position).getName());
        return convertView;
    }
}

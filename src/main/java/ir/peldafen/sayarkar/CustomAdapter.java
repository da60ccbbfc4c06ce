package ir.peldafen.sayarkar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Shows one row per Item, its name only, for the city and teaching pickers. It keeps the caller's
 * list, so items added or cleared there show on the next layout.
 */
public class CustomAdapter extends ArrayAdapter<Item> {

    public CustomAdapter(Context context, ArrayList<Item> items) {
        super(context, R.layout.list_item_select_city, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_select_city, parent, false);
        AppCompatTextView tv_name = convertView.findViewById(R.id.tv_name_list_select_city);
        tv_name.setText(getItem(position).getName());
        return convertView;
    }
}

/*
 * Offers a fixed list of ten city names. Tapping one stores its name in the shared static
 * Api.strRequestCity, which the category screens send as their city parameter, then opens a new
 * RequestActivity.
 */
package ir.peldafen.sayarkar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class RequestCityActivity extends AppCompatActivity {
    ListView lv_city;
    ArrayList<Item> arrayItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_city);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        lv_city = findViewById(R.id.lv_city_request);
        arrayItem = new ArrayList<>();
        // The adapter wraps arrayItem itself, so the items added below, before setAdapter, are
        // what it shows.
        CustomAdapter customAdapter = new CustomAdapter(RequestCityActivity.this,arrayItem);

        // The order of these adds is the on-screen order, and the click handler maps a position
        // straight back into this list.
        arrayItem.add(new Item("تهران"));
        arrayItem.add(new Item("مشهد"));
        arrayItem.add(new Item("اصفهان"));
        arrayItem.add(new Item("شیراز"));
        arrayItem.add(new Item("تبریز"));
        arrayItem.add(new Item("کرمان"));
        arrayItem.add(new Item("کرج"));
        arrayItem.add(new Item("اهواز"));
        arrayItem.add(new Item("قم"));
        arrayItem.add(new Item("رشت"));


        lv_city.setAdapter(customAdapter);

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Api.strRequestCity = arrayItem.get(position).getName();
                Intent i = new Intent(RequestCityActivity.this,RequestActivity.class);
                startActivity(i);
                finish();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back, like a pick, opens a new RequestActivity and closes this screen, but leaves
        // Api.strRequestCity as it was.
        Intent i = new Intent(RequestCityActivity.this, RequestActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
}

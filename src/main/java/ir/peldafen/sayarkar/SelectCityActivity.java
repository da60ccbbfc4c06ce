/*
 * Shows a fixed list of ten city names and stores the one the user taps. A tap writes the name to
 * Api.strCitySelect, empties Api.strZoneSelect, opens ProfileRepairManActivity and finishes this
 * screen. Back returns to that screen without changing either value.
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

public class SelectCityActivity extends AppCompatActivity {
    //=====      Cast widget   start     =====//
    ListView lv_city_select;
    //=====      Cast widget   end       =====//

    //معرفی و تعریف آبجها
    ArrayList<Item> arrayItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        //جهت تثبیت اسکرین
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====      Cast widget   start     =====//
        Cast();
        //=====      Cast widget   end       =====//

        //مقداردهی و ارتباط لایه گرافیکی با کلاس
        arrayItem = new ArrayList<Item>();
        // The ten names are added after the adapter is built but before setAdapter is called on
        // the list below.
        final CustomAdapter adapter = new CustomAdapter(this, arrayItem);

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

        lv_city_select.setAdapter(adapter);
        lv_city_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position is used directly as an index into arrayItem.
                Api.strCitySelect = arrayItem.get(i).getName();
                // The zone is emptied on every city choice, even when the same city is picked
                // again, so a zone chosen for an earlier city is not kept.
                Api.strZoneSelect ="";
                Intent intent_to_profile = new Intent(SelectCityActivity.this, ProfileRepairManActivity.class);
                startActivity(intent_to_profile);
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back leaves Api.strCitySelect and Api.strZoneSelect as they were and returns to
        // ProfileRepairManActivity.
        startActivity(new Intent(this, ProfileRepairManActivity.class));
        finish();
        super.onBackPressed();
    }
    //=====      Cast widget   start     =====//
    private void Cast() {
        lv_city_select = findViewById(R.id.lv_city_select);

    }
    //=====      Cast widget   end       =====//
}

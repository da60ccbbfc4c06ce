/*
 * Lets the user tick any number of items from a fixed list of twelve labels and saves them as one
 * text. Each tap rebuilds category from the list's checked positions, joining the labels with a
 * separator. The confirm button copies category to Api.strCategorySelect, opens
 * ProfileRepairManActivity and finishes this screen. Back opens the same screen without saving.
 */
package ir.peldafen.sayarkar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class SelectBuildingActivity extends AppCompatActivity {
    ListView lv_building;
    /**
     * Refreshed on each tap. It can also hold positions mapped to false after an item is
     * unchecked, which is why the loop tests valueAt.
     */
    SparseBooleanArray sparseBooleanArray;
    /**
     * Stays empty until the first tap, so confirming without any tap stores an empty string.
     */
    String category = "";
    AppCompatButton btn_ok_building;
    String[] ListViewItems = new String[]{
            "ام دی اف کار",
            "ایزوگام",
            "بنا",
            "جوشکار اسکلت",
            "جوشکار سیار",
            "داربست",
            "کاشی سرامیک",
            "کارگر ساده",
            "کاغذ دیواری",
            "کناف",
            "گچ کار",
            "نقاش"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_building);
        //جهت تثبیت اسکرین
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====      Cast widget   start     =====//
        Cast();
        //=====      Cast widget   end       =====//
        //تعریف ادپتور
        ArrayAdapter adapter = new ArrayAdapter(SelectBuildingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        lv_building.setAdapter(adapter);
        //انتخاب توسط کاربر
        lv_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sparseBooleanArray = lv_building.getCheckedItemPositions();
                category = "";
                // Keys come out in ascending position order, so labels follow list order, not tap
                // order: checking position 5 and then position 1 puts label 1 before label 5.
                for (int x = 0; x <
                        sparseBooleanArray.size(); x++) {
                    if (sparseBooleanArray.valueAt(x)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(x)] + " ، ";
                    }
                }
                // Removes the trailing separator. With positions 0 and 2 checked, the text ends in
                // one separator, which is cut here; with nothing checked, it stays empty.
                category = category.replaceAll("( ، )*$", "");
            }
        });

        btn_ok_building.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api.strCategorySelect = category;
                Intent intent = new Intent(SelectBuildingActivity.this, ProfileRepairManActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back returns to ProfileRepairManActivity without writing Api.strCategorySelect, so the
        // ticked items are dropped.
        startActivity(new Intent(this, ProfileRepairManActivity.class));
        finish();
        super.onBackPressed();
    }

    //=====      Cast widget   start     =====//
    private void Cast() {
        lv_building = findViewById(R.id.lv_building);
        btn_ok_building = findViewById(R.id.btn_ok_building);

    }
    //=====      Cast widget   end       =====//

}

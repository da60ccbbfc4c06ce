/*
 * Presents heating and cooling service labels as a multi-select list and turns the ticked rows
 * into one separator-joined string. The string is rebuilt on each row tap from
 * `getCheckedItemPositions`, so the labels appear in list order no matter how the user tapped. OK
 * stores it in the static `Api.strCategorySelect`, opens `ProfileRepairManActivity` and finishes
 * this screen. Back opens the same screen but skips the store.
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

public class SelectHeatingCoolingActivity extends AppCompatActivity {
    ListView lv_heating_cooling;

    SparseBooleanArray sparseBooleanArray;

    AppCompatButton btn_ok_lv_heating_cooling;

    /**
     * Selection text built by the item-click listener and read only by the OK button.
     */
    String category = "";

    /**
     * Eight labels. A label's array index is the list position whose checked state decides whether
     * it is included.
     */
    String[] ListViewItems = new String[]{"آبگرم کن", "بخاری برقی", "تعمیر شوفاژ", "بخاری ژاپنی",
            "بخاری گازی", "پکیج", "کولر آبی", "کولر گازی"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_heating_cooling);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        // Each label is bound to the platform row's `text1` view, which shows a check mark.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectHeatingCoolingActivity.this,
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        lv_heating_cooling.setAdapter(adapter);


        lv_heating_cooling.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list's own record of ticked rows instead of keeping a separate tally,
                // so the string cannot drift from the screen.
                sparseBooleanArray = lv_heating_cooling.getCheckedItemPositions();

                category = "";
                // Walks only the stored entries, which are sorted by position. For example, with
                // rows 1 and 5 ticked, it appends label 1 and then label 5.
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(i)] + " ، ";
                    }
                }
                // Drops the trailing separator so the result has separators only between labels.
                // If nothing is ticked it stays "".
                category = category.replaceAll("( ، )*$", "");

            }
        });

        btn_ok_lv_heating_cooling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever `category` holds is stored as is, including an empty string when no row
                // was tapped.
                Api.strCategorySelect = category;
                Intent i = new Intent(SelectHeatingCoolingActivity.this, ProfileRepairManActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Returns to the profile screen, leaving `Api.strCategorySelect` unchanged.
        Intent i = new Intent(SelectHeatingCoolingActivity.this, ProfileRepairManActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    /**
     * Resolves the view references from the inflated layout. `onCreate` calls it before using
     * either field.
     */
    private void Cast() {
        lv_heating_cooling = findViewById(R.id.lv_heating_cooling);
        btn_ok_lv_heating_cooling = findViewById(R.id.btn_ok_lv_heating_cooling);
    }
}

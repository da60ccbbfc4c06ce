/*
 * Lets the user tick any number of food item labels from a fixed checkable list. Every row tap
 * recomputes `category` from the list's checked positions. OK hands that string to
 * `ProfileRepairManActivity` through the static `Api.strCategorySelect`, then finishes this
 * screen. Back returns to the same profile screen without storing anything.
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

public class SelectFoodActivity extends AppCompatActivity {
    ListView listview;

    SparseBooleanArray sparseBooleanArray;

    AppCompatButton btn_ok_delicious;

    /**
     * Current joined selection. It is empty until a row is tapped, and OK sends whatever it holds
     * at that moment.
     */
    String category = "";

    /**
     * Display order of the rows. Checked positions are used as indexes into this array, so its
     * order must match the adapter's.
     */
    String[] ListViewItems = new String[]{"پیتزا", "حلوا", "دلمه", "شیرینی", "فینگرفود", "غذا", "کیک"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_food);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectFoodActivity.this,
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        listview.setAdapter(adapter);


        // Runs after the list has toggled the tapped row's check, so the checked positions read
        // here already include this tap.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sparseBooleanArray = listview.getCheckedItemPositions();

                // Reset first so the loop produces the whole selection, not an append to the last
                // one.
                category = "";
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    // Positions that were unticked can remain in the array with a false value, so
                    // each entry's value is tested.
                    if (sparseBooleanArray.valueAt(i)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(i)] + " ، ";
                    }
                }
                // Removes the trailing " ، " run. For example, ticking rows 0 and 3 gives "label0
                // ، label3".
                category = category.replaceAll("( ، )*$", "");

            }
        });

        btn_ok_delicious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the selection through the shared static field, which the profile
                // screen is left to read.
                Api.strCategorySelect = category;
                Intent i = new Intent(SelectFoodActivity.this, ProfileRepairManActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Navigates to the profile screen without copying `category`, so backing out discards the
        // current ticks.
        Intent i = new Intent(SelectFoodActivity.this, ProfileRepairManActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }


    /**
     * Looks up the list and button from `activity_select_food`; the fields are null until this
     * runs.
     */
    private void Cast() {
        listview = findViewById(R.id.lv_delicious);
        btn_ok_delicious = findViewById(R.id.btn_ok_delicious);
    }
}

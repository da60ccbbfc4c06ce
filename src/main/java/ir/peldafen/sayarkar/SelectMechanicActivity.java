/*
 * Offers two vehicle service labels in a checkable list and lets the user tick either or both.
 * Every row tap rebuilds `category` from the list's checked positions. Unlike the sibling screens,
 * it joins labels with a Latin comma " , ". OK stores the string in the static
 * `Api.strCategorySelect` and goes to `ProfileRepairManActivity`, finishing this screen. Back goes
 * there without storing.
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

public class SelectMechanicActivity extends AppCompatActivity {

    ListView listview;

    SparseBooleanArray sparseBooleanArray;

    AppCompatButton btn_ok_car_select;

    /**
     * Joined selection. It can be "", a single label, or both labels in list order.
     */
    String category = "";

    /**
     * The two row labels. Positions 0 and 1 map to these entries.
     */
    String[] ListViewItems = new String[]{"برق خودرو", "مکانیک خودرو"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car);
        // The views are looked up before the adapter is attached, so `listview` is non-null below.
        Cast();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectMechanicActivity.this,
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reflects the check state after the current tap has been applied.
                sparseBooleanArray = listview.getCheckedItemPositions();

                category = "";
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        // The separator here is " , " rather than " ، ", so the stored text
                        // differs in form from the other selection screens.
                        category += ListViewItems[sparseBooleanArray.keyAt(i)] + " , ";
                    }
                }
                // The pattern must match the separator used above. Ticking both rows gives "label0
                // , label1".
                category = category.replaceAll("( , )*$", "");

            }
        });

        btn_ok_car_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the selection to the profile screen through shared static state.
                Api.strCategorySelect = category;
                Intent i = new Intent(SelectMechanicActivity.this, ProfileRepairManActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves the shared field untouched, so ticks made on this screen are not kept.
        Intent i = new Intent(SelectMechanicActivity.this, ProfileRepairManActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }


    /**
     * Binds the list and button from `activity_select_car`.
     */
    private void Cast() {
        listview = findViewById(R.id.lv_car_select);
        btn_ok_car_select = findViewById(R.id.btn_ok_car_select);
    }
}

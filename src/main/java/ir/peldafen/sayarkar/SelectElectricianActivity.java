/*
 * Shows a fixed list of electrical service labels as a checkable list and lets the user tick any
 * number of them. Each row tap rebuilds `category` from the list's current checked positions, so
 * it always mirrors what is ticked on screen. The OK button copies that string into the shared
 * static `Api.strCategorySelect`, opens `ProfileRepairManActivity` and finishes this screen. The
 * back key opens the same profile screen but leaves the stored selection untouched.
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

public class SelectElectricianActivity extends AppCompatActivity {
    ListView listview;

    SparseBooleanArray sparseBooleanArray;

    AppCompatButton btn_ok_electrician;

    /**
     * Labels of the checked rows, joined by separators. It stays empty until the first row tap, so
     * pressing OK straight away stores an empty string.
     */
    String category = "";

    /**
     * Row labels in display order. An item's index here is the position key the checked-item array
     * reports, so reordering this array changes which label each tick maps to.
     */
    String[] ListViewItems = new String[]{"آنتن", "آیفون تصویری", "آیفون صوتی", "آسانسور", "اعلان حریق",
            "بالابر ساختمان", "برقکار عمومی", "داکت کشی", "دزدگیر منزل", "دوربین مدار بسته",
            "جعبه فیوز", "سنسور و تایمر", "سیم کشی تلفن", "لوستر و روشنایی", "محافظ جان",
            "هواکش خانگی", "هواکش صنعتی"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_electrician);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        // The multiple-choice row layout draws each label in `text1` as a checkable line.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectElectricianActivity.this,
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sparseBooleanArray = listview.getCheckedItemPositions();

                // The string is rebuilt from scratch on every tap instead of being patched for the
                // tapped row, so rows that were ticked and then unticked (kept with a false value)
                // drop out.
                category = "";
                // Keys come back in ascending position order, so labels follow list order, not tap
                // order. Ticking row 3 and then row 0 still puts label 0 first.
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(i)] + " ، ";
                    }
                }
                // Strips the separator the loop leaves at the end. For example, "A ، B ، " becomes
                // "A ، B", and with nothing ticked the string stays empty.
                category = category.replaceAll("( ، )*$", "");
            }
        });

        btn_ok_electrician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is the only way the selection reaches the profile screen; the
                // Intent below carries no extras.
                Api.strCategorySelect = category;
                Intent i = new Intent(SelectElectricianActivity.this, ProfileRepairManActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back also returns to the profile screen, but without writing `category`, so any earlier
        // value in `Api.strCategorySelect` is kept.
        Intent i = new Intent(SelectElectricianActivity.this, ProfileRepairManActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    /**
     * Binds the views by id. It must run after `setContentView` and before the adapter and
     * listeners are attached, since both use these fields.
     */
    private void Cast() {
        listview = findViewById(R.id.lv_electrician);
        btn_ok_electrician = findViewById(R.id.btn_ok_electrician);
    }
}

/*
 * Lets the user tick several piping service types in a list and passes the ticked ones on as one
 * string. Each item click rebuilds the category field from the list's checked positions, so it
 * always matches the current ticks. The OK button copies that string into the shared
 * Api.strCategorySelect field and returns to ProfileRepairManActivity. Cast must run before the
 * listeners are attached, because both views come from it.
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

public class SelectPipingActivity extends AppCompatActivity {

    ListView listview;
    SparseBooleanArray sparseBooleanArray;
    /**
     * Starts empty, so pressing OK before any tick stores an empty string.
     */
    String category = "";
    /**
     * The adapter shows these entries in this order, and the click handler looks up this same
     * array by checked position, so the two must stay in step.
     */
    String[] ListViewItems = new String[]
            {
                    "تخلیه چاه",
                    "توالت فرنگی",
                    "پمپ آب",
                    "روشویی",
                    "سینک ظرفشویی",
                    "شیرآلات و سیفون",
                    "فلاش تانک",
                    "لوله باز کنی",
                    "لوله کشی آب و فاضلاب",
                    "لوله کشی شوفاژ",
                    "لوله کشی گاز"
            };

    AppCompatButton btn_ok_piping_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_piping);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole string is rebuilt from the list's current checked state on every
                // click, rather than being patched by the one clicked position.
                sparseBooleanArray = listview.getCheckedItemPositions();

                // Rebuild the comma-separated list of checked items
                category = "";
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        // Only positions whose value is true are added, because a position that
                        // was ticked and then unticked can stay in the array as false. Example:
                        // ticks at positions 1 and 3 give "item1 , item3 , " before trimming.
                        category = category + ListViewItems[sparseBooleanArray.keyAt(i)] + " , ";
                    }
                }
                // Strips any trailing separators, e.g. "A , B , " becomes "A , B". With no ticks
                // the result stays empty.
                category = category.replaceAll("( , )*$", "");
            }
        });

        btn_ok_piping_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever string is current when OK is pressed is stored, including an empty one.
                Api.strCategorySelect = category;
                Intent intent = new Intent(SelectPipingActivity.this, ProfileRepairManActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SelectPipingActivity.this, ProfileRepairManActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    private void Cast() {

        listview = findViewById(R.id.lv_piping_select);
        btn_ok_piping_select = findViewById(R.id.btn_ok_piping_select);
    }

}

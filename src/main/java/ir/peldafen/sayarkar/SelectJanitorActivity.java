/*
 * Shows cleaning service labels as a checkable list where several rows may be ticked. Each tap
 * rebuilds `category`, joining the ticked labels in list order with " ، " between them. Pressing
 * OK writes that text to the static `Api.strCategorySelect` and moves to
 * `ProfileRepairManActivity`, closing this screen. Pressing back moves there too, but writes
 * nothing.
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

public class SelectJanitorActivity extends AppCompatActivity {
    ListView listview;

    SparseBooleanArray sparseBooleanArray;

    AppCompatButton btn_ok_janitor;

    /**
     * Holds the joined labels. It is empty until the user taps a row.
     */
    String category = "";

    /**
     * Six row labels. The list positions reported as checked index straight into this array.
     */
    String[] ListViewItems = new String[]{"قالیشویی", "مبل شویی", "نظافت پله", "نظافت سرویس ها", "نظافت منزل",
            "نماشویی"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_janitor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        // The multiple-choice row layout draws a check box next to each label.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectJanitorActivity.this,
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken fresh on every tap, so the string reflects every ticked row, not just the
                // one tapped.
                sparseBooleanArray = listview.getCheckedItemPositions();

                category = "";
                // Only entries whose value is true count, because a row ticked and then unticked
                // can stay in the array as false.
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(i)] + " ، ";
                    }
                }
                // Trims the dangling separator: "A ، B ، C ، " ends up as "A ، B ، C".
                category = category.replaceAll("( ، )*$", "");
            }
        });

        btn_ok_janitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection travels only through this static field. The Intent has no extras.
                Api.strCategorySelect = category;
                Intent i = new Intent(SelectJanitorActivity.this, ProfileRepairManActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back skips the store, so the profile screen sees the previous value of the shared field.
        Intent i = new Intent(SelectJanitorActivity.this, ProfileRepairManActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    /**
     * Fills the view fields from `activity_select_janitor`. The listeners set in `onCreate` depend
     * on it having run first.
     */
    private void Cast() {
        listview = findViewById(R.id.lv_janitor);
        btn_ok_janitor = findViewById(R.id.btn_ok_janitor);
    }
}

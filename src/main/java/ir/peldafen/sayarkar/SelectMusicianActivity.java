/*
 * Shows instrument labels as a multi-select list for choosing musician services. Each row tap
 * rebuilds `category` from the ticked positions, joining labels in list order with " ، ". The OK
 * button saves that text to the static `Api.strCategorySelect`, starts `ProfileRepairManActivity`
 * and finishes. Back starts the same activity without saving.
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

public class SelectMusicianActivity extends AppCompatActivity {
    ListView lv_musician;

    SparseBooleanArray sparseBooleanArray;

    AppCompatButton btn_ok_musician;

    /**
     * Built only by the row listener. If no row has been tapped, OK stores an empty string.
     */
    String category = "";

    /**
     * Twelve labels in display order. Checked positions index into this array.
     */
    String[] ListViewItems = new String[]{"ارگ", "پیانو", "تار", "دف", "تیمپو", "تمبک",
            "سنتور", "سه تار", "فلوت", "گیتار", "نی هفت بند", "ویالون"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_musician);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        // Adapter rows come from this array in order, so list position equals array index.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectMusicianActivity.this,
                android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        lv_musician.setAdapter(adapter);


        lv_musician.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's record of ticked rows is the single source for the string, read anew
                // on each tap.
                sparseBooleanArray = lv_musician.getCheckedItemPositions();

                category = "";
                // Sorted keys mean order by position. Ticking rows 9 and then 2 yields label 2
                // before label 9.
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(i)] + " ، ";
                    }
                }
                // Cuts the final separator, turning "X ، Y ، " into "X ، Y"; an empty result stays
                // empty.
                category = category.replaceAll("( ، )*$", "");

            }
        });

        btn_ok_musician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field carries the choice onward. The Intent itself has no extras.
                Api.strCategorySelect = category;
                Intent i = new Intent(SelectMusicianActivity.this, ProfileRepairManActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves without writing `category`, so the shared field keeps its previous contents.
        Intent i = new Intent(SelectMusicianActivity.this, ProfileRepairManActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    /**
     * Looks up both views from the inflated layout. It must run before the adapter and listeners
     * are set.
     */
    private void Cast() {
        lv_musician = findViewById(R.id.lv_musician);
        btn_ok_musician = findViewById(R.id.btn_ok_musician);
    }

}

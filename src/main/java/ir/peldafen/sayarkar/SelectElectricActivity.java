/*
 * Lets the user tick any of seven fixed labels and saves the checked ones as a single text. On
 * each tap, category is rebuilt from the list's checked positions, with a separator after every
 * label and the trailing one cut off. The confirm button puts that text in Api.strCategorySelect,
 * opens ProfileRepairManActivity and finishes; back goes to the same screen without saving.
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

public class SelectElectricActivity extends AppCompatActivity {
    ListView lv_electric;
    /**
     * Reread from the list on every tap; it may hold false entries for items that were ticked and
     * then unticked.
     */
    SparseBooleanArray sparseBooleanArray;
    /**
     * Confirming before any tap stores this empty initial value.
     */
    String category = "";
    AppCompatButton btn_ok_electric;
    String[] ListViewItems = new String[]{
            "آبسردکن",
            "اجاق گاز",
            "دزدگیر اماکن",
            "ماشین ظرفشویی",
            "ماشین لباسشویی",
            "هود",
            "یخچال"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_electric);
        //جهت تثبیت اسکرین
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====      Cast widget   start     =====//
        Cast();
        //=====      Cast widget   end       =====//
        //تعریف ادپتور
        ArrayAdapter adapter = new ArrayAdapter(SelectElectricActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        lv_electric.setAdapter(adapter);
        //انتخاب توسط کاربر
        lv_electric.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sparseBooleanArray = lv_electric.getCheckedItemPositions();
                category = "";
                for (int x = 0; x <
                        sparseBooleanArray.size(); x++) {
                    if (sparseBooleanArray.valueAt(x)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(x)] + " ، ";
                    }
                }
                // Strips the separator left after the last label; with positions 1 and 3 checked,
                // the result is the two labels with one separator between them.
                category = category.replaceAll("( ، )*$", "");
            }
        });

        btn_ok_electric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api.strCategorySelect = category;
                Intent intent = new Intent(SelectElectricActivity.this, ProfileRepairManActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back opens ProfileRepairManActivity and finishes without touching Api.strCategorySelect.
        startActivity(new Intent(this, ProfileRepairManActivity.class));
        finish();
        super.onBackPressed();
    }

    //=====      Cast widget   start     =====//
    private void Cast() {
        lv_electric = findViewById(R.id.lv_electric);
        btn_ok_electric = findViewById(R.id.btn_ok_electric);

    }
    //=====      Cast widget   end       =====//
}

/*
 * Offers four fixed labels as a multiple-choice list and turns the checked ones into one text.
 * After every tap, category is rebuilt from scratch from the list's checked positions. The confirm
 * button stores that text in Api.strCategorySelect, then opens ProfileRepairManActivity and
 * finishes. Back leaves the stored value alone.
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

public class SelectCarryActivity extends AppCompatActivity {
    ListView lv_carry;
    /**
     * Taken fresh from the list on each tap. An unchecked item may remain in it with the value
     * false, so only true entries are used.
     */
    SparseBooleanArray sparseBooleanArray;
    /**
     * Confirming before any tap stores this initial empty string.
     */
    String category = "";
    AppCompatButton btn_ok_carry;
    String[] ListViewItems = new String[]{
            "ایسوزو",
            "پراید وانت",
            "پیکان وانت",
            "نیسان وانت"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_carry);
        //جهت تثبیت اسکرین
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====      Cast widget   start     =====//
        Cast();
        //=====      Cast widget   end       =====//
        //تعریف ادپتور
        ArrayAdapter adapter = new ArrayAdapter(SelectCarryActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        lv_carry.setAdapter(adapter);
        //انتخاب توسط کاربر
        lv_carry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sparseBooleanArray = lv_carry.getCheckedItemPositions();
                category = "";
                for (int x = 0; x <
                        sparseBooleanArray.size(); x++) {
                    if (sparseBooleanArray.valueAt(x)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(x)] + " ، ";
                    }
                }
                // Cuts the separator left after the last label; for one checked item the result is
                // just that label, and for none it is empty.
                category = category.replaceAll("( ، )*$", "");
            }
        });

        btn_ok_carry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api.strCategorySelect = category;
                Intent intent = new Intent(SelectCarryActivity.this, ProfileRepairManActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts ProfileRepairManActivity and finishes this screen before the default back
        // handling; the selection is not saved.
        startActivity(new Intent(this, ProfileRepairManActivity.class));
        finish();
        super.onBackPressed();
    }

    //=====      Cast widget   start     =====//
    private void Cast() {
        lv_carry = findViewById(R.id.lv_carry);
        btn_ok_carry = findViewById(R.id.btn_ok_carry);

    }
    //=====      Cast widget   end       =====//

}

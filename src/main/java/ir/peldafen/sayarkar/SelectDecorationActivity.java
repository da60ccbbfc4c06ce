/*
 * Presents two fixed labels as a multiple-choice list and keeps a joined text of the checked ones
 * in category. That text is rebuilt from the list's checked positions on each tap, so it always
 * matches the current ticks. The confirm button writes it to Api.strCategorySelect and moves to
 * ProfileRepairManActivity, finishing this screen; back goes there without saving.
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

public class SelectDecorationActivity extends AppCompatActivity {
    ListView lv_decoration;
    /**
     * Read from the list on every tap; entries with false may remain after unchecking, hence the
     * valueAt test in the loop.
     */
    SparseBooleanArray sparseBooleanArray;
    /**
     * If the user never taps, confirming stores this empty string.
     */
    String category = "";
    AppCompatButton btn_ok_decoration;
    String[] ListViewItems = new String[]{
            "تابلو نقاشی",
            "سقف"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_decoration);
        //جهت تثبیت اسکرین
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====      Cast widget   start     =====//
        Cast();
        //=====      Cast widget   end       =====//
        //تعریف ادپتور
        ArrayAdapter adapter = new ArrayAdapter(SelectDecorationActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItems);
        lv_decoration.setAdapter(adapter);
        //انتخاب توسط کاربر
        lv_decoration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sparseBooleanArray = lv_decoration.getCheckedItemPositions();
                category = "";
                for (int x = 0; x <
                        sparseBooleanArray.size(); x++) {
                    if (sparseBooleanArray.valueAt(x)) {
                        category += ListViewItems[sparseBooleanArray.keyAt(x)] + " ، ";
                    }
                }
                // Drops the separator after the last label; with both checked, the result holds
                // the two labels joined by a single separator.
                category = category.replaceAll("( ، )*$", "");
            }
        });

        btn_ok_decoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api.strCategorySelect = category;
                Intent intent = new Intent(SelectDecorationActivity.this, ProfileRepairManActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns to ProfileRepairManActivity without writing category to Api, so this screen's
        // ticks are lost.
        startActivity(new Intent(this, ProfileRepairManActivity.class));
        finish();
        super.onBackPressed();
    }

    //=====      Cast widget   start     =====//
    private void Cast() {
        lv_decoration = findViewById(R.id.lv_decoration);
        btn_ok_decoration = findViewById(R.id.btn_ok_decoration);

    }
    //=====      Cast widget   end       =====//
}

/*
 * Shows a two-level picker of teaching categories in one ListView and passes the chosen
 * second-level label to RequestActivity through the static field Api.strRequestCategory. A single
 * list, arrayItem, backs the adapter at both levels. It starts with five top-level labels, and
 * tapping one clears it and refills it with that group's entries. The first click listener then
 * installs a second listener, so the next tap is treated as the final choice: it is stored,
 * RequestActivity is started and this screen closes. Pressing back also goes to RequestActivity,
 * but it sets no category.
 */
package ir.peldafen.sayarkar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class RequestTeachingActivity extends AppCompatActivity {

    /**
     * Used for both levels; assigned in Cast(), so it stays null until onCreate has called that.
     */
    ListView lv_teaching_request;
    /**
     * Both click listeners read labels from this list by the clicked position, so its contents
     * must match the rows currently shown; it is the only record of which level the picker is on.
     */
    ArrayList<Item> arrayItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_teaching);
        // Keeps the screen in portrait; the picker's level lives only in these fields, and an
        // orientation-driven recreation would rebuild it at the first level.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before setAdapter below, otherwise lv_teaching_request is still null and
        // setAdapter throws a NullPointerException.
        Cast();

        arrayItem = new ArrayList<>();
        CustomAdapter customAdapter = new CustomAdapter(RequestTeachingActivity.this, arrayItem);

        // The five top-level labels are added before the list is attached, so the first layout
        // shows all five; each one has a matching case in the switch below.
        arrayItem.add(new Item("ابتدایی"));
        arrayItem.add(new Item("متوسطه اول"));
        arrayItem.add(new Item("متوسطه دوم"));
        arrayItem.add(new Item("کنکور سراسری"));
        arrayItem.add(new Item("زبان های خارجی"));
        lv_teaching_request.setAdapter(customAdapter);

        // First-level handler: it replaces the list contents according to the tapped label, then
        // re-binds the adapter and hands clicks to the second-level handler.
        lv_teaching_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A switch on a String compares with equals, so each case label must match the
                // added text exactly. A label with no case leaves the list unchanged, but the code
                // after the switch still moves to the second level.
                switch (arrayItem.get(i).getName()) {

                    case "ابتدایی":

                        // Clearing first makes the new level replace the top labels instead of
                        // being appended after them. Example: tapping the first label leaves
                        // exactly six entries at positions 0 to 5, so the second handler's index
                        // lines up with what is shown.
                        arrayItem.clear();

                        arrayItem.add(new Item("ابتدایی اول"));
                        arrayItem.add(new Item("ابتدایی دوم"));
                        arrayItem.add(new Item("ابتدایی سوم"));
                        arrayItem.add(new Item("ابتدایی چهارم"));
                        arrayItem.add(new Item("ابتدایی پنجم"));
                        arrayItem.add(new Item("ابتدایی ششم"));

                        break;

                    case "متوسطه اول":

                        // Three entries, so valid second-level positions are 0 to 2.
                        arrayItem.clear();
                        arrayItem.add(new Item("متوسطه اول هفتم"));
                        arrayItem.add(new Item("متوسطه اول هشتم"));
                        arrayItem.add(new Item("متوسطه اول نهم"));

                        break;

                    case "متوسطه دوم":

                        // Nine entries in three blocks of three, ordered by the suffix after the
                        // dash; position 3 is the first entry of the second block.
                        arrayItem.clear();
                        arrayItem.add(new Item("متوسطه دوم دهم - ریاضی فیزیک"));
                        arrayItem.add(new Item("متوسطه دوم یازدهم - ریاضی فیزیک"));
                        arrayItem.add(new Item("متوسطه دوم دوازدهم - ریاضی فیزیک"));

                        arrayItem.add(new Item("متوسطه دوم دهم - علوم تجربی"));
                        arrayItem.add(new Item("متوسطه دوم یازدهم - علوم تجربی"));
                        arrayItem.add(new Item("متوسطه دوم دوازدهم - علوم تجربی"));

                        arrayItem.add(new Item("متوسطه دوم دهم - انسانی"));
                        arrayItem.add(new Item("متوسطه دوم یازدهم - انسانی"));
                        arrayItem.add(new Item("متوسطه دوم دوازدهم - انسانی"));

                        break;

                    case "کنکور سراسری":

                        // The largest group at 36 entries, in five blocks (8, 9, 4, 8 and 7) keyed
                        // by the middle part of each label; position 8 is the first entry of the
                        // second block.
                        arrayItem.clear();
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان عربی"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان روسی"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان انگلیسی"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان فرانسه"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان ایتالیایی"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان آلمانی"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - دین و زندگی"));
                        arrayItem.add(new Item("کنکور سراسری - دروس عمومی - زبان و ادبیات فارسی"));

                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - ریاضی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - شیمی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - فیزیک"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - ریاضی گسسته"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - هندسه"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - جبر واحتمال"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - حسابان"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - حساب دیفرانسیل و انتگرال"));
                        arrayItem.add(new Item("کنکور سراسری - علوم ریاضی و فنی - هندسه تحلیلی"));

                        arrayItem.add(new Item("کنکور سراسری - علوم تجربی - شیمی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم تجربی - زیست شناسی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم تجربی - ریاضی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم تجربی - زمین شناسی"));

                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - ریاضی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - فلسفه و منطق"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - زبان عربی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - روانشناسی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - زبان و ادبیات فارسی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - علوم اجتماعی"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - تاریخ و جقرافیا"));
                        arrayItem.add(new Item("کنکور سراسری - علوم انسانی - اقتصاد"));

                        arrayItem.add(new Item("کنکور سراسری - هنر - خواص مواد"));
                        arrayItem.add(new Item("کنکور سراسری - هنر - خلاقیت موسیقی"));
                        arrayItem.add(new Item("کنکور سراسری - هنر - خلاقیت نمایشی"));
                        arrayItem.add(new Item("کنکور سراسری - هنر - خلاقیت تصویری و تجسمی"));
                        arrayItem.add(new Item("کنکور سراسری - هنر - درک عمومی ریاضی فیزیک"));
                        arrayItem.add(new Item("کنکور سراسری - هنر - ترسیم فنی"));
                        arrayItem.add(new Item("کنکور سراسری - هنر - درک عمومی هنر"));

                        break;

                    case "زبان های خارجی":

                        // Thirty-nine entries: the first twenty share one language prefix, and the
                        // remaining nineteen cover the other languages, mostly in pairs.
                        arrayItem.clear();
                        arrayItem.add(new Item("زبان انگلیسی - مکالمه"));
                        arrayItem.add(new Item("زبان انگلیسی - عمومی"));
                        arrayItem.add(new Item("زبان انگلیسی - آیلتس IELTS"));
                        arrayItem.add(new Item("زبان انگلیسی - گرامر"));
                        arrayItem.add(new Item("زبان انگلیسی - تافل TOEFL"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون MSRT"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون EPT"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون PTE"));
                        arrayItem.add(new Item("زبان انگلیسی - جی ار ای GRE"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون TOLIMO"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون MCHE"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون دولینگو DUOLINGO"));
                        arrayItem.add(new Item("زبان انگلیسی - آزمون OET"));
                        arrayItem.add(new Item("زبان انگلیسی - کودکان"));
                        arrayItem.add(new Item("زبان انگلیسی - مهاجرت"));
                        arrayItem.add(new Item("زبان انگلیسی - تجارت و کسب و کار"));
                        arrayItem.add(new Item("زبان انگلیسی - مصاحبه کاری"));
                        arrayItem.add(new Item("زبان انگلیسی - مبتدی"));
                        arrayItem.add(new Item("زبان انگلیسی - پیشرفته"));
                        arrayItem.add(new Item("زبان انگلیسی - فشرده"));

                        arrayItem.add(new Item("زبان عربی - مکالمه"));
                        arrayItem.add(new Item("زبان عربی - گرامر"));
                        arrayItem.add(new Item("زبان آلمانی - مکالمه (مهاجرت)"));
                        arrayItem.add(new Item("زبان آلمانی - عمومی"));
                        arrayItem.add(new Item("زبان آلمانی - گوته"));
                        arrayItem.add(new Item("زبان ترکی استانبولی - مکالمه"));
                        arrayItem.add(new Item("زبان ترکی استانبولی - گرامر"));
                        arrayItem.add(new Item("زبان فرانسه - مهاجرت"));
                        arrayItem.add(new Item("زبان فرانسه - عمومی"));
                        arrayItem.add(new Item("زبان ایتالیایی - مکالمه (مهاجرت)"));
                        arrayItem.add(new Item("زبان ایتالیایی - عمومی"));
                        arrayItem.add(new Item("زبان روسی - مکالمه (مهاجرت)"));
                        arrayItem.add(new Item("زبان روسی - عمومی"));
                        arrayItem.add(new Item("زبان اسپانیایی - گرامر"));
                        arrayItem.add(new Item("زبان اسپانیایی - مکالمه"));
                        arrayItem.add(new Item("زبان ژاپنی - گرامر"));
                        arrayItem.add(new Item("زبان ژاپنی - مکالمه"));
                        arrayItem.add(new Item("زبان چینی - گرامر"));
                        arrayItem.add(new Item("زبان چینی - مکالمه"));


                        break;

                }

                // Second level: the chosen subcategory becomes the request category
                lv_teaching_request.setAdapter(customAdapter);
                // Re-setting the adapter just above redraws the list from the refilled arrayItem.
                // Replacing the listener means the first-level handler never runs again in this
                // activity instance, so the next tap is read as a second-level choice.
                lv_teaching_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // This static field is the only way the choice reaches RequestActivity,
                        // and it is written before that activity starts. Here i indexes the
                        // refilled list, for example position 2 after the first top label is its
                        // third entry.
                        Api.strRequestCategory = arrayItem.get(i).getName();

                        Intent intent = new Intent(RequestTeachingActivity.this, RequestActivity.class);
                        startActivity(intent);
                        // Closing the picker takes it off the back stack, so leaving
                        // RequestActivity does not return to this half-finished selection.
                        finish();

                    }
                });

            }
        });


    }


    /**
     * Back at either level opens RequestActivity without touching Api.strRequestCategory, so that
     * field keeps whatever value it held before.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RequestTeachingActivity.this, RequestActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * The activity's only view lookup; every use of lv_teaching_request depends on this running
     * first.
     */
    private void Cast() {

        lv_teaching_request = findViewById(R.id.lv_teaching_request);

    }
}

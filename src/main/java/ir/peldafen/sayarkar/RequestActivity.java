/*
 * Acts as the hub screen where a user builds a search from three shared static selections on Api:
 * city, zone and category. onCreate binds the views through Cast, shows the horizontal scroller
 * only once a city is set, and wires every button and tile to another screen. onResume writes the
 * current selections onto the labels. Picker screens are opened with this screen finished, and a
 * category screen returns by starting RequestActivity again after writing Api.strRequestCategory.
 * The search button checks all three selections and connectivity before opening the results
 * screen, which is started without finishing this one.
 */
package ir.peldafen.sayarkar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public class RequestActivity extends AppCompatActivity {

    LinearLayout ll_electrician_request;
    LinearLayout ll_mechanic_request;
    LinearLayout ll_piping_request;
    LinearLayout ll_heating_cooling_request;
    LinearLayout ll_janitor_request;
    LinearLayout ll_carry_request;
    LinearLayout ll_building_request;
    LinearLayout ll_electric_request;
    LinearLayout ll_decoration_request;
    LinearLayout ll_musician_request;
    LinearLayout ll_teaching_request;
    LinearLayout ll_delicious_request;
    AppCompatButton btn_city_request;
    AppCompatButton btn_zone_request;
    AppCompatTextView tv_city_request;
    AppCompatTextView tv_zone_request;
    AppCompatTextView tv_category_request;
    AppCompatButton btn_search;
    /**
     * This field is static, so any class can reach the scroller. Cast rebinds it on each onCreate,
     * so it points at the view of the most recently created instance.
     */
    public static HorizontalScrollView h_sv_repairman;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        // Locks the screen to portrait, so turning the device does not change the layout
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Cast must run first, because every listener below is set on a field that stays null
        // until findViewById fills it.
        Cast();
        // Visibility is decided once per creation, from the city alone. An empty city hides the
        // scroller with INVISIBLE, which keeps its space in the layout, unlike GONE.
        // Api.strRequestCity must not be null, because equals is called on it.
        if (!Api.strRequestCity.equals("")) {
            h_sv_repairman.setVisibility(View.VISIBLE);
        } else h_sv_repairman.setVisibility(View.INVISIBLE);
        btn_city_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestCityActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so when it is started again a new instance runs
                // onCreate and re-reads the city.
                finish();
            }
        });
        btn_zone_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A zone can only be picked after a city. With an empty city the user gets a toast
                // and stays on this screen.
                if (Api.strRequestCity.equals("")) {
                    Toast.makeText(RequestActivity.this, "شهر انتخاب نشده است .", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(RequestActivity.this, RequestZoneActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Each category tile follows the same pattern: it opens that category's list screen and
        // finishes this one. As RequestBuildingActivity shows, the category screen sets
        // Api.strRequestCategory and starts this activity again.
        ll_electrician_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestElectricianActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_mechanic_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestMechanicActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_piping_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestPipingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_heating_cooling_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestHeatingCoolingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_janitor_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestJanitorActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_carry_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestCarryActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_building_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestBuildingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_electric_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestElectricActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_decoration_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestDecorationActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_musician_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestMusicianActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_teaching_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RequestActivity.this, RequestTeachingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_delicious_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field ll_delicious_request is bound to R.id.ll_food_request in Cast and
                // opens RequestFoodActivity. Renaming one side requires keeping the other in step.
                Intent intent = new Intent(RequestActivity.this, RequestFoodActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: city, zone, category. Only the first empty one is
                // reported. For example, a set city with an empty zone and an empty category shows
                // only the zone message.
                if (Api.strRequestCity.equals("")) {
                    Toast.makeText(RequestActivity.this, "شهر سکونت انتخاب نشده است .", Toast.LENGTH_LONG).show();
                } else if (Api.strRequestZone.equals("")) {
                    Toast.makeText(RequestActivity.this, "محله تان انتخاب نشده است .", Toast.LENGTH_LONG).show();
                } else if (Api.strRequestCategory.equals("")) {
                    Toast.makeText(RequestActivity.this, "فعالیت مورد نیازتان انتخاب نشده است .", Toast.LENGTH_LONG).show();
                } else {
                    // Connectivity is checked only after all three selections pass. The results
                    // screen is started without finish, so Back returns here with the selections
                    // intact.
                    if (Api.HasInternetConnection(RequestActivity.this)) {
                        Intent intent = new Intent(RequestActivity.this, SearchResultActivity.class);
                        startActivity(intent);
                    } else Toast.makeText(RequestActivity.this, "اینترنت گوشی خاموش است .", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {

        // Runs on first show and on every return to this instance, such as coming back from the
        // results screen, so the labels follow the current Api values. An empty selection leaves
        // just the prefix text.
        btn_city_request.setText("انتخاب شهر خود : " + Api.strRequestCity);
        btn_zone_request.setText("انتخاب محله خود : " + Api.strRequestZone);
        tv_category_request.setText("سیارکار مورد نظر : " + Api.strRequestCategory);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, and both end this activity.
        this.finish();
        super.onBackPressed();
    }

    /**
     * Binds every field to its view in activity_request. A missing id leaves the field null, and
     * the setOnClickListener calls in onCreate would then throw NullPointerException. The first
     * seven tiles use rr_ ids while their fields use ll_.
     */
    private void Cast() {

        tv_city_request = findViewById(R.id.tv_city_request);
        tv_zone_request = findViewById(R.id.tv_zone_request);
        tv_category_request = findViewById(R.id.tv_category_request);
        btn_city_request = findViewById(R.id.btn_city_request);
        btn_zone_request = findViewById(R.id.btn_zone_request);
        btn_search = findViewById(R.id.btn_search);
        ll_electrician_request = findViewById(R.id.rr_electrician_request);
        ll_mechanic_request = findViewById(R.id.rr_mechanic_request);
        ll_piping_request = findViewById(R.id.rr_piping_request);
        ll_heating_cooling_request = findViewById(R.id.rr_heating_cooling_request);
        ll_janitor_request = findViewById(R.id.rr_janitor_request);
        ll_carry_request = findViewById(R.id.rr_carry_request);
        ll_building_request = findViewById(R.id.rr_building_request);
        ll_electric_request = findViewById(R.id.ll_electric_request);
        ll_decoration_request = findViewById(R.id.ll_decoration_request);
        ll_musician_request = findViewById(R.id.ll_musician_request);
        ll_teaching_request = findViewById(R.id.ll_teaching_request);
        ll_delicious_request = findViewById(R.id.ll_food_request);
        h_sv_repairman=findViewById(R.id.h_sv_repairman);

    }

}

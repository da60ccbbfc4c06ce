/*
 * Holds process-wide state and helpers shared by the app's screens. Every server endpoint is a
 * constant built from one root URL plus an apicall query value. Mutable static fields carry data
 * from one screen to the next; for example, both comment screens send idRepairman to the server.
 * GetRequestQueue lazily creates the one Volley queue those requests go through. The rest are
 * stateless helpers: a connectivity check, an OK-style alert dialog, a styled snackbar, and
 * formatting that adds thousands commas and converts ASCII digits to Persian ones.
 */
package ir.peldafen.sayarkar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members; nothing here needs an instance, and every caller reads and writes the same
 * copies.
 */
public class Api {

    public static final String SH_PREFERS = "SharedPreferences";
    //-------- User --------
    public static final String MOBILE = "mobile";
    public static final String PASSWORD = "password";
    //---------------------------------------------------------------
    public static final String KEY = "Az";
    //---------------------------------------------------------------
    public static SharedPreferences sharedPreferences;
    /**
     * The fields from here down to galleries are mutable and visible to the whole process, so
     * whatever one screen writes is what the next one reads. Being static, they last only as long
     * as the process; a restart puts them back to these initial values.
     */
    public static String emailRepairman = "";
    public static String profileInfo = "-";
    public static String old_image_link_profile = "-";
    public static String old_image_link_gallery = "";
    public static int idGallery = 0;
    public static String visibilityRepairman = "";
    public static String dateRepairman = "";
    public static String mobileRepairman = "";
    public static String idRepairman = "";
    public static String nameRepairman = "";
    public static String amountRepairman = "";
    public static String passwordRepairman = "";
    public static int clickRepairman = 0;
    public static int visitRepairman = 0;
    public static String infoRepairman = "";
    public static int favoriteRepairman = 0;
    public static String strOkPay = "";
    public static String transaction_idRepairman = "";
    public static String strRequestCity = "";
    public static String strRequestZone = "";
    public static String strRequestCategory = "";
    //==========================================
    public static int idInfo = 0;
    public static String nameInfo = "";
    public static String mobileInfo = "";
    public static String cityInfo = "";
    public static String zoneInfo = "";
    public static String categoryInfo = "";
    public static String infoInfo = "";
    public static int favoriteInfo = 0;
    public static long amount = 0;
    public static long visit = 0;
    //==========================================
    public static String strCitySelect = "";
    public static String strZoneSelect = "";
    public static String strCategorySelect = "";
    public static List<String> galleries = new ArrayList<>();
    //-----------------------------------------------------------------------------
    public static final String ROOT_URL = "https://api.example/repairman/Api.php?apicall=";
    public static final String URL_REGISTER_PRIMARY = ROOT_URL + "register_repairman_primary";
    public static final String URL_ONE_TIME_PASSWORD = ROOT_URL + "one_time_password";
    public static final String URL_CHECK_REPAIRMAN = ROOT_URL + "check_repairman";
    public static final String URL_FORGET_PASSWORD = ROOT_URL + "forget_password";
    public static final String URL_SAVE_REPAIRMAN = ROOT_URL + "save_repairman";
    public static final String URL_GET_ALL_REPAIRMAN = ROOT_URL + "get_all_repairman";
    public static final String URL_DELETE_REPAIRMAN = ROOT_URL + "delete_repairman";
    public static final String URL_LOGIN_REPAIRMAN = ROOT_URL + "login_repairman";
    public static final String URL_INSERT_COMMENT = ROOT_URL + "insert_comment";
    public static final String URL_GET_COMMENT = ROOT_URL + "get_comment";
    public static final String URL_DELETE_COMMENT = ROOT_URL + "delete_comment";
    public static final String URL_GET_INFO_REPAIRMAN = ROOT_URL + "get_info_repairman";
    public static final String URL_INCREMENT = ROOT_URL + "increment";
    public static final String URL_RESET_VISIT = ROOT_URL + "reset_visit";
    public static final String URL_SAVE_GALLERY = ROOT_URL + "save_gallery";
    public static final String URL_GET_GALLERY = ROOT_URL + "get_gallery";
    public static final String URL_DELETE_GALLERY = ROOT_URL + "delete_gallery";
    public static final String URL_SEARCH = ROOT_URL + "search";
    public static final String URL_GET_STATISTICS = ROOT_URL + "get_statistics";
    public static final String URL_GET_COUNT = ROOT_URL + "count_repairman_city";
    public static final String URL_FAVORITE = ROOT_URL + "favorite";
    //-----------------------------------------------------------------------------
    public static final String URL_GET_COUNT_ELECTRICIAN = ROOT_URL + "get_count_electrician";
    public static final String URL_GET_COUNT_JANITOR = ROOT_URL + "get_count_janitor";
    public static final String URL_GET_COUNT_HEATING_COOLING = ROOT_URL + "get_count_heating_cooling";
    public static final String URL_GET_COUNT_ELECTRIC = ROOT_URL + "get_count_electric";
    public static final String URL_GET_COUNT_PIPING = ROOT_URL + "get_count_piping";
    public static final String URL_GET_COUNT_FOOD = ROOT_URL + "get_count_food";
    public static final String URL_GET_COUNT_CARRY = ROOT_URL + "get_count_carry";
    public static final String URL_GET_COUNT_MUSICIAN = ROOT_URL + "get_count_musician";
    public static final String URL_GET_COUNT_DECORATION = ROOT_URL + "get_count_decoration";
    public static final String URL_GET_COUNT_MECHANIC = ROOT_URL + "get_count_mechanic";
    public static final String URL_GET_COUNT_BUILDING = ROOT_URL + "get_count_building";
    //-----------------------------------------------------------------------------
    public static final String URL_GET_SETTING = ROOT_URL + "get_setting";
    //-----------------------------------------------------------------------------
    public static Bitmap bitmapInput = null;
    public static String strBitmapInput = "-";
    /**
     * Null until the first GetRequestQueue call creates it, so go through that method rather than
     * reading this field directly.
     */
    public static RequestQueue requestQueue;
    //-----------------------------------------------------------------------------
    /**
     * One request queue for the whole process, on the application context, so that its threads
     * start once instead of with every request.
     */
    public static RequestQueue GetRequestQueue(Context context) {
        // The queue is built from the application context so that it does not keep a reference to
        // whichever activity asked for it first.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
    //------------------------------------------------------------------
    public static boolean HasInternetConnection(Context context) {
        // Returns true as soon as Wi-Fi, then mobile data, then the active network reports
        // connected, and false only when none of them does. getNetworkInfo returns null for a
        // network type the device lacks, which is why each result is null-checked.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }
        NetworkInfo mobileNetwork = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }
        // Catches connected networks of any other type, such as Ethernet, that the two checks
        // above miss.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }
    //------------------------------------------------------------------
    public static void ShowAlertDialog(Context context, String title, String message) {
        // The button's listener is empty, so a tap only closes the dialog, which AlertDialog does
        // by itself. The context must be able to show a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Same dialog, but tapping the button starts the given intent. Closing the dialog with back or
     * an outside tap does not start it.
     */
    public static void ShowAlertDialog(Context context, String title, String message, Intent intent) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent is read when the button is tapped, so whatever the caller
                        // passed in is what launches.
                        context.startActivity(intent);
                    }
                })
                .create()
                .show();
    }
    //------------------------------------------------------------------
    public static void ShowSnackBar(Context context, LinearLayoutCompat linearLayoutCompat, String message) {
        // LENGTH_LONG is replaced straight away: setDuration on the next line fixes the display
        // time at 4000 ms.
        Snackbar snackbar = Snackbar.make(linearLayoutCompat, message, Snackbar.LENGTH_LONG);
        snackbar.setDuration(4000);
        // The action button only dismisses the snackbar early; it triggers nothing else.
        snackbar.setAction("باشه", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.setTextColor(context.getResources().getColor(R.color.BLUE));
        snackbar.setBackgroundTint(context.getResources().getColor(R.color.GREEN));
        snackbar.show();
    }

    /**
     * Same as the three-argument version, except that time, in milliseconds, replaces the fixed
     * 4000.
     */
    public static void ShowSnackBar(Context context, LinearLayoutCompat linearLayoutCompat, String message, int time) {
        Snackbar snackbar = Snackbar.make(linearLayoutCompat, message, Snackbar.LENGTH_LONG);
        snackbar.setDuration(time);
        snackbar.setAction("باشه", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.setTextColor(context.getResources().getColor(R.color.BLUE));
        snackbar.setBackgroundTint(context.getResources().getColor(R.color.GREEN));
        snackbar.show();
    }
    //------------------------------------------------------------------
    public static String ConvertNumberToFa(String str) {
        // Each row pairs an ASCII digit with its Persian digit. Replacing all ten in turn maps
        // "105" to "۱۰۵" and leaves any other character, such as a comma added by NumberToComma,
        // unchanged. A null str throws NullPointerException.
        String[][] x = {{"0", "۰"}, {"1", "۱"}, {"2", "۲"}, {"3", "۳"}, {"4", "۴"},
                {"5", "۵"}, {"6", "۶"}, {"7", "۷"}, {"8", "۸"}, {"9", "۹"}};
        for (int i = 0; i < 10; i = i + 1)
            str = str.replace(x[i][0], x[i][1]);
        return str;
    }
    /**
     * Adds thousands commas by string length alone; characters are not checked, so a leading minus
     * sign or a non-digit counts toward the length.
     */
    public static String NumberToComma(String number) {
        // An empty string yields the marker "-1" instead of an empty result; a null input throws.
        if (number.equals(""))
            return "-1";
        String pr = "";
        String mid = "";
        String def = "";
        int length = number.length();
        // Lengths 4 to 6 get one comma, three characters from the right: "12345" gives pos 2, so
        // "12" + ",345" = "12,345".
        int pos = length - 3;
        if (pos > 0 && length < 7) {
            pr = "," + number.substring(pos, length);
            number = number.substring(0, pos) + pr;
        } else {
            // Lengths 7 to 9 get two commas: "1234567" gives pos 1, so def "1", pr ",234" and mid
            // ",567" make "1,234,567". Strings of 3 or fewer characters, or 10 or more, pass both
            // tests and come back unchanged.
            pos = length - 6;
            if (pos > 0 && length < 10) {
                pr = "," + number.substring(pos, pos + 3);
                mid = "," + number.substring(pos + 3, length);
                def = number.substring(0, pos);
                number = def + pr + mid;
            }
        }
        return number;
    }
    //------------------------------------------------------------------
}

/*
 * Shows and edits a repairman's profile (name, description, visibility, city, zone, category, a
 * square profile photo and a photo gallery) and posts it to the server. Most state lives in static
 * Api fields. GetDataRepairman fills them from the server when the screen is opened with an Az
 * extra of LoginActivity or PrimaryActivity. onResume redraws the page from them, the selection
 * buttons leave them for other screens, and SaveRepairman sends them back. Picked photos pass
 * through LaunchGalleryActivity and PicResizeProfile into Api.bitmapInput and its Base64 form
 * Api.strBitmapInput; they are either kept as the pending profile photo or uploaded at once as a
 * gallery entry. GetAmount decides from server settings whether a payment is due.
 */
package ir.peldafen.sayarkar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Locked to portrait in onCreate; nearly every value shown or sent is read from, or written to, a
 * static field of Api rather than a field of this class.
 */
public class ProfileRepairManActivity extends AppCompatActivity {

    //region Object

    AppCompatEditText et_name_repairman, et_info_repairman;
    /**
     * strSelect is set to "profile" or "gallery" before the picker opens and tells the picker
     * callback which path to take; with any other value the picked bitmap is only stored,
     * unscaled, in Api.bitmapInput.
     */
    String strSelect = "", strBitmapCertificate = "";
    AppCompatImageButton ib_delete_profile, ib_rotate_profile, ib_add_photo_profile;
    AppCompatImageView iv_photo_profile_repairman;
    AppCompatTextView tv_visibility_profile, tv_click_profile, tv_call_profile, tv_mobile_profile, tv_city_select_profile, tv_zone_select_profile, tv_category_select_profile;
    AppCompatButton btn_pay_profile, btn_city_select_profile, btn_zone_select_profile, btn_save_select_profile, btn_comment_profile;
    LinearLayout ll_electrician_select, ll_mechanic_select, ll_piping_select, ll_heating_cooling_select, ll_janitor_select, ll_carry_select, ll_building_select, ll_electric_select, ll_decoration_select, ll_musician_select, ll_teaching_select, ll_delicious_select;
    LinearLayoutCompat ll_main_profile_repairman;
    RecyclerView rv_gallery;
    /**
     * Static, so the adapter and its list outlive this activity instance; SetDataGallery refills
     * the list and notifies this adapter.
     */
    public static ItemAdapterRV_Gallery_Profile itemAdapterRV_galleryProfile;
    public static List<Gallery> galleries = new ArrayList<>();
    AppCompatImageView ivDyGallery;
    int tag_gallery = 0;
    /**
     * Request code for the runtime read and write storage request made below Android 11.
     */
    private static final int STORAGE_PERMISSION_CODE = 23;
    /**
     * Request code used by reqPermission and checked in onRequestPermissionsResult.
     */
    private final int EXTERNAL_MEMORY_REQUEST_CODE = 100;
    Bundle bundle = new Bundle();
    /**
     * Used only by SaveRepairman and its callbacks; the other requests build their own local
     * dialogs.
     */
    ProgressDialog progressDialog;
    boolean doubleBackToExitPressedOnce = false;
    //endregion


    ActivityResultLauncher<Intent> LaunchGalleryActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Runs when the system picker returns. The launcher is a field initializer because
                // registerForActivityResult must be called before the activity is started. Only
                // RESULT_OK with a picked Uri is handled, so a cancelled pick changes nothing.
                // getBitmap loads the full-size image before any scaling. An IOException while
                // loading is printed and leaves the view and the Api fields as they were, since it
                // is thrown before the first assignment.
                @Override
                public void onActivityResult(ActivityResult result) {


                    //region ondata
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri selectedImageUri = result.getData().getData();
                        if (null != data && null != selectedImageUri) {
                            // A gallery photo passes through Api.bitmapInput, Api.strBitmapInput and
                            // the profile picture too; the profile's are put back once it is sent.
                            Bitmap bitmapProfile = Api.bitmapInput;
                            String strBitmapProfile = Api.strBitmapInput;
                            Drawable drawableProfile = iv_photo_profile_repairman.getDrawable();
                            try {
                                Bitmap bitm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                                Api.bitmapInput = bitm;
                                // Profile path: the photo is cropped to the centred square first,
                                // so the later scaling keeps it square, then shrunk toward 35 KB
                                // of JPEG. It stays pending in Api.bitmapInput and
                                // Api.strBitmapInput until SaveRepairman sends it as new_image.
                                if (strSelect.equals("profile")) {
                                    bitm = CropBitmapToSquare(bitm);
                                    Api.bitmapInput = bitm;
                                    // PicResizeProfile works on Api.bitmapInput, which is why the
                                    // cropped bitmap is stored there first.
                                    Api.bitmapInput = PicResizeProfile(35);
                                    iv_photo_profile_repairman.setImageBitmap(Api.bitmapInput);

                                } else if (strSelect.equals("gallery")) {
                                    // Gallery path: no crop and a 100 KB target. PicResizeProfile
                                    // also puts the gallery photo into the profile view, which is
                                    // why drawableProfile is set back afterwards.
                                    Api.bitmapInput = PicResizeProfile(100);
                                    // SaveGallery copies Api.strBitmapInput at once, so the
                                    // restore below may run before the upload has finished.
                                    SaveGallery();
                                    Api.bitmapInput = bitmapProfile;
                                    Api.strBitmapInput = strBitmapProfile;
                                    iv_photo_profile_repairman.setImageDrawable(drawableProfile);

                                }


                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    //endregion


                }
            });


    /**
     * Binds the views, sets up the gallery list, loads the profile from the server when asked to,
     * then wires every control. Clearing Api.bitmapInput first means a photo picked on an earlier
     * visit no longer counts as pending. onResume runs after this and uses that null to choose
     * between the stored link and a picked image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_repair_man);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        Api.bitmapInput = null;


        Cast();
        InitRecyclerView();
        // The list is static, so entries from an earlier visit would otherwise stay on screen
        // until GetGallery answers.
        galleries.clear();


        bundle = getIntent().getExtras();
        if (bundle != null) {

            // Only these two callers trigger a server load; with no extras or any other Az value,
            // the page shows whatever the Api fields already hold.
            if (bundle.containsKey("Az") && (bundle.getString("Az").equals("LoginActivity") || bundle.getString("Az").equals("PrimaryActivity"))) {

                GetDataRepairman();


            }

        }


        iv_photo_profile_repairman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Below Android 11 this needs both read and write permission, from Android 11 on
                // all-files access; without it, strSelect is set first so the gallery opened after
                // the permission screen fills the profile photo.
                if (!checkStoragePermissions()) {

                    // The gallery opens once access is granted; its picture is for the profile.
                    strSelect = "profile";
                    requestForStoragePermissions();

                } else {
                    strSelect = "profile";
                    GetGalley();
                }

            }
        });

        ib_rotate_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotates the pending picked photo by 90 degrees; with nothing picked,
                // RotateBitmap shows a snackbar and returns null.
                iv_photo_profile_repairman.setImageBitmap(RotateBitmap());
            }
        });
        ib_delete_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The marker "delete" is sent as new_image on the next save. Because
                // Api.bitmapInput is now null, a resume before that save loads the stored link
                // again when one exists.
                Api.strBitmapInput = "delete";
                Api.bitmapInput = null;
                iv_photo_profile_repairman.setImageDrawable(getDrawable(R.drawable.baseline_account_circle_24));
            }
        });

        tv_visibility_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only the local flag and label change here; the server gets the new state as the
                // visibility parameter of the next SaveRepairman. Any value other than "visible"
                // counts as invisible.
                if (Api.visibilityRepairman.equals("visible")) {
                    tv_visibility_profile.setText("غیر فعال");
                    tv_visibility_profile.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.RED));
                    Api.visibilityRepairman = "invisible";
                    Api.ShowAlertDialog(ProfileRepairManActivity.this,
                            "توجه",
                            "با غیر فعال بودن ، در هنگام جستجو توسط افراد ، دیگر دیده نخواهید شد . ");

                } else {
                    tv_visibility_profile.setText("فعال");
                    tv_visibility_profile.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.GREEN));
                    Api.visibilityRepairman = "visible";
                    Api.ShowAlertDialog(ProfileRepairManActivity.this,
                            "توجه",
                            "با فعال بودن ، در هنگام جستجو توسط افراد ، دیده خواهید شد . ");
                }


                Toast.makeText(ProfileRepairManActivity.this, "بعد از لمس ذخیره تغییرات اعمال می شود .", Toast.LENGTH_LONG).show();


            }
        });

        btn_pay_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the settings again; when a payment is due, the dialog leading to
                // PaymentActivity is shown again.
                GetAmount();
            }
        });


        et_name_repairman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Kept in Api as the user types, trimmed, so the text survives this activity being
                // finished for a selection screen; onResume writes it back into the field.
                Api.nameRepairman = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_info_repairman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Api.infoRepairman = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        btn_city_select_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Name and description are put into Api before this activity finishes, so they are
                // there when the page is drawn again.
                Api.nameRepairman = et_name_repairman.getText().toString().trim();
                Api.infoRepairman = et_info_repairman.getText().toString().trim();


                Intent intent = new Intent(ProfileRepairManActivity.this, SelectCityActivity.class);
                startActivity(intent);
                finish();

            }
        });
        btn_zone_select_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A zone can only be picked after a city; an empty Api.strCitySelect stops here
                // with a toast.
                if (Api.strCitySelect.equals("")) {

                    Toast.makeText(ProfileRepairManActivity.this, "شهر انتخاب نشده است .", Toast.LENGTH_LONG).show();

                } else {


                    Api.nameRepairman = et_name_repairman.getText().toString().trim();
                    Api.infoRepairman = et_info_repairman.getText().toString().trim();

                    Intent intent = new Intent(ProfileRepairManActivity.this, SelectZoneActivity.class);
                    startActivity(intent);
                    finish();

                }


            }
        });
        // Each activity tile opens its own selection screen and finishes this one. Only this tile
        // and the city and zone buttons copy name and description again; the other tiles rely on
        // the text watchers having done it.
        ll_electrician_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Api.nameRepairman = et_name_repairman.getText().toString().trim();
                Api.infoRepairman = et_info_repairman.getText().toString().trim();


                Intent intent = new Intent(ProfileRepairManActivity.this, SelectElectricianActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_mechanic_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectMechanicActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_piping_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectPipingActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_heating_cooling_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectHeatingCoolingActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_janitor_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectJanitorActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_carry_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectCarryActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_building_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectBuildingActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_electric_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectElectricActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_decoration_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectDecorationActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_musician_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectMusicianActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_teaching_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectTeachingActivity.class);
                startActivity(intent);
                finish();

            }
        });
        ll_delicious_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, SelectFoodActivity.class);
                startActivity(intent);
                finish();

            }
        });

        btn_comment_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileRepairManActivity.this, CommentProfileActivity.class);
                startActivity(intent);
                finish();

            }
        });

        ib_add_photo_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A photo picked here is uploaded to the gallery at once by the picker callback,
                // with no save step.
                strSelect = "gallery";
                GetGalley();

            }
        });
        btn_save_select_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same three checks SaveRepairman repeats. They come before the connectivity
                // check, so a missing choice is reported even when offline.
                if (Api.strCitySelect.equals("")) {

                    Toast.makeText(ProfileRepairManActivity.this, "شهر انتخاب نشده است .", Toast.LENGTH_LONG).show();


                } else if (Api.strZoneSelect.equals("")) {

                    Toast.makeText(ProfileRepairManActivity.this, "محله انتخاب نشده است .", Toast.LENGTH_LONG).show();


                } else if (Api.strCategorySelect.equals("")) {

                    Toast.makeText(ProfileRepairManActivity.this, "فعالیت انتخاب نشده است .", Toast.LENGTH_LONG).show();


                } else {


                    if (Api.HasInternetConnection(ProfileRepairManActivity.this)) {

                        SaveRepairman();

                    } else {
                        Toast.makeText(ProfileRepairManActivity.this, "اینترنت گوشی قطع است .", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });


    }//end create


    /**
     * Redraws the whole page from the Api fields each time the activity comes to the front,
     * including right after onCreate. Photo rule: a picked, unsaved photo (Api.bitmapInput not
     * null) is left in view. Otherwise a stored link of "-" gives the placeholder image and any
     * other link is loaded by Picasso.
     */
    @Override
    protected void onResume() {


        if (Api.old_image_link_profile.equals("-") && Api.bitmapInput == null) {
            iv_photo_profile_repairman.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.baseline_account_circle_24));

        }
        // A newly picked photo stays in view until it is saved.
        if (!Api.old_image_link_profile.equals("-") && Api.bitmapInput == null) {

            Picasso.get().load(Api.old_image_link_profile).into(iv_photo_profile_repairman);

        }


        if (Api.visibilityRepairman.equals("visible")) {

            tv_visibility_profile.setText("فعال");
            tv_visibility_profile.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.GREEN));
        } else {
            tv_visibility_profile.setText("غیر فعال");
            tv_visibility_profile.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.RED));
        }
        // The counters are drawn through ConvertNumberToFa; visitRepairman is also the count that
        // GetAmount multiplies by the rate.
        tv_call_profile.setText("تعداد دفعات تماس به شما " + Api.ConvertNumberToFa(String.valueOf(Api.visitRepairman)) + " مرتبه می باشد .");
        tv_click_profile.setText("تعداد کل درخواست مشتری از شما " + Api.ConvertNumberToFa(String.valueOf(Api.clickRepairman)) + " مرتبه می باشد .");

        et_name_repairman.setText(Api.nameRepairman);
        et_info_repairman.setText(Api.infoRepairman);
        tv_mobile_profile.setText(Api.ConvertNumberToFa(Api.mobileRepairman));

        tv_city_select_profile.setText(Api.strCitySelect);
        tv_category_select_profile.setText("تخصصی که ارائه می دهید :" + "\n" + Api.strCategorySelect);
        tv_zone_select_profile.setText(Api.strZoneSelect);


        if (Api.old_image_link_profile.equals("-") && Api.bitmapInput == null) {
            iv_photo_profile_repairman.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.baseline_account_circle_24));

        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {

            // Back opens MainActivity and finishes this screen rather than returning to whatever
            // started it.
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;


            Intent intent = new Intent(ProfileRepairManActivity.this, MainActivity.class);
            startActivity(intent);
            finish();


        }
    }

    /**
     * Posts the whole profile to save_repairman. The checks repeat those of the save button, so
     * any caller still needs a city, zone and category. The dialog cannot be cancelled and is
     * dismissed in both callbacks. On success the login is stored and MainActivity is started with
     * CLEAR_TOP, carrying the mobile number and an Az of ProfileRepairmanActivity.
     */
    private void SaveRepairman()
    {

        if (Api.strCitySelect.isEmpty()) {
            Toast.makeText(ProfileRepairManActivity.this, "شهر انتخاب نشده است .", Toast.LENGTH_LONG).show();

        } else if (Api.strZoneSelect.isEmpty()) {
            Toast.makeText(ProfileRepairManActivity.this, "محله های فعالیت انتخاب نشده است .", Toast.LENGTH_LONG).show();



        }else if (Api.strCategorySelect.isEmpty()) {

            Toast.makeText(ProfileRepairManActivity.this, "نوع فعالیت انتخاب نشده است .", Toast.LENGTH_LONG).show();


        } else {


            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("در حال ارسال اطلاعات ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    "https://api.example/repairman/Api.php?apicall=save_repairman",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            progressDialog.dismiss();


                            try {
                                JSONObject obj = new JSONObject(response);
                                // Only the string "true" counts as failure. "false" or any other
                                // value falls through to the success steps below, while a missing
                                // error key throws and is reported by the catch.
                                if (obj.getString("error").equals("true")) {
                                    // Not saved: the user stays here to try again.
                                    Api.ShowAlertDialog(ProfileRepairManActivity.this, "خطایی رخ داد :", obj.optString("message") + "\n\nمجدد تلاش کنید .");
                                    return;

                                } else if (obj.getString("error").equals("false")) {

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Api.ShowAlertDialog(ProfileRepairManActivity.this, "خطایی رخ داد :", e + "\n\nمجدد تلاش کنید .");
                                return;

                            }
                            // Reached only when neither the error branch nor the catch has
                            // returned.
                            SaveLogin();


                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(ProfileRepairManActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            bundle.putString("mobile", Api.mobileRepairman);
                            bundle.putString("Az", "ProfileRepairmanActivity");
                            intent.putExtras(bundle);
                            startActivity(intent, bundle);
                            finish();


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // The user stays on the page with the pending photo and edits kept, so
                            // Save can be tapped again.
                            Api.ShowAlertDialog(ProfileRepairManActivity.this, "خطایی رخ داد :", error + "\n\nمجدد تلاش کنید .");

                        }
                    }
            ) {
                // Volley reads these parameters later, when the request body is written, so they
                // hold the values of that moment. The counters and payment fields are sent back as
                // GetDataRepairman loaded them. new_image is the pending Base64 photo, the
                // "delete" marker, or whatever Api.strBitmapInput held before.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {


                    //Creating parameters
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", Api.idRepairman);
                    params.put("visibility", Api.visibilityRepairman);
                    params.put("mobile", Api.mobileRepairman);
                    // Read from the views, not from Api.nameRepairman; the text watchers keep both
                    // equal except that only the Api copy is trimmed.
                    params.put("name", et_name_repairman.getText().toString());
                    params.put("info", et_info_repairman.getText().toString());
                    params.put("old_image_link", Api.old_image_link_profile);
                    params.put("new_image", Api.strBitmapInput);

                    params.put("city", Api.strCitySelect);
                    params.put("zone", Api.strZoneSelect);
                    params.put("category", Api.strCategorySelect);

                    params.put("visit", String.valueOf(Api.visitRepairman));
                    params.put("click", String.valueOf(Api.clickRepairman));
                    params.put("favorite", String.valueOf(Api.favoriteRepairman));
                    params.put("amount", Api.amountRepairman);
                    params.put("transaction_id", Api.transaction_idRepairman);
                    params.put("date", Api.dateRepairman);
                    params.put("ok_pay", Api.strOkPay);
                    params.put("password", Api.passwordRepairman);

                    return params;
                }
            };


            Api.GetRequestQueue(this).add(stringRequest);


        }


    }//end SaveRepairman


    /**
     * Loads the profile for Api.mobileRepairman from get_info_repairman and copies each field of
     * result into the Api statics. It then redraws the views, stores the login and starts
     * GetAmount and GetGallery. Offline it only shows a snackbar, and the page keeps the current
     * Api values.
     */
    private void GetDataRepairman() {


        if (Api.HasInternetConnection(ProfileRepairManActivity.this)) {

            ProgressDialog progressDialog = new ProgressDialog(ProfileRepairManActivity.this);
            progressDialog.setMessage("لطفاً صبر کنید .");
            progressDialog.setCancelable(false);
            progressDialog.show();


            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    "https://api.example/repairman/Api.php?apicall=get_info_repairman",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            progressDialog.dismiss();


                            try {
                                JSONObject obj = new JSONObject(response);
                                // Two known messages get their own text; any other error message
                                // leaves strMessage empty, so the alert shows only its title.
                                if (obj.getString("error").equals("true")) {

                                    String strMessage = "";
                                    if (obj.getString("message").equals("no exist")) {
                                        strMessage = "کاربری با این شماره ثبت نشده است .";

                                    } else if (obj.getString("message").equals("password ghalate")) {
                                        strMessage = "رمز وارد شده درست نیست .";
                                    }

                                    Api.ShowAlertDialog(ProfileRepairManActivity.this, "ویرایش", strMessage);


                                } else {

                                    // Every key is read with getString or getInt, so a single
                                    // missing key throws into the catch, with the fields read
                                    // before it already overwritten.
                                    Api.idRepairman = obj.getJSONObject("result").getString("id");
                                    Api.visibilityRepairman = obj.getJSONObject("result").getString("visibility");
                                    Api.mobileRepairman = obj.getJSONObject("result").getString("mobile");
                                    Api.nameRepairman = obj.getJSONObject("result").getString("name");
                                    Api.infoRepairman = obj.getJSONObject("result").getString("info");
                                    Api.old_image_link_profile = obj.getJSONObject("result").getString("profile");

                                    Api.strCitySelect = obj.getJSONObject("result").getString("city");
                                    Api.strZoneSelect = obj.getJSONObject("result").getString("zone");
                                    Api.strCategorySelect = obj.getJSONObject("result").getString("category");

                                    Api.visitRepairman = (obj.getJSONObject("result").getInt("visit"));
                                    Api.clickRepairman = (obj.getJSONObject("result").getInt("click"));
                                    Api.favoriteRepairman = (obj.getJSONObject("result").getInt("favorite"));
                                    Api.amountRepairman = obj.getJSONObject("result").getString("amount");
                                    Api.transaction_idRepairman = obj.getJSONObject("result").getString("transaction_id");
                                    Api.dateRepairman = obj.getJSONObject("result").getString("date");
                                    Api.strOkPay = obj.getJSONObject("result").getString("ok_pay");
                                    Api.passwordRepairman = obj.getJSONObject("result").getString("password");


                                    if (Api.visibilityRepairman.equals("visible")) {

                                        tv_visibility_profile.setText("فعال");
                                        tv_visibility_profile.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.GREEN));
                                    } else {
                                        tv_visibility_profile.setText("غیر فعال");
                                        tv_visibility_profile.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.RED));
                                    }


                                    // GetGallery sends Api.idRepairman, which is known only after
                                    // the lines above; SaveLogin stores the mobile number and
                                    // password just read.
                                    SaveLogin();
                                    GetAmount();
                                    GetGallery();

                                    if (Api.old_image_link_profile.equals("-") && Api.bitmapInput == null) {
                                        iv_photo_profile_repairman.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.baseline_account_circle_24));

                                    }
                                    // Unlike onResume, this loads the server link even when a
                                    // photo was picked before the answer arrived; Api.bitmapInput
                                    // itself is not cleared.
                                    if (!Api.old_image_link_profile.equals("-")) {

                                        Picasso.get().load(Api.old_image_link_profile).into(iv_photo_profile_repairman);

                                    }

                                    tv_call_profile.setText("تعداد دفعات تماس به شما " + Api.ConvertNumberToFa(String.valueOf(Api.visitRepairman)) + " مرتبه می باشد .");
                                    tv_click_profile.setText("تعداد کل درخواست مشتری از شما " + Api.ConvertNumberToFa(String.valueOf(Api.clickRepairman)) + " مرتبه می باشد .");
                                    tv_mobile_profile.setText(Api.ConvertNumberToFa(Api.mobileRepairman));

                                    et_name_repairman.setText(Api.nameRepairman);
                                    et_info_repairman.setText(Api.infoRepairman);
                                    tv_city_select_profile.setText(Api.strCitySelect);
                                    tv_zone_select_profile.setText(Api.strZoneSelect);
                                    tv_category_select_profile.setText("تخصصی که ارائه می دهید :" + "\n" + Api.strCategorySelect);



                                }


                            } catch (JSONException e) {
                                e.printStackTrace();

                                Api.ShowAlertDialog(ProfileRepairManActivity.this, "خطا", e.toString());

                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();

                            Intent intent = new Intent(ProfileRepairManActivity.this, LoginActivity.class);
                            // A network failure leaves this screen: the alert is handed a
                            // LoginActivity intent and the activity finishes.
                            Api.ShowAlertDialog(ProfileRepairManActivity.this, "خطایی رخ داد :", error.toString() + "\n\nمجدد تلاش کنید", intent);
                            finish();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {


                    //Creating parameters
                    Map<String, String> params = new HashMap<String, String>();

                    // Only the mobile number identifies the account in this request; no password
                    // is sent.
                    params.put("mobile", Api.mobileRepairman);


                    return params;
                }
            };


            Api.GetRequestQueue(ProfileRepairManActivity.this).add(stringRequest);



        } else {
            Api.ShowSnackBar(ProfileRepairManActivity.this, ll_main_profile_repairman, "اینترنت قطع است .");
        }


    }//end GetDataRepairman

    /**
     * Opens the system image picker; the result arrives in LaunchGalleryActivity, which reads
     * strSelect to decide what to do with it.
     */
    private void GetGalley() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        LaunchGalleryActivity.launch(galleryIntent);
    }

    /**
     * Shrinks Api.bitmapInput in place and fills Api.strBitmapInput with its Base64 JPEG, aiming
     * for at most kb kilobytes. Example: a 3024x4032 photo is in the 3000 to 4000 band and becomes
     * 756x1008; widths of 1000 or less keep their size. A copy is also written to profile.jpg in
     * the external storage root at quality 75, the profile view shows each new version, and the
     * scaled bitmap is returned.
     */
    private Bitmap PicResizeProfile(int kb) {

        long lnSize;
        int w = Api.bitmapInput.getWidth();
        int h = Api.bitmapInput.getHeight();

        // The divisor grows with width: 5 above 4000, then 4, 3 and 2 for the lower bands; the
        // height gets the same divisor, so the aspect ratio holds.
        if (w > 4000) {
            w = Api.bitmapInput.getWidth() / 5;
            h = Api.bitmapInput.getHeight() / 5;


        } else if (w > 3000 && w < 4000) {
            w = Api.bitmapInput.getWidth() / 4;
            h = Api.bitmapInput.getHeight() / 4;


        } else if (w > 2000 && w < 3000) {
            w = Api.bitmapInput.getWidth() / 3;
            h = Api.bitmapInput.getHeight() / 3;


        } else if (w > 1000 && w < 2000) {
            w = Api.bitmapInput.getWidth() / 2;
            h = Api.bitmapInput.getHeight() / 2;


        }
        Api.bitmapInput = Bitmap.createScaledBitmap(Api.bitmapInput, w, h, true);

        FileOutputStream fOut;
        File myDir = new File(Environment.getExternalStorageDirectory() + "/");

        File file = new File(myDir, "profile.jpg");


        // A failure to write the file is only printed; the Base64 encoding below does not depend
        // on it.
        try {
            fOut = new FileOutputStream(file);
            Api.bitmapInput.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Api.bitmapInput.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
            // Base64.DEFAULT wraps the output into lines, and the string is sent to the server as
            // it is.
            Api.strBitmapInput = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            // The size of what is sent, also where the file could not be written.
            lnSize = bytes.size();
            iv_photo_profile_repairman.setImageBitmap(Api.bitmapInput);

            // lower the JPEG quality step by step until what is sent fits into the given size in KB
            int nQuality = 50;
            // Example with kb 35: the limit is 35840 bytes. The first pass repeats quality 50,
            // then 45, 40 and so on. After the pass at 10 the quality drops to 5 and the loop
            // stops, so 10 is the lowest tried and the result can still be over the limit. Each
            // pass rewrites profile.jpg and the Base64 string.
            while (lnSize > (kb * 1024)) {


                fOut = new FileOutputStream(file);
                Api.bitmapInput.compress(Bitmap.CompressFormat.JPEG, nQuality, fOut);

                ByteArrayOutputStream bytes1 = new ByteArrayOutputStream();
                Api.bitmapInput.compress(Bitmap.CompressFormat.JPEG, nQuality, bytes1);
                Api.strBitmapInput = Base64.encodeToString(bytes1.toByteArray(), Base64.DEFAULT);
                iv_photo_profile_repairman.setImageBitmap(Api.bitmapInput);


                fOut.flush();
                fOut.close();

                lnSize = bytes1.size();
                nQuality = nQuality - 5;
                if (nQuality <= 5) {
                    break;
                }

            }


        } catch (FileNotFoundException e) {
            // If the file cannot be opened inside the loop, the loop ends there and the last
            // encoded string is kept.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }

        return Api.bitmapInput;
    }

    /**
     * Returns the file's length in bytes; File.length gives 0 for a file that does not exist.
     */
    public long GetSizePic(String filePath) {


        File file = new File(filePath);


        return file.length();
    }

    /**
     * Cuts out the centred square whose side is the shorter edge. Example: 4000 wide by 3000 high
     * starts at x 500 and keeps 3000x3000; 3000 wide by 4000 high starts at y 500. An odd
     * difference rounds the offset down.
     */
    public Bitmap CropBitmapToSquare(Bitmap source) {
        System.gc();
        int h = source.getHeight();
        int w = source.getWidth();
        if (h <= w) {
            return Bitmap.createBitmap(source, (w - h) / 2, 0, h, h);
        } else {
            return Bitmap.createBitmap(source, 0, (h - w) / 2, w, w);
        }

    }

    /**
     * Fetches get_setting and decides whether a payment is due. Field b of the first setting entry
     * becomes Api.amount, and that of the sixth becomes Api.visit. The pay button is hidden first
     * and shown only when Api.amount is above zero and the repairman's visit count exceeds
     * Api.visit. Example: amount 1000, visit 10 and visitRepairman 12 show a charge of 12000.
     */
    private void GetAmount()
    {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/repairman/Api.php?apicall=get_setting",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {

                        progressDialog.dismiss();
                        btn_pay_profile.setVisibility(View.GONE);

                        try
                        {
                            JSONObject obj = new JSONObject(response);

                            Api.amount = Long.valueOf(obj.getJSONArray("setting").getJSONObject(0).getString("b"));
                            // Fewer than six entries or a missing key throws JSONException; a
                            // non-numeric b throws NumberFormatException from Long.valueOf, which
                            // is not caught here.
                            Api.visit = Long.valueOf(obj.getJSONArray("setting").getJSONObject(5).getString("b"));


                            if (Api.amount > 0)
                            {
                                if (Api.visitRepairman > Api.visit)
                                {
                                    btn_pay_profile.setVisibility(View.VISIBLE);
                                    AlertDialog.Builder alert = new AlertDialog.Builder(ProfileRepairManActivity.this);
                                    alert.setTitle("توجه :");
                                    alert.setMessage("هزینه پرداخت دوره ای " + Api.ConvertNumberToFa(Api.NumberToComma(String.valueOf(Api.amount * (long) Api.visitRepairman))) + " ریال می باشد .");

                                    alert.setPositiveButton("باشه", new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {


                                            // Api.amount is replaced by the total (12000 in the
                                            // example above) before PaymentActivity starts; a
                                            // later GetAmount loads the rate from the server
                                            // again.
                                            Api.amount = Api.amount * (long) Api.visitRepairman;
                                            startActivity(new Intent(ProfileRepairManActivity.this, PaymentActivity.class));
                                        }
                                    });
                                    alert.setNegativeButton("انصراف", new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {


                                        }
                                    });

                                    AlertDialog alert1 = alert.create();
                                    alert1.show();

                                }


                            } else {
                                btn_pay_profile.setVisibility(View.GONE);
                            }


                        } catch (JSONException e)
                        {
                            // A malformed answer is rethrown as an unchecked exception from the
                            // callback instead of being shown in a dialog.
                            throw new RuntimeException(e);
                        }


                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // A failed request leaves the pay button in whatever state it had before.
                        progressDialog.dismiss();

                    }
                }
        );


        Api.GetRequestQueue(this).add(stringRequest);


    }//end GetAmount


    /**
     * Tells reset_visit to set this repairman's visit count to 0 and ok_pay to ok. The answer is
     * not read, and the local Api.visitRepairman is left as it is.
     */
    private void ResetVisitAndSave()
    {

        final ProgressDialog progressDialog = new ProgressDialog(ProfileRepairManActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/repairman/Api.php?apicall=reset_visit",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        progressDialog.dismiss();


                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        progressDialog.dismiss();
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {


                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", Api.idRepairman);
                params.put("visit", "0");
                params.put("ok_pay", "ok");

                return params;
            }
        };


        Api.GetRequestQueue(this).add(stringRequest);


    }//end ResetVisitAndSave

    /**
     * Turns the pending photo by 90 degrees and re-encodes it at quality 75 into
     * Api.strBitmapInput, without the size loop of PicResizeProfile, so the size sent can be
     * larger than after resizing. Returns Api.bitmapInput, which is null when no photo is pending.
     */
    private Bitmap RotateBitmap() {


        if (Api.bitmapInput != null) {

            Matrix matrix = new Matrix();

            matrix.postRotate(90);

            // With a 90 degree matrix the new bitmap has width and height swapped, for example
            // 756x1008 becomes 1008x756.
            Api.bitmapInput = Bitmap.createBitmap(Api.bitmapInput, 0, 0, Api.bitmapInput.getWidth(), Api.bitmapInput.getHeight(), matrix, true);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Api.bitmapInput.compress(Bitmap.CompressFormat.JPEG, 75, bytes);
            Api.strBitmapInput = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

        } else {
            Api.ShowSnackBar(ProfileRepairManActivity.this, ll_main_profile_repairman, "عکسی انتخاب نشده است .");


        }

        return Api.bitmapInput;
    }

    /**
     * Stores the mobile number and password in the private preferences file named
     * SharedPreferences and keeps the handle in Api.sharedPreferences; apply writes to disk in the
     * background.
     */
    private void SaveLogin() {

        Api.sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Api.sharedPreferences.edit();
        editor.putString("mobile", Api.mobileRepairman);
        editor.putString("password", Api.passwordRepairman);

        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // The single menu item deletes the account. The request goes out as soon as the item is
        // tapped and sends the id and the stored photo link. Any answer, whatever its content,
        // leads to MainActivity; a network error only closes the dialog. Returning false leaves
        // the click unconsumed.
        menu.add("حذف کامل شما").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {

                ProgressDialog progressDialog = new ProgressDialog(ProfileRepairManActivity.this);
                progressDialog.setMessage("لطفاً صبر کنید .");
                progressDialog.setCancelable(false);
                progressDialog.show();

                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        "https://api.example/repairman/Api.php?apicall=delete_repairman",
                        new Response.Listener<String>()
                        {
                            @Override
                            public void onResponse(String response)
                            {
                                progressDialog.dismiss();
                                Intent intentSplash = new Intent(ProfileRepairManActivity.this, MainActivity.class);
                                startActivity(intentSplash);
                                finish();


                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                progressDialog.dismiss();
                            }
                        }
                )
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError
                    {


                        //Creating parameters
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", Api.idRepairman);
                        params.put("profile", Api.old_image_link_profile);


                        return params;
                    }
                };


                Api.GetRequestQueue(ProfileRepairManActivity.this).add(stringRequest);


                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Uploads the current Base64 photo to save_gallery under Api.idRepairman. On success it clears
     * the shared list and reloads it with GetGallery, so the new entry appears. A failure only
     * closes the dialog.
     */
    private void SaveGallery() {
        // Read now: Volley asks for the parameters later, when Api.strBitmapInput holds the
        // profile photo again.
        final String photo = Api.strBitmapInput;

        ProgressDialog progressDialog = new ProgressDialog(ProfileRepairManActivity.this);
        progressDialog.setMessage("لطفاً صبر کنید .");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/repairman/Api.php?apicall=save_gallery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        galleries.clear();
                        GetGallery();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_repairman", Api.idRepairman);
                params.put("photo", photo);

                return params;

            }
        };

        Api.GetRequestQueue(ProfileRepairManActivity.this).add(stringRequest);


    }//end SaveGallery


    private void GetGallery()
    {

        // Requests the gallery for Api.idRepairman without a dialog; the answer goes to
        // SetDataGallery, and a failed request changes nothing.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/repairman/Api.php?apicall=" + "get_gallery",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {


                        try
                        {
                            JSONObject obj = new JSONObject(response);
                            SetDataGallery(obj);


                        } catch (JSONException e)
                        {
                            // An unreadable answer is ignored, as a failed request is.
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {


                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {


                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_repairman", Api.idRepairman);


                return params;
            }
        };

        Api.GetRequestQueue(ProfileRepairManActivity.this).add(stringRequest);


    }//end GetGallery


    /**
     * Builds the adapter over the shared static galleries list, so SetDataGallery can change the
     * list and only needs to notify. It must run after Cast, which binds rv_gallery.
     */
    private void InitRecyclerView() {

        itemAdapterRV_galleryProfile = new ItemAdapterRV_Gallery_Profile(galleries, ProfileRepairManActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfileRepairManActivity.this, LinearLayoutManager.VERTICAL, false);


        rv_gallery.setLayoutManager(linearLayoutManager);
        rv_gallery.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_gallery.setItemAnimator(new DefaultItemAnimator());
        rv_gallery.setHasFixedSize(true);
        rv_gallery.setAdapter(itemAdapterRV_galleryProfile);


        rv_gallery.addOnItemTouchListener(new RVItemTouchListener(this, rv_gallery, new MyClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                    }

                    @Override
                    public void onLongClick(View view, int position) {


                    }

                })
        );


    }

    /**
     * Replaces the list with the entries of the gallery array. Each entry also overwrites
     * Api.idGallery and Api.old_image_link_gallery, so after the loop they hold the last entry's
     * values. A malformed entry stops the loop with the earlier entries kept; a missing array
     * leaves the list empty.
     */
    private void SetDataGallery(JSONObject obj)
    {
        galleries.clear();
        try
        {
            int listCount = obj.getJSONArray("gallery").length();

            for (int i = 0; i < listCount; i++)
            {

                Api.idGallery = obj.getJSONArray("gallery").getJSONObject(i).getInt("id");
                int idRepairman = obj.getJSONArray("gallery").getJSONObject(i).getInt("id_repairman");
                Api.old_image_link_gallery = obj.getJSONArray("gallery").getJSONObject(i).getString("photo");


                galleries.add(new Gallery(Api.idGallery, idRepairman, Api.old_image_link_gallery));


            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }


        // Setting the same adapter again together with notifyDataSetChanged redraws every row.
        rv_gallery.setAdapter(itemAdapterRV_galleryProfile);
        itemAdapterRV_galleryProfile.notifyDataSetChanged();


    }


    /**
     * Asks for write permission through reqPermission. When the system says a rationale is due,
     * which happens after an earlier refusal, an explanation dialog comes first, and declining it
     * sends no request.
     */
    private void requestWriteStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileRepairManActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            new android.app.AlertDialog.Builder(ProfileRepairManActivity.this)
                    .setTitle("درخواست مجوز")
                    .setMessage("برای دسترسی اپلیکیشن به حافظه داخلی ، نیاز است که مجوز تایید شود .")
                    .setPositiveButton("موافقم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reqPermission();
                        }
                    })
                    .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();

        } else {

            reqPermission();

        }


    }

    private void reqPermission() {
        ActivityCompat.requestPermissions(
                ProfileRepairManActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                EXTERNAL_MEMORY_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_MEMORY_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }


    /**
     * Receives the return from the all-files access settings screen. From Android 11 on, the
     * gallery opens only if access was granted; strSelect was already set to "profile" by the
     * photo click.
     */
    private ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            // permission granted, open the gallery


                            getLogoOfGalley();

                            Log.d("TAG", "onActivityResult: Manage External Storage Permissions Granted");


                        } else {
                            Toast.makeText(ProfileRepairManActivity.this, "Storage Permissions Denied", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        getLogoOfGalley();
                        //below android 11

                    }

                }
            });

    /**
     * From Android 11 on, all-files access is checked through
     * Environment.isExternalStorageManager; below that, both the READ and WRITE external storage
     * runtime permissions must be granted.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;

        }
    }

    /**
     * From Android 11 on, opens the all-files access settings page for this app; if launching it
     * throws, the general all-files access list is opened instead. Both return through
     * storageActivityResultLauncher. Below Android 11 it asks for both storage permissions with
     * STORAGE_PERMISSION_CODE.
     */
    private void requestForStoragePermissions() {
        //Android is 11 (R) or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                storageActivityResultLauncher.launch(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                storageActivityResultLauncher.launch(intent);
            }
        } else {
            //Below android 11


            ActivityCompat.requestPermissions(ProfileRepairManActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);


        }


    }


    /**
     * The same picker intent as GetGalley, used once the permission screen has returned.
     */
    private void getLogoOfGalley() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        LaunchGalleryActivity.launch(galleryIntent);
    }


    /**
     * Binds every view field to the layout. It must run after setContentView and before
     * InitRecyclerView and the listener setup in onCreate, which use these fields.
     */
    private void Cast()
    {
        ll_main_profile_repairman = findViewById(R.id.ll_main_profile_repairman);
        ib_rotate_profile = findViewById(R.id.ib_rotate_profile);
        ib_delete_profile = findViewById(R.id.ib_delete_profile);
        ib_add_photo_profile = findViewById(R.id.ib_add_photo_profile);
        iv_photo_profile_repairman = findViewById(R.id.iv_photo_profile_repairman);
        et_name_repairman = findViewById(R.id.et_name_repairman);
        et_info_repairman = findViewById(R.id.et_info_repairman);
        tv_visibility_profile = findViewById(R.id.tv_visibility_profile);
        tv_click_profile = findViewById(R.id.tv_click_profile);
        tv_call_profile = findViewById(R.id.tv_call_profile);
        tv_mobile_profile = findViewById(R.id.tv_mobile_profile);
        tv_city_select_profile = findViewById(R.id.tv_city_select_profile);
        tv_zone_select_profile = findViewById(R.id.tv_zone_select_profile);
        tv_category_select_profile = findViewById(R.id.tv_category_select_profile);
        btn_pay_profile = findViewById(R.id.btn_pay_profile);
        btn_city_select_profile = findViewById(R.id.btn_city_select_profile);
        btn_zone_select_profile = findViewById(R.id.btn_zone_select_profile);
        btn_save_select_profile = findViewById(R.id.btn_save_select_profile);
        btn_comment_profile = findViewById(R.id.btn_comment_profile);
        ll_electrician_select = findViewById(R.id.ll_electrician_select);
        ll_mechanic_select = findViewById(R.id.ll_mechanic_select);
        ll_piping_select = findViewById(R.id.ll_piping_select);
        ll_heating_cooling_select = findViewById(R.id.ll_heating_cooling_select);
        ll_janitor_select = findViewById(R.id.ll_janitor_select);
        ll_carry_select = findViewById(R.id.ll_carry_select);
        ll_building_select = findViewById(R.id.ll_building_select);
        ll_electric_select = findViewById(R.id.ll_electric_select);
        ll_decoration_select = findViewById(R.id.ll_decoration_select);
        ll_musician_select = findViewById(R.id.ll_musician_select);
        ll_teaching_select = findViewById(R.id.ll_teaching_select);
        ll_delicious_select = findViewById(R.id.ll_delicious_select);
        rv_gallery = findViewById(R.id.rv_gallery);


    }

}

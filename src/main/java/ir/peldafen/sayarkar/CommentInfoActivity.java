/*
 * Lets the user leave a comment for the repairman whose id is in Api.idRepairman. A tap on save
 * checks that both the name and the comment are non-empty after trimming, then SendComment posts
 * them as form fields. While the request runs, a non-cancelable progress dialog blocks the screen.
 * A success response opens InfoRepairmanActivity and closes this screen; an error shows an alert
 * and leaves the typed text in place for a retry.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentInfoActivity extends AppCompatActivity {

    Bundle bundle = new Bundle();
    ProgressDialog progressDialog;
    AppCompatButton btn_save_comment;
    AppCompatEditText et_name_comment;
    AppCompatEditText et_comment;
    String name, comment, idRepairman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // The views must be bound before the listener below reads them.
        Cast();

        btn_save_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected below.
                name = et_name_comment.getText().toString().trim();
                comment = et_comment.getText().toString().trim();
                if (name.equals("")) {
                    Toast.makeText(CommentInfoActivity.this, "نام وارد نشده است .", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (comment.equals("")) {
                    Toast.makeText(CommentInfoActivity.this, "نظر وارد نشده است .", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendComment();
            }
        });
    }

    private void SendComment() {
        // Not cancelable, so the user cannot tap save again or edit the fields while the request
        // is in flight.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("در حال ارسال اطلاعات ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                Api.URL_INSERT_COMMENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response body is not read; any successful HTTP response counts as
                        // saved.
                        progressDialog.dismiss();
                        Intent intent = new Intent(CommentInfoActivity.this, InfoRepairmanActivity.class);
                        startActivity(intent);
                        // finish removes this form from the back stack, so going back from the
                        // info screen does not return to it.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // The dialog has no intent, so it only closes, and the user can press save
                        // again.
                        Api.ShowAlertDialog(CommentInfoActivity.this, "خطایی رخ داد :", error + "\n\nمجدد تلاش کنید .");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                // The repairman id is sent under the key id_comment, which is the name the insert
                // endpoint reads it by.
                map.put("id_comment", Api.idRepairman);
                map.put("name", name);
                map.put("comment", comment);
                return map;
            }
        };

        // Sent through the shared queue from Api rather than a queue of its own.
        Api.GetRequestQueue(this).add(stringRequest);
    }


    private void Cast() {
        btn_save_comment = findViewById(R.id.btn_save_comment);
        et_name_comment = findViewById(R.id.et_name_comment);
        et_comment = findViewById(R.id.et_comment);
    }

}

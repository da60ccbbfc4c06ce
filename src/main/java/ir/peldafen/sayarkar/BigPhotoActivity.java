/*
 * Shows one full-size image whose URL arrives as the "photo" intent extra. The image is downloaded
 * and decoded on a background AsyncTask, and the bitmap is then set on the image view on the main
 * thread.
 */
package ir.peldafen.sayarkar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BigPhotoActivity extends AppCompatActivity {

    Bundle bundle = new Bundle();
    AppCompatImageView ivBigProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        ivBigProfile = findViewById(R.id.iv_big_profile);
        // getExtras returns null when the activity is started without extras, so the next line
        // would then throw.
        bundle = getIntent().getExtras();
        String photo = bundle.getString("photo");
        LoadImage(photo);
    }

    private void LoadImage(String url) {
        RegisterAndView registerAndView = new RegisterAndView();
        registerAndView.url = url;
        // execute runs doInBackground off the main thread, because network access on the main
        // thread is refused.
        new LoadImageTask().execute(registerAndView);
    }

    class LoadImageTask extends AsyncTask<RegisterAndView, Void, RegisterAndView> {
        @Override
        protected RegisterAndView doInBackground(RegisterAndView... params) {

            RegisterAndView registerAndView = params[0];

            InputStream stream = null;
            try {
                // For an http(s) URL, getContent returns the response stream. decodeStream returns
                // null for data it cannot decode, and that null then clears the image view.
                stream = (InputStream) new URL(registerAndView.url).getContent();
                registerAndView.bitmap = BitmapFactory.decodeStream(stream);
                stream.close();

                return registerAndView;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(RegisterAndView registerAndView) {

            // null when the download failed
            if (registerAndView != null) {
                ivBigProfile.setImageBitmap(registerAndView.bitmap);
            }

            super.onPostExecute(registerAndView);
        }
    }

    /**
     * Carries the URL into the task and the decoded bitmap back out in one object.
     */
    class RegisterAndView {
        String url;
        Bitmap bitmap;
    }
}

/*
 * Downloads the file at the first URL argument into an "Accez" folder on external storage, shows
 * the percentage in a horizontal progress dialog, and then reports the outcome on the screen that
 * started it. onPreExecute builds the dialog on the UI thread. doInBackground streams the bytes
 * and publishes percentages as strings, and onProgressUpdate parses them into the dialog.
 * doInBackground passes the saved file's absolute path, or null after an I/O failure, to
 * onPostExecute, which dismisses the dialog and picks the message from that value.
 */
package ir.peldafen.sayarkar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadTask extends AsyncTask<String, String, String> {

    ProgressDialog progressDialog;
    /**
     * Used to build the dialog and, on success, cast to SplashActivity, so a context of any other
     * type makes that cast throw.
     */
    Context context;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setTitle("در حال دانلود");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        int count;
        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            int fileLength = connection.getContentLength();
            InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
            String fileName = urls[0].substring(urls[0].lastIndexOf('/') + 1);
            File outPutFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Accez", fileName);
            if (!outPutFile.getParentFile().exists()) {
                outPutFile.getParentFile().mkdirs();
            }
            // avoid overwriting an existing file by adding a "-2", "-3", ... suffix
            for (int n = 2; outPutFile.exists(); n++) {
                // Base name and extension are split at the last '.'. If "app.apk" and "app-2.apk"
                // already exist, the loop stops at "app-3.apk". A name without a dot gets no
                // extension, as in "notes-2".
                String strExtension = fileName.contains(".") ? fileName.substring(fileName
                        .lastIndexOf('.')) : "";
                String strFileName = fileName.contains(".") ? fileName.substring(0,
                        fileName.lastIndexOf('.')) : fileName;
                outPutFile = new File(Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/Accez", strFileName + "-" + n + strExtension);
            }
            OutputStream output = new FileOutputStream(outPutFile);
            try {
                byte data[] = new byte[1024];
                long total = 0;
                // Each pass reads up to 1024 bytes, and read returns -1 only at the end of the
                // stream. A progress value is published for every chunk, even when the percentage
                // has not changed.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 cannot overflow int for large files. For
                    // example, 512000 of 1024000 bytes publishes "50". Without a known length
                    // (-1, or 0) no progress is published.
                    if (fileLength > 0) {
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                // The finally block closes both streams whether copying ends normally or with an
                // IOException, which the outer catch then turns into a null result.
                output.close();
                input.close();
            }
            return outPutFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Every published value is a whole-number string built in doInBackground, so parseInt gets
        // only digits here.
        progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed before the branch, so it closes on success and on failure alike.
        progressDialog.dismiss();
        if (result == null)
            Toast.makeText(context, "خطایی در دانلود رخ داد .", Toast.LENGTH_LONG).show();
        else {
            Toast.makeText(context, "نسخه جدید ، در حافظه داخلی و در پوشه Accez ذخیره شد .", Toast.LENGTH_LONG).show();
            // On success, the splash screen that started this task is updated directly and its
            // download button is hidden.
            SplashActivity splashActivity = (SplashActivity) context;
            splashActivity.tvWelcome.setText("نسخه جدید ، در حافظه داخلی ، در پوشه Accez ذخیره شد .");
            splashActivity.tvWelcome.setTextColor(Color.BLUE);
            splashActivity.tvWelcome.setBackgroundColor(Color.GREEN);
            splashActivity.btnDownload.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a payment page in an embedded WebView. onCreate binds the view, loads a fixed request URL
 * that carries amount and contact query values, enables JavaScript and installs mWebViewClient.
 * That client sends followed links back into the same WebView and shows a toast when each page
 * starts and when it finishes loading.
 */
package ir.peldafen.sayarkar;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentActivity extends AppCompatActivity {
    WebView wv_pay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Cast();

        wv_pay.loadUrl("https://payment.example/repairman/request.php?amount=2000&email=user@mail.example&mobile=09000000000");

        wv_pay.getSettings().setJavaScriptEnabled(true);
        wv_pay.setWebViewClient(new mWebViewClient());
    }

    private void Cast() {
        wv_pay = (WebView) findViewById(R.id.wv_pay);
    }

    private class mWebViewClient extends WebViewClient {
        // Keep navigation inside the WebView instead of opening an external browser
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true after calling loadUrl tells the WebView that this navigation is
            // already handled, so it does not load the URL a second time.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Toast.makeText(PaymentActivity.this, "Loading page...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Toast.makeText(PaymentActivity.this, "Loading finished", Toast.LENGTH_SHORT).show();
        }
    }
}

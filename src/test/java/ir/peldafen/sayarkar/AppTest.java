package ir.peldafen.sayarkar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import stub.Backend;

/** Runs the app under Robolectric against the backend stand-in, which starts when nothing answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final File BACKEND_LOG = new File("target/backend.log");

    /** Starts the stand-in in its own JVM when nothing answers on 127.0.0.1:443; it stops with this one. */
    @BeforeClass
    public static synchronized void startBackend() throws Exception {
        if (answers()) return;
        Process backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                "target/test-classes", Backend.class.getName()).redirectErrorStream(true)
                .redirectOutput(BACKEND_LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
    }

    static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Before
    public void hostPart() {
        Robolectric.setupContentProvider(PicassoProvider.class, "ir.peldafen.sayarkar.com.squareup.picasso");
    }

    /** Lets the main looper and the clock run for ms milliseconds, so that answers arrive. */
    static void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the clock until the condition holds, for ten seconds at most. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) run(100);
    }

    /** Calls the stand-in as another phone would, to set up what a job needs. */
    static JSONObject post(String call, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2)
                body.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
            HttpURLConnection connection = (HttpURLConnection) new URL(Api.ROOT_URL + call).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Makes every HTTPS call fail, as when the server cannot be reached, until it is closed. */
    static AutoCloseable serverDown() throws Exception {
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        TrustManagerFactory trustNothing = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore empty = KeyStore.getInstance(KeyStore.getDefaultType());
        empty.load(null, null);
        trustNothing.init(empty);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustNothing.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return () -> HttpsURLConnection.setDefaultSSLSocketFactory(before);
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen that the given one asked for, as Android would. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return "";
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the dialog shown last. */
    static void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) ((android.app.AlertDialog) dialog).getButton(which).performClick();
        else ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        run(100);
    }

    /** The last SMS that the stand-in sent to the mobile, from its output. */
    static String sms(String mobile) throws IOException {
        String last = null;
        for (String line : java.nio.file.Files.readAllLines(BACKEND_LOG.toPath(), StandardCharsets.UTF_8))
            if (line.startsWith("[SMS to " + mobile + "]")) last = line;
        return last;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(100);
    }

    /** Taps the rows of a list at the given positions. */
    static void pick(Activity activity, int listId, int... positions) {
        ListView list = activity.findViewById(listId);
        for (int position : positions)
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        run(100);
    }

    /** The text that each row of a list shows in the given view, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Taps the row at the position, scrolling to it first as a user would. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        run(200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(100);
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the picture shows the placeholder of a repairman without a photo. */
    static boolean placeholder(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == R.drawable.baseline_account_circle_24;
    }

    /** Whether the picture shows a photo that was loaded. */
    static boolean photo(Activity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getDrawable() != null && !placeholder(activity, id);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether any view on the screen, dialogs and snackbars aside, shows the text. */
    static boolean onScreen(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mesh.FasciaConfig2;
import com.jd.vallario.ui.MainActivity;
import com.urbanairship.messagecenter.MessageCenter;
import java.io.FileOutputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.backend.MeshStubServer;

/**
 * The start command (README): starts the backend stand-in, launches JDApplication and MainActivity under Robolectric as
 * Android would (the device online, the store of -Dstore saved, GB by default, or none with -Dstore= for a first run),
 * opens the app's deep link of -Dlink when given, prints the texts on screen and saves target/screen.png.
 * -Dmessages="title|listing|page;..." hands the Airship inbox those messages first, as a rich push delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    private static MeshStubServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        // One server for the whole class, closed after all its tests.
        backend = new MeshStubServer().useForApp();
    }

    @AfterClass
    public static void stop() {
        backend.close();
    }

    @Test
    public void launch() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // -Dstore= gives an empty string, which skips saving so the app starts as on a first run.
        String store = System.getProperty("store", "GB");
        if (!store.isEmpty()) {
            FasciaConfig2.getInstance().saveStoreCountryCode(store, RuntimeEnvironment.getApplication());
        }
        // Without -Dmessages, split yields a single empty entry, which the isEmpty check below
        // skips.
        String[] messages = System.getProperty("messages", "").split(";");
        for (int i = 0; i < messages.length; i++) {
            // Appending two bars and splitting with limit -1 keeps empty fields, so a bare title
            // still gives three entries: "a" becomes a, "", "".
            String[] message = (messages[i] + "||").split("\\|", -1);
            // Messages are numbered from 1 by their place in the list.
            if (!message[0].isEmpty()) MessageCenter.shared().getInbox().deliver("message" + (i + 1), message[0], message[1], message[2]);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        Activity main = controller.get();
        settle();
        // Robolectric only records a started activity and does not launch it, so it is built here
        // by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            // a single-top intent back to the running MainActivity (a nav page, the message centre) arrives as a new intent
            controller.newIntent(next);
            settle();
            next = shadowOf(main).getNextStartedActivity();
        }
        Activity shown = main;
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            // Only one hop is followed: an activity started by this one is not opened.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
            settle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName());
        print(root);
        // A view that was never laid out has width or height 0, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("requests: " + backend.requests());
    }

    /** Lets the app's network callbacks (on OkHttp threads) come back and the main looper run them. */
    private static void settle() throws InterruptedException {
        // About two seconds in total. Each pass runs the main looper's queued work, then sleeps so
        // OkHttp threads can post their results.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(View view) {
        // A view that isn't VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

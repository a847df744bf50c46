// The host's part: starts the app's LAUNCHER activity under Robolectric as a device would, runs the given taps and saves the screen as PNGs.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import tv.evdavo.bodyinbalance.ServerSupport;

/**
 * Taps (-Dlaunch.taps, comma separated): an id name clicks that view; text:Foo clicks the view showing Foo;
 * item:listId:N clicks row N of a list; type:editId:words types into a field and presses search;
 * scroll:listId scrolls a list to its end; back; wait:ms. -Dlaunch.tablet=true runs on a tablet-sized screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerSupport {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.tablet")) {
            RuntimeEnvironment.setQualifiers("w800dp-h1280dp-sw800dp-mdpi");
        }
        Context context = RuntimeEnvironment.getApplication();
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), null);
        settle(2500);
        save("start");
        for (String tap : System.getProperty("launch.taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                tap(tap.trim());
                settle(2500);
                save(tap.trim());
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, ShadowActivity.IntentForResult request) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requests.add(request);
    }

    /** Runs the app for a while as a device would: the main thread, the network and the started or finished activities. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            ShadowActivity top = shadowOf(top());
            ShadowActivity.IntentForResult request = top.getNextStartedActivityForResult();
            if (request != null && request.intent.getComponent() != null
                    && request.intent.getComponent().getPackageName().equals(top().getPackageName())) {
                start(request.intent, request.requestCode >= 0 ? request : null);
                continue;
            }
            if (top().isFinishing()) {
                Activity finished = top();
                ShadowActivity.IntentForResult asked = requests.remove(requests.size() - 1);
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("launch: the app closed");
                    return;
                }
                if (asked != null) {
                    shadowOf(top()).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private void tap(String tap) {
        View root = top().getWindow().getDecorView();
        String[] part = tap.split(":", 3);
        switch (part[0]) {
            case "back":
                top().onBackPressed();
                return;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(part[1])));
                return;
            case "text":
                check(withText(top(), part[1]), tap);
                click(top(), part[1]);
                return;
            case "item":
                RecyclerView list = (RecyclerView) check(byId(root, part[1]), tap);
                int position = Integer.parseInt(part[2]);
                list.scrollToPosition(position);
                layout();
                check(list.findViewHolderForAdapterPosition(position), tap).itemView.performClick();
                return;
            case "scroll":
                scrollToEnd((RecyclerView) check(byId(root, part[1]), tap));
                return;
            case "type":
                EditText edit = (EditText) check(byId(root, part[1]), tap);
                edit.requestFocus();
                edit.setText(part[2]);
                edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                return;
            default:
                check(byId(root, part[0]), tap).performClick();
        }
    }

    private <T> T check(T found, String tap) {
        if (found == null) {
            throw new IllegalStateException("launch: nothing on the screen for tap " + tap);
        }
        return found;
    }

    private View byId(View root, String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        return find(root, view -> view.getId() == id);
    }

    private void layout() {
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(String step) throws Exception {
        layout();
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9_]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launch: " + top().getClass().getSimpleName() + " after '" + step + "' saved as " + file.getAbsolutePath());
    }
}

// The host's part: starts the app's LAUNCHER activity under Robolectric as a device would, runs the given taps and saves the screen as PNGs.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import tv.evdavo.bodyinbalance.ServerSupport;

/**
 * Taps (-Dlaunch.taps, comma separated): an id name clicks that view (id#2 the second one shown); text:Foo clicks the view showing Foo;
 * item:listId:N clicks row N of a list; type:editId:words types into a field and presses search;
 * scroll:listId scrolls a list to its end; pick:png or pick:mp4 answers the gallery; allow or deny answers a permission request;
 * back; up; wait:ms;
 * text:Foo also picks a row or button of a shown dialog or an item of a popup menu. -Dlaunch.tablet=true runs on a tablet-sized screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerSupport {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /** The last request made to another app (a gallery, a camera), answered by a pick: tap. */
    private ShadowActivity.IntentForResult external;
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.tablet")) {
            RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp-mdpi");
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
            // The screen turns when the shown activity asks for another orientation.
            int wanted = top().getRequestedOrientation();
            int now = top().getResources().getConfiguration().orientation;
            // Only exact LANDSCAPE and PORTRAIT requests turn the screen here, unlike Android,
            // which also honours requests such as sensorLandscape, reverseLandscape or
            // userPortrait.
            if ((wanted == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && now != Configuration.ORIENTATION_LANDSCAPE)
                    || (wanted == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && now != Configuration.ORIENTATION_PORTRAIT)) {
                RuntimeEnvironment.setQualifiers(now == Configuration.ORIENTATION_LANDSCAPE ? "+port" : "+land");
                stack.get(stack.size() - 1).configurationChange();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            ShadowActivity top = shadowOf(top());
            ShadowActivity.IntentForResult request = top.getNextStartedActivityForResult();
            // Only an intent naming a component in the app's own package starts an activity here.
            // An implicit intent never resolves to an activity, even one of the app's own, as
            // Android would resolve it. Such an intent sent without a request code is dropped.
            if (request != null && request.intent.getComponent() != null
                    && request.intent.getComponent().getPackageName().equals(top().getPackageName())) {
                start(request.intent, request.requestCode >= 0 ? request : null);
                continue;
            }
            if (request != null && request.intent.getComponent() == null && request.requestCode >= 0) {
                external = request;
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

    private void tap(String tap) throws Exception {
        View root = top().getWindow().getDecorView();
        String[] part = tap.split(":", 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (part[0].equals("text") && withText(top(), part[1]) == null && dialog != null && dialog.isShowing()) {
            // A row of a dialog's list, or a button of the dialog.
            View row = check(find(dialog.getWindow().getDecorView(), view -> view instanceof TextView
                    && ((TextView) view).getText().toString().contains(part[1])), tap);
            while (!(row.getParent() instanceof AdapterView) && !row.isClickable()) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> rows = (AdapterView<?>) row.getParent();
                int position = rows.getPositionForView(row);
                rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
            } else {
                row.performClick();
            }
            return;
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (part[0].equals("text") && withText(top(), part[1]) == null && popup != null) {
            // An item of a row's popup menu.
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                if (item.isVisible() && item.getTitle().toString().contains(part[1])) {
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                    popup.dismiss();
                    return;
                }
            }
        }
        switch (part[0]) {
            case "pick":
                // Answers the gallery with a small file of that extension (png or mp4) made here.
                File file = new File(top().getCacheDir(), "picked." + part[1]);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (part[1].equals("png")) {
                        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                        picture.eraseColor(0xff3f9f6f);
                        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } else {
                        out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
                    }
                }
                shadowOf(top()).receiveResult(check(external, tap).intent, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(file)));
                external = null;
                return;
            case "allow":
            case "deny":
                // The system's permission prompt, answered: the pending request's permissions are granted
                // (or refused) and the result goes to the activity that asked.
                ShadowActivity.PermissionsRequest asked = check(shadowOf(top()).getLastRequestedPermission(), tap);
                int[] results = new int[asked.requestedPermissions.length];
                if (part[0].equals("allow")) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                // An allow grants every requested permission, since the array's zeros equal
                // PERMISSION_GRANTED, and a deny refuses them all, unlike a device, where the user
                // may grant some and refuse others.
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                return;
            case "back":
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            case "up":
                check(find(root, view -> view instanceof ImageButton && view.getParent() instanceof Toolbar), tap).performClick();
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
        String[] at = name.split("#");
        int id = top().getResources().getIdentifier(at[0], "id", top().getPackageName());
        int[] skip = {at.length > 1 ? Integer.parseInt(at[1]) - 1 : 0};
        return find(root, view -> view.getId() == id && skip[0]-- == 0);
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
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A shown dialog is drawn over the dimmed screen, in its middle, as a device shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // The dialog is always centred and dimmed by one fixed colour, unlike Android, which
            // places a dialog by its window's gravity and dims by its window's dim amount.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9_]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launch: " + top().getClass().getSimpleName() + " after '" + step + "' saved as " + file.getAbsolutePath());
    }
}

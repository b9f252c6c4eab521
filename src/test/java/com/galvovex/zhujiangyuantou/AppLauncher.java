/*
 * A Robolectric test that starts the server through ScreenTestSupport, builds the Activity named
 * by -Dscreen with extras from -Dextra.* properties, and prints its view tree. It then works
 * through the comma-separated -Dclick steps in order. Each step searches the screen and the latest
 * open dialog for a view, then types into it, swipes across it or clicks it, runs the main looper
 * and prints the tree again. After a click, a pending result request is answered with RESULT_OK.
 * At the end it prints whether the screen is finishing, its result, and every activity it started.
 */
package com.galvovex.zhujiangyuantou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start: opens one screen under Robolectric against the server stand-in and prints it.
 * mvn -q test -Dtest=AppLauncher -Dscreen=NAME [-Dextra.KEY=VALUE ...] [-Dclick=id,id@2,...] [-Dwifi=true]
 * VALUE is a string, or int:N, bool:B, list:A,B (strings), json:CLASS:JSON (CLASS under com.galvovex.zhujiangyuantou,
 * CLASS[] for a list). A click names a view id, @N for its Nth match on the screen or the open
 * dialog (a number is a raw id, ~TEXT the view showing TEXT); id=TEXT types TEXT into it instead; id< and id> swipe across it
 * to the left or right.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The package prefix for screen names and for json extra class names.
     */
    private static final String BASE = "com.galvovex.zhujiangyuantou.";

    @Test
    public void launch() throws Exception {
        // Started before the Activity, so the requests made while the screen is created find the
        // server running.
        ScreenTestSupport.startServer();
        // Without -Dscreen, HistoryEpaperActivityNew under digital.epaperhistory.ui opens.
        String screen = System.getProperty("screen", "digital.epaperhistory.ui.HistoryEpaperActivityNew");
        Class<? extends Activity> type = screenClass(screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Every property named extra.KEY becomes an extra KEY; for example, -Dextra.id=int:7 puts
        // the int 7 under "id".
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                putExtra(intent, key.substring(6), System.getProperty(key));
            }
        }
        // Boolean.getBoolean reads the wifi property, so anything but "true", in any case, means
        // false.
        ScreenTestSupport.setWifi(Boolean.getBoolean("wifi"));
        // Set before the Activity is built, so the screen starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup takes the Activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print("opened " + screen, activity);
        for (String click : System.getProperty("click", "").split(",")) {
            // Empty entries, from an unset property or doubled commas, are skipped, as are all
            // steps once the screen finishes.
            if (click.isEmpty() || activity.isFinishing()) continue;
            // A trailing < or > marks a swipe and is cut off before the rest is parsed: "pager<"
            // swipes the view pager to the left.
            String swipe = click.endsWith("<") || click.endsWith(">") ? click.substring(click.length() - 1) : null;
            if (swipe != null) click = click.substring(0, click.length() - 1);
            // Only the first "=" splits, so typed text may contain "="; "@" is split in the id
            // part only.
            String[] typed = click.split("=", 2);
            String[] parts = typed[0].split("@");
            List<View> found = new ArrayList<>();
            String name = parts[0];
            // A numeric name is a raw id; otherwise it is looked up as an app id, and failing that
            // as a framework id.
            int id = name.matches("\\d+") ? Integer.parseInt(name)
                    : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
            final int wanted = id;
            // ~TEXT matches shown TextViews whose whole text equals TEXT; other names match shown
            // views with the id. Hidden views never match.
            Predicate<View> match = name.startsWith("~")
                    ? v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(name.substring(1))
                    : v -> v.isShown() && v.getId() == wanted;
            // Screen matches come before dialog matches, so @N counts through both in that order.
            find(activity.getWindow().getDecorView(), match, found);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) find(dialog.getWindow().getDecorView(), match, found);
            // @N counts from one: @2 takes the second match, and no @ takes the first.
            int index = parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0;
            // Too few matches only print a note; the remaining steps still run.
            if (found.size() <= index) {
                System.out.println("\n== no view " + click + " to click");
                continue;
            }
            View view = found.get(index);
            // Typing sets the text directly, without running the looper or printing. The view must
            // be a TextView.
            if (typed.length > 1) {
                ((TextView) view).setText(typed[1]);
                continue;
            }
            if (swipe != null) {
                swipe(activity, view, swipe.equals("<"));
                settle();
                print("swiped " + click + swipe, activity);
                continue;
            }
            // Climbs to the nearest ancestor that has a click listener, but stops at a child of an
            // AdapterView so that list rows are clicked as items.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            // Waits a second before each click.
            SystemClock.sleep(1000);
            // A row without its own listener is clicked through performItemClick with its position
            // and id, which is what reaches the list's item listener.
            if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            settle();
            print("clicked " + click, activity);
            // Only a request with a non-negative code is answered, with RESULT_OK and an empty
            // Intent, and the answer is then run through the looper.
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            if (request != null && request.requestCode >= 0) {
                System.out.println("\n== answered RESULT_OK to " + request.intent);
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
                settle();
            }
        }
        // The summary shows whether the screen finished itself, its result code and, when set, the
        // result extras.
        System.out.println("\n== finishing: " + activity.isFinishing() + ", result " + shadowOf(activity).getResultCode()
                + (shadowOf(activity).getResultIntent() != null ? " " + shadowOf(activity).getResultIntent().getExtras() : ""));
        Intent started;
        // Drains the application's queue of started intents and prints each one with its extras.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("== started: " + started + " " + started.getExtras());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String screen) throws ClassNotFoundException {
        // Tries the name as given under the base package, then under digital.epaperhistory.ui. and
        // newsdetail., so -Dscreen=newsdetail.X and -Dscreen=X both find newsdetail.X.
        for (String prefix : new String[] {"", "digital.epaperhistory.ui.", "newsdetail."}) {
            try {
                return (Class<? extends Activity>) Class.forName(BASE + prefix + screen);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Reached only when none of the three prefixes gives a class.
        throw new ClassNotFoundException(screen);
    }

    private static void putExtra(Intent intent, String key, String value) throws ClassNotFoundException {
        if (value.startsWith("int:")) {
            intent.putExtra(key, Integer.parseInt(value.substring(4)));
        } else if (value.startsWith("list:")) {
            // For example, "list:a,b" puts an ArrayList of the strings a and b.
            intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.substring(5).split(","))));
        } else if (value.startsWith("bool:")) {
            intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        } else if (value.startsWith("json:")) {
            // The class name ends at the first colon after "json:", so the JSON itself may contain
            // colons, as in json:bean.Column:{}.
            int colon = value.indexOf(':', 5);
            String name = value.substring(5, colon);
            boolean list = name.endsWith("[]");
            // A name ending in [] is parsed as an ArrayList of that class.
            Class<?> type = Class.forName(BASE + (list ? name.substring(0, name.length() - 2) : name));
            Object object = new Gson().fromJson(value.substring(colon + 1),
                    list ? TypeToken.getParameterized(ArrayList.class, type).getType() : type);
            // The parsed object must be Serializable, which an ArrayList is, or the cast throws.
            intent.putExtra(key, (Serializable) object);
        } else {
            // A value without a known prefix stays a String.
            intent.putExtra(key, value);
        }
    }

    /** A fast horizontal swipe across the middle of the view, to the left or to the right. */
    private static void swipe(Activity activity, View view, boolean left) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float y = at[1] + view.getHeight() / 2f;
        // For example, a 1000-px-wide view at x 0 swiped left runs from 900 to 100; a swipe right
        // runs from 100 to 900.
        float from = at[0] + view.getWidth() * (left ? 0.9f : 0.1f);
        float to = at[0] + view.getWidth() * (left ? 0.1f : 0.9f);
        long start = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Four moves, 20 ms apart, at a quarter, half, three quarters and all of the way, then
            // the up at 100 ms, so the whole gesture lasts 100 ms.
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, from + (to - from) * step / 4, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Runs the main looper while the server answers: two seconds of wall time, ten on the clock. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 250 ms on the clock and 50 ms of real sleep give 10 s and 2 s. The sleeps
        // let the server threads answer between rounds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        // A final idle runs whatever is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth-first with parents before children, so matches are listed in tree
     * order.
     */
    private static void find(View view, Predicate<View> match, List<View> found) {
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("\n== " + title);
        print(activity.getWindow().getDecorView(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), 0);
        }
        // This is the latest toast ever shown, so a toast from an earlier step prints again after
        // later steps.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("== toast \"" + toast + "\"");
    }

    private static void print(View view, int depth) {
        String name = "";
        // Only ids above 0xffffff are looked up as entry names; an id with no entry prints as #id.
        if (view.getId() > 0xffffff) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                name = "#" + view.getId();
            }
        }
        // TextViews show their text, ViewPagers their page counted from one, and VideoViews their
        // URI and whether they are playing.
        String text = view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof ViewPager ? "page " + (((ViewPager) view).getCurrentItem() + 1)
                : view instanceof VideoView ? "video " + shadowOf((VideoView) view).getVideoURIString()
                + (shadowOf((VideoView) view).getCurrentVideoState() == ShadowVideoView.START ? " playing" : " stopped") : "";
        // Views with neither name nor text are not printed but are still walked, and they still
        // add to the depth.
        if (!name.isEmpty() || !text.isEmpty()) {
            String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
            System.out.println("  ".repeat(depth) + name + " " + view.getClass().getSimpleName() + " " + visibility
                    + (view.isSelected() ? " selected" : "")
                    + (text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\""));
        }
        // Children of GONE groups are skipped; the children of INVISIBLE groups are still printed.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}

package com.tordaria.zabava.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the running app as a user with a remote control does, under Robolectric: starts the launcher activity, presses
 * keys, types, lets time pass (running the main looper and starting what the app asked to start) and reads the screen.
 * The start (RemoteControl) and the job tests use it.
 */
public class AppDriver {
    private static final PrintStream OUT = System.out;
    private static AppDriver last;
    /** Started activities, the resumed one last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities started for a result: theirs goes back to the one below when they finish. */
    private final Set<Activity> forResult = Collections.newSetFromMap(new IdentityHashMap<>());
    private int toasts;

    /** Launches the app's launcher activity, as the TV's launcher does. */
    public static AppDriver start() throws InterruptedException {
        return start(null);
    }

    /** Launches the named activity (its class name) as the system's {@code am start -n} does; null: the launcher. */
    public static AppDriver start(String activity) throws InterruptedException {
        AppDriver driver = last = new AppDriver();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        driver.launch(activity == null ? launcher : new Intent().setClassName(app, activity));
        driver.idle(300);
        return driver;
    }

    /** Closes the screens of this test's app (TestTvApplication.afterTest), so their timers post nothing into the next one. */
    public static void closeScreens() {
        for (int i = last == null ? -1 : last.stack.size() - 1; i >= 0; i--) {
            try {
                // the screens below the top one were stopped when the next one opened
                (i == last.stack.size() - 1 ? last.stack.get(i).pause().stop() : last.stack.get(i)).destroy();
            } catch (RuntimeException ignored) {
                // a screen that can't close goes with its app
            }
        }
        last = null;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void press(String name) throws InterruptedException {
        int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            OUT.println("(unknown key " + name + ")");
            return;
        }
        Activity activity = top();
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        if (!handled && code == KeyEvent.KEYCODE_BACK) {
            activity.onBackPressed();
        } else if (!handled) {
            moveFocus(activity, code);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(150);
    }

    /** What the window does with an arrow key no view took: the focus moves to the next view that way. */
    private static void moveFocus(Activity activity, int code) {
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focus = focus(activity);
        if (direction == 0 || focus == null) return;
        View next = focus.focusSearch(direction);
        if (next != null && next != focus) next.requestFocus(direction);
    }

    /** The focused view (Robolectric's Activity.getCurrentFocus() is always null). */
    private static View focus(Activity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    /** Runs the main looper for the given real time, in steps, starting what the app asked to start meanwhile. */
    public void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            followStarts();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        followStarts();
    }

    private void followStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands the started activities back newest first; they open in the order the app started them.
        List<IntentForResult> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // the same start is logged with its request code (-1: no result asked for)
            IntentForResult request = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            started.add(0, request != null ? request : new IntentForResult(intent, -1));
        }
        for (IntentForResult request : started) {
            launch(request.intent);
            if (request.requestCode >= 0 && !stack.isEmpty()) forResult.add(top());
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) startService(intent);
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            done.pause().stop().destroy();
            if (stack.isEmpty()) continue;
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1).restart();
            Activity finished = done.get();
            if (forResult.remove(finished)) {
                // as the system does: the result reaches the one that asked for it, before it resumes
                shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            below.resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        if (intent.getComponent() == null) {
            // The system's own screens (a permission request) are not the app's: the host shows or refuses them.
            OUT.println("(system: " + intent.getAction() + ")");
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
            } else if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            OUT.println("(no activity " + intent.getComponent() + ")");
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException | NullPointerException e) {
            OUT.println("(no service for " + intent + ")");
        }
    }

    /** The screen as the start prints it: the resumed activity, its visible fragments, the texts, new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) return "== (no activity: the app has finished)\n";
        Activity activity = top();
        List<String> fragments = new ArrayList<>();
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragments, roots);
        }
        out.append("== ").append(activity.getClass().getSimpleName()).append("  fragments: ").append(fragments).append('\n');
        View focus = focus(activity);
        for (View root : roots) texts(root, focus, false, out);
        List<String> shown = shownToasts();
        for (; toasts < shown.size(); toasts++) out.append("  toast: ").append(shown.get(toasts)).append('\n');
        return out.toString();
    }

    /** Types into the focused field, one key at a time, as a remote's keyboard does. */
    public void type(String text) throws InterruptedException {
        View focus = focus(top());
        if (!(focus instanceof EditText)) {
            OUT.println("(no text field has the focus)");
            return;
        }
        for (char key : text.toCharArray()) {
            EditText field = (EditText) focus;
            int start = field.getSelectionStart() < 0 ? field.length() : field.getSelectionStart();
            int end = field.getSelectionEnd() < 0 ? start : field.getSelectionEnd();
            field.getText().replace(Math.min(start, end), Math.max(start, end), String.valueOf(key));
            idle(20);
        }
        idle(100);
    }

    public void back() throws InterruptedException {
        top().onBackPressed();
        idle(200);
    }

    private static void collect(List<Fragment> list, List<String> names, List<View> roots) {
        for (Fragment f : list) {
            if (!f.isVisible()) continue;
            names.add(f.getClass().getSimpleName());
            if (f instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) f).getDialog();
                if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
            }
            collect(f.getChildFragmentManager().getFragments(), names, roots);
        }
    }

    private static void texts(View view, View focus, boolean focused, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        focused |= view == focus;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(focused ? "> " : "  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            } else if (view instanceof EditText && focused) {
                out.append("> [").append(((EditText) view).getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), focus, focused, out);
        }
    }

    private static List<String> shownToasts() {
        List<String> list = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            List<String> parts = new ArrayList<>();
            if (toast.getView() != null) collectTexts(toast.getView(), parts);
            list.add(parts.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", parts));
        }
        return list;
    }

    private static void collectTexts(View view, List<String> parts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            parts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), parts);
        }
    }
}

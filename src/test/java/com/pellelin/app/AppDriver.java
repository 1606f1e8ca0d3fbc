package com.pellelin.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.activity.SplashViewActivity;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ThreadPoolHolder;
import com.pellelin.stubs.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device and the user for the app under Robolectric: starts the backend stand-in, sets
 * the device's place, launches the app from its launcher, runs the looper as the device would and
 * follows each activity, service and result the app starts; taps by visible text or id, types
 * into a field by id, presses back, and reads or draws what is on screen. Used by the start
 * ({@link Start}) and the tests.
 */
public final class AppDriver {

    /** The device's place by default: People's Square, Shanghai. */
    public static final double[] SHANGHAI = { 31.2304, 121.4737 };

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    /** Per activity on the stack, the intent its result answers (the one asked for, or the one it was forwarded from). */
    private final List<Intent> askedBy = new ArrayList<Intent>();
    /** The intents the app started for other apps (dialer, browser, installer), oldest first. */
    public final List<Intent> outside = new ArrayList<Intent>();
    private Bitmap frame;
    private int outsideRequest = -1;

    {
        // The device plays any sound the app gives its MediaPlayer (the scanner's beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each driver starts a new process: the app's region settings are their defaults again.
        RegionConfig.defaultCityId = "0";
        RegionConfig.defaultCityName = "全国";
        RegionConfig.defaultArea = "";
        RegionConfig.defaultIndex = 0;
        // Its clock shows this machine's date and time, and its SD card is mounted, as a phone's.
        SystemClock.setCurrentTimeMillis(new java.util.Date().getTime());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Starts the backend stand-in on the port HostConfig.xml names. */
    public static void startBackend() throws IOException {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        // The device trusts the stand-in's HTTPS certificate (the licence upload goes over HTTPS).
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.trustingContext().getSocketFactory());
    }

    /** Sets the device's last network fix and the address its Geocoder gives for it. */
    public static void setPlace(double latitude, double longitude, String province, String city, String district,
            String street) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare(street);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /** The backend stand-in and Shanghai as the device's place. */
    public static void shanghai() throws IOException {
        startBackend();
        setPlace(SHANGHAI[0], SHANGHAI[1], "上海市", "上海市", "黄浦区", "人民大道");
    }

    /** Starts the app as the launcher does and follows it until the screen settles. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), SplashViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return open(intent);
    }

    /** Starts the activity the intent names (as another app or the system would) and settles. */
    public Activity open(Intent intent) {
        push(intent, -1, intent);
        settle();
        return current();
    }

    /** The activity on top, or null when the app has left. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The activity on top, cast to its class; fails when another one shows. */
    public <T extends Activity> T current(Class<T> type) {
        Activity top = current();
        if (!type.isInstance(top)) {
            throw new AssertionError("showing " + (top == null ? "nothing" : top.getClass().getName()) + ", not "
                    + type.getName());
        }
        return type.cast(top);
    }

    /**
     * Runs the main looper as the device would, 100 ms of its clock a step, following what the app
     * starts and finishes, until for 2.5 s of its clock nothing has run and no request is out (at
     * most 20 s of real time).
     */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        Map<String, Integer> seen = new HashMap<String, Integer>();
        while (quiet < 25 && System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            boolean ran = due(seen);
            looper.idleFor(Duration.ofMillis(100));
            drawFrames();
            boolean moved = follow();
            quiet = ran || moved || busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(busy() ? 30 : 10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Draws the windows that changed, as the screen's next frame would (scrolls and flings move on in draw). */
    private void drawFrames() {
        for (View root : roots()) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    /**
     * A task falls due within the next step; one that came due in two steps of this settle already
     * repeats (a cursor's blink, a banner's turn, a running animation) and no longer counts.
     */
    private static boolean due(Map<String, Integer> seen) {
        long until = SystemClock.uptimeMillis() + 100;
        Set<String> now = new HashSet<String>();
        for (Object m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null
                && (long) ReflectionHelpers.getField(m, "when") <= until; m = ReflectionHelpers.getField(m, "next")) {
            Object callback = ReflectionHelpers.getField(m, "callback");
            Object target = ReflectionHelpers.getField(m, "target");
            now.add(callback != null ? callback.getClass().getName()
                    : (target == null ? "" : target.getClass().getName()) + "#" + ReflectionHelpers.getField(m, "what"));
        }
        boolean due = false;
        for (String task : now) {
            int times = seen.merge(task, 1, Integer::sum);
            due |= times <= 2;
        }
        return due;
    }

    private static boolean busy() {
        return ((ThreadPoolExecutor) ThreadPoolHolder.getThreadPool()).getActiveCount() > 0
                || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
    }

    /** On the Buy tab, the user picks the whole country instead of the located city. */
    public void wholeCountry() {
        tap("@id/tv_location");
        tap("全国");
    }

    /** Taps the topmost visible view whose text is the given one ("@id/name" taps a view by id). */
    public void tap(String text) {
        View view = find(text);
        if (view == null) {
            view = scrollTo(text);
        }
        if (view == null && tapLink(text)) {
            return;
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"; on screen: " + texts());
        }
        tap(view);
    }

    /** Touches the link (a clickable span) that reads the text inside a shown text; false when none shows it. */
    private boolean tapLink(String text) {
        List<View> shown = new ArrayList<View>();
        for (View root : roots()) {
            collect(root, shown);
        }
        for (View view : shown) {
            if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) {
                continue;
            }
            TextView field = (TextView) view;
            Spanned all = (Spanned) field.getText();
            for (ClickableSpan link : all.getSpans(0, all.length(), ClickableSpan.class)) {
                int start = all.getSpanStart(link);
                if (text.equals(all.subSequence(start, all.getSpanEnd(link)).toString())) {
                    Layout layout = field.getLayout();
                    int middle = start + text.length() / 2;
                    int line = layout.getLineForOffset(middle);
                    touch(view, field.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle),
                            field.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view: a touch at its centre (a list row's too), or a click when it has no place on screen. */
    public void tap(View view) {
        View target = view;
        while (target.getParent() instanceof View && !target.isClickable() && !target.isLongClickable()
                && !hasTouchListener(target)) {
            target = (View) target.getParent();
        }
        if (target.getWidth() > 0 && target.getHeight() > 0 && target.isShown()) {
            drawFrames(); // as a screen does between touches: scrolls under way move on and end
            // The finger lands on the view tapped (a title inside a clickable block), not on the block's centre.
            drag(view.getWidth() > 0 && view.getHeight() > 0 ? view : target, 0, 0);
        } else {
            target.performClick();
        }
        settle();
    }

    /** Drags a finger across the view from its centre by dx pixels (negative: to the left), then lifts it. */
    public void swipe(View view, int dx) {
        drag(view, dx, 10);
        settle();
    }

    /** A touch at the view's centre that moves by dx in the given number of steps before it lifts (0: a tap). */
    private static void drag(View view, int dx, int moves) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, dx, moves);
    }

    /** A touch at (x, y) in the view that lifts where it landed. */
    private static void touch(View view, float x, float y) {
        drag(view, x, y, 0, 0);
    }

    private static void drag(View view, float viewX, float viewY, int dx, int moves) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        View root = view.getRootView();
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt); // a window placed off its gravity (a dialog's y) counts here too
        float x = at[0] - rootAt[0] + viewX;
        float y = at[1] - rootAt[1] + viewY;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / (float) moves, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 + 20 * moves, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private static boolean hasTouchListener(View view) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        return info != null && ReflectionHelpers.getField(info, "mOnTouchListener") != null;
    }

    /** Types the value into the EditText with that id name, as a keyboard would replace its text. */
    public void type(String idName, String value) {
        View view = find("@id/" + idName);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field @id/" + idName + " on screen");
        }
        view.requestFocus();
        ((EditText) view).setText(value);
        settle();
    }

    /** Drags a finger across the middle of the topmost window, "left" (to the next page) or "right". */
    public void swipe(String direction) {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        swipe(root, (int) (root.getWidth() * ("left".equals(direction) ? -0.6f : 0.6f)));
    }

    /** Comes back from the other app last opened (as from the dialer): a result asked for arrives cancelled. */
    public void returnToApp() {
        if (outsideRequest != -1) {
            shadowOf(current()).callOnActivityResult(outsideRequest, Activity.RESULT_CANCELED, null);
            outsideRequest = -1;
        }
        settle();
    }

    /** Presses the keyboard's action key (search, done...) in the EditText with that id name. */
    public void imeAction(String idName, int actionId) {
        ((EditText) find("@id/" + idName)).onEditorAction(actionId);
        settle();
    }

    /**
     * Drags a pull-to-refresh list (by "@id/name" or text) with a finger: down from its top to
     * refresh, or up, again and again while its rows scroll, until it loads more from its end.
     */
    public void pull(String text, boolean up) {
        pull((PullToRefreshBase<?>) find(text), up);
    }

    /** Drags the pull-to-refresh view with a finger, as {@link #pull(String, boolean)} does. */
    public void pull(PullToRefreshBase<?> list, boolean up) {
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        float dy = (up ? -1 : 1) * list.getHeight();
        for (int tries = 0; tries < 30; tries++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
            if (list.isRefreshing()) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
    }

    /** Presses the back key on the topmost window. */
    public void back() {
        List<View> roots = roots();
        View root = roots.isEmpty() ? current().getWindow().getDecorView() : roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** Scrolls a view that is out of sight into sight, as a user would, and returns it; null when none. */
    private View scrollTo(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> all = new ArrayList<View>();
            collectAll(roots.get(i), all);
            for (View view : all) {
                if (matches(view, text) && view.isShown()) {
                    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                    settle();
                    return view;
                }
            }
        }
        return null;
    }

    private static void collectAll(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The topmost shown view whose text is the given one, or "@id/name" for a view by id; null when none. */
    public View find(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<View>();
            collect(roots.get(i), found);
            for (View view : found) {
                if (matches(view, text)) {
                    return view;
                }
            }
        }
        return null;
    }

    private static boolean matches(View view, String text) {
        if (text.startsWith("@id/")) {
            return view.getId() > 0 && text.substring(4).equals(idName(view));
        }
        return view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim());
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown views under the view, parents first; views scrolled or paged out of sight are left out. */
    private static void collect(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE || view.getRootView().getWidth() > 0 && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    /** The texts on screen, window by window (dialogs last), with the latest toast. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (View root : roots()) {
            textsOf(root, texts);
        }
        if (toast() != null) {
            texts.add("toast: " + toast());
        }
        return texts;
    }

    private static void textsOf(View root, List<String> texts) {
        List<View> views = new ArrayList<View>();
        collect(root, views);
        for (View view : views) {
            if (view instanceof EditText) {
                EditText field = (EditText) view;
                texts.add("[" + idName(field) + ": " + (field.getText().length() > 0 ? field.getText()
                        : "(" + field.getHint() + ")") + "]");
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString().trim());
            } else if (view instanceof ImageView && view.getContentDescription() != null) {
                texts.add("<" + view.getContentDescription() + ">");
            }
        }
    }

    /** The text of the latest toast (its own, or the texts of its custom view), or null when none showed. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<String>();
        textsOf(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /**
     * The page that the WebView on screen loaded, as its server answers it: "URL -> status text"
     * (the body without its tags); null when no WebView on screen has loaded one.
     */
    public String page() throws IOException {
        for (View root : roots()) {
            List<View> all = new ArrayList<View>();
            collectAll(root, all);
            for (View view : all) {
                String url = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
                if (url != null) {
                    HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = page.getResponseCode() < 400 ? page.getInputStream() : page.getErrorStream();
                    return url + " -> " + page.getResponseCode() + " " + new String(in.readAllBytes(),
                            StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
                }
            }
        }
        return null;
    }

    /** Draws the top activity's windows (dialogs centred over it) into a PNG. */
    public void png(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            if (root != decor) {
                canvas.drawColor(Color.argb(96, 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate(Math.max(0, (width - root.getWidth()) / 2f), Math.max(0, (height - root.getHeight()) / 2f));
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown windows of the top activity, bottom first. */
    public List<View> roots() {
        List<View> roots = new ArrayList<View>();
        Activity top = current();
        if (top == null) {
            return roots;
        }
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && activityOf(root.getContext()) == top) {
                roots.add(root);
            }
        }
        if (roots.isEmpty() || roots.get(0) != top.getWindow().getDecorView()) {
            roots.remove(top.getWindow().getDecorView());
            roots.add(0, top.getWindow().getDecorView());
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Builds what the app asked the system for since the last look; true when anything changed. */
    private boolean follow() {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            runService(service);
            moved = true;
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            int requestCode = -1;
            Activity top = current();
            if (top != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent == started) {
                    requestCode = shadowOf(top).getNextStartedActivityForResult().requestCode;
                }
            }
            Intent asked = started;
            if (requestCode == -1 && top != null && (started.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
                // The top activity hands its result target on to the one it starts
                requestCode = requestCodes.set(stack.size() - 1, -1);
                asked = askedBy.get(stack.size() - 1);
            }
            push(started, requestCode, asked);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                pop(i);
                moved = true;
            }
        }
        return moved;
    }

    private void push(Intent intent, int requestCode, Intent asked) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            outside.add(intent);
            outsideRequest = requestCode;
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        stack.get(stack.size() - 1).get().finish();
                        pop(stack.size() - 1);
                    }
                    stack.get(i).newIntent(intent);
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        askedBy.add(asked);
    }

    private void pop(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Intent asked = askedBy.remove(index);
        Activity gone = controller.get();
        boolean wasTop = index == stack.size();
        if (!gone.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode != -1) {
                // As the system does: to the activity or the fragment that asked
                shadowOf(below.get()).receiveResult(asked, shadowOf(gone).getResultCode(),
                        shadowOf(gone).getResultIntent());
            }
            if (!below.get().isFinishing()) {
                below.restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (component == null) {
            return null; // another app's screen (dialer, browser, installer): the device shows it, not the app
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Runs a started service of the app: an IntentService handles the intent, others are started. */
    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            if (component == null) {
                return;
            }
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
            } else {
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

package com.pellelin.app;

import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as a user would, with Robolectric as its host. It starts the backend
 * stand-in, sets the device's place (-Dstart.place=lat,lng,province,city,district,street; the pom
 * gives Shanghai), launches SplashViewActivity from the launcher, follows the app, prints the texts on
 * screen and writes target/start/screen-0.png. Each argument is then a step on the screen showing:
 * {@code tap:TEXT} (or {@code tap:@id/NAME}), {@code type:ID_NAME=VALUE}, {@code swipe:left} (or
 * right; {@code swipe:left:@id/NAME} or {@code :TEXT} across that view, a banner or a list row),
 * {@code back}, {@code return} (from the other app last opened, as from the dialer),
 * {@code launch} (start the app again from the launcher), or {@code open:NAME} (a screen of
 * com.pellelin.app.activity that opens by its intent, as another app starts it); after each step it prints the screen and
 * writes target/start/screen-N.png; a page shown in a WebView is printed as its server answers it.
 * Not a test: it asserts nothing and `mvn test` does not run it.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        // Robolectric loads the run in a class loader of its own: the steps go over as a property.
        System.setProperty("start.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Run.class);
        if (!result.wasSuccessful()) {
            result.getFailures().forEach(f -> {
                System.err.println(f.getMessage());
                System.err.println(f.getTrace());
            });
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run under Robolectric (a JUnit class so that Robolectric can host the app). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Run {
        @Test
        public void run() throws Exception {
            String[] place = System.getProperty("start.place").split(",");
            AppDriver.startBackend();
            AppDriver.setPlace(Double.parseDouble(place[0]), Double.parseDouble(place[1]), place[2], place[3],
                    place[4], place[5]);
            String joined = System.getProperty("start.steps", "");
            String[] steps = joined.isEmpty() ? new String[0] : joined.split("\n");
            AppDriver driver = new AppDriver();
            driver.launch();
            show(driver, 0, "launch");
            for (int i = 0; i < steps.length; i++) {
                String step = steps[i];
                if (step.startsWith("tap:")) {
                    driver.tap(step.substring(4));
                } else if (step.startsWith("type:")) {
                    String[] field = step.substring(5).split("=", 2);
                    driver.type(field[0], field[1]);
                } else if (step.startsWith("swipe:")) {
                    String[] swipe = step.substring(6).split(":", 2); // the direction, then the view (else the window)
                    if (swipe.length == 1) {
                        driver.swipe(swipe[0]);
                    } else {
                        View view = driver.find(swipe[1]);
                        driver.swipe(view, (int) (view.getWidth() * ("left".equals(swipe[0]) ? -0.6f : 0.6f)));
                    }
                } else if (step.equals("back")) {
                    driver.back();
                } else if (step.equals("return")) {
                    driver.returnToApp();
                } else if (step.equals("launch")) {
                    driver.launch();
                } else if (step.startsWith("open:")) {
                    driver.open(new android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(),
                            "com.pellelin.app.activity." + step.substring(5)));
                } else {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                show(driver, i + 1, step);
            }
        }

        private static void show(AppDriver driver, int n, String step) throws Exception {
            System.out.println("== " + n + ": " + step + " -> "
                    + (driver.current() == null ? "(the app has left)" : driver.current().getClass().getSimpleName()));
            if (driver.current() == null) {
                return;
            }
            for (android.content.Intent intent : driver.outside) {
                System.out.println("  (to another app: " + intent + ")");
            }
            driver.outside.clear();
            List<String> texts = driver.texts();
            for (String text : texts) {
                System.out.println("  " + text.replace('\n', ' '));
            }
            try {
                String page = driver.page();
                if (page != null) {
                    System.out.println("  (page: " + page + ")");
                }
            } catch (IOException e) {
                System.out.println("  (page: " + e + ")");
            }
            File png = new File("target/start/screen-" + n + ".png");
            driver.png(png);
            System.out.println("  (screen: " + png + ")");
        }
    }
}

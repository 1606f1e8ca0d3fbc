package com.pellelin.app.discover;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The device of the Discover and More tests: the backend stand-in, Shanghai, the guide seen, a tall screen. */
public abstract class AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(app, "firstRun", "true");
        AppUtil.loadHostConfig(app);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Types the value into the field, taps the button and gives the toast that follows. */
    protected String typeAndTap(String field, String value, String button) {
        driver.type(field, value);
        driver.tap(button);
        return toast();
    }

    /** The text of the app's own toast (view_toast or the login hint). */
    protected static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        TextView text = (TextView) view.findViewById(R.id.toast_tv);
        return String.valueOf((text != null ? text : (TextView) view.findViewById(R.id.tv_toast_content)).getText());
    }
}

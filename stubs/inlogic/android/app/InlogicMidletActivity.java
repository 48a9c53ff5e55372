/*
 * Stand-in for the porting framework's MIDlet activity, outside code that no registry serves:
 * only the members that this project calls.
 */
package inlogic.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class InlogicMidletActivity extends Activity {
    public static InlogicMidletActivity DEFAULT_ACTIVITY;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DEFAULT_ACTIVITY = this;
    }

    public Handler getHandler() {
        return handler;
    }
}

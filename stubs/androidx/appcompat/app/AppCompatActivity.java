/*
 * Stand-in for androidx.appcompat's AppCompatActivity: the AAR is served, but its resources
 * (through androidx.core) need android:lStar, which Debian's aapt and framework-res cannot link.
 * It is the framework's Activity, which gives the screen every member that it calls.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A bare Activity here; the real class adds AppCompat features.
 */
public class AppCompatActivity extends Activity {
}

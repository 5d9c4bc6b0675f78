/*
 * Stand-in for the support library's android.support.v7.app.AppCompatActivity, which no registry
 * here serves: a small working replacement over the platform Activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Makes the toolbar the window's action bar, so setTitle shows on it. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}

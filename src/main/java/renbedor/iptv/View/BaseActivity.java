/*
 * Gives subclasses a shared progress dialog, a database helper and a one-call fragment replace.
 * The helper is built in onCreate, so it is null until this onCreate has run.
 */
package renbedor.iptv.View;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import renbedor.iptv.Help.DataBaseHelper;

/**
 * Parent of the app's activities: the progress dialog, the database and fragment switching.
 */
public class BaseActivity extends AppCompatActivity {

    // Created by showProgress; the callers dismiss it when their work ends.
    public Dialog dialog;
    public DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(this);
    }

    public void showProgress() {
        // Each call makes a new Dialog and overwrites the field, so callers can dismiss only the
        // latest one.
        dialog = new Dialog(this);
        dialog.setContentView(new ProgressBar(this));
        dialog.show();
    }

    /**
     * Replaces the container's fragment. The change goes on the back stack, so Back returns to the
     * screen before and the replaced fragment stays attached to this activity.
     */
    public void fragmentShow(Fragment fragment, int containerId) {
        // commit() schedules the transaction, so the new fragment's views exist only after the
        // main looper runs it.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}

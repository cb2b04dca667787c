/*
 * Small shared helpers reached through one lazily created instance: a connectivity check and a
 * long snackbar message.
 */
package renbedor.iptv.Help;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

public class Utils {

    private static Utils instance;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * True while the active network is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, the result is false, not an exception.
        return info != null && info.isConnected();
    }

    /**
     * Shows the message in a snackbar on the screen that holds view.
     */
    public void Snack(Context context, String message, View view) {
        // context is not used; only view decides where the snackbar appears.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}

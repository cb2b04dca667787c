/*
 * Checks a playlist address and, when it answers, loads it into the app in two background steps.
 * The outer task sends a GET with 2000 ms timeouts and passes on only whether the status was 200.
 * Its onPostExecute then starts the inner DownloadFileFromUrl task with the same url, or dismisses
 * the dialog and shows "Account not found.". The inner task copies the response to data.m3u and
 * parses that copy. It then records the source and its channels through DataBaseHelper, saves the
 * url preference and sets Const.playlist, and on success shows MainActivity in the container.
 */
package renbedor.iptv.Help;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import renbedor.iptv.R;
import renbedor.iptv.View.BaseActivity;
import renbedor.iptv.View.GirisSecenekleri;
import renbedor.iptv.View.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Probes the url and, only on HTTP 200, downloads it as an M3U playlist and stores it. activity
 * must be both a GirisSecenekleri and a BaseActivity, as both casts are made.
 */
public class LoadUrl extends AsyncTask<String, Void, Boolean>  {
    /**
     * Static, so each new task replaces the context seen by every instance.
     */
    public static Context context;
    /**
     * Resolved once, when the class loads; dir names the same directory, rebuilt from its path.
     */
    static final File externalStorageDir = Environment.getExternalStorageDirectory();
    public static final File dir = new File(externalStorageDir.getPath());
    /**
     * The playlist is written to data.m3u at the external storage root; each download overwrites
     * it.
     */
    static final File filepath = new File(dir.getPath() + "/data.m3u");

    /**
     * One parser per task; parseFile is called once, from the inner task.
     */
    final M3UParser parser = new M3UParser();
    /**
     * Set by the inner task from the stored copy, then shared through Const.playlist.
     */
    M3UPlaylist playlist;
    SharedPreferences.Editor editor;
    /**
     * Opened on the stored copy; parseFile reads it to the end and closes it through its reader.
     */
    InputStream inputStream;
    /**
     * Used by both onPostExecute methods for the dialog, the snackbar and the fragment switch.
     */
    Activity activity;
    DataBaseHelper dataBaseHelper;
    /**
     * Set first in doInBackground from the address given to execute, and read by the inner task
     * and by the final Const.url assignment.
     */
    String url;
    /**
     * Passed unchanged to streamEkle as the kind of source, for example "xtream" from
     * XstreamLoginFragment.
     */
    String type;

    public LoadUrl(Context context, String type, Activity activity) {

        LoadUrl.context = context;
        this.type = type;
        this.activity = activity;
        // Built from the context given here, not from the static field, which a later task may
        // replace.
        dataBaseHelper = new DataBaseHelper(context);
    }


    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // params[0] is required; it is kept for the download step and for saving.
            url = params[0];
            boolean isSuccess;

            URL urlObj = new URL(params[0]);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();

            // With redirects followed, the status checked is that of the page the redirect
            // reaches.
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            // Any exception, including a 2000 ms timeout or a malformed url, counts as failure.
            // The probe asks as the download does, with GET; output would turn it into a POST.
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setDoInput(true);

            connection.connect();
            // Only status 200 counts as found.
            isSuccess = connection.getResponseCode() == HttpURLConnection.HTTP_OK;

            Log.e("Google",String.valueOf(isSuccess));
            return isSuccess;
        } catch (Exception e) {
            Log.e("Google", e.toString());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // result is never null, because doInBackground returns true or false on every path, so
        // this unboxing cannot fail.
        if (result) {
            // The download reuses the url just probed.
            new DownloadFileFromUrl().execute(url);
        } else {
            ((GirisSecenekleri) activity).dialog.dismiss();
            // The snackbar is shown on the screen that holds the view with id awesomeToggle.
            Utils.getInstance().Snack(context, "Account not found.", activity.findViewById(R.id.awesomeToggle));
        }
    }

    @Override
    protected void onPreExecute() {
    }


    /**
     * Not static, so it reads and writes the outer task's fields: parser, playlist, inputStream,
     * dataBaseHelper, url, type and activity.
     */
    private class DownloadFileFromUrl extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                // This local url shadows the outer field, which is why the saves below name
                // LoadUrl.this.url; both hold the same address.
                URL url = new URL(f_url[0]);
                // openStream makes a second GET of its own; the probe's connection is not reused.
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                // FileWriter replaces the earlier contents of data.m3u from the start.
                OutputStreamWriter writer = new FileWriter(dir.getPath() + "/data.m3u");

                String data;
                // Copies line by line, so line endings become "\n" and a missing final newline is
                // added.
                while ((data = reader.readLine()) != null) {
                    writer.write(data+"\n");
                }

                // The copy is closed before it is read back, so the parser sees all of it.
                writer.flush();
                writer.close();
                // Read back from the written file rather than from the network, so the parser sees
                // one "\n" per line.
                inputStream = new FileInputStream(new File(dir.getPath() + "/data.m3u"));
                playlist = parser.parseFile(inputStream);
                // Order: source row, saved "url" preference, shared playlist, then channel rows.
                dataBaseHelper.streamEkle(type, LoadUrl.this.url, Const.username, Const.password);
                PreferencesManager.putString(context, "url", LoadUrl.this.url);
                // Const.playlist changes only after the copy, the parse and the first two saves
                // have finished. If streamEkle or putString throws, it keeps the earlier playlist.
                Const.playlist = playlist;
                dataBaseHelper.streamDetailsAdd(playlist, LoadUrl.this.url);

                reader.close();
                Log.e("1234", "File done");
                // filepath names the same file the writer used, so a non-null result always points
                // at the new copy.
                return filepath.getPath();
            } catch (Exception e) {
                ((GirisSecenekleri) activity).dialog.dismiss();
                Log.d("1234", "DownloadFileFromUrl " + e.getMessage());
            }
            return null;
        }

        /**
         * file_url is the stored copy, or null when the download or storing failed; the dialog is
         * then already dismissed, and the screen stays for another try.
         */
        @Override
        protected void onPostExecute(String file_url) {
            if (file_url == null) {
                Utils.getInstance().Snack(context, "Account not found.", activity.findViewById(R.id.awesomeToggle));
                return;
            }
            ((GirisSecenekleri) activity).fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
            // url here is the outer task's field, the address that was probed.
            Const.url = url;
            ((BaseActivity) activity).dialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }
    }

}

/*
 * Stand-in for com.obsez.android.lib.filechooser.ChooserDialog, which no registry here serves: a
 * dialog that lists a folder's subfolders and the files with the given extensions; a folder opens,
 * a file is handed to the listener. Only the members that the app calls.
 */
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private static final String PARENT = "..";

    private Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] extensions = new String[0];
    private File folder;
    private int titleRes;
    private int okRes;
    private int cancelRes;
    private Result result;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... extensions) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.extensions = extensions;
        return this;
    }

    public ChooserDialog withStartFile(String path) {
        folder = new File(path);
        return this;
    }

    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    choose(file);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(list)
                .setNegativeButton(cancelRes, null);
        if (dirOnly) {
            // Only folders are listed, so OK takes the folder that is open.
            builder.setPositiveButton(okRes, (d, which) -> choose(folder));
        }
        dialog = builder.create();
        open(folder);
        return this;
    }

    public ChooserDialog show() {
        dialog.show();
        return this;
    }

    private void choose(File file) {
        dialog.dismiss();
        result.onChoosePath(file.getAbsolutePath(), file);
    }

    /**
     * Lists the parent entry, then the folders, then the matching files, each group by name.
     */
    private void open(File dir) {
        folder = dir;
        entries.clear();
        adapter.clear();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add(PARENT);
        }
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        for (int pass = 0; pass < 2; pass++) {
            for (File file : files) {
                if ((file.isDirectory() == (pass == 0)) && shows(file)) {
                    entries.add(file);
                    adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
    }

    private boolean shows(File file) {
        if (file.isHidden() && !allowHidden) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (!dirOnly && name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}

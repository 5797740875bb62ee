/*
 * Stand-in for the multi-image-selector library (not served): a plain Activity that lists the
 * image files found on external storage, newest first, and returns the picked paths as the
 * ArrayList<String> extra "select_result". Extras read: "select_count_mode" (0 = single pick,
 * which returns at once; 1 = multiple, up to "max_select_count", default 9, confirmed with the
 * button). "show_camera" is accepted but there is no camera here.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    private static final int MAX_DEPTH = 5;

    private final List<File> images = new ArrayList<>();
    private ListView listView;
    private boolean multiple;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiple = getIntent().getIntExtra("select_count_mode", 1) == 1;
        maxCount = getIntent().getIntExtra("max_select_count", 9);

        // Walks the storage tree directly, up to five folders deep, skipping hidden folders and
        // empty files, whereas the library queries MediaStore's image table.
        collect(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : images) {
            names.add(f.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        // Rows show only file names, whereas the library shows a grid of thumbnails.
        int row = multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        listView.setAdapter(new ArrayAdapter<>(this, row, names));
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new ItemClick());
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No images");
            root.addView(empty);
        }
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (multiple) {
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(checkedPaths());
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (depth < MAX_DEPTH && !f.getName().startsWith(".")) {
                    collect(f, depth + 1);
                }
            } else if (isImage(f.getName()) && f.length() > 0) {
                images.add(f);
            }
        }
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")
                || n.endsWith(".gif") || n.endsWith(".webp") || n.endsWith(".bmp");
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                paths.add(images.get(checked.keyAt(i)).getAbsolutePath());
            }
        }
        return paths;
    }

    private void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", paths);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private final class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!multiple) {
                ArrayList<String> one = new ArrayList<>();
                one.add(images.get(position).getAbsolutePath());
                finishWith(one);
            } else if (checkedPaths().size() > maxCount) {
                listView.setItemChecked(position, false);
                Toast.makeText(MultiImageSelectorActivity.this,
                        "At most " + maxCount, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

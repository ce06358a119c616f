// Stand-in for the photo-picker library, which is not served here (see README).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the photo-picker library's screen (see README): lists the image files in the
 * device's pictures folder, lets the person tick up to the maximum count, starting from the given
 * selection, and returns the ticked files' absolute paths.
 */
public class PhotoPickerActivity extends Activity {
    private static final List<String> IMAGE_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(FilePickerBuilder.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setTitle("Select photos");
        int maxCount = getIntent().getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 1);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS);

        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && IMAGE_TYPES.stream().anyMatch(name::endsWith)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (selected != null) {
            for (String path : selected) {
                int position = paths.indexOf(path);
                if (position >= 0) {
                    list.setItemChecked(position, true);
                }
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "You can select up to " + maxCount, Toast.LENGTH_SHORT).show();
            }
        });

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            ArrayList<String> picked = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (list.isItemChecked(i)) {
                    picked.add(paths.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS, picked));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}

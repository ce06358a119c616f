// Stand-in for the photo-picker library, which is not served here (see README).
package droidninja.filepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the photo-picker library's builder (see README). pickPhoto opens
 * PhotoPickerActivity for a result with request code 233; the ticked files come back as the
 * ArrayList extra "SELECTED_PHOTOS" of absolute paths.
 */
public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";

    private int maxCount = 1;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = new ArrayList<>(selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickPhoto(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_THEME, theme);
        intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selectedFiles);
        fragment.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}

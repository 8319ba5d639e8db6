/*
 * Part of the small replacement for the image picker library: a grid of the device's media files;
 * a tap chooses one, and the pick returns once maxCount files are chosen (or the title is tapped).
 */
package com.lcw.library.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private ImagePicker picker;
    private TextView titleView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        titleView = new TextView(this);
        titleView.setPadding(32, 32, 32, 32);
        titleView.setTextSize(18);
        titleView.setOnClickListener(v -> done());
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setAlpha(chosen.contains(paths.get(position)) ? 0.5f : 1f);
                picker.imageLoader.loadImage(getContext(), view, paths.get(position));
                return view;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> choose(paths.get(position)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(grid);
        setContentView(root);
        showTitle();
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        }
    }

    private void load() {
        if (picker.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (picker.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        adapter.notifyDataSetChanged();
    }

    private void query(Uri uri) {
        String[] columns = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
    }

    private void choose(String path) {
        if (!chosen.remove(path)) {
            chosen.add(path);
        }
        if (chosen.size() >= picker.maxCount) {
            done();
        } else {
            showTitle();
            adapter.notifyDataSetChanged();
        }
    }

    private void showTitle() {
        titleView.setText(picker.title + " (" + chosen.size() + "/" + picker.maxCount + ")");
    }

    private void done() {
        if (!chosen.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, chosen));
        }
        finish();
    }
}

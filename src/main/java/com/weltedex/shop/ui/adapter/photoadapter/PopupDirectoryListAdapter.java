/*
 * Lists photo directories as rows, each with a downscaled cover, the directory name and its photo
 * count. It reads the list it was given, without copying it, and keeps no state of its own.
 */
package com.weltedex.shop.ui.adapter.photoadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.entity.PhotoDirectory;

import java.util.List;

/**
 * The picture folders: cover, name and number of pictures.
 */
public class PopupDirectoryListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PhotoDirectory> directories;

    public PopupDirectoryListAdapter(Context context, List<PhotoDirectory> directories) {
        this.inflater = LayoutInflater.from(context);
        this.directories = directories;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflating against the parent without attaching lets the row layout's own size
            // settings apply.
            view = inflater.inflate(R.layout.item_directory, parent, false);
        }
        PhotoDirectory directory = directories.get(position);
        ImageView cover = ViewHolder.get(view, R.id.iv_dir_cover);
        TextView name = ViewHolder.get(view, R.id.tv_dir_name);
        TextView count = ViewHolder.get(view, R.id.tv_dir_count);
        // A directory without a cover path gets a null bitmap, which also clears a cover left in a
        // recycled row. Otherwise the cover is decoded with a shorter side of about 100 px.
        cover.setImageBitmap(directory.getCoverPath() == null ? null : PhotoGridAdapter.decode(directory.getCoverPath(), 100));
        name.setText(directory.name);
        // The number of photos followed by a unit suffix, so 12 photos show "12" and the suffix.
        count.setText(directory.photos.size() + "张");
        return view;
    }
}

/*
 * Backs the picker grid. The directory list is held by reference, so its owner can refill it in
 * place, and currentDirectoryIndex chooses which directory is shown. When showCamera is set, a
 * camera cell comes first and moves every photo down one position. The selection lives in
 * selectedPhotos and survives directory switches. A tap asks the listener, toggles the photo and
 * redraws so the marks update. decode is shared with the pager and directory adapters to load
 * downscaled bitmaps from files.
 */
package com.weltedex.shop.ui.adapter.photoadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.entity.Photo;
import com.weltedex.shop.bean.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one directory in a grid, with a camera cell first when showCamera is set. A
 * tap on a picture asks the OnItemCheckListener (with the state before the tap and the count
 * picked so far) and toggles it only when the listener agrees.
 */
public class PhotoGridAdapter extends BaseAdapter implements Selectable {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<PhotoDirectory> directories;
    /**
     * Membership goes through List.contains and remove, so two photos count as the same pick when
     * Photo.equals says so. Picks from several directories add up here.
     */
    private final List<Photo> selectedPhotos = new ArrayList<Photo>();
    private int currentDirectoryIndex = 0;
    private boolean showCamera = true;
    private OnItemCheckListener onItemCheckListener;

    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.directories = directories;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
        notifyDataSetChanged();
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    private List<Photo> currentPhotos() {
        // An index past the end, such as 0 while no directories have been loaded yet, gives an
        // empty list, so the grid shows only the camera cell.
        return currentDirectoryIndex < directories.size()
                ? directories.get(currentDirectoryIndex).photos : new ArrayList<Photo>();
    }

    @Override
    public int getCount() {
        // The camera cell adds one: a directory of 5 photos with showCamera set gives 6 cells.
        return currentPhotos().size() + (showCamera ? 1 : 0);
    }

    @Override
    public Photo getItem(int position) {
        // With the camera on, position 0 is null (the camera cell) and position 3 maps to photo 2.
        // Without it, positions map one to one.
        return showCamera && position == 0 ? null : currentPhotos().get(showCamera ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_photo, parent, false);
        }
        ImageView ivPhoto = ViewHolder.get(view, R.id.iv_photo);
        View vSelected = ViewHolder.get(view, R.id.v_selected);
        final Photo photo = getItem(position);
        // Null marks the camera cell. Its own listener and hidden mark replace whatever a recycled
        // photo cell had set.
        if (photo == null) {
            ivPhoto.setImageResource(R.drawable.ico_camera);
            vSelected.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started with startActivity, so the adapter receives no result from the
                    // capture.
                    context.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                }
            });
            return view;
        }
        // Decoded on each bind, with a shorter side of about 200 px.
        ivPhoto.setImageBitmap(decode(photo.getPath(), 200));
        vSelected.setVisibility(View.VISIBLE);
        vSelected.setSelected(isSelected(photo));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the state and the count from before the toggle, so it can
                // refuse a new pick once a limit is reached. With no listener, every tap toggles.
                boolean isCheck = isSelected(photo);
                if (onItemCheckListener == null
                        || onItemCheckListener.OnItemCheck(position, photo, isCheck, getSelectedItemCount())) {
                    toggleSelection(photo);
                    // Redraws every cell so each selection mark matches selectedPhotos.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    @Override
    public void toggleSelection(Photo photo) {
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);
        }
    }

    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        // Returns the live list, not a copy, so changes made through it change the selection.
        return selectedPhotos;
    }

    /**
     * Decodes a picture file scaled down by a power of two until its shorter side is about
     * reqSize pixels; null when the file can't be read.
     */
    public static Bitmap decode(String path, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 4000x3000 and reqSize 200, the shorter side 3000 is divided by 2, 4 and 8, each time
        // staying at 200 or more (1500, 750, 375). Dividing by 16 gives 187, so the loop stops
        // with sample 8 and a 375 px shorter side.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= reqSize) {
            sample *= 2;
        }
        // The second pass decodes the pixels, with the decoder sampling by the power of two found
        // above.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

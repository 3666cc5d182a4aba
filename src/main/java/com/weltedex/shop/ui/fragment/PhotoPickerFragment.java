/*
 * Hosts the picker grid. The fragment owns the directory list, lends it to a lazily created
 * PhotoGridAdapter, and refills it in place when MediaStoreHelper reports the directories. Because
 * the adapter holds the same list, notifyDataSetChanged is enough for the grid to show the new
 * data.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.entity.PhotoDirectory;
import com.weltedex.shop.ui.adapter.photoadapter.PhotoGridAdapter;
import com.weltedex.shop.utils.MediaStoreHelper;

import external.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of PhotoPickerAct. The hosting screen sets up the adapter (camera cell,
 * directory, check listener) right after inflating, so the adapter exists from the first call.
 */
public class PhotoPickerFragment extends BaseFragment {

    /**
     * Final, and only cleared and refilled, never replaced, because the adapter keeps a reference
     * to this exact list.
     */
    private final List<PhotoDirectory> directories = new ArrayList<PhotoDirectory>();
    private PhotoGridAdapter photoGridAdapter;

    public PhotoGridAdapter getPhotoGridAdapter() {
        // Whichever comes first, the host's call or onCreateView, creates the adapter, so both get
        // the same instance. getActivity must already return the activity at that point.
        if (photoGridAdapter == null) {
            photoGridAdapter = new PhotoGridAdapter(getActivity(), directories);
        }
        return photoGridAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        GridView gvPhotos = (GridView) rootView.findViewById(R.id.gv_photos);
        gvPhotos.setAdapter(getPhotoGridAdapter());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MediaStoreHelper.getPhotoDirs(getActivity(), new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                // Clearing before addAll makes a second callback replace the directories instead
                // of appending duplicates.
                directories.clear();
                directories.addAll(dirs);
                getPhotoGridAdapter().notifyDataSetChanged();
            }
        });
    }
}

/*
 * Shows a photo grid fragment from the layout with its camera tile turned off, opens it on the
 * directory index passed in the "position" extra, and limits how many photos can be checked to the
 * MAX_COUNT extra (default 9). Each check change goes through the listener set in onCreate. That
 * listener either rejects the change with a toast or updates the title with the running count. The
 * right button takes the adapter's selected list, posts it on the default event bus as the
 * picker-finish event and closes; the left controls close without posting.
 */
package com.weltedex.shop.ui.single;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.entity.Photo;
import com.weltedex.shop.ui.adapter.photoadapter.OnItemCheckListener;
import com.weltedex.shop.ui.fragment.PhotoPickerFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.event.MyEvent;
import external.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选图
 */
public class PhotoPickerAct extends BaseActivity implements View.OnClickListener {
    TextView id_left_btn;
    TextView title;
    TextView id_right_btn;
    public View llLeft;

    public static final String TAG = PhotoPickerAct.class.getSimpleName();
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * Replaced in onCreate from the intent; a value of 1 or less sends the check listener into its
     * clear-and-accept branch below.
     */
    private int maxCount = DEFAULT_MAX_COUNT;
    private PhotoPickerFragment pickerFragment;
    /**
     * Passed to the grid adapter once in onCreate; defaults to 0 when the launching intent has no
     * "position" extra.
     */
    private int currentDirectoryIndex = 0; // 当前目录的索引
    /**
     * Holds the list posted on the last finish tap; it is the adapter's own selected list cast to
     * ArrayList, so the cast fails if the adapter returns another List type.
     */
    public ArrayList<Photo> nowPhotos = new ArrayList<Photo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        maxCount = getIntent().getIntExtra(PhotoPickerAct.EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        currentDirectoryIndex = getIntent().getIntExtra("position", 0);
        id_left_btn = (TextView) findViewById(R.id.id_left_btn);
        id_left_btn.setText("相薄");
        llLeft = findViewById(R.id.llLeft);
        // The left container and its label both just finish, so leaving this way posts no
        // selection.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        id_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText("相机胶卷");

        id_right_btn = (TextView) findViewById(R.id.id_right_btn);
        id_right_btn.setText("完成");
        id_right_btn.setOnClickListener(this);
        // The fragment is looked up in the inflated layout, so this must come after
        // setContentView, and the adapter is configured before any user input reaches it.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPickerFragment);
        pickerFragment.getPhotoGridAdapter().setShowCamera(false);
        pickerFragment.getPhotoGridAdapter().setCurrentDirectoryIndex(this.currentDirectoryIndex);
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(int position, Photo photo, boolean isCheck,
                                       int selectedItemCount) {
                // The count the selection would have after this tap: one less when isCheck is
                // true, one more otherwise. For example, selectedItemCount 9 with isCheck false
                // gives 10.
                int totalCount = isCheck ? selectedItemCount - 1 : selectedItemCount + 1;
                // With a limit of one or less, the adapter's selected list is emptied and the grid
                // redrawn before the tap is accepted; the title is not updated on this path.
                if (PhotoPickerAct.this.maxCount <= 1) {
                    List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                    photos.clear();
                    pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                    return true;
                }
                // Continuing the example, 10 against a limit of 9 shows the over-limit toast and
                // returns false, reporting the tap as rejected.
                if (totalCount > PhotoPickerAct.this.maxCount) {
                    Toast.makeText(PhotoPickerAct.this, getString(R.string.over_max_count_tips, PhotoPickerAct.this.maxCount), Toast.LENGTH_LONG).show();
                    return false;
                }
                // Falling back to zero restores the default title instead of showing a zero count.
                if (totalCount > 0) {
                    title.setText("已选择" + totalCount + "张照片");
                } else {
                    title.setText("相机胶卷");
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

            case R.id.id_right_btn:
                // Reads the selection from the adapter at tap time; an empty selection is still
                // posted as an empty list.
                nowPhotos = (ArrayList<Photo>) pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                MyEvent.CommonEvent commonEvent = MyEvent.CommonEvent.EVENT_PHOTO_PICKER_FINISH;
                commonEvent.setObject(nowPhotos);
                // The list travels as the object set on the event constant just before posting, so
                // subscribers read it from that event.
                EventBus.getDefault().post(commonEvent);
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Analytics page timing is paired: it starts here under TAG and ends in onPause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    //统计时长
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}

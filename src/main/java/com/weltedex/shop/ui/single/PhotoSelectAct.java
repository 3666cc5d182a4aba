/*
 * A full-screen pager over the image paths from the "paths" extra, opening at "currentPosition",
 * where every photo starts selected. The user can deselect or reselect the photo on screen. Each
 * path gets a Photo in nowPhotos at the same index as its pager page, and nowSelect counts how
 * many remain selected for the "完成(n/total)" label. The done button posts only the still-selected
 * photos on the default event bus as the select-finish event and closes. The back button closes
 * without posting.
 */
package com.weltedex.shop.ui.single;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.entity.Photo;
import com.weltedex.shop.ui.adapter.photoadapter.PhotoPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.event.MyEvent;
import external.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 描述:选图
 */
public class PhotoSelectAct extends BaseActivity implements View.OnClickListener {
    private ImageView id_left_btn;
    private View rlSelectStatus;
    private ImageView ivSelectStatus;
    private TextView title;
    private TextView tvShowSelect;
    private ViewPager vp_photos;

    public static final String TAG = PhotoSelectAct.class.getSimpleName();
    /**
     * Replaced in onCreate by the intent's list; its size is the denominator in both the title and
     * the done label.
     */
    private ArrayList<String> paths = new ArrayList<String>();
    private PhotoPagerAdapter adapter;

    /**
     * The starting page from the intent; nowShowPosition then tracks the page on screen and is the
     * index the select toggle acts on.
     */
    public int currentPosition = 0;
    public ArrayList<Photo> nowPhotos = new ArrayList<Photo>();
    public int nowShowPosition = 0;
    /**
     * Starts equal to the number of paths, since all start selected, and moves by one per toggle.
     */
    public int nowSelect = 0;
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        id_left_btn = (ImageView) findViewById(R.id.id_left_btn);
        ivSelectStatus = (ImageView) findViewById(R.id.ivSelectStatus);
        // Matches the initial state, since each photo below is created with the flag true.
        ivSelectStatus.setSelected(true);
        title = (TextView) findViewById(R.id.title);
        tvShowSelect = (TextView) findViewById(R.id.tvShowSelect);
        vp_photos = (ViewPager) findViewById(R.id.vp_photos);

        rlSelectStatus = findViewById(R.id.rlSelectStatus);
        tvShowSelect.setOnClickListener(this);

        id_left_btn.setOnClickListener(this);

        rlSelectStatus.setOnClickListener(this);
        paths = getIntent().getStringArrayListExtra("paths");
        // The counter and label start at the full count; for example, 3 paths show 完成(3/3).
        nowSelect = paths.size();
        tvShowSelect.setText("完成("+paths.size()+"/"+paths.size()+")");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        nowShowPosition = currentPosition;
        if(paths.size()>0){
            int length = paths.size();
            for(int i=0;i<length;i++){
                // One Photo per path in the same order, with id -1 and flag true, so indexes here
                // line up with pager pages and onPageSelected can find the shown photo by page
                // index.
                nowPhotos.add(new Photo(-1,paths.get(i),true));
            }
        }
        adapter = new PhotoPagerAdapter(this,paths);
        vp_photos.setAdapter(adapter);
        vp_photos.setCurrentItem(currentPosition);
        // Titles are one-based: page 0 of 3 shows 1/3.
        title.setText(currentPosition+1+"/"+paths.size());
        vp_photos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the page so the select toggle and its icon follow the photo now on
                // screen.
                nowShowPosition = i;
                if(nowPhotos.get(nowShowPosition).isSelected){
                    ivSelectStatus.setSelected(true);
                }else{
                    ivSelectStatus.setSelected(false);
                }
                title.setText(i+1+"/"+paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.id_left_btn:
                this.finish();
                break;
            case R.id.tvShowSelect:
                // Copies only photos whose flag is still set, in their original order; if all were
                // deselected, an empty list is still posted.
                if(nowPhotos!=null){
                    ArrayList<Photo> tempPhotos = new ArrayList<Photo>();
                    int length = nowPhotos.size();
                    if(length>0){
                        for(int i=0;i<length;i++){
                            if(nowPhotos.get(i).isSelected){
                               tempPhotos.add(nowPhotos.get(i));
                            }
                        }
                    }
                    MyEvent.CommonEvent commonEvent = MyEvent.CommonEvent.EVENT_PHOTO_SELECT_FINISH;
                    commonEvent.setObject(tempPhotos);
                    EventBus.getDefault().post(commonEvent);
                }
                this.finish();
                break;
            case R.id.rlSelectStatus:
                // Flips the flag of the shown photo and moves the counter to match. For example,
                // with 3 paths, deselecting one shows 完成(2/3), and reselecting it restores
                // 完成(3/3).
                nowPhotos.get(nowShowPosition).isSelected = !nowPhotos.get(nowShowPosition).isSelected;
                if(nowPhotos.get(nowShowPosition).isSelected){
                    ivSelectStatus.setSelected(true);
                    nowSelect++;
                }else{
                    ivSelectStatus.setSelected(false);
                    nowSelect--;
                }
                tvShowSelect.setText("完成("+nowSelect+"/"+paths.size()+")");
                break;
            default:
                break;
        }
    }
}

/*
 * Lists the device's photo directories and opens PhotoPickerAct for the tapped one, passing the
 * allowed image count and the row position. The activity closes when either header button is
 * pressed or when EVENT_PHOTO_PICKER_FINISH arrives on the event bus, which it subscribes to
 * through the base class's register hooks. A result with code 4 adds the returned photos to
 * nowPhotos.
 */
package com.weltedex.shop.ui.single;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.entity.Photo;
import com.weltedex.shop.bean.entity.PhotoDirectory;
import com.weltedex.shop.ui.adapter.photoadapter.PopupDirectoryListAdapter;
import com.weltedex.shop.utils.MediaStoreHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.event.MyEvent;

import java.util.ArrayList;
import java.util.List;

public class PhotoListPickerAct extends BaseActivity implements View.OnClickListener{

    public static final String TAG = PhotoListPickerAct.class.getSimpleName();

    public ArrayList<Photo> nowPhotos = new ArrayList<Photo>();
    public int Defaylt_image_count = 3;
    /**
     * The caller can set the limit through the "imgaeCount" extra; without it the value is 3, and
     * it is forwarded unchanged as MAX_COUNT.
     */
    public int imgaeCount = Defaylt_image_count;

    ImageView id_left_btn;
    TextView id_right_btn,title;

    public ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        imgaeCount = getIntent().getIntExtra("imgaeCount",Defaylt_image_count);
        id_left_btn = (ImageView)findViewById(R.id.id_left_btn);
        id_left_btn.setOnClickListener(this);
        id_left_btn.setImageResource(R.drawable.back_selector);

        title = (TextView)findViewById(R.id.title);
        title.setText("相薄");
        id_right_btn = (TextView)findViewById(R.id.id_right_btn);
        id_right_btn.setText("取消");
        id_right_btn.setOnClickListener(this);

        mListView = (ListView)findViewById(R.id.mListView);

        directories = new ArrayList<>();
        adapter = new PopupDirectoryListAdapter(this, directories);
        // The list and adapter exist before this call and the callback only appends and notifies,
        // so directories show correctly whether they arrive before or after setAdapter.
        MediaStoreHelper.getPhotoDirs(getActivity(), new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                directories.addAll(dirs);
                adapter.notifyDataSetChanged();
            }
        });
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),PhotoPickerAct.class);
                nowPhotos.size();
                intent.putExtra("MAX_COUNT",imgaeCount);
                intent.putExtra("position",position);
                getActivity().startActivity(intent);
            }
        });

    }

    private PopupDirectoryListAdapter adapter;
    private List<PhotoDirectory> directories;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 4, not RESULT_OK, marks a picker result. Returned photos are appended, so
        // repeated results add up and duplicates are kept.
        if(resultCode == 4){
            Intent data= intent;
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                ArrayList<Photo> returnData = bundle.getParcelableArrayList("nowPhotos");
                if(returnData!=null)
                nowPhotos.addAll(returnData);
            }
        }
    }

    private FragmentActivity getActivity(){
        return this;
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        // Registering this activity lets onEvent receive the picker's finish event.
        // unRegisterEvent must undo it so that the bus does not keep delivering to a finished
        // activity.
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        eventBus.unregister(this);
    }

    public void onEvent(MyEvent.CommonEvent evt) {
        // Only EVENT_PHOTO_PICKER_FINISH is acted on; every other event value is ignored.
        switch (evt) {
            case EVENT_PHOTO_PICKER_FINISH:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Both header buttons just close the screen without returning a result.
        switch (v.getId()) {
            case R.id.id_left_btn:
                finish();
                break;
            case R.id.id_right_btn:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}

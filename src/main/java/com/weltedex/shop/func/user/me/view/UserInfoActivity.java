/*
 * Lets a signed-in user view and edit a profile: nickname, sex, birthday, region and avatar.
 * initUI builds the avatar bottom sheet and calls getData, which loads the profile from the server
 * and fills the form through refView. Taking a photo or picking an image first goes through a
 * permission prompt. onActivityResult then shows the image, and uploadAvatar sends the cached
 * avatar.png and stores the returned name in imageFiles. The birthday picker and RegionManager
 * write into the form and regionId, and the save row sends every field through updaPersonalInfo,
 * which closes the screen on success.
 */
package com.weltedex.shop.func.user.me.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBPersonal;
import com.weltedex.shop.db.RegionBean;
import com.weltedex.shop.func.user.me.presenter.UserInfoPresenter;
import com.weltedex.shop.func.user.me.tool.ImageLoadTask;
import com.weltedex.shop.func.user.me.tool.ImageSaveTask;
import com.weltedex.shop.func.user.me.tool.ImageUploadTask;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.RegionManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressDialog;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.ClearEditText;
import com.weltedex.shop.widget.statepage.StatePageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明：个人资料界面。
 */
public class UserInfoActivity extends AppMvpActivity<UserInfoPresenter> {

    /**
     * Views bound through ButterKnife by UserInfoActivity_ViewBinding; they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.cet_user_nick_name)
    ClearEditText cetUserNickName;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_sex_01)
    RadioButton rbSex01;
    @BindView(R.id.rb_sex_02)
    RadioButton rbSex02;
    @BindView(R.id.tv_user_bth)
    TextView tvUserBth;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.statePageView)
    StatePageView statePageView;

    /**
     * Both explanation dialogs are built once in onCreate and reused. Before a permission request,
     * each is shown only when that permission is not yet granted, and either permission callback
     * dismisses it.
     */
    private AlertDialog cameraAlertDialog; //相机权限提示框
    private AlertDialog storageAlertDialog; //相册权限提示框

    /**
     * Set to the URI the camera writes into before the camera is launched, and replaced by the
     * picked document's URI on the gallery path; onActivityResult decodes the image from it.
     */
    private Uri avatarUri; //头像的URI
    /**
     * Points at avatar.png in the external cache dir, the same file name that ImageSaveTask writes
     * and uploadAvatar sends.
     */
    private File avatarFile; //头像图片的文件
    RegionManager regionManager;
    /**
     * Starts as the stored customer icon in refView, becomes whatever an avatar upload returns,
     * and is sent as the icon on save.
     */
    String imageFiles; //上传成功后的文件名
    /**
     * Request codes that onActivityResult compares against to tell a camera result from a
     * document-picker result.
     */
    private final int CAMERA_WITH_DATA = 2;  //启动相机为当前activity设定请求码
    private final int STORAGE_WITH_DATA = 3;  //启动相册
    private PopupWindow popupWindow;
    private View popupView, backgroundView;


    /**
     * County id sent on save. It comes from the loaded profile or the region picker and stays 0
     * when neither sets it.
     */
    int regionId;

    private ActivityResultLauncher<Intent> cameraIntentActivityResultLauncher;

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建相机权限提示框
        AlertDialog.Builder cameraDialogBuilder = new AlertDialog.Builder(this, R.style.ScanDialogTop);
        cameraDialogBuilder.setMessage("用于在上传、分享、下载、搜索、识别图片和视频等场景中读取和写入相册和文件内容")
                .setTitle("相机权限使用说明：");
        cameraAlertDialog = cameraDialogBuilder.create();
        //创建相册权限提示框
        AlertDialog.Builder storageDialogBuilder = new AlertDialog.Builder(this, R.style.ScanDialogTop);
        storageDialogBuilder.setMessage("相册权限用于上传您的照片、图片、视频，来更换头像、分享、识别图片和视频等场景。")
                .setTitle("相册权限使用说明：");
        storageAlertDialog = storageDialogBuilder.create();

        //设置AlertDialog的弹窗位置
        if (cameraAlertDialog != null && cameraAlertDialog.getWindow() != null) {
            cameraAlertDialog.getWindow().setGravity(Gravity.TOP);
        }
        if (storageAlertDialog != null && storageAlertDialog.getWindow() != null) {
            storageAlertDialog.getWindow().setGravity(Gravity.TOP);
        }

        // registerForActivityResult must run before the activity reaches STARTED, so it sits in
        // onCreate; its callback shows the returned URI in the avatar view.
        cameraIntentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        //此处是跳转的result回调方法
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // A RESULT_OK result that carries no Intent throws
                            // NullPointerException here.
                            userAvatar.setImageURI(Objects.requireNonNull(data).getData());

                        }
                    }
                });
    }

    @Override
    public Object layout() {
        return R.layout.user_activity_user_info;
    }

    // 初始化UI界面
    @Override
    public void initUI() {
        // The error page's button retries: it switches back to the loading page and calls getData
        // again.
        statePageView.errorView.button.setVisibility(View.VISIBLE);
        statePageView.errorView.button.setText("重新加载");
        statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statePageView.showLoadingPage();
                getData();

            }
        });

        // 初始化PopupWindow
        popupView = LayoutInflater.from(this).inflate(R.layout.bottom_popup_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部可点击
        popupWindow.setOutsideTouchable(true);

        // 拍照和相册选择按钮点击事件
        TextView btnTakePhoto = popupView.findViewById(R.id.btn_take_photo);
        TextView btnPickPhoto = popupView.findViewById(R.id.btn_pick_photo);
        TextView btnCancel = popupView.findViewById(R.id.btn_cancel);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The XXPermissions request is made whether or not the permission is already
                // granted, and both of its callbacks dismiss the dialog.
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    cameraAlertDialog.show();
                }
                XXPermissions.with(UserInfoActivity.this)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                cameraAlertDialog.dismiss();
                                // Deleting any earlier avatar.png gives the camera a fresh file to
                                // write, so an old capture is not decoded or uploaded as the new
                                // one.
                                avatarFile = new File(getExternalCacheDir(), "avatar.png");
                                if (avatarFile.exists()) {
                                    avatarFile.delete();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    avatarUri = FileProvider.getUriForFile(UserInfoActivity.this, "com.weltedex.shop.fileProvider", avatarFile);
                                } else {
                                    avatarUri = Uri.fromFile(avatarFile);
                                }

                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
                                // The camera writes the full image to avatarUri instead of
                                // returning it in the result Intent, which is why onActivityResult
                                // reads the image back from avatarUri.
                                startActivityForResult(intent, CAMERA_WITH_DATA);

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                                cameraAlertDialog.dismiss();
                            }
                        });
                // The permission request returns before the user answers, so the popup closes at
                // once rather than after the outcome.
                popupWindow.dismiss(); // 关闭弹窗
            }
        });
        btnPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 30 and up the request is for all-files access; below that it is for the
                // storage group. Both branches then open the system document picker, limited to
                // image types, with request code STORAGE_WITH_DATA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        storageAlertDialog.show();
                    }
                    XXPermissions.with(UserInfoActivity.this)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    //打开安卓官方的文件管理器
                                    storageAlertDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("image/*"); // 只允许选择图片
                                    startActivityForResult(intent, STORAGE_WITH_DATA);

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    storageAlertDialog.dismiss();
                                }
                            });
                } else {
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this, "android.permission-group.STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        storageAlertDialog.show();
                    }
                    XXPermissions.with(UserInfoActivity.this)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    storageAlertDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("image/*"); // 只允许选择图片
                                    startActivityForResult(intent, STORAGE_WITH_DATA);

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    storageAlertDialog.dismiss();
                                }
                            });
                }


                popupWindow.dismiss(); // 关闭弹窗
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss(); // 取消选择，关闭弹窗
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Runs after the popup and the retry button are set up, so a failed first load already has
        // a working retry.
        getData();
    }

    /**
     * On success the response data is turned into a string, parsed into DBPersonal and shown
     * through refView, and then the success page appears. Any error shows the error page, whose
     * button calls this method again.
     */
    private void getData() {
        addSubscription(ApiFacory.getApi().getPersonalInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                String json = "";
                if (data.getData() != null) {
                    json = data.getData().toString();
                }
                DBPersonal dbPersonal = GsonUtils.jsonToObject(json, DBPersonal.class);
                refView(dbPersonal);
                statePageView.showSucceePage();
            }

            @Override
            public void error(int errorCode, String msg, HttpResult data) {
                statePageView.showErrorPage();
            }
        }));

    }

    /**
     * Fills the form from the profile, except the avatar and nickname, which come from UserManager
     * instead of dbPersonal.
     */
    private void refView(DBPersonal dbPersonal) {
        if (dbPersonal.County != null) {
            regionId = dbPersonal.County.RegionId;
        }
        imageFiles = UserManager.getCustomerIcon();
        // An empty icon path, or one ending in the default user image, shows the bundled
        // placeholder and skips ImageLoadTask.
        if (TextUtils.isEmpty(imageFiles) || imageFiles.endsWith("/images/defuser.png")) {
            userAvatar.setImageResource(R.mipmap.icon_touxiang);
        } else {
            ImageLoadTask imageLoadTask = new ImageLoadTask(imageFiles, userAvatar);
            imageLoadTask.execute();
        }
        cetUserNickName.setText(UserManager.getCustomerName());
        // A Sex value of "男" checks rbSex01 and any other non-empty value checks rbSex02; an empty
        // value leaves both as the layout set them.
        if (!TextUtils.isEmpty(dbPersonal.Sex)) {
            if (dbPersonal.Sex.equals("男")) {
                rbSex01.setChecked(true);
            } else {
                rbSex02.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(dbPersonal.Birthday)) {
            tvUserBth.setText(dbPersonal.Birthday);
        }

        // Joins the names that are present with single spaces. For example, Province "A", City "B"
        // and County "C" give "A B C", while no province with city "B" gives " B" with a leading
        // space.
        String address = "";
        if (dbPersonal.Province != null && !TextUtils.isEmpty(dbPersonal.Province.Name)) {
            address += dbPersonal.Province.Name;
        }
        if (dbPersonal.City != null && !TextUtils.isEmpty(dbPersonal.City.Name)) {
            address += " " + dbPersonal.City.Name;
        }
        if (dbPersonal.County != null && !TextUtils.isEmpty(dbPersonal.County.Name)) {
            address += " " + dbPersonal.County.Name;
        }
        tvUserAddress.setText(address);

    }

    @OnClick({R.id.ll_user_icon, R.id.ll_user_bth, R.id.ll_user_address, R.id.tv_user_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_icon:
                // Shows the photo-source popup at the bottom of the window.
                popupWindow.showAtLocation((View) findViewById(R.id.ll_user_icon), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_user_bth:
                selectTime();
                break;
            case R.id.ll_user_address:
                // RegionManager is created and given its listener once, then reused on later taps.
                // The listener writes the picked names into the address field and the county id
                // into regionId, so save sends the new region.
                if (regionManager == null) {
                    regionManager = new RegionManager(this);
                    regionManager.setRegionChangeListener(new RegionManager.OnRegionChangeListener() {
                        @Override
                        public void onChange(RegionBean province, RegionBean city, RegionBean county) {
                            if (province != null) {
                                tvUserAddress.setText(province.Name + " " + city.Name + " " + county.Name);
                                regionId = county.RegionId;
                            }

                        }
                    });
                }
                regionManager.getRegion();
                break;
            case R.id.tv_user_save:
                updaPersonalInfo();
                break;

        }
    }

    /**
     * Uploads filePath as "userface". When the response data is non-empty, its ImageFiles key is
     * read into imageFiles; an empty response leaves imageFiles unchanged, and a response without
     * that key makes next throw JSONException.
     */
    @Deprecated
    private void modheadIcon(String filePath) {
        ApiFacory.getApi().fileupload(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult data) throws JSONException {
                String json = "";
                if (data.getData() != null) {
                    json = data.getData().toString();
                }
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    imageFiles = jsonObject.getString("ImageFiles");
                }
            }
        }, "", "userface", filePath);
    }

    /**
     * Reads the form and sends it. An empty nickname shows a toast and sends nothing. On success,
     * the server's InnerData is shown as a toast and the screen finishes.
     */
    private void updaPersonalInfo() {
        String nickName, birthday;
        int sex;

        nickName = cetUserNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show("请填写您的昵称");
            return;
        }

        birthday = tvUserBth.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            birthday = "";
        }

        // Sex is sent as 1 for rbSex01, 2 for rbSex02 and 0 when neither is checked.
        switch (rgSex.getCheckedRadioButtonId()) {
            case R.id.rb_sex_01:
                sex = 1;
                break;
            case R.id.rb_sex_02:
                sex = 2;
                break;
            default:
                sex = 0;
                break;
        }
        // A null imageFiles, as after an upload that returned null, is sent as an empty string.
        if (TextUtils.isEmpty(imageFiles)) {
            imageFiles = "";
        }
        ApiFacory.getApi().updaPersonalInfo(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult data) {
                ToastUtils.show(data.InnerData);
                finish();
            }
        }, nickName, birthday, sex, regionId, imageFiles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result the image is decoded from avatarUri, because the camera wrote to
        // that file, and then the same avatar.png is uploaded. An exception while opening the
        // stream is printed, and both the display and the upload are skipped.
        if (requestCode == CAMERA_WITH_DATA) {
            // 判断返回值为-1
            if (resultCode == RESULT_OK) {
                try {
                    if (avatarUri != null && avatarUri.getPath() != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(avatarUri));
                        userAvatar.setImageBitmap(bitmap);
                        uploadAvatar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == STORAGE_WITH_DATA){
            // A result with no Intent returns here, before the result code is checked.
            if (data == null) {
                return;
            }
            // 判断返回值为-1
            if (resultCode == RESULT_OK) {
                try {
                    avatarUri = data.getData();
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(avatarUri));
                    userAvatar.setImageBitmap(bitmap);
                    // The picked image lives outside the cache, so it is first written to
                    // avatar.png. The save and the upload both queue on SERIAL_EXECUTOR, which
                    // runs one task at a time in order, so the upload starts only after the save
                    // has finished.
                    new ImageSaveTask(getExternalCacheDir(), "avatar.png", bitmap).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    uploadAvatar();
                } catch (FileNotFoundException e) {
                    // A document that can't be opened leaves the avatar as it was.
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * imageFiles takes the value returned by the upload of the cached "avatar.png", which is null
     * if the upload fails. The upload runs off the UI thread on SERIAL_EXECUTOR, and the loading
     * dialog stands until it ends.
     */
    private void uploadAvatar() {
        // The dialog is dismissed in onPostExecute on the UI thread, whatever the upload returned.
        final ProgressDialog uploading = new ProgressDialog(this);
        uploading.show();
        new ImageUploadTask(getExternalCacheDir(), "avatar.png") {
            @Override
            protected void onPostExecute(String result) {
                imageFiles = result;
                uploading.dismiss();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Opens a date picker that shows only year, month and day and starts on today. A chosen date,
     * formatted as yyyy-MM-dd, is written to the birthday field only if validateDate accepts it.
     */
    public void selectTime() {
        TimePickerView.Builder builder = new TimePickerView.Builder(this, (date, v) -> { //选中事件回调
            SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // form.format(date)是选中的时间，与系统时间做比较，超过当前时间不让提交
            String chooseTime = form.format(date);
            if (validateDate(chooseTime)) {
                tvUserBth.setText(form.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF333333)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(0xFFF5F5F5);
        //年份设置
        Calendar instance = Calendar.getInstance();
        // Writing the current year as Y, the range is Y - 100 to Y. Days later in Y can still be
        // picked, and validateDate rejects them.
        builder.setRange(instance.get(Calendar.YEAR) - 100, instance.get(Calendar.YEAR));
        builder.setDate(instance);
        TimePickerView timePickerView = new TimePickerView(builder);
        timePickerView.show();
    }

    /**
     * Parses the yyyy-MM-dd string to midnight of that day in the default time zone and rejects it
     * with a toast if that instant is later than now. Today parses to its own midnight, which has
     * already passed, so today is accepted. A null or unparsable string returns false.
     */
    private boolean validateDate(String date) {
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        if (date == null) {
            return false;
        } else {
            try {
                long selectedTime = form.parse(date).getTime();
                long currentTime = System.currentTimeMillis();
                if (selectedTime > currentTime) {
                    ToastUtils.show("不能选择未来的日期");
                    return false;
                }
                return true;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}

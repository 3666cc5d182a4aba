/*
 * Loads the return reasons when the screen opens, and keeps the chosen reason and the picked
 * photos in fields until submit. Photos arrive as a bus event from the picker, are merged into a
 * list capped at MAX_PHOTOS, and are redrawn as thumbnails. Submit validates on the UI thread; a
 * background call then uploads any photos and sends the request through IRefundsBiz. Its reply,
 * like the reason list, comes back through objectCallBack, while an upload failure is reported
 * through uploadFailed.
 */
package com.weltedex.shop.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.entity.Photo;
import com.weltedex.shop.bean.request.SureReturnOrderReq;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.ReturnReason;
import com.weltedex.shop.bean.response.ReturnReasonResp;
import com.weltedex.shop.bean.response.UpLoadImageResp;
import com.weltedex.shop.business.IRefundsBiz;
import com.weltedex.shop.net.WebAccess;
import com.weltedex.shop.ui.adapter.ReturnReasonSelectAdapter;
import com.weltedex.shop.ui.adapter.photoadapter.PhotoGridAdapter;
import com.weltedex.shop.ui.single.PhotoListPickerAct;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 提交退货/换货申请 for one order line: whatTodo 1 asks for a return, 0 for an exchange. The user
 * picks a reason from the server's list, writes a description and adds up to three photos, which
 * a reason marked IsUpFile requires; the photos are uploaded first and their names go with the
 * request. Success posts EVENT_APPLY_RETURN_ORDER, which closes the screens that led here.
 */
@EActivity(R.layout.activity_submit_return_order)
public class SumibReturnOrderAct extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {

	public static final String TAG = SumibReturnOrderAct.class.getSimpleName();
	private static final String UPLOAD_URL = "https://api.shop.example/1.0/FileUpload/Image/UploadOnlineReturnsImg";
	/**
	 * Caps the photo list in onEvent and limits the count asked of the picker.
	 */
	private static final int MAX_PHOTOS = 3;

	@Extra
	String payWayName;
	@Extra
	String OrderCode;
	@Extra
	String ReturnAmount;
	@Extra
	int ReturnProId;
	@Extra
	int whatTodo;

	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	TextView returnAmountTv;
	@ViewById
	TextView payWayTv;
	@ViewById
	TextView reasonTv;
	@ViewById
	EditText descriptionEt;
	@ViewById
	LinearLayout photosLayout;
	@Bean
	IRefundsBiz mIRefundsBiz;

	/**
	 * Null until the reasons reply arrives; reasonTv does nothing until then.
	 */
	private ArrayList<ReturnReason> reasons;
	/**
	 * The chosen reason. submitBtn refuses to send without it, and its IsUpFile flag decides
	 * whether photos are required.
	 */
	private ReturnReason reason;
	/**
	 * Read by the background submit to build the upload, as well as on the UI thread.
	 */
	private final ArrayList<Photo> photos = new ArrayList<Photo>();

	@AfterViews
	void afterViews() {
		id_left_btn.setImageResource(R.drawable.back_selector);
		title.setText(whatTodo == 1 ? "申请退货" : "申请换货");
		returnAmountTv.setVisibility(whatTodo == 1 ? View.VISIBLE : View.GONE);
		returnAmountTv.setText("退款金额：￥" + ReturnAmount);
		payWayTv.setText("退款方式：" + payWayName);
		mIRefundsBiz.setObjectCallbackInterface(this);
		progressBar.show();
		mIRefundsBiz.getReturnReason();
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}

	/** The photos picked in PhotoPickerAct. */
	@SuppressWarnings("unchecked")
	public void onEvent(MyEvent.CommonEvent evt) {
		if (evt == MyEvent.CommonEvent.EVENT_PHOTO_PICKER_FINISH) {
			for (Photo photo : (ArrayList<Photo>) evt.getObject()) {
				// A photo already in the list, or any photo past the cap, is dropped. For example,
				// with 2 held and 3 picked, only the first one not already held is kept.
				if (photos.size() < MAX_PHOTOS && !photos.contains(photo)) {
					photos.add(photo);
				}
			}
			showPhotos();
		}
	}

	private void showPhotos() {
		// Rebuilt from scratch each time, so the layout matches the list.
		photosLayout.removeAllViews();
		// 64dp in pixels, for example 128 at density 2. It is passed to decode and used as the
		// thumbnail size.
		int size = (int) (64 * getResources().getDisplayMetrics().density);
		for (Photo photo : photos) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageBitmap(PhotoGridAdapter.decode(photo.getPath(), size));
			photosLayout.addView(image, new LinearLayout.LayoutParams(size, size));
		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void reasonTv() {
		if (reasons == null || reasons.isEmpty()) {
			return;
		}
		final ReturnReasonSelectAdapter adapter = new ReturnReasonSelectAdapter(reasons, this);
		// Marks the earlier choice in the dialog, or no row (-1) the first time.
		adapter.setCurrentPosition(reason == null ? -1 : reasons.indexOf(reason));
		new AlertDialog.Builder(this).setTitle("请选择原因").setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reason = reasons.get(which);
				reasonTv.setText(reason.Reason.trim());
			}
		}).show();
	}

	@Click
	void addPhotoIv() {
		if (photos.size() >= MAX_PHOTOS) {
			showToastLong("最多上传" + MAX_PHOTOS + "张图片");
			return;
		}
		Intent intent = new Intent(this, PhotoListPickerAct.class);
		// Asks the picker for only the free slots, for example 1 when 2 photos are held.
		intent.putExtra("imgaeCount", MAX_PHOTOS - photos.size());
		startActivity(intent);
	}

	@Click
	void submitBtn() {
		if (reason == null) {
			showToastLong("请选择原因");
			return;
		}
		// Photos are required only for reasons flagged IsUpFile.
		if (reason.IsUpFile && photos.isEmpty()) {
			showToastLong("请上传图片");
			return;
		}
		progressBar.show();
		// The description is read here on the UI thread and passed in, so the background method
		// does not touch the view.
		submit(descriptionEt.getText().toString().trim());
	}

	@Background
	void submit(String description) {
		SureReturnOrderReq req = new SureReturnOrderReq();
		req.OrderCode = OrderCode;
		req.ReturnProId = ReturnProId;
		req.ApplyReason = reason.ApplyReasonId;
		req.ApplyDescription = description;
		// whatTodo 1 is sent as Return, and any other value as Exchange.
		req.ApplyType = whatTodo == 1 ? "Return" : "Exchange";
		if (!photos.isEmpty()) {
			HashMap<String, String> fields = new HashMap<String, String>();
			// The upload is tagged with the order line id.
			fields.put("orderProId", ReturnProId + "");
			ArrayList<String> files = new ArrayList<String>();
			for (Photo photo : photos) {
				files.add(photo.getPath());
			}
			UpLoadImageResp upload = WebAccess.post(UPLOAD_URL, fields, files);
			// A missing reply, a false Result or no InnerData stops here without sending the
			// request. uploadFailed hides the progress bar and shows the server's message or a
			// default.
			if (upload == null || !upload.Result || upload.InnerData == null) {
				uploadFailed(upload);
				return;
			}
			// The file names the server returned go with the request in place of the local paths.
			req.ApplyUploadImages = upload.InnerData.ImageFiles;
		}
		// Reached only when there were no photos or their upload succeeded.
		mIRefundsBiz.sureReturnOrder(req);
	}

	@UiThread
	void uploadFailed(UpLoadImageResp upload) {
		progressBar.dismiss();
		showToastLong(upload == null || TextUtils.isEmpty(upload.Message) ? "图片上传失败" : upload.Message);
	}

	/** 3 the reasons, 4 the answer to the request. */
	@UiThread
	@Override
	public void objectCallBack(int type, BaseObject t) {
		// Dismissed for both reply types and for any other.
		progressBar.dismiss();
		if (type == 3 && t != null) {
			ReturnReasonResp resp = (ReturnReasonResp) t;
			// A reply without InnerData leaves reasons null, so the reason picker stays inert.
			if (resp.InnerData != null) {
				reasons = resp.InnerData.Reasons;
			}
		} else if (type == 4) {
			MyResponse resp = (MyResponse) t;
			// A null reply gets a generic failure message. A false Result shows the server's
			// message and keeps the screen open for another try.
			if (resp == null) {
				showToastLong("提交失败，请稍后再试");
			} else if (resp.Result) {
				showToastLong(resp.Message);
				// Posted before finish, so the screens that led here can close too.
				eventBus.post(MyEvent.CommonEvent.EVENT_APPLY_RETURN_ORDER);
				finish();
			} else {
				showToastLong(resp.Message);
			}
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

/*
 * Shows an update prompt, downloads an APK into one fixed file on a background thread, and then
 * launches the package installer. Callers construct it with the download URL, a force flag and a
 * version string, then call showNoticeDialog; its confirm button leads to showDownloadDialog,
 * which starts the download thread. The worker thread writes into the shared progress field and
 * posts message codes to a Handler, which turns them into progress-bar updates, dialog dismissal
 * and installation. For a forced update, cancelling or failing posts a close-all-activities event
 * on the event bus.
 */
package external.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltedex.shop.Constants;
import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import external.event.MyEvent.GeneralEvent;
import external.eventbus.EventBus;
import external.views.CustomDialog;
import external.views.ToastMaster;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Handles the download dialog's button clicks itself, since it passes itself as both listeners
 * when building that dialog.
 */
@SuppressLint("HandlerLeak")
public class UpdateManager implements OnClickListener {
	// 下载中
	private static final int DOWN_UPDATE = 1;
	// 下载结束
	private static final int DOWN_OVER = 2;
	// 下载出错
	private static final int DOWN_ERROR = 3;


	// 下载结果
	private static final int RESULT_FAIL = 4;
	/**
	 * RESULT_FAIL and RESULT_SUCCESS go to notifyResult, which acts only on the literal failure
	 * code 4; they do not overlap the handler's message codes 1 to 3.
	 */
	private static final int RESULT_SUCCESS = 5;

	private Context mContext;
	private static final String savePath = Constants.path.FILE_DIR;
	/**
	 * Every download writes this single path, so each new download first deletes whatever an
	 * earlier one left there.
	 */
	private static final String saveFileName = savePath + File.separator + "weltedex.apk";
	

	private ProgressBar mProgress;// 进度条
	private TextView progressText;
	/**
	 * Written by the download thread and read on the handler's thread when a DOWN_UPDATE message
	 * arrives. It holds the percentage computed from bytes read and the reported content length.
	 */
	private int progress; // 当前进度
	private Thread downLoadThread; // 下载线程
	/**
	 * Set by the cancel confirmation and checked by the download loop after each chunk is written.
	 * downloadApk clears it before every new thread.
	 */
	private boolean interceptFlag = false;// 是否被拦截
	private String dowurl;// 安装包下载地址
	
	private CustomDialog noticeDialog;
	public CustomDialog downloadDialog;
	public String Note;
	/**
	 * Static, so every instance shares it. The constructor sets it; the handler's finish and error
	 * paths and the cancel confirmation clear it.
	 */
	public static boolean isInit = false;
	public interface handleDialog{
		void cancel();
	}
	/**
	 * Optional callback, run when the user declines the notice or confirms cancelling the
	 * download. When it is null, no callback runs.
	 */
	public handleDialog hd;
	private String versionCode;
	private boolean isForce = false;
	@SuppressWarnings("deprecation")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				progressText.setText(progress + "%");
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				// For a forced update, the notice dialog, if it was built, is shown again before
				// installApk launches the installer.
				if(isForce){
					showNoticeDialogOnly();
				}
				isInit = false;
				installApk();
				break;
			case DOWN_ERROR:
				isInit = false;
				if(downloadDialog!=null){
					downloadDialog.dismiss();
				}

				break;
			default:
				break;
			}
		};
	};

	/**
	 * Sets the shared isInit flag as soon as any instance is made. Nothing is shown until
	 * showNoticeDialog is called.
	 */
	public UpdateManager(Context context,String downurl,boolean isForce,String versionCode) {
		this.mContext = context;
		this.dowurl = downurl;
		this.isInit = true;
		this.versionCode = versionCode;
		this.isForce = isForce;
	}
	public void showNoticeDialogOnly(){
		if(noticeDialog!=null){
			noticeDialog.show();
		}
	}
	/**
	 * Once a download dialog exists, the notice is skipped and that dialog is reshown. Otherwise
	 * the notice dialog is built with a confirm listener that starts the download and a cancel
	 * listener that runs hd and, for forced updates, closes all activities.
	 */
	public void showNoticeDialog(){
		if(downloadDialog!=null){
			downloadDialog.show();
		}else{
			noticeDialog = new CustomDialog(mContext,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							showDownloadDialog();
						}
					}, new OnClickListener() {

						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							noticeDialog.dismiss();
							if(hd != null){
								hd.cancel();
							}
							if(isForce){
								EventBus.getDefault().post(GeneralEvent.EVENT_CLOSE_ALL_ACTIVITY);
							}
						}
					});
			noticeDialog.setSupportBackKey(true);
			noticeDialog.setCanceledOnTouchOutside(false);
			// The dialog is shown before its title and content are set because the CustomDialog
			// setters look up views in the layout inflated by its onCreate.
			noticeDialog.show();
			noticeDialog.setTitleGravityCenter();
			String content = mContext.getString(R.string.dialog_update_content);
			// With no release note, the content is the string resource text. With a note, the
			// title takes that resource text and the content lists the version and the note,
			// left-aligned.
			if(TextUtils.isEmpty(Note)||Note.trim().equals("")){
				
			}else{
				noticeDialog.setTitle(R.string.dialog_update_content);
				content = "版本"+versionCode+"更新内容如下：\r\n"+Note;
				noticeDialog.changeContentViewGravity();
			}
			
			noticeDialog.setContent(content);
		}
	};
	
	/**
	 * On a repeat call, the existing dialog is reset to 0% and the old file is removed before a
	 * new thread starts. On the first call, the dialog is built with this object as both button
	 * listeners.
	 */
	public void showDownloadDialog(){
		if(downloadDialog!=null){
			downloadDialog.show();
			mProgress.setProgress(0);
			progressText.setText("0%");
			
			// 删除当前apk文件，准备下载新文件
			File apkfile = new File(saveFileName);
			if(apkfile.exists()){
				apkfile.delete();
			}
			downloadApk();
		} else {
			
			downloadDialog = new CustomDialog(mContext,this,this);
			downloadDialog.setContentIsProgress(true);
			downloadDialog.show();
			downloadDialog.setTitle("下载中...");
			downloadDialog.setTitleGravityCenter();
			downloadDialog.setSupportBackKey(true);
			downloadDialog.setCanceledOnTouchOutside(false);
			downloadDialog.setHide();
			// The progress views are taken from this dialog's layout once, after show() has
			// inflated it, and they are reused on later downloads.
			mProgress = ((ProgressBar) downloadDialog.findViewById(R.id.progress));
			progressText = ((TextView) downloadDialog.findViewById(R.id.progressText));
			downloadApk();
		}
	}

	/**
	 * Each call starts a fresh thread running the same Runnable. The flag is cleared first so that
	 * an earlier cancel does not stop the new download at once.
	 */
	private void downloadApk() {
		interceptFlag = false;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * Null-tolerant close for the finally block. An IOException on close is swallowed, so the
	 * remaining resources are still released.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	// 下载对象
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {

				// 检查apk是否存在，存在删除
				File apkfile = new File(saveFileName);
				if (apkfile.exists()) {
					apkfile.delete();
				}
				if (apkfile.exists()) {
					apkfile.delete();
				}

				URL url = new URL(dowurl);
				// The connection passes through the tracing wrapper before use. A 60 s connect
				// timeout is set, and no read timeout is set here.
				conn = (HttpURLConnection) NBSInstrumentation.openConnection(url
						.openConnection());

				conn.setDoInput(true);
				conn.setDoOutput(false);
				conn.setConnectTimeout(60000);

				conn.connect();

				int length = conn.getContentLength();

				// The response code is only logged; the body is read whatever its value.
				int en = conn.getResponseCode();
				Log.i("ABC", en + "");
				is = conn.getInputStream();

				File file = new File(savePath);
				if (!file.exists()) {
					// mkdir creates only the last directory level, so the parent of savePath must
					// already exist.
					file.mkdir();
				}
				String apkFile = saveFileName;
				File ApkFile = new File(apkFile);

				fos = new FileOutputStream(ApkFile);

				int count = 0;
				byte buf[] = new byte[1024];
				long time = System.currentTimeMillis();
				// Each pass reads up to 1024 bytes; for example, with length 2048, the first full
				// read gives count 1024 and progress 50. Progress messages go out at most once
				// every 50 ms. The loop ends on a non-positive read, which posts DOWN_OVER, or
				// when interceptFlag is seen after a write.
				do {
					int numread = is.read(buf);
					count += numread;
					float countf = count;
					progress = (int) (countf / length * 100);

					long currentTime = System.currentTimeMillis();
					if (currentTime - time > 50) {
						mHandler.sendEmptyMessage(DOWN_UPDATE);
						time = currentTime;
					}
					if (numread <= 0) {
						// 下载完成通知安装
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!interceptFlag);// 点击取消就停止下载
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				// Every failure, including a malformed URL, goes to notifyResult(RESULT_FAIL),
				// which dismisses the dialog and shows a failure toast.
				notifyResult(RESULT_FAIL);
			} catch (IOException e) {
				notifyResult(RESULT_FAIL);
			} catch (Exception e) {
				notifyResult(RESULT_FAIL);
			} finally {
				// The streams are closed again here so that they are released after an exception
				// too. Under the Closeable contract, closing an already closed stream has no
				// effect.
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			
		}
	};

	// 安装app
	private void installApk() {

		// 检查apk是否存在
		File apkfile = new File(saveFileName);
		// Runs on the handler's thread from DOWN_OVER. A missing file reports failure instead of
		// launching the installer.
		if (!apkfile.exists()) {
			notifyResult(RESULT_FAIL);
			return;
		}

		// Opens the installer as a new task with a file: URI to the saved APK, then this process
		// kills itself.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
		android.os.Process.killProcess(android.os.Process.myPid());
		notifyResult(RESULT_SUCCESS);
	}

	// 通知更新结果
	private void notifyResult(int resultCode) {
		// Only the failure code has an effect. It posts DOWN_ERROR to dismiss the dialog and clear
		// isInit, then queues a toast and, for forced updates, a close-all event. Both are posted
		// to mHandler, so they run on its thread even when called from the download thread.
		if (resultCode == 4) {
			mHandler.sendEmptyMessage(DOWN_ERROR);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ToastMaster.makeText(mContext, "更新失败", 1);
					if(isForce){
						EventBus.getDefault().post(GeneralEvent.EVENT_CLOSE_ALL_ACTIVITY);
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The yes button closes the dialog for an optional update while the download continues, or
		// closes all activities for a forced one. Any other button opens a confirmation whose
		// confirm action sets interceptFlag to stop the loop, cancels the dialog and clears
		// isInit.
		if(v.getId() == R.id.yes){
			if(!isForce){
				downloadDialog.dismiss();
			}else{
				EventBus.getDefault().post(GeneralEvent.EVENT_CLOSE_ALL_ACTIVITY);
			}
			
		}else{
			CustomDialog c = new CustomDialog(mContext, new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					interceptFlag = true;
					downloadDialog.cancel();
					isInit = false;
					if(isForce){
						EventBus.getDefault().post(GeneralEvent.EVENT_CLOSE_ALL_ACTIVITY);
					}
					if(hd!=null){
						hd.cancel();
					}
				}
			}, null);
			c.show();
			c.setContent(R.string.dialog_tips_cancel_upload);
		}
	}
	}

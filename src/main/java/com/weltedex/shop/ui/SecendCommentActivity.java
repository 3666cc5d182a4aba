/*
 * Lets the user write a first comment with a satisfaction score, or an appended comment, for one
 * product of an order, and shows any existing comment, append and shop reply. afterViews fills the
 * header and registers this activity as orderBiz's callback. It then runs init, which wires the
 * product view, score checkboxes, character counter and commit button, and if_Comment, which
 * chooses between the input and result layouts from CommentStatus and IsAppend. The commit button
 * does not call the server: it posts EVENT_POST_COMMIT_CONTENT with a parameter map on the
 * EventBus and finishes, and onEvent turns that event into orderBiz.postCommitContent.
 * objectCallBack receives results, and onDestroy broadcasts EVENT_HAS_COMMITED after a commit.
 */
package com.weltedex.shop.ui;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.MyOrderCommentBean;
import com.weltedex.shop.bean.data.OrderProCommentsBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;
import external.views.ToastMaster;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_secend_comment)
public class SecendCommentActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface{
	
	public static final String TAG = SecendCommentActivity.class.getSimpleName();

	@Bean
	OrderBiz orderBiz;

	/**
	 * init, if_Comments and if_Comment read this bean's fields, most of them without a null check,
	 * so the screen expects this extra.
	 */
	@Extra
	OrderProCommentsBean orderProComments;
	@Extra
	String orderCode;

	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	TextView orderNumTv;
	@ViewById
	TextView commentContentTv;
	@ViewById
	TextView commentContentTvs;
	@ViewById
	TextView replyContentTv;
	
	@ViewById
	View give_score;
	@ViewById
	ListView give_score_listView;

	// 形象产品
	@ViewById
	ImageView productImgIv;
	@ViewById
	TextView pdNameTv2;
	@ViewById
	TextView pdPropertyTv;
	@ViewById
	TextView statusTv2;

	@ViewById
	TextView wuLiuScoreTv;
	@ViewById
	TextView commitText;

	@ViewById
	View commitLayout;
	// 评论结果
	@ViewById
	View hasCommitLayout;
	@ViewById
	View replyLayout;
	@ViewById
	View commentLayouts;

	/**
	 * Holds the MyOrderCommentBean delivered by a type 1 callback.
	 */
	private MyOrderCommentBean data;
	private int selectedPos = 0;
	/**
	 * Score sent with a first comment: 10 satisfied, 6 average, 2 dissatisfied, each set by one of
	 * the three checkboxes.
	 */
	private int selectScore;
	/**
	 * Set when a comment map is posted or a type 4 callback arrives; onDestroy reads it to decide
	 * whether to broadcast EVENT_HAS_COMMITED.
	 */
	private boolean isCommited = false;
	private String commitStr = "";
	/**
	 * Cap for the counter. The counter text spells out 500 literally, so both must be changed
	 * together.
	 */
	int MAX_LENGTH=500;
	
	/**
	 * Character count shown by the counter, capped at MAX_LENGTH. For example, 620 typed
	 * characters give 500, shown as "500/500".
	 */
	int Rest_Length=0;
	@AfterViews
	void afterViews() {
		title.setText(baseActivity.getString(R.string.product_comment));
		orderNumTv.setText(baseActivity.getString(R.string.ordercodecolon)
				+ orderCode);
		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent( v);
				finish();
			}
		});

		// Registered before init so that results from orderBiz are routed to objectCallBack.
		orderBiz.setObjectCallbackInterface(this);
		init();
		if_Comment();
	}

	public void init() {
		commitText.setVisibility(View.GONE);
		statusTv2.setVisibility(View.GONE);
		if (orderProComments != null) {
			if (!StringUtils.isEmpty(orderProComments.Image))
			{
				String imgUrl = Utils.getImageUrl(orderProComments.Image);
				Utils.initImageViewFromMemoryByImageUrl((NetworkImageView)productImgIv,imgUrl, R.drawable.placeholder_weltedex);
			} else {
				// Without an image name the placeholder bitmap is drawn directly instead of being
				// loaded by URL.
				productImgIv.setImageBitmap(MyUtils.readBitMap(baseActivity,
						R.drawable.placeholder_weltedex));
			}
			pdNameTv2.setText(orderProComments.Name);
			pdPropertyTv.setText(orderProComments.GroupAttr);
		}

		final ImageView select_manyi_iv = ViewHolder.get(commitLayout,
				R.id.select_manyi_iv);
		final ImageView select_yiban_iv = ViewHolder.get(commitLayout,
				R.id.select_yiban_iv);
		final ImageView select_buman_iv = ViewHolder.get(commitLayout,
				R.id.select_buman_iv);
		final EditText commitEt = ViewHolder.get(commitLayout, R.id.commitEt);
		// Statuses 0 and 1 are the first-comment states, the same ones that send a Score on
		// commit; only these show the points hint.
		if (orderProComments.CommentStatus == 0
				|| orderProComments.CommentStatus == 1) {

			commitEt.setHint("每条评论送50现金积分，200现金积分可抵扣一元货款");
		}
		final TextView tv=ViewHolder.get(commitLayout, R.id.textView_Show);
		tv.setText(Html.fromHtml("<font color=\"black\">0/500</font>"));
		commitEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当前字数，最多显示到上限
				Rest_Length = Math.min(commitEt.getText().length(), MAX_LENGTH);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
					tv.setText(Html.fromHtml("<font color=\"black\">"+Rest_Length+"/500</font>"));					
			}

			@Override
			public void afterTextChanged(Editable s) {
				
					// Runs after onTextChanged has updated Rest_Length, so it draws the count for
					// the current text.
					tv.setText(Html.fromHtml("<font color=\"black\">"+Rest_Length+"/500</font>"));						
			}
		});
		Button commitBtn = ViewHolder.get(commitLayout, R.id.commitBtn);
		// Starts at 10, so a user who never taps a checkbox submits the satisfied score.
		selectScore = 10;

		select_manyi_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent( v);
				selectScore = 10;
				select_manyi_iv.setImageResource(R.drawable.ic_checkbx_on);
				select_yiban_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_buman_iv.setImageResource(R.drawable.ic_checkbx_off);
			}
		});
		select_yiban_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				NBSEventTrace.onClickEvent( v);
				selectScore = 6;
				select_manyi_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_yiban_iv.setImageResource(R.drawable.ic_checkbx_on);
				select_buman_iv.setImageResource(R.drawable.ic_checkbx_off);
			}
		});
		select_buman_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent( v);
				selectScore = 2;
				select_manyi_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_yiban_iv.setImageResource(R.drawable.ic_checkbx_off);
				select_buman_iv.setImageResource(R.drawable.ic_checkbx_on);
			}
		});
		commitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				NBSEventTrace.onClickEvent( v);
				// Input made only of whitespace trims to empty and is rejected with a toast.
				String commitContent = commitEt.getText().toString().trim();
				if (TextUtils.isEmpty(commitContent)) {
					ToastMaster.makeText(SecendCommentActivity.this, "请输入评论内容",
							Toast.LENGTH_SHORT);
				} else {

					if (!TextUtils.isEmpty(commitContent)) {
						commitStr = commitContent;
					}

					// For CommentStatus 0 or 1 the map carries Content, Score, ItemInfoId and
					// OrderCode. For status 4 without an existing append it carries ItemInfoId,
					// OrderCode and AppendContent. In any other state the map stays empty but is
					// still posted.
					Map<String, Object> map = new HashMap<String, Object>();
					// 评论商品
					if (orderProComments.CommentStatus == 0
							|| orderProComments.CommentStatus == 1) {
						if (selectScore == 0) {
							ToastMaster.makeText(SecendCommentActivity.this,
									"请给产品打分", Toast.LENGTH_SHORT);
							return;
						}
						isCommited = true;
						map.put("Content", commitStr);
						map.put("Score", selectScore);// 评论分数
						map.put("ItemInfoId", orderProComments.ItemInfoId);
						map.put("OrderCode", orderCode);
						// The points toast appears at submission, before any server response.
						showToastLong("+50积分");
					}
					// 追加评论
					if (orderProComments.CommentStatus == 4
							&& !orderProComments.IsAppend) {
						isCommited = true;
						map.put("ItemInfoId", orderProComments.ItemInfoId);
						map.put("OrderCode", orderCode);
						map.put("AppendContent", commitStr);
					}

					// The request travels as an event that onEvent handles, and the screen
					// finishes right after posting it.
					MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_POST_COMMIT_CONTENT;
					evt.setObject(map);
					EventBus.getDefault().post(evt);

					finish();
				}
			}
		});

		// ItemScore values 10, 6 and 2 map to the satisfied, average and dissatisfied labels; any
		// other value leaves the label as laid out.
		if (orderProComments.ItemScore == 10) {
			wuLiuScoreTv.setText("满意");
		} else if (orderProComments.ItemScore == 6) {
			wuLiuScoreTv.setText("一般");
		} else if (orderProComments.ItemScore == 2) {
			wuLiuScoreTv.setText("不满意");
		}
		if_Comments();
	}

	/**
	 * Fills the result area. The first comment is always set, the appended text only when IsAppend
	 * is true (otherwise its block is hidden), and the shop reply only when IsReply is true.
	 */
	public void if_Comments()
	{
		commentContentTv.setText(orderProComments.Comment);
		if (orderProComments.IsAppend)
		{
			 commentContentTvs.setText(orderProComments.AppendContent);
		}
		else
		{
			commentLayouts.setVisibility(View.GONE);
		}
		if(orderProComments.IsReply)
		{	
			replyLayout.setVisibility(View.VISIBLE);
			replyContentTv.setText(orderProComments.ReplayContents);	
		}
		else
		{
			replyLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Status 4 shows the results and hides the scoring block, and status 1 shows the input form.
	 * IsAppend then overrides both, showing results and hiding the input. Other statuses keep the
	 * layout's default visibility.
	 */
	public void if_Comment() {
		if (orderProComments.CommentStatus == 4) {
			hasCommitLayout.setVisibility(View.VISIBLE);
			give_score.setVisibility(View.GONE);
		} else if (orderProComments.CommentStatus == 1) {
			hasCommitLayout.setVisibility(View.GONE);
			commitLayout.setVisibility(View.VISIBLE);
		}
		if (orderProComments.IsAppend) {
			hasCommitLayout.setVisibility(View.VISIBLE);
			commitLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the progress dialog and hands the posted map to orderBiz; all other events are
	 * ignored.
	 */
	public void onEvent(MyEvent.CommonEvent evt) {
		if (evt == MyEvent.CommonEvent.EVENT_POST_COMMIT_CONTENT) {
			Map<String, Object> map = (Map<String, Object>) evt.getObject();
			progressBar.show();
			orderBiz.postCommitContent(map);
		}
	}

	@Override
	@UiThread
	public void objectCallBack(int type, BaseObject t) {
		switch (type) {
		case 1:
			
			if (t != null)
			{
				data = (MyOrderCommentBean) t;
			}
			break;
		case 4:
			isCommited = true;
			if_Comments();
			if_Comment();
			break;
		}
	}

	/**
	 * isCommited为true时，通知已提交评论
	 */
	@Override
	protected void onDestroy() {
		if (isCommited) {
			eventBus.post(MyEvent.CommonEvent.EVENT_HAS_COMMITED);
		}
		super.onDestroy();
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

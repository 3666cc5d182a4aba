/*
 * Shows the per-product comments of one order in a list and, in a list footer, lets the user rate
 * delivery and customer service for that order. afterViews wires the business callback, builds the
 * footer and requests the comment data. Every server reply comes back through objectCallBack,
 * which fills the adapter, records commits and redraws the footer. The footer has three states,
 * driven by isFooterViewExpand and the loaded scores: a collapsed text row, a score picker while
 * either score is 0, or a read-only summary. Comment text from the list rows arrives as an
 * event-bus event, and a successful commit is announced to other screens when this one is
 * destroyed.
 */
package com.weltedex.shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.MyOrderCommentBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.ui.adapter.MyOrderCommentAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myorder_comment)
public class OrderCommentActivity extends BaseActivity implements
		BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = OrderCommentActivity.class.getSimpleName();

	@ViewById
	TextView title;

	@ViewById
	TextView orderNumTv;

	@ViewById
	ImageView id_left_btn;

	@ViewById
	ListView mListView;

	@Bean
	OrderBiz orderBiz;

	@Bean
	MyOrderCommentAdapter adapter;

	private TextView contentTextView31;

	private TextView contentTextView41;

	private Button commitBtn;

	private View footerTextLayout;

	private View serviceScoreLayout;

	private View serviceScoredLayout;

	private View LinearLayout01;
	private View LinearLayout02;
	private View LinearLayout03;

	private View LinearLayout11;
	private View LinearLayout12;
	private View LinearLayout13;

	/**
	 * Order whose comments are shown; it goes to the adapter, the comment request and the score
	 * submission.
	 */
	@Extra
	String orderCode;

	/**
	 * Last loaded comment data; it stays null until the first successful reply, and the footer
	 * cannot expand before then.
	 */
	private MyOrderCommentBean data;

	/**
	 * Currently picked scores. The code assigns only 10, 6 or 2 once the footer exists, and sends
	 * them as DeliveryScore and ServiceScore.
	 */
	private int deliveryScore;
	private int serverScore;
	/**
	 * Set after any successful content or score commit, then read in onDestroy.
	 */
	private boolean isCommited = false;
	private boolean isFooterViewExpand = false;

	@AfterViews
	void afterViews() {
		title.setText("评论");
		orderNumTv.setText("订单号：" + orderCode);
		id_left_btn.setImageResource(R.drawable.back_selector);

		orderBiz.setObjectCallbackInterface(this);
		// The footer is added before setAdapter because older ListView versions accept footers
		// only before an adapter is set.
		addListFooter();
		mListView.setAdapter(adapter);
		adapter.setOrderCode(orderCode);
		getMyOrderComments();
	}

	private void getMyOrderComments() {
		progressBar.show();
		orderBiz.getMyOrderComments(orderCode);
	}

	private void addListFooter() {
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.include_myorder_server, null);
		footerTextLayout = footerView.findViewById(R.id.footerTextLayout);
		// Both scores start at 10, the score of each group's first option, so submitting without
		// any tap sends 10 and 10.
		deliveryScore = 10;
		serverScore = 10;
		footerTextLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.closeAllExpandView();
				// Expanding needs loaded data, because updateFooterView reads its scores; a tap
				// before the reply only closes the adapter's expanded rows.
				if (footerTextLayout.isShown() && data != null) {
					isFooterViewExpand = true;
					footerTextLayout.setVisibility(View.GONE);
					updateFooterView();
				}
			}
		});

		serviceScoreLayout = footerView.findViewById(R.id.serviceScoreLayout);

		ImageView ImageView03 = (ImageView) footerView
				.findViewById(R.id.ImageView03);
		ImageView ImageView02 = (ImageView) footerView
				.findViewById(R.id.ImageView02);
		ImageView ImageView01 = (ImageView) footerView
				.findViewById(R.id.ImageView01);

		// Array order maps option rows to images: LinearLayout01 selects index 0 (ImageView03),
		// LinearLayout02 index 1 and LinearLayout03 index 2.
		final ImageView deliveryImgs[] = {ImageView03, ImageView02,
				ImageView01};

		LinearLayout01 = footerView.findViewById(R.id.LinearLayout01);
		LinearLayout01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deliveryScore  = 10;
				showSelectPos(deliveryImgs, 0);
			}
		});

		LinearLayout02 = footerView.findViewById(R.id.LinearLayout02);
		LinearLayout02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deliveryScore  = 6;
				showSelectPos(deliveryImgs, 1);
			}
		});
		LinearLayout03 = footerView.findViewById(R.id.LinearLayout03);
		LinearLayout03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deliveryScore  = 2;
				showSelectPos(deliveryImgs, 2);
			}
		});

		ImageView ImageView13 = (ImageView) footerView
				.findViewById(R.id.ImageView13);
		ImageView ImageView12 = (ImageView) footerView
				.findViewById(R.id.ImageView12);
		ImageView ImageView11 = (ImageView) footerView
				.findViewById(R.id.ImageView11);

		final ImageView imgs2[] = {ImageView13, ImageView12, ImageView11};

		LinearLayout11 = footerView.findViewById(R.id.LinearLayout11);
		LinearLayout11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				serverScore  = 10;
				showSelectPos(imgs2, 0);
			}
		});
		LinearLayout12 = footerView.findViewById(R.id.LinearLayout12);
		LinearLayout12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				serverScore  = 6;
				showSelectPos(imgs2, 1);
			}
		});
		LinearLayout13 = footerView.findViewById(R.id.LinearLayout13);
		LinearLayout13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				serverScore  = 2;
				showSelectPos(imgs2, 2);
			}
		});

		serviceScoredLayout = footerView.findViewById(R.id.serviceScoredLayout);
		contentTextView31 = (TextView) footerView
				.findViewById(R.id.contentTextView31);
		contentTextView41 = (TextView) footerView
				.findViewById(R.id.contentTextView41);

		commitBtn = (Button) footerView.findViewById(R.id.commitBtn);
		commitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreOrderServer();
			}
		});

		mListView.addFooterView(footerView);
	}

	/**
	 * Turns on only the image at pos and turns the others off; for example, pos 1 in the delivery
	 * group checks ImageView02 and clears ImageView03 and ImageView01. A pos outside the array
	 * clears every image.
	 */
	private void showSelectPos(ImageView imgs[], int pos) {
		int size = imgs.length;
		for (int i = 0; i < size; i++) {
			if (i == pos) {
				imgs[i].setImageResource(R.drawable.ic_checkbx_on);
			} else {
				imgs[i].setImageResource(R.drawable.ic_checkbx_off);
			}
		}
	}

	private void scoreOrderServer() {
		// Delivery is checked first, so when both scores are 0 only the delivery prompt is shown
		// and nothing is sent.
		if (deliveryScore == 0) {
			showToastLong("请给物流服务评分");
			return;
		} else if (serverScore == 0) {
			showToastLong("请给客户服务评分");
			return;
		}
        progressBar.setText("提交中..");
		progressBar.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("OrderCode", orderCode);
		map.put("DeliveryScore", deliveryScore);
		map.put("ServiceScore", serverScore);
		orderBiz.scoreOrderServer(map);
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Override
	@UiThread
	public void objectCallBack(int id, BaseObject object) {
		// id 1 carries the loaded MyOrderCommentBean; a null object leaves the list and footer
		// unchanged.
		if (id == 1) {
			if (object != null) {
				data = (MyOrderCommentBean) object;
				adapter.setData(data.OrderProComments);
				updateFooterView();
			}
		} else if (id == 4) {
			// id 4 marks a successful comment commit: the reward toast is shown and the adapter is
			// told to change its items.
			isCommited = true;
			showToastLong("+50积分");
			adapter.changeItemData();
		} else if (id == 12) {
			// id 12 confirms the score submission; the chosen scores and status 4 are copied into
			// data, so an expanded footer switches to the read-only summary without reloading.
			isCommited = true;
			data.DeliveryScore = deliveryScore;
			data.ServiceScore = serverScore;
			data.CommentStatus = 4;
			updateFooterView();
		}
	}

	/**
	 * Maps a score to its label: 10, 6 and 2 each have their own text, and any other value, 0
	 * included, falls back to the text for 10.
	 */
	private String getDesById(int score) {
		return score == 10 ? "满意" : score == 6 ? "一般" : score == 2 ? "不满意"
				: "满意";
	}

	/**
	 * Needs data to be non-null. Labels are always refreshed. When expanded, the picker shows if
	 * either stored score is 0 and the summary otherwise, so DeliveryScore 6 with ServiceScore 0
	 * shows the picker.
	 */
	private void updateFooterView() {
		contentTextView31.setText(getDesById(data.DeliveryScore));
		contentTextView41.setText(getDesById(data.ServiceScore));
		if (isFooterViewExpand) {
			boolean isNoComment = data.ServiceScore == 0 || data.DeliveryScore == 0;
			serviceScoreLayout.setVisibility(isNoComment ? View.VISIBLE : View.GONE);
			serviceScoredLayout.setVisibility(!isNoComment ? View.VISIBLE : View.GONE);
		} else {
			footerTextLayout.setVisibility(View.VISIBLE);
			serviceScoreLayout.setVisibility(View.GONE);
			serviceScoredLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void registerEvent() {
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
	}

	/**
	 * Events from the list rows: a content commit carries the request map built by the sender, and
	 * an item click collapses the footer.
	 */
	public void onEvent(MyEvent.CommonEvent event) {
		if (event == MyEvent.CommonEvent.EVENT_POST_COMMIT_CONTENT) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) event.getObject();
			progressBar.show();
			orderBiz.postCommitContent(map);
		} else if (event == MyEvent.CommonEvent.EVENT_CLICK_ITEM) {
			closeExpandedFooter();
		}
	}

	/**
	 * Returns the footer to its collapsed state and clears the flag, so the next tap on the text
	 * row expands it again.
	 */
	private void closeExpandedFooter() {
		isFooterViewExpand = false;
		footerTextLayout.setVisibility(View.VISIBLE);
		serviceScoreLayout.setVisibility(View.GONE);
		serviceScoredLayout.setVisibility(View.GONE);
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

	protected void onDestroy() {
		// The commit notice is posted before super.onDestroy, so listeners learn of it once, when
		// this screen closes.
		if (isCommited) {
			eventBus.post(MyEvent.CommonEvent.EVENT_HAS_COMMITED);
		}
		super.onDestroy();
	};

}

/*
 * Renders a product's introduction page as a run of optional sections, each filled from one part
 * of a ProductInfo. The sections are selling points, before/after comparison, qualifying reasons,
 * usage scenes and steps, effect comparison, certificate, composition and specification images,
 * image-text details, advisor advice, the first comments and the bought-together rows.
 * setProductInfo stores the product and calls updateUi, which also runs from onActivityCreated and
 * does nothing until both the hosting activity and the product are set. Most fillers hide their
 * container when the data is null or empty, and otherwise clear the container's children before
 * binding a fresh adapter, so a repeated update does not stack duplicate rows. Page start and end
 * events go to the analytics agent in onResume and onPause.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductComment;
import com.weltedex.shop.bean.ProductHeaders;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.bean.data.BuyWith2Piece;
import com.weltedex.shop.bean.data.Filter;
import com.weltedex.shop.bean.data.UseFeel;
import com.weltedex.shop.bean.response.ImageJustUrlEntity;
import com.weltedex.shop.bean.response.StandReason;
import com.weltedex.shop.bean.response.UseCompare;
import com.weltedex.shop.bean.response.UseScence;
import com.weltedex.shop.bean.response.UseStep;
import com.weltedex.shop.business.HomeBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CommentAdapter;
import com.weltedex.shop.ui.adapter.ImageAdapter;
import com.weltedex.shop.ui.adapter.ImageAndTextAdapter;
import com.weltedex.shop.ui.adapter.ImageJustAdapter;
import com.weltedex.shop.ui.adapter.LookImageAdapter;
import com.weltedex.shop.ui.adapter.TextAndImageAdapter;
import com.weltedex.shop.ui.adapter.UseCompareAdapter;
import com.weltedex.shop.ui.adapter.UseCompareNewAdapter;
import com.weltedex.shop.ui.adapter.VipLikeAdapter;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.zenmall.vertical.viewpager.ScrollViewForBottom;

import external.base.BaseFragment;
import external.utils.StringUtils;
import external.views.GallaryView;
import external.views.LinearLayoutForListView;
import external.views.NetworkImageView;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_product_introduce)
public class ProductIntroduceFragment extends BaseFragment {

	@Bean
	HomeBiz homeBiz;

	@ViewById
	ScrollViewForBottom sv;


	@ViewById
	GallaryView productDetailPager;

	@ViewById
	LinearLayoutForListView newProductDetail;

	@ViewById
	LinearLayoutForListView detaisListView;
	@ViewById
	LinearLayoutForListView llflComment;
	@ViewById
	LinearLayout commentLayout2;
	@ViewById
	TextView comment_title2;
	@ViewById
	TextView useFeel;
	@ViewById
	NetworkImageView compositionImage;
	@ViewById
	LinearLayoutForListView compositionImageS;

	@Bean
	ImageAndTextAdapter AdvancedListAdapter;
	@Bean
	TextAndImageAdapter DetailAdpterWithText;

	@Bean
	UseCompareNewAdapter adapterUseCompare;

	ImageAdapter adapterStep;
	ImageAdapter adapterScence;

	@ViewById
	LinearLayoutForListView productInfoImage;

	@ViewById
	View productIndoLayout;

	@ViewById
	View certificateLayout;

	@ViewById
	TextView useScenceTitle;

	@ViewById
	TextView useStepTitle;

	@ViewById
	NetworkImageView certificateImage;

	@ViewById
	View compositionLayout;

	/**
	 * Holds the advisor advice copied from the product by fillUseFeel.
	 */
	public UseFeel Probation;// 体验顾问

	@ViewById
	TextView office_detail;

	@ViewById
	TextView office_title;

	@ViewById
	TextView office_summary;

	@ViewById
	NetworkImageView office_image;
	@ViewById
	TextView tvLookMore;

	@ViewById
	View productDetailLayout;

	@ViewById
	View layoutOffice;

	@ViewById
	View view;

	@ViewById
	LinearLayout buywithcontainer;

	@ViewById
	LinearLayout useScence;

	@ViewById
	LinearLayout useStep;

	@ViewById
	NetworkImageView compareImage;

	@ViewById
	TextView compare_des;

	@ViewById
	TextView compare_des_mine;

	@ViewById
	TextView compare_des_other;

	@ViewById
	View compare;

	@ViewById
	View compareText;

	@ViewById
	ListView buywith;

	@ViewById
	LinearLayout lookimageitem;

	@ViewById
	GridView mGridView;

	@ViewById
	TextView vipLikeTitle;

	@Bean
	VipLikeAdapter adapter;

	private ListView listViewHeightBasedOnChildren;

	protected static final int REQUEST_FILTER = 1;

	@Bean
	UserUtils userUtils;

	private ProductInfo pInfo;

	public static final String TAG = ProductIntroduceFragment.class
			.getSimpleName();

	public void setProductInfo(ProductInfo pInfo) {
		this.pInfo = pInfo;
		updateUi();
	}

	/**
	 * Fillers that read pInfo fields without their own null check depend on this guard. The calls
	 * run in the order shown.
	 */
	public void updateUi() {

		if (baseActivity != null && pInfo != null) {
			/********************* 初始化UI变量字段 ********************/

			// --初始化卖点列表
			initAdvancedList();
			// --使用前后对比
			fillCompareUseNew();
			// --达标理由
			fillStandReasonNew();

			// --使用场景
			fillScence();
			// --使用步骤
			fillStep();

			// --效果对比
			fillCompareValue();
			// --证书信息
			fillCertificateImage();

			// --成分说明
			fillCompositionImageNew();

			// --规格表
			fillSpecificationImages();

			// --产品信息;
			fillDetailValue();
			// ---新版产品信息图文混合；
			fillProductDetailNew();
			// ---客服体验顾问建议
			fillUseFeel();

			// --用户评论
			fillComment();
			// --购买过此款商品的用户也买过
			fillBuyWith();

		}
	}

	/**
	 * Hides the comment block when there are no comments. Otherwise it binds the whole list
	 * through a new CommentAdapter.
	 */
	private void fillComment() {
		ArrayList<ProductComment> commentList = pInfo.CommentList;
		if (commentList == null || commentList.size() == 0) {
			commentLayout2.setVisibility(View.GONE);

			return;
		} else {
			ProductComment comment = commentList.get(0);
			commentLayout2.setVisibility(View.VISIBLE);
			// The count in the title is pInfo.CommentCount, not the list size, so 3 embedded
			// comments with a count of 42 show "(42条)".
			comment_title2
					.setText(baseActivity.getResources().getString(
							R.string.product_used_comment)
							+ "(" + pInfo.CommentCount + "条)");

			mCommentAdapter = new CommentAdapter(commentList, baseActivity);
			llflComment.setAdapter(mCommentAdapter);

		}

	}

	/**
	 * Replaced with a new adapter on every fillComment call that has comments.
	 */
	CommentAdapter mCommentAdapter;

	/**
	 * Copies only the ImageUrl of each composition entry into plain URL entities for an
	 * ImageAdapter.
	 */
	private void fillCompositionImageNew() {

		if (pInfo == null 
				|| pInfo.Compositions == null 
				|| pInfo.Compositions.size() <= 0) {

			compositionImageS.setVisibility(View.GONE);
			return;
		}
		compositionImageS.setVisibility(View.VISIBLE);

		ArrayList<ImageJustUrlEntity> list = new ArrayList<ImageJustUrlEntity>();

		int len = pInfo.Compositions.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				ImageJustUrlEntity item = new ImageJustUrlEntity();
				item.ImageUrl = pInfo.Compositions.get(i).ImageUrl;
				list.add(item);
			}
		}

		if (list.size() > 0) {

			ImageAdapter imageAdpter = new ImageAdapter(list,baseActivity);
			
			// Clearing first keeps a second update from appending a second set of image rows.
			if (this.compositionImageS.getChildCount() > 0) {
				this.compositionImageS.removeAllViews();
			}
			
			// Passes the same 0.6 factor that fillCertificateImage applies to the screen width.
			imageAdpter.setCustomHeight(0.6f);
			
			this.compositionImageS.setAdapter(imageAdpter);
		}

	}

	/**
	 * The specification images go straight to a new ImageAdapter, with no copying.
	 */
	private void fillSpecificationImages() {
		if (pInfo == null 
				|| pInfo.SpecificationImages == null
				|| pInfo.SpecificationImages.size() <= 0) {
			productIndoLayout.setVisibility(View.GONE);
			return;
		}
		productIndoLayout.setVisibility(View.VISIBLE);

		ImageAdapter imageAdpter = new ImageAdapter(
				pInfo.SpecificationImages,baseActivity);
		if (this.productInfoImage.getChildCount() > 0) {
			this.productInfoImage.removeAllViews();
		}
		imageAdpter.setCustomHeight(0.6f);
		
		this.productInfoImage.setAdapter(imageAdpter);
	}

	private void initAdvancedList() {

		// Unlike most fillers, a missing Advantages list hides nothing, so the list keeps whatever
		// it showed before.
		if (pInfo == null || pInfo.Advantages == null) 
			return;
		
		this.AdvancedListAdapter.setData(pInfo.Advantages);
		if (this.detaisListView != null
				&& this.detaisListView.getChildCount() > 0) {
			this.detaisListView.removeAllViews();
		}
		this.detaisListView.setAdapter(this.AdvancedListAdapter);

	}

	/**
	 * Turns each detail header into a StandReason carrying its ImageUrl and Text. When there are
	 * no details, the section's visibility is left as it was.
	 */
	private void fillProductDetailNew() {

		ArrayList<ProductHeaders> details = pInfo.Details;

		ArrayList<StandReason> details2 = new ArrayList<StandReason>();

		if (details != null && details.size() > 0) {
			for (int i = 0; i < details.size(); i++) {
				StandReason item = new StandReason();
				item.ImageUrl = details.get(i).ImageUrl;
				item.Text = details.get(i).Text;
				details2.add(item);
			}

		}

		if (details2.size() > 0) {

			ImageJustAdapter newDetail = new ImageJustAdapter(details2,baseActivity);
			newDetail.setCustomHeight(1f);
			if (newProductDetail.getChildCount() > 0) {
				newProductDetail.removeAllViews();
			}

			// The injected text-and-image adapter is reused across updates. setData swaps its
			// content before it is attached, with a height factor of 1.0.
			DetailAdpterWithText.setData(details2);
			DetailAdpterWithText.setCustomHeight(1.0f);
			newProductDetail.setVisibility(View.VISIBLE);
			this.newProductDetail.setAdapter(DetailAdpterWithText);
		}

	}

	/**
	 * Hides both the advisor block and the advice line when the product has no Probation.
	 * Otherwise it fills the text, officer image, title, summary and detail.
	 */
	private void fillUseFeel() {
		if (pInfo == null || pInfo.Probation == null) {
			layoutOffice.setVisibility(View.GONE);
			useFeel.setVisibility(View.GONE);
		} else {
			this.Probation = pInfo.Probation;
			layoutOffice.setVisibility(View.VISIBLE);
			if (Probation != null) {
				useFeel.setVisibility(View.VISIBLE);
				// With label "Tip" and content "Apply daily" the line reads "Tip:Apply daily".
				// With no label it shows the content alone.
				if (TextUtils.isEmpty(Probation.AdviceLabel)) {
					this.useFeel.setText(Probation.AdviceContent);
				} else {
					useFeel.setText(Probation.AdviceLabel + ":"
							+ Probation.AdviceContent);
				}
				// Checked after setText so that an advice with neither label nor content hides the
				// line again.
				if (TextUtils.isEmpty(Probation.AdviceLabel)
						&& TextUtils.isEmpty(Probation.AdviceContent)) {
					useFeel.setVisibility(View.GONE);
				}

			} else {
				useFeel.setVisibility(View.GONE);
			}
			// Without an officer image URL the view gets the list placeholder as its background
			// instead of a loaded image.
			if (TextUtils.isEmpty(Probation.OfficerImageUrl)) {
				this.office_image.setBackgroundResource(R.drawable.bg_listpage_placeholder);
			} else {
				Utils.initImageViewFromMemoryByImageUrl(office_image,
						Utils.getImageUrl(Probation.OfficerImageUrl),
						R.drawable.bg_listpage_placeholder);
			}

			this.office_title.setText(Probation.Title);
			this.office_summary.setText(Probation.Summary);
			this.office_detail.setText(Probation.Detail);
		}

	}

	/**
	 * standReasonBean is assigned only when the product carries image infos, so a later product
	 * without them reuses the earlier list. An empty list returns without hiding the section.
	 */
	private void fillStandReasonNew() {
		if (pInfo.StandReason != null && pInfo.StandReason.ImageInfos != null) {

			standReasonBean = pInfo.StandReason.ImageInfos;

		}

		if (standReasonBean == null || standReasonBean.size() <= 0) {
			return;
		}

		// The row container is found inside the injected view field rather than through its own
		// injected field.
		LinearLayoutForListView llflist_standReason = (LinearLayoutForListView) view
				.findViewById(R.id.llflist_standReason);

		llflist_standReason.setVisibility(View.VISIBLE);

		if (llflist_standReason.getChildCount() > 0) {
			llflist_standReason.removeAllViews();
		}
		llflist_standReason.setVisibility(View.VISIBLE);

		ImageJustAdapter imageJustAdapter = new ImageJustAdapter(
				standReasonBean,baseActivity);
		llflist_standReason.setAdapter(imageJustAdapter);
	}

	public ArrayList<StandReason> standReasonBean;

	/**
	 * Hides the comparison block when UseCompare is null. Otherwise it sets the title from Text
	 * and binds a new UseCompareAdapter built from ImageInfos.
	 */
	private void fillCompareUseNew() {

		UseCompare useCompareBean = pInfo.UseCompare;
		View useCompare = view.findViewById(R.id.useCompare);
		if (useCompareBean == null) {
			useCompare.setVisibility(View.GONE);
		} else {
			useCompare.setVisibility(View.VISIBLE);
			UseCompareAdapter useCompareAdapter = new UseCompareAdapter(
					useCompareBean.ImageInfos,view.getContext());

			TextView useCompareTitle = (TextView) view
					.findViewById(R.id.useCompareTitle);
			useCompareTitle.setText(useCompareBean.Text);
			LinearLayoutForListView useCompareListView = (LinearLayoutForListView) view
					.findViewById(R.id.useCompareListView);
			if (useCompareListView != null
					&& useCompareListView.getChildCount() > 0) {
				useCompareListView.removeAllViews();
			}
			// The injected compare adapter also receives the image infos, but the list is bound to
			// the adapter built above.
			this.adapterUseCompare.setData(useCompareBean.ImageInfos);

			useCompareListView.setAdapter(useCompareAdapter);
		}
	}

	/**
	 * Shows the steps block when UseStep exists. The title is hidden when Text is empty, and the
	 * image list is hidden when ImageInfos is null.
	 */
	private void fillStep() {
		UseStep useStepB = pInfo.UseStep;
		if (useStepB == null) {

			this.useStep.setVisibility(View.GONE);
			return;
		} else {
			this.useStep.setVisibility(View.VISIBLE);

			useStepTitle.setText(useStepB.Text);
			useStepTitle.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(useStepB.Text)) {
				useStepTitle.setVisibility(View.GONE);
			}

			LinearLayoutForListView useStepListView = (LinearLayoutForListView) useStep
					.findViewById(R.id.useStepListView);
			if (useStepB.ImageInfos == null) {
				useStepListView.setVisibility(View.GONE);
			} else {
				useStepListView.setVisibility(View.VISIBLE);
				adapterStep = new ImageAdapter(pInfo.UseStep.ImageInfos,baseActivity);
				// The step images use a fixed height factor that fillScence also uses.
				adapterStep.setCustomHeight(0.49333333333333333f);
				useStepListView.setAdapter(adapterStep);
			}

		}

	}

	/**
	 * Follows the same rules as fillStep for the usage-scene block: hidden with no data, title
	 * hidden on empty Text, list hidden on null ImageInfos.
	 */
	private void fillScence() {

		UseScence useScenceB = pInfo.UseScence;
		if (useScenceB == null) {

			this.useScence.setVisibility(View.GONE);
			return;
		} else {
			this.useScence.setVisibility(View.VISIBLE);

			useScenceTitle.setText(useScenceB.Text);
			useScenceTitle.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(useScenceB.Text)) {
				useScenceTitle.setVisibility(View.GONE);
			}
			LinearLayoutForListView useScenceListView = (LinearLayoutForListView) useScence
					.findViewById(R.id.useScenceListView);
			if (pInfo.UseScence.ImageInfos == null) {
				useScenceListView.setVisibility(View.GONE);
			} else {
				useScenceListView.setVisibility(View.VISIBLE);
				adapterScence = new ImageAdapter(
						pInfo.UseScence.ImageInfos,baseActivity);
				adapterScence.setCustomHeight(0.49333333333333333f);
				useScenceListView.setAdapter(adapterScence);
			}
		}

	}

	/**
	 * The section shows only when Compare has a non-empty ImageUrl. The "ours vs ordinary" text
	 * row starts hidden and appears only when OurText is non-empty.
	 */
	private void fillCompareValue() {
		ProductHeaders compareValue = pInfo.Compare;

		boolean isEmpty = (compareValue == null || TextUtils
				.isEmpty(compareValue.ImageUrl));
		compare.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		compareText.setVisibility(View.GONE);
		int width = baseActivity.getResources().getDisplayMetrics().widthPixels;
		if (!isEmpty) {
			compare_des.setText(compareValue.Text);

			if (!TextUtils.isEmpty(compareValue.OurText)) {
				compareText.setVisibility(View.VISIBLE);

				compare_des_mine.setText("我们:" + compareValue.OurText);
				compare_des_other.setText("普通:" + compareValue.TheirText);
			}
			if (!StringUtils.isEmpty(compareValue.ImageUrl)) {
				String imageUrl = Utils.getImageUrl(compareValue.ImageUrl);
				Utils.initImageViewFromMemoryByImageUrl(compareImage, imageUrl,
						R.drawable.bg_listpage_placeholder);
			} else {
				compareImage.setImageResource(R.drawable.bg_listpage_placeholder);
			}
			// The image is kept at three fifths of the screen width, so a 1080 px wide screen
			// gives 648 px, using integer arithmetic.
			int height = width * 3 / 5;
			compareImage.getLayoutParams().height = height;
		}

	}

	/**
	 * The older product-detail block is hidden on every update.
	 */
	private void fillDetailValue() {

		this.productDetailLayout.setVisibility(View.GONE);

	}

	/**
	 * Shows the certificate only when it has a non-empty ImageUrl. The image height is set to 0.6
	 * of the screen width, truncated to int, so 1080 px gives 648.
	 */
	private void fillCertificateImage() {

		ProductHeaders certificate = this.pInfo.Certificate;

		boolean isEmpty = (certificate == null || TextUtils
				.isEmpty(certificate.ImageUrl));

		certificateLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

		if (!isEmpty) {

			float temp = 0.6f;
			int width = getResources().getDisplayMetrics().widthPixels;
			this.certificateImage.getLayoutParams().height = (int) (width * temp);

			if (!StringUtils.isEmpty(certificate.ImageUrl)) {
				String imageUrl = Utils.getImageUrl(certificate.ImageUrl);
				Utils.initImageViewFromMemoryByImageUrl(certificateImage,
						imageUrl, R.drawable.bg_listpage_placeholder);

			} else {
				certificateImage
						.setImageResource(R.drawable.bg_listpage_placeholder);
			}

		}

	}

	/**
	 * Applies the certificate rules to the single Composition header: shown only with a non-empty
	 * ImageUrl, sized to 0.6 of the screen width and loaded through Utils.getImageUrl.
	 */
	private void fillCompositionImage() {

		ProductHeaders composition = this.pInfo.Composition;

		boolean isEmpty = (composition == null || TextUtils
				.isEmpty(composition.ImageUrl));

		compositionLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

		if (!isEmpty) {

			float temp = 0.6f;
			int width = getResources().getDisplayMetrics().widthPixels;
			this.compositionImage.getLayoutParams().height = (int) (width * temp);

			if (!StringUtils.isEmpty(composition.ImageUrl)) {
				String imageUrl = Utils.getImageUrl(composition.ImageUrl);
				Utils.initImageViewFromMemoryByImageUrl(compositionImage,
						imageUrl, R.drawable.bg_listpage_placeholder);

			} else {
				compositionImage
						.setImageResource(R.drawable.bg_listpage_placeholder);
			}

		}

	}

	/**
	 * 填充购买过此商品的用户也购买过
	 */
	private void fillBuyWith() {
		// Each even index starts a new two-item row with Left, and the next odd index fills its
		// Right. Five items give three rows, the last with a null Right.
		if (pInfo == null || pInfo.BuyWith == null
				|| pInfo.BuyWith.size() <= 0) {
			this.buywithcontainer.setVisibility(View.GONE);
			return;
		} else {
			this.buywithcontainer.setVisibility(View.VISIBLE);

			ArrayList<BuyWith2Piece> data = new ArrayList<BuyWith2Piece>();

			BuyWith2Piece piece = null;
			for (int i = 0; i < pInfo.BuyWith.size(); i++) {
				if (i % 2 == 0) {
					piece = new BuyWith2Piece();
					piece.Left = pInfo.BuyWith.get(i);
					data.add(piece);
				} else {
					piece.Right = pInfo.BuyWith.get(i);
				}
			}
			LookImageAdapter adapter = new LookImageAdapter(data, baseActivity);
			this.buywith.setAdapter(adapter);

			// The first row is measured with unspecified specs to get a single row height, which
			// assumes every row is that tall.
			View item = adapter.getView(0, null, null);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
					.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int itemHeight = item.getMeasuredHeight();

			// The list is sized to show every row at once plus 50 px of bottom space, so three
			// rows of 200 px give 650 px.
			int TOTAL_Height = data.size() * itemHeight + 50; // 50底部间距；

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, TOTAL_Height);

			buywith.setLayoutParams(params);
		}
	}

	/**
	 * Covers the case where setProductInfo ran before the activity was attached, when updateUi
	 * could not yet fill anything.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateUi();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	protected Filter mLastFilter = null;

}

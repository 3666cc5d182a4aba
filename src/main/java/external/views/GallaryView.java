/*
 * Image banner built on a RelativeLayout that holds a ViewPager, with a row of indicator dots
 * along the bottom. setImageUrl builds one image view and one dot per URL. MyAdapter reports a
 * large page count and maps each page to an image by taking the position modulo the image count,
 * so swiping and auto-scroll loop. A Handler message chain moves the pager on by one page every
 * autoScrollTime milliseconds. onPageSelected keeps the focused dot in step with the page. clear
 * discards the adapter and lists, so the next setImageUrl starts from scratch.
 */
package external.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltedex.shop.R;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ClickableViewAccessibility", "RtlHardcoded", "HandlerLeak" })
public class GallaryView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	// Index of the focused dot, kept between 0 and the image count minus 1 by onPageSelected and
	// setDefalutDisplyItem.
	public int selected;

	private boolean isAutoScroll;

	private Point mCenter = new android.graphics.Point();

	private Point mInitialTouch = new android.graphics.Point();

	private List<NetworkImageView> viewList;

	private ViewPager mPager;

	private Handler handler;

	private Context context;

	// Delay in milliseconds between auto-scroll steps.
	private long autoScrollTime = 3000;

	private int defaultDisplayItem = 0;

	// -1 means no placeholder resource is passed to loadImage.
	private int defaultImage = -1;

	private OnItemClickLisnter mOnItemClickLisnter = null;

	private List<ImageView> dotList;

	private MyAdapter ma;

	public int currentPag = 0;

	private List<String> imageUrlList;

	public boolean isCustomWidHei = false;

	// Read only by MyAdapter: when it is 2, pages 3 and up get no view.
	public int imageCount = 0;
	
	public boolean isFixedCount = false;
	
	public int fixedCount = 0;

	public GallaryView(Context context) {
		super(context);
		init(context);
	}

	public GallaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GallaryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		this.context = context;
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// With no list or a single image, the chain stops without posting again;
				// setAutoScroll or setAutoScrollTime must restart it.
				if ((viewList == null) || (viewList.size() == 1)) {
					return;
				}
				int currentItem = mPager.getCurrentItem();
				mPager.setCurrentItem(currentItem + 1);
				// 重新开启时间
				handler.sendEmptyMessageDelayed(0, autoScrollTime);
				super.handleMessage(msg);
			};
		};
		createViewPager();
	}

	public OnItemClickLisnter getOnItemClickLisnter() {
		return mOnItemClickLisnter;
	}

	public void setOnItemClickLisnter(OnItemClickLisnter onItemClickLisnter) {
		this.mOnItemClickLisnter = onItemClickLisnter;
	}

	/**
	 * defaut loadImages
	 */
	public void setDefaultImage(int defaultImage) {
		this.defaultImage = defaultImage;
	}

	public void setImageUrl(List<String> imageList) {
		// A null adapter here means clear ran, so a fresh adapter is attached before the views are
		// rebuilt.
		if (ma == null) {
			ma = new MyAdapter();
			mPager.setAdapter(ma);
		}
		viewList = new ArrayList<NetworkImageView>();
		dotList = new ArrayList<ImageView>();

		imageUrlList = imageList;
		// 908 is the id getDotContainer gives the dot row, so the old row is removed before a new
		// one is built.
		View dotContainer = this.findViewById(908);
		if (dotContainer != null) {
			this.removeView(dotContainer);
		}

		initViewList();
		ma.notifyDataSetChanged();
	}
	
	public void setNowImageList() {
		// Rebuilds views and dots for the same URLs, resetting the selection to the first image.
		clear();
		setImageUrl(getImageUrlList());
	}
	
	public int getCurrentPag(){
		// Returns the dot index, not the raw pager position.
		return selected;
	}

	/**
	 * 获得图片 集合
	 */
	public List<String> getImageUrlList() {
		return imageUrlList;
	}

	public void clear() {
		if (viewList != null) {
			for (final NetworkImageView ni : viewList) {
				ni.getDrawable();
			}
		}
		// 删除minipag
		View dotContainer = this.findViewById(908);
		if (dotContainer != null) {
			this.removeView(dotContainer);
		}
		defaultDisplayItem = 0;
		selected = 0;
		// Dropping the adapter makes the next setImageUrl attach a new one to the pager.
		ma = null;
		viewList = null;
		dotList = null;
		System.gc();
	}

	public void setAutoScroll(boolean isAutoScroll) {
		this.isAutoScroll = isAutoScroll;
		// Pending messages are removed first, so repeated calls never run two scroll chains at
		// once.
		handler.removeMessages(0);
		if (isAutoScroll) {
			handler.sendEmptyMessageDelayed(0, autoScrollTime);
		}
	}

	public void setAutoScrollTime(long autoScrollDistance) {
		this.autoScrollTime = autoScrollDistance;
		handler.removeMessages(0);
		if (isAutoScroll) {
			handler.sendEmptyMessageDelayed(0, autoScrollTime);
		}
	}

	public void setDefalutDisplyItem(int defaltDisplyItem) {
		// The value is kept even when out of range, because initViewList reads it to focus the
		// first dot. With 3 images, 5 is only stored, while 2 moves the pager to page 2 and
		// focuses dot 2.
		defaultDisplayItem = defaltDisplyItem;
		if ((viewList == null) || viewList.size() < (defaultDisplayItem + 1)) {
			return;
		}
		selected = defaultDisplayItem;
		mPager.setCurrentItem(defaltDisplyItem);
		if ((dotList != null) && !dotList.isEmpty()) {
			int sizeDL = dotList.size();
			for (int i = 0; i < sizeDL; i++) {
				if (i == defaltDisplyItem) {
					dotList.get(defaltDisplyItem)
							.setImageResource(
									R.drawable.banner_dian_focus);
					continue;
				}
				dotList.get(i).setImageResource(
						R.drawable.banner_dian_blur);
				continue;
			}
		}
	}

	private void createViewPager() {
		mPager = new ViewPager(context);
		LayoutParams paraViewPager = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPager.setLayoutParams(paraViewPager);

		mPager.setOnPageChangeListener(this);
		ma = new MyAdapter();
		mPager.setAdapter(ma);

		addView(mPager);

		// defaultDisplayItem still holds its initial 0 here, so the pager starts on page 0.
		mPager.setCurrentItem(defaultDisplayItem >= 0 ? defaultDisplayItem
				: 1000);
	}

	/**
	 * 修改imageView的高度
	 * 
	 * @param isCustomWidHei
	 */
	public void setIsCustomWidHei(boolean isCustomWidHei) {
		this.isCustomWidHei = isCustomWidHei;
	}

	@SuppressWarnings("deprecation")
	private void initViewList() {

		if (imageUrlList != null) {
			LinearLayout dotContainer = getDotContainer();

			NetworkImageView ni = null;
			for (int i = 0; i < imageUrlList.size(); i++) {

				ni = new NetworkImageView(context);
				LayoutParams imageP = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				ni.setScaleType(ImageView.ScaleType.FIT_XY);
				ni.setLayoutParams(imageP);
				ni.setTag(imageUrlList.get(i));
				// The placeholder argument is -1 or the caller's resource. With isCustomWidHei,
				// the callback resizes this whole banner to screen width × h ÷ w, for example 1080
				// × 400 ÷ 800 = 540 for an 800×400 image.
				if (defaultImage == -1) {
					if (isCustomWidHei)
						ni.loadImage(imageUrlList.get(i), -1, 1,
								new callBackModifyGallaryViewWidthHeight() {

									@Override
									public void callBackWIdHei(int w, int h) {
										getLayoutParams().height = Utils
												.getWidth(context) * h / w;
									}
								});
					else
						ni.loadImage(imageUrlList.get(i), -1);
				} else {
					if (isCustomWidHei)
						ni.loadImage(imageUrlList.get(i), defaultImage, 1,
								new callBackModifyGallaryViewWidthHeight() {
									@Override
									public void callBackWIdHei(int w, int h) {
										getLayoutParams().height = Utils
												.getWidth(context) * h / w;
									}
								});
					else
						ni.loadImage(imageUrlList.get(i), defaultImage);
				}

				// The listener is captured now, so one set after setImageUrl reaches no existing
				// image.
				if (mOnItemClickLisnter != null) {
					final int index = i;
					ni.setClickable(true);
					ni.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							mOnItemClickLisnter.onItemClick(v, index);
						}
					});
				}

				viewList.add(ni);

				ImageView dot = createDotImage();
				float scale = context.getResources().getDisplayMetrics().density;
				// At density 2 the padding is 6 px and each dot's box is (int)(6 × 4.5) = 27 px
				// square.
				int padding = (int) (3 * scale);
				dot.setPadding(padding, 0, padding, 0);

				LinearLayout.LayoutParams imageL = new LinearLayout.LayoutParams(
						(int) (padding * 4.5f), (int) (padding * 4.5f));
				dot.setImageResource(R.drawable.banner_dian_blur);
				dotList.add(dot);
				dotContainer.addView(dot, imageL);
				if (i == defaultDisplayItem) {
					dot.setImageResource(R.drawable.banner_dian_focus);
				}
			}
			// A single image gets no dot row, and dotList becomes null, so onPageSelected and
			// setDefalutDisplyItem skip dot updates.
			if (imageUrlList.size() > 1) {
				addView(dotContainer);
			} else {
				dotList.clear();
				dotList = null;
			}
		}
	}

	// 获取小圆点容器
	private LinearLayout getDotContainer() {
		LinearLayout dotContainer = new LinearLayout(context);
		dotContainer.setGravity(Gravity.CENTER);
		dotContainer.setOrientation(LinearLayout.HORIZONTAL);

		dotContainer.setPadding(0, 2, 40, 2);
		LayoutParams dotLp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (20 * context.getResources().getDisplayMetrics().density));
		dotLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dotContainer.setLayoutParams(dotLp);
		// The bottom margin and the padding are raw pixels, while the height is 20 dp.
		dotLp.bottomMargin = 80;
		dotContainer.setId(908);
		return dotContainer;
	}

	// 创建小圆点
	private ImageView createDotImage() {
		ImageView image = new ImageView(context);
		return image;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mCenter.x = (w / 2);
		mCenter.y = (h / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialTouch.x = (int) ev.getX();
			mInitialTouch.y = (int) ev.getY();
			break;
		}
		// make sure that "current page" is at the center of the view
		ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y
				- mInitialTouch.y);

		return mPager.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if ((dotList != null) && (selected != position)) {
			// Maps the looping page to a dot, so page 7 with 3 images focuses dot 1.
			int i = position % dotList.size();
			dotList.get(selected).setImageResource(R.drawable.banner_dian_blur);
			dotList.get(i).setImageResource(R.drawable.banner_dian_focus);
			selected = i;
		}
	}

	public interface OnItemClickLisnter {
		public void onItemClick(View paramView, int paramInt);
	}

	public interface callBackModifyGallaryViewWidthHeight {
		void callBackWIdHei(int w, int h);
	}

	private class MyAdapter extends PagerAdapter {

		public int getCount() {
			if (isFixedCount) {
				return fixedCount;
			} else {
				// 2000 pages let the banner loop far in both directions without reaching an end.
				return (viewList == null) ? 0 : 2000;
			}
		}

		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = null;
			if (viewList != null) {
				if (viewList.size() != 0) {
					if (!(imageCount == 2 && position >= 3)) {
						// One view object serves every page with the same remainder, so it is
						// detached from its old parent before being added again.
						int i = position % viewList.size();
						// The remainder is only negative for a negative position; adding the size
						// brings it back into range.
						if (i < 0) {
							i += viewList.size();
						}
						view = viewList.get(i);
						ViewParent vp = view.getParent();
						if (vp != null) {
							ViewGroup parent = (ViewGroup) vp;
							parent.removeView(view);
						}
						container.addView(view);
					}
				}
				return view;
			}
			return view;
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			// Returning null means no pager state is saved.
			return null;
		}

		public void startUpdate(View container) {
		}

		public void finishUpdate(View container) {
		}

	}
}

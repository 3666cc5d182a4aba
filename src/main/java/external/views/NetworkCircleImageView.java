/*
 * Network image view that draws each loaded bitmap clipped to a circle. It overrides only the
 * four-argument setImage, which NetworkImageView calls when a load completes, so loading, tag
 * checks and URL handling stay in the parent.
 */
package external.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class NetworkCircleImageView extends NetworkImageView {

	public NetworkCircleImageView(Context context) {
		super(context);
	}

	public NetworkCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkCircleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A null drawable sets nothing here, so no default placeholder is shown while loading.
	 */
	@Override
	protected void setImage(Drawable imageDrawable, int defalutImageRes,
			int flag, GallaryView.callBackModifyGallaryViewWidthHeight callBackModifyGallaryViewWidthHeight) {
		if (imageDrawable != null) {
			try {
				BitmapDrawable bmd = (BitmapDrawable) imageDrawable;
				if (bmd != null) {
					CircleImageDrawable circleimagedrawable = new CircleImageDrawable(
							bmd.getBitmap());
					setImageDrawable(circleimagedrawable);
				} else {
					setImageDrawable(imageDrawable);
				}
			} catch (Exception e) {
				setImageDrawable(imageDrawable);
			}

		}
	}
}

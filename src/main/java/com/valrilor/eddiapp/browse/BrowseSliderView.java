/*
 * Draws a looping horizontal carousel of listing cards in OpenGL on top of CarouselView, using
 * sliderCount + 2 reusable holders, so the two spares can wrap from one end of the loop to the
 * other while scrolling. Each holder index owns a masked card sprite, its mask, a shadow, a like
 * button and a list of badge sprites, plus title and price strings kept in parallel arrays.
 * Scrolling is held in sliderBaseX, taken modulo loopLength; flings, drags and snap animations
 * move it (SliderAnimationCallback writes it directly), and updateItems turns it into per-holder
 * positions and scales. initPosition creates every sprite, and setCenterY and setOffsets fix every
 * size, so they must run before items are laid out or drawn. One likes counter for the selected
 * position is drawn at the centre, apart from the cards.
 */
package com.valrilor.eddiapp.browse;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ArrayAdapter;

import com.android.texample2.GLText;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.graphics.CarouselView;
import com.valrilor.eddiapp.graphics.DrawMode;
import com.valrilor.eddiapp.graphics.Sprite;
import com.valrilor.eddiapp.graphics.TexturedQuad;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class BrowseSliderView extends CarouselView {
	private static final String TAG = BrowseSliderView.class.getSimpleName();

	/**
	 * Fraction of card width used as the inner margin for the like button and badges; e.g. a
	 * 300-unit card gets a margin of about 10.6.
	 */
	private static final float TEXT_WIDTH_RATIO = 0.03549f;

	/**
	 * Scale a pressed card shrinks to, and the fraction of card width allowed for price text.
	 */
	private static final float SELECTED_SCALE = 0.95f;
	/**
	 * Base duration of card resize animations; updateItems divides it by the target scale, so a
	 * card shrinking to 0.8 animates over 625 ms.
	 */
	private static final long ANIMATION_DURATION_MS = 500;

	private final float flingMaxSpeedRatio;
	private final float snapDecayTime;
	private final float flingDecayTime;
	/**
	 * Multiplied by heightScale and the card's current scale to offset the title line from
	 * centerY.
	 */
	private final float textRatio;
	private final float sliderHeight;
	private final float sliderWidth;
	/**
	 * Scale used for every holder that is not centred, in updateItems and in the press handlers.
	 */
	private final float shortSliderHeight;
	private final float imageHeight;
	private final float imageWidth;
	private final float imageY;
	private final float imageMaskHeight;
	/**
	 * Spacing in units of widthScale; setOffsets turns it into sliderDistance.
	 */
	private final float sliderSpacing;
	private final float textScaleFactor;
	private final float likesCircleRatio;
	private final float likesCircleY;
	private final float likeTextScaleFactor;

	private int textSize;
	private int likeTextSize;

	/**
	 * Visible slider count; every per-holder list and loop covers sliderCount + 2 holders.
	 */
	private final int sliderCount;

	/* SIZE CONSTANTS */
	private float centerY;

	/**
	 * Set in setOffsets, all from screen width, heightScale included, so card proportions do not
	 * change with screen height.
	 */
	private float widthScale, heightScale, smallHeightScale;
	/**
	 * maskHeight is the drawn height of cards and masks; cardHeight is the image height that like
	 * and badge layout is measured against.
	 */
	private float cardWidth, cardHeight, maskHeight;
	private float sliderPictureY;
	private float imageMargin;
	private float likesCircleSize;
	private float textY;
	private float textScale;
	private float likeTextScale;
	private float baseTextY;
	private float likesHeight;
	private float likesWidth;
	private float likeIconSize;

	/* POSITION CONSTANTS */
	// Spacing between the sliders
	float sliderDistance;

	// Where the first slider is drawn
	float sliderBaseX;

	/**
	 * Width covered by all sliderCount + 2 holders, and half of it; base and holder x positions
	 * are taken modulo loopLength so holders wrap.
	 */
	private float loopLength, halfLoopLength;

	/* GRAPHICS */
	private GLText titleRenderer;
	private GLText likeCountRenderer;
	private float[] textColor;
	/**
	 * Per-holder text, already cut to the card width by showItem.
	 */
	private String[] titles;
	private String[] prices;

	private ArrayList<Sprite> shadowSprites;
	private ArrayList<Sprite> cards;
	private ArrayList<Sprite> maskSprites;
	private ArrayList<Sprite> likeSprites;
	/**
	 * Badges per holder, cleared by bindItem and rebuilt by showItem.
	 */
	private ArrayList<ArrayList<Sprite>> badgeSprites;

	/**
	 * Single likes icon for the selected listing, drawn once rather than per card.
	 */
	private Sprite likesIcon;

	private final int spareSliderCount = 2;

	/**
	 * Shown as the like count; "-" when no listing is selected.
	 */
	private String likesText = "-";
	private int likes = 0;

	/**
	 * Adapter position whose likes are shown; -1 means none, so the next setPosition always
	 * reloads.
	 */
	private int selectedPosition = -1;

	private Resources resources;
	private Context context2;

	private TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
	/**
	 * Tension 0.5 lets snap animations pass the target slightly before settling.
	 */
	private TimeInterpolator overshootInterpolator = new OvershootInterpolator(0.5f);

	public BrowseSliderView(Context context) {
		super();
		this.resources = context.getResources();
		this.context2 = context;
		flingMaxSpeedRatio = 3.1415927f * resources.getDimension(R.dimen.browse_slider_fling_max_pps_ratio);
		snapDecayTime = resources.getDimension(R.dimen.browse_slider_snap_decay_time);
		flingDecayTime = resources.getDimension(R.dimen.browse_slider_fling_decay_time);
		textRatio = resources.getDimension(R.dimen.browse_slider_text_ratio);
		sliderHeight = resources.getDimension(R.dimen.browse_slider_slider_height);
		sliderWidth = resources.getDimension(R.dimen.browse_slider_slider_width);
		shortSliderHeight = resources.getDimension(R.dimen.browse_slider_slider_short_height);
		imageHeight = resources.getDimension(R.dimen.browse_slider_image_height);
		imageWidth = resources.getDimension(R.dimen.browse_slider_image_width);
		imageY = resources.getDimension(R.dimen.browse_slider_image_y);
		imageMaskHeight = resources.getDimension(R.dimen.browse_slider_image_mask_height);
		sliderSpacing = resources.getDimension(R.dimen.browse_slider_slider_distance);
		textScaleFactor = resources.getDimension(R.dimen.browse_slider_text_scale);
		likesCircleRatio = resources.getDimension(R.dimen.browse_slider_likes_circle_ratio);
		likesCircleY = resources.getDimension(R.dimen.browse_slider_likes_circle_y);
		likeTextScaleFactor = resources.getDimension(R.dimen.browse_slider_text_scale_like_text);

		// Font pixel sizes for the two GLText renderers, cut to whole pixels.
		textSize = (int) resources.getDimension(R.dimen.browse_slider_text_size);
		likeTextSize = (int) resources.getDimension(R.dimen.browse_like_text_size);

		sliderCount = resources.getInteger(R.integer.browse_slider_num_sliders);
	}

	/**
	 * Stores s in target[index], shortened with "..." when its measured width at textScale exceeds
	 * maxWidth.
	 */
	private static void truncateToWidth(String s, String[] target, int index, float maxWidth, GLText renderer, float textScale) {
		// Set first so measurements match the drawn scale; the renderer keeps this scale
		// afterwards.
		renderer.setScale(textScale, textScale);
		String tempString = s;
		// Index of the last character; an empty string gives -1, measures 0 wide and is stored
		// unchanged.
		int length = tempString.length() - 1;
		float widthW = renderer.getLength("W");
		float totalWidth = 0;
		float widthEllipses = renderer.getLength("...");

		for (int i = 0; i <= length; i++) {
			try {
				// A character that makes the renderer throw ArrayIndexOutOfBoundsException is
				// counted as wide as "W".
				totalWidth += renderer.getLength(tempString.charAt(i) + "");
			} catch (ArrayIndexOutOfBoundsException e) {
				// probably a lame hack
				totalWidth += widthW;
			}
		}
		// Second pass adds characters until they plus the ellipsis exceed maxWidth. Example:
		// maxWidth 100, each character 10, ellipsis 15, 12 characters: at i = 8 the sum is 90 + 15
		// > 100, so the first 8 characters plus "..." (95 wide) are kept.
		if (totalWidth > maxWidth) {
			totalWidth = 0;
			int i = 0;
			boolean tooWide;
			while (true) {
				try {
					totalWidth += renderer.getLength(tempString.charAt(i) + "");
				} catch (ArrayIndexOutOfBoundsException e) {
					// probably a lame hack
					totalWidth += widthW;
				}
				tooWide = (totalWidth + widthEllipses) > maxWidth;

				if (tooWide || (i == length)) {
					break;
				}
				i++;
			}
			if (tooWide) {
				tempString = tempString.substring(0, i) + "...";
			}
		}
		
		target[index] = tempString;

	}

	/**
	 * Returns the signed distance that moves sliderBaseX to the nearest point half a spacing past
	 * a multiple of sliderDistance. Example with spacing 100: base 30 gives snap 80, at least 50,
	 * so 20 is returned and the base ends at 50; base -10 gives 40, so -40 is returned and it ends
	 * at -50.
	 */
	private float getWrappedOffset() {
		float offset = sliderDistance;
		float snap = sliderBaseX + offset / 2;
		// Java's % keeps the dividend's sign, so a negative value is first lifted by one loop
		// length.
		if (snap < 0) {
			snap += halfLoopLength * 2;
		}
		snap = snap % offset;
		if (snap < offset / 2) {
			snap = -snap;
		}
		else {
			snap = offset - snap;
		}
		return snap;
	}

	/**
	 * Takes the count from the listing at selectedPosition, keeping "-" when there is none.
	 */
	private void updateLikesText(int position) {
		likesText = "-";
		if (getItem(selectedPosition) != null) {
			likes = getItem(selectedPosition).getLikes();
			likesText = likes + "";
		}
	}

	/**************** Public Methods ****************/
	@Override
	public Sprite getItemHolder(int index) {
		// Holder index runs from 0 to sliderCount + 1; the card sprite stands for the whole
		// holder.
		return cards.get(index);
	}

	/**
	 * Creates the renderers and all sprites that setOffsets, showItem and drawing index into.
	 * titles and prices are sized by the inherited itemCount, which must be at least sliderCount +
	 * 2 for the loop below.
	 */
	@Override
	public void initPosition() {
		super.initPosition();

		titleRenderer = new GLText(context.getAssets());
		titleRenderer.load("fonts/Gotham-Book.otf", textSize, 2, 2);

		likeCountRenderer = new GLText(context.getAssets());
		likeCountRenderer.load("fonts/HelveticaNeueLTStd-Md.otf", likeTextSize, 4, 4);

		maskSprites = new ArrayList<Sprite>();
		shadowSprites = new ArrayList<Sprite>();
		cards = new ArrayList<Sprite>();
		likeSprites = new ArrayList<Sprite>();
		badgeSprites = new ArrayList<ArrayList<Sprite>>();
		likesIcon = new TexturedQuad(context, DrawMode.NORMAL);
		likesIcon.setTexture(context, R.drawable.icon_likes, hitRadius);
		titles = new String[itemCount];
		prices = new String[itemCount];

		// Textures that never change are set here; card images and the liked or unliked button are
		// set per listing in showItem.
		for (int i = 0; i < sliderCount + 2; i++) {
			titles[i] = "";
			prices[i] = "";
			cards.add(new TexturedQuad(context, DrawMode.MASKED));
			maskSprites.add(new TexturedQuad(context, DrawMode.MASK));
			shadowSprites.add(new TexturedQuad(context, DrawMode.NORMAL));
			likeSprites.add(new TexturedQuad(context, DrawMode.NORMAL));

			shadowSprites.get(i).setTexture(context, R.drawable.bg_common_item_card_mask_shadow, hitRadius);
			maskSprites.get(i).setTexture(context, R.drawable.mask_common_item_card, hitRadius);
			likeSprites.get(i).setTexture(context, R.drawable.btn_like, hitRadius);
			badgeSprites.add(new ArrayList<Sprite>());
		}
		int textColorInt = context.getResources().getColor(R.color.eddi_blue);
		// GLText takes colour channels as floats from 0 to 1, so each 0–255 channel is divided by
		// 255.
		textColor = new float[] { Color.red(textColorInt) / 255f,
				Color.green(textColorInt) / 255f,
				Color.blue(textColorInt) / 255f,
				Color.alpha(textColorInt) / 255f
		};
	}

	/**
	 * Moves sliderBaseX by the fling and clamps it at either end of the list, reducing flingSpeed
	 * by the overshoot so the holders scroll only as far as the clamped base. Example:
	 * halfLoopLength 250, centred on position 0, base moved to 280: flingSpeed drops by 30 and the
	 * base is held at 250.
	 */
	@Override
	public void onFling(float flingSpeed) {
		super.onFling(flingSpeed);

		sliderBaseX = (sliderBaseX + flingSpeed) % loopLength;

		int centerPosition = getCurrentCenteredPosition();
		if (centerPosition == 0) {
			if (sliderBaseX > halfLoopLength) {
				flingSpeed -= sliderBaseX - halfLoopLength;
				sliderBaseX = halfLoopLength;
			}
		}
		if (centerPosition >= (adapter.getCount() - 1)) {
			// Base at which the last adapter position is centred, the formula resetPosition uses.
			final float furthestPosition = (halfLoopLength - (adapter.getCount() - 1) * sliderDistance) % loopLength;
			if (sliderBaseX < furthestPosition) {
				flingSpeed -= sliderBaseX - furthestPosition;
				sliderBaseX = furthestPosition;
			}
		}
		// applyScroll takes slider units, so the distance is divided by the spacing.
		applyScroll(flingSpeed / sliderDistance, true);
	}

	/**
	 * Call before setOffsets, which bakes centerY into sliderPictureY.
	 */
	public void setCenterY(float height, float centerY) {
		this.centerY = centerY;
	}

	/**
	 * Derives every size from screen width and the resource ratios, sets the loop lengths and
	 * starting base, then rescales existing sprites. Example: sliderCount 3 and sliderDistance 100
	 * give loopLength 500 and halfLoopLength 250; centred on position 2, sliderBaseX = (250 - 200)
	 * % 500 = 50.
	 */
	@Override
	public void setOffsets(float ratio, float screenWidth, float screenHeight) {
		super.setOffsets(ratio, screenWidth, screenHeight);
		// SCALE IMAGES
		// initialize sprite sizes
		heightScale = sliderHeight * screenWidth;
		smallHeightScale = heightScale * shortSliderHeight;
		widthScale = sliderWidth * screenWidth;
		maskHeight = widthScale * imageMaskHeight;
		cardHeight = heightScale * imageHeight;
		cardWidth = widthScale * imageWidth;
		imageMargin = cardWidth * TEXT_WIDTH_RATIO;
		sliderPictureY = centerY + imageY * heightScale;

		// position of first slider
		sliderDistance = sliderSpacing * widthScale;
		loopLength = (sliderCount + 2) * sliderDistance;
		halfLoopLength = loopLength / 2;
		sliderBaseX = (halfLoopLength - getCurrentCenteredPosition() * sliderDistance) % loopLength;

		// scale like button relatively to slider card
		// ratio to card dimensions, independent from slider size
		likesHeight = 0.30183727f * cardHeight;
		likesWidth = 0.6791f * likesHeight;
		// Badge size: image height less both margins, split six ways.
		likeIconSize = (cardHeight - 2 * imageMargin) / 6;
		// ratio to like button dimensions, independent from slider size
		likesCircleSize = likesCircleRatio * ratio;
		// Vertical position of the central likes icon and its count, offset from -screenWidth/2 by
		// the circle size and likesCircleY.
		textY = -screenWidth / 2f + likesCircleSize / 2f - likesCircleSize * likesCircleY;
		textScale = textScaleFactor;
		likeTextScale = likeTextScaleFactor;
		baseTextY = -screenWidth / 2f;
		titleRenderer.setScale(textScale, textScale);
		Log.i(TAG, String.format("widthScale: %s heightScale: %s smallHeightScale: %s", widthScale, heightScale, smallHeightScale));
		Log.i(TAG, String.format("sliderPictureY: %s, sliderDistance: %s, mSliderBaseX: %s", sliderPictureY, sliderDistance, sliderBaseX));

		// Badge sprites that showItem creates later are sized there instead.
		for (int i = 0; i < sliderCount + 2; i++) {
			cards.get(i).updateScale(cardWidth, maskHeight, 0);
			cards.get(i).updateMatrix();

			maskSprites.get(i).updateScale(cardWidth, maskHeight, 0);
			maskSprites.get(i).updateMatrix();

			shadowSprites.get(i).updateScale(widthScale, heightScale, 0);
			shadowSprites.get(i).updateMatrix();

			likeSprites.get(i).updateScale(likesWidth, likesHeight, 0);
			likeSprites.get(i).updateMatrix();

			for (Sprite badgeSprite : badgeSprites.get(i)) {
				badgeSprite.updateScale(likeIconSize, likeIconSize, 0);
				badgeSprite.updateMatrix();
			}
		}
		likesIcon.setPosition(0, textY, 0);
		likesIcon.updateScale(likesCircleSize, likesCircleSize, 0);
		likesIcon.updateMatrix();
	}

	/**
	 * An adjustment of 0 means snap, with the distance taken from getWrappedOffset. Either way
	 * SliderAnimationCallback eases sliderBaseX from its current value by that distance over
	 * snapDecayTime with the overshoot curve.
	 */
	@Override
	public void scrollBy(float adjustment, boolean useDecayTime) {
		float delta;
		if (adjustment == 0) {
			delta = getWrappedOffset();
		}
		else {
			delta = adjustment;
		}
		final float start = sliderBaseX;

		animator.start(snapDecayTime, overshootInterpolator, new SliderAnimationCallback(this, start, delta, useDecayTime));
	}

	/**
	 * Registers sliderCount + 2 holders but counts only sliderCount as visible; the other two are
	 * the spares that wrap around the loop.
	 */
	public void setAdapter(Context context, ArrayAdapter<Listing> adapter) {
		super.initialize(context, adapter, 0, sliderCount + 2);
		visibleCount = sliderCount;
	}

	/**
	 * Order matters: all masks are drawn before the DrawMode.MASKED cards, then shadows, text,
	 * like buttons, badges and the central counter. Each sprite draw gets its own copy of m.
	 */
	@Override
	public void onDrawFrame(float[] m) {
		super.onDrawFrame(m);
		float[] n;

		int i = 0;
		for (i = 0; i < sliderCount + 2; i++) {
			n = m.clone();
			maskSprites.get(i).draw(n);
		}

		for (i = 0; i < sliderCount + 2; i++) {
			n = m.clone();
			cards.get(i).draw(n);
		}

		for (i = 0; i < sliderCount + 2; i++) {
			n = m.clone();
			shadowSprites.get(i).draw(n);
		}

		// Premultiplied-alpha blending for the text and everything drawn after it.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		for (i = 0; i < sliderCount + 2; i++) {
			Sprite sprite = cards.get(i);
			if (sprite.isValid() && sprite.isVisible()) {
				Listing listing = cards.get(i).getListing();
				// Current mask height over full height, so text shrinks with the card; a card at
				// 0.8 size draws text at 0.8 × textScale.
				float scale = maskSprites.get(i).getScaleY() / maskHeight;
				if (listing != null && listing.getDescription() != null) {
					titleRenderer.setScale(textScale * scale, textScale * scale);
					// Text starts at the card's left edge at its current scale.
					float x1 = sprite.getX() - cardWidth / 2 * scale;
					float y2 = centerY - (heightScale * textRatio * scale);

					// draw title
					titleRenderer.begin(0, 0, 0, 1, m.clone());
					titleRenderer.draw(titles[i], x1, y2);
					titleRenderer.end();

					// draw price
					titleRenderer.begin(textColor[0], textColor[1], textColor[2], 1, m.clone());
					// Price sits one text line below the title, in the app colour.
					titleRenderer.draw(prices[i], x1, y2 - titleRenderer.getCharHeight());
					titleRenderer.end();
				}
			}
		}

		for (i = 0; i < sliderCount + 2; i++) {
			n = m.clone();
			likeSprites.get(i).draw(n);
		}

		for (i = 0; i < sliderCount + 2; i++) {
			for (Sprite badgeSprite : badgeSprites.get(i)) {
				n = m.clone();
				badgeSprite.draw(n);
			}
		}

		likesIcon.draw(m.clone());
		float textSize = 1f;
		// Counts of four or more characters, e.g. "1234", are drawn at three-quarter size.
		if (likesText.length() > 3) {
			textSize = 0.75f;
		}
		likeCountRenderer.setScale(likeTextScale * textSize, likeTextScale * textSize);
		float pixelsWide = 0;
		try {
			// If measuring throws, the width stays 0 and the text starts at x = 0 instead of being
			// centred on it.
			pixelsWide = likeCountRenderer.getLength(likesText);
		} catch (ArrayIndexOutOfBoundsException e) {
			// probably a lame hack
		}

		likeCountRenderer.begin(0, 0, 0, 1, m.clone());
		// Centred horizontally on x = 0 and vertically on textY.
		likeCountRenderer.draw(likesText, -pixelsWide / 2, textY - likeCountRenderer.getCharHeight() / 2);
		likeCountRenderer.end();

	}

	/**
	 * Hit test against holder i's like button with the carousel's hitRadius.
	 */
	public boolean isLikeHit(int i, float eventX, float eventY) {
		Sprite likeSprite = likeSprites.get(i);
		return likeSprite.containsPoint(eventX, eventY, hitRadius);
	}

	@Override
	public void resetPosition() {
		// Recomputes the base so the centred position sits at x = 0, as in setOffsets.
		super.resetPosition();

		sliderBaseX = (halfLoopLength - getCurrentCenteredPosition() * sliderDistance) % loopLength;
	}

	@Override
	public void onDrag(float distance) {
		super.onDrag(distance);
	}

	/**
	 * Drops the holder's old badges when it is rebound; showItem builds the new ones.
	 */
	@Override
	public void bindItem(int index) {
		badgeSprites.get(index).clear();
	}

	/**
	 * Lays out every holder from the current base: its adapter position, x offset, target scale,
	 * visibility, and where the like button and badges sit inside the card.
	 */
	@Override
	public void updateItems() {
		// Read once so every holder in this pass uses the same base.
		final float sliderBaseX = this.sliderBaseX;

		final int currentCenterIndex = getCurrentCenteredIndex();
		final int currentCenterPosition = getCurrentCenteredPosition();

		for (int i = 0; i < sliderCount + 2; i++) {
			Sprite shadowSprite = shadowSprites.get(i);
			Sprite maskSprite = maskSprites.get(i);
			Sprite pictureSprite = cards.get(i);
			Sprite likeSprite = likeSprites.get(i);
			ArrayList<Sprite> badges = badgeSprites.get(i);

			// Adapter position this holder currently shows, found relative to the centred one.
			int index = currentCenterPosition + wrapOffset(i, currentCenterIndex, currentCenterPosition);

			// Example: spacing 100, loopLength 500, base 50: position 2 gives (200 + 50) % 500 -
			// 250 = 0, the centre; position 3 gives 100.
			float offsetX = (index * sliderDistance + sliderBaseX) % loopLength - halfLoopLength;

			// scale cards based on proximity to center slider
			float scale = 1;
			// Only the centred holder animates to full size.
			if (getCurrentCenteredIndex() != i) {
				scale = shortSliderHeight;
			}
			else {
				scale = 1;
			}

			// Card's current, possibly mid-animation, height over full height, so the like button
			// and badges follow the card's size.
			float currentImageScale = pictureSprite.getCalculatedHeight() / maskHeight;
			float calculatedImageHeight = cardHeight * currentImageScale;

			// Card and like button show only once showItem has marked the holder valid; mask and
			// shadow always show.
			pictureSprite.setVisible(pictureSprite.isValid());
			likeSprite.setVisible(pictureSprite.isValid());

			maskSprite.setVisible(true);
			shadowSprite.setVisible(true);

			pictureSprite.animateScale(cardWidth * scale, maskHeight * scale,
					(long) (ANIMATION_DURATION_MS / scale));
			maskSprite.animateScale(cardWidth * scale, maskHeight * scale,
					(long) (ANIMATION_DURATION_MS / scale));
			shadowSprite.animateScale(widthScale * scale, heightScale * scale,
					(long) (ANIMATION_DURATION_MS / scale));
			likeSprite.animateScale(likesWidth * scale, likesHeight * scale,
					(long) (ANIMATION_DURATION_MS / scale));

			// reposition everything
			pictureSprite.setPosition(offsetX, sliderPictureY, 0);
			pictureSprite.updateMatrix();

			maskSprite.setPosition(offsetX, sliderPictureY, 0);
			maskSprite.updateMatrix();

			shadowSprite.setPosition(offsetX, centerY, 0);
			shadowSprite.updateMatrix();

			// Puts the like button against the card's left edge and its +y edge, inset by the
			// margin, all scaled by currentImageScale.
			likeSprite.setPosition(offsetX - maskSprite.getCalculatedWidth() / 2 + currentImageScale
					* likesWidth / 2 + imageMargin * currentImageScale, sliderPictureY + calculatedImageHeight
					/ 2 - likesHeight * currentImageScale / 2 - imageMargin * currentImageScale, 0);
			likeSprite.updateMatrix();

			// Badges stack along the card's right edge from the +y edge, each one a fifth of
			// (image height less both margins) below the last.
			float badgeY = calculatedImageHeight - imageMargin * 2;
			float spacing = badgeY / 5;
			float badgeOffset = offsetX + pictureSprite.getCalculatedWidth() / 2 - imageMargin;
			badgeY = sliderPictureY + calculatedImageHeight / 2 - imageMargin;
			for (Sprite badgeSprite : badges) {
				badgeSprite.animateScale(likeIconSize * scale, likeIconSize * scale,
						(long) (ANIMATION_DURATION_MS / scale));
				badgeSprite.setPosition(badgeOffset - badgeSprite.getCalculatedWidth() / 2, badgeY
						- badgeSprite.getCalculatedHeight() / 2, 0);
				badgeSprite.updateMatrix();
				badgeY -= spacing;
			}
		}
	}

	/**
	 * Starts the fling timer over flingDecayTime with a decelerating curve; SliderFlingCallback
	 * receives its ticks and completion.
	 */
	@Override
	public void onScrollDelta(float flingSpeed) {
		animator.start(flingDecayTime, decelerateInterpolator, new SliderFlingCallback(this));
	}

	/**
	 * Binds the listing at the holder's adapter position: image texture, liked state and
	 * like-button texture, badges, and the truncated title and price.
	 */
	@Override
	public void showItem(int index) {
		Sprite sprite = getItemHolder(index);
		Listing listing = adapter.getItem(sprite.getAdapterPosition());
		sprite.setListing(listing);

		try {
			// Loads the first image URL at cardWidth by cardWidth; any exception, e.g. an empty
			// URL array, releases the sprite and binding goes on.
			sprite.setTexture(context, listing.getImageURLs()[0], cardWidth, cardWidth, hitRadius);
		} catch (Exception e) {
			sprite.release();
			e.printStackTrace();
		}

		// Copies the liked flag that ProductDetailFragment2 holds for its liked listing onto this
		// listing.
		if (ProductDetailFragment2.getListingLikedBoolean() && listing.getListingId().equals(ProductDetailFragment2.getLikedListingId()))
			listing.setListingLikedStatus(true);

		likeSprites.get(index).setTexture(context,
				listing.getListingLikedStatus() ? R.drawable.btn_like : R.drawable.btn_unlike, hitRadius);
		// Valid makes updateItems show the card and like button.
		sprite.setValid(true);

		ArrayList<Sprite> sprites = badgeSprites.get(index);
		sprites.clear();
		if (listing != null) {
			List<Integer> itemCodes = Badge.getBadgeResources(listing);
			for (Integer itemCode : itemCodes) {
				Sprite badgeSprite = new TexturedQuad(context, DrawMode.NORMAL);
				badgeSprite.setTexture(context, itemCode, hitRadius);
				badgeSprite.updateScale(likeIconSize, likeIconSize, 0);
				sprites.add(badgeSprite);
			}
		}

		// Title is joined with any description, e.g. " Bike " and "Red" give "Bike, Red", then cut
		// to the card width.
		if (listing != null && listing.getTitle() != null && !listing.getTitle().equals("")) {
			String title = listing.getTitle().trim();
			String text = (listing.getDescription() == null || listing.getDescription().equals("")) ? title : title + ", "
					+ listing.getDescription();
			truncateToWidth(text, titles, index, cardWidth, titleRenderer, textScale);
		}
		else {
			titles[index] = "";
		}
		// Price gets 95% of the card width; a negative price shows nothing.
		if (listing != null && listing.getListingPrice() >= 0) {
			truncateToWidth(TextFormats.formatCurrency(listing.getListingPrice()),
					prices,
					index,
					cardWidth * SELECTED_SCALE,
					titleRenderer,
					textScale);
		}
		else {
			prices[index] = "";
		}
	}

	/**
	 * Clearing selectedPosition makes setPosition reload likes even when the centred position is
	 * unchanged.
	 */
	public void refreshItems() {
		selectedPosition = -1;
		setPosition(getCurrentCenteredPosition());
	}

	/**
	 * Press feedback: every part of the holder drops to 95% of its size class, e.g. 0.95 ×
	 * shortSliderHeight off-centre; onItemReleased restores it.
	 */
	@Override
	protected void onItemClicked(int index) {
		final float scale = SELECTED_SCALE * (getCurrentCenteredIndex() == index ? 1 : shortSliderHeight);
		cards.get(index).setScale(cardWidth * scale, maskHeight * scale);
		cards.get(index).updateMatrix();

		maskSprites.get(index).setScale(cardWidth * scale, maskHeight * scale);
		maskSprites.get(index).updateMatrix();

		shadowSprites.get(index).setScale(widthScale * scale, heightScale * scale);
		shadowSprites.get(index).updateMatrix();

		likeSprites.get(index).setScale(likesWidth * scale, likesHeight * scale);
		likeSprites.get(index).updateMatrix();

		for (Sprite badgeSprite : badgeSprites.get(index)) {
			badgeSprite.setScale(likeIconSize * scale, likeIconSize * scale);
			badgeSprite.updateMatrix();
		}
	}

	@Override
	protected void onItemReleased(int index) {
		// Full size when centred, shortSliderHeight otherwise.
		float scale = (getCurrentCenteredIndex() == index ? 1 : shortSliderHeight);
		cards.get(index).applyScale(cardWidth * scale, maskHeight * scale);
		cards.get(index).updateMatrix();

		maskSprites.get(index).applyScale(cardWidth * scale, maskHeight * scale);
		maskSprites.get(index).updateMatrix();

		shadowSprites.get(index).applyScale(widthScale * scale, heightScale * scale);
		shadowSprites.get(index).updateMatrix();

		likeSprites.get(index).applyScale(likesWidth * scale, likesHeight * scale);
		likeSprites.get(index).updateMatrix();

		for (Sprite badgeSprite : badgeSprites.get(index)) {
			badgeSprite.applyScale(likeIconSize * scale, likeIconSize * scale);
			badgeSprite.updateMatrix();
		}

	}

	/**
	 * Same press shrink as onItemClicked, applied to the like button only.
	 */
	public void scaleLikeButton(int index) {
		final float scale = SELECTED_SCALE * (getCurrentCenteredIndex() == index ? 1 : shortSliderHeight);

		likeSprites.get(index).setScale(likesWidth * scale, likesHeight * scale);
		likeSprites.get(index).updateMatrix();
	}

	/**
	 * Increments the stored count only when the liked position is the selected one, keeping the
	 * central counter in step, then marks the listing liked through setLiked.
	 */
	public void like(int movePosition) {
		if (selectedPosition == movePosition) {
			likes = getItem(selectedPosition).getLikes();
			likes++;
			if (getItem(selectedPosition) != null) {
				getItem(selectedPosition).setLikes(likes);
				likesText = likes + "";
			}
		}
		setLiked(movePosition);
	}

	/**
	 * One adapter position spans sliderDistance.
	 */
	@Override
	public float getPositionDelta() {
		return sliderDistance;
	}

	/**
	 * Marks the listing liked; if its holder, found with wrapIndex, still shows that position, the
	 * holder is told to skip its next position update.
	 */
	public void setLiked(int movePosition){
		Listing listing = getItem(movePosition);
		if(listing != null){
			listing.setLiked(true);
			listing.setListingLikedStatus(true);
			
			Sprite item = getItemHolder(wrapIndex(movePosition));
			if(item != null && item.getAdapterPosition() == movePosition){
				item.skipNextPositionUpdate();
			}
		}
	}
	
	/**
	 * Negative or unchanged positions are ignored; otherwise the counter is reset and reloaded
	 * from the new listing.
	 */
	public void setPosition(int position) {
		if (selectedPosition != position && position >= 0) {
			selectedPosition = position;
			likes = 0;
			updateLikesText(position);
		}
	}
}

/*
 * Static entry points that load a url into an ImageView through ImageLoader. Each preset picks a
 * store-name prefix, a mask drawable, a fallback drawable and a priority before calling
 * loadImageInternal. The operations map keeps one ImageOperation per view, so a repeated request
 * for the same image is ignored and a different one cancels the previous one; FallbackImageTask
 * reads that map on the UI thread. Fades are tracked per view in animators, so a new fade or load
 * cancels the old one. Masking and MediaStore thumbnails run on plain background threads and post
 * their results back to the view.
 */
package com.valrilor.eddiapp.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The image display helper provides the functionality to display an image downloaded
 * from a url. All interaction with this class is static.
 */
public class ImageDisplayHelper {

	/** The operations. */
	public static HashMap<ImageView, ImageOperation> operations;

	/** The animators. */
	public static HashMap<View, Animator> animators;

	/** The Constant TAG. */
	final static String TAG = ImageDisplayHelper.class.getSimpleName();

	/**
	 * Scale bitmap, keeping its aspect ratio.
	 */
	public static Bitmap scaleBitmap(Bitmap b, int width, int height,
			boolean scaled) {
		// The shorter source side keeps its requested length and the other side follows the aspect
		// ratio, so the result can exceed the box. For example, a 400x200 source with 100x100
		// requested has aspect 2, so width becomes (int)(100*2+0.5) = 200, giving 200x100; a
		// square source keeps the width and sets the height equal to it.
		int b_width = b.getWidth();
		int b_height = b.getHeight();
		float b_aspect = (float) b_width / b_height;
		if (b_width > b_height) {
			width = (int) (height * b_aspect + 0.5);
		} else {
			height = (int) (width / b_aspect + 0.5);
		}
		Bitmap result = Bitmap.createScaledBitmap(b, width, height, scaled);
		return result;
	}

	/**
	 * Apply mask.
	 */
	public static Bitmap applyMask(Bitmap source, ImageView context, int imageId) {
		// Decodes the mask resource, stretches it to the source size and composites it with
		// DST_IN. Each result pixel keeps the source color with its alpha scaled by the mask's
		// alpha, so fully transparent mask areas cut the picture out.
		Canvas canvas = new Canvas();
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = true;
		Bitmap scaledMask = BitmapFactory.decodeResource(
				context.getResources(), imageId, o);
		scaledMask = Bitmap.createScaledBitmap(scaledMask, source.getWidth(),
				source.getHeight(), true);
		// ARGB_8888 gives the result an alpha channel to hold the cut-out shape.
		Bitmap result = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(result);
		Paint paint = new Paint();
		paint.setFilterBitmap(false);
		canvas.drawBitmap(source, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(scaledMask, 0, 0, paint);
		paint.setXfermode(null);
		return result;
	}

	/**
	 * Clear operations.
	 */
	public static void clearOperations() {
		// Only drops the tracking; the operations themselves are not cancelled.
		if (operations != null) {
			operations.clear();
			Log.d(TAG, "Valid Urls cleared");
		}
	}

	/**
	 * Cancel animator.
	 */
	public static void cancelAnimator(Animator animator) {
		// cancel runs first so listeners still get its callbacks; listeners and target are then
		// dropped so the animator no longer refers to the view.
		animator.cancel();
		animator.removeAllListeners();
		animator.setTarget(null);
	}

	/**
	 * Sets the masked bitmap async.
	 */
	public static void setMaskedBitmapAsync(Bitmap source, ImageView view, Activity activity, boolean animate)
	{
		// The view is hidden at once so it shows nothing until MaskBitmapTask posts the result and
		// fades it in.
		if(animate)
			view.setAlpha(0f);

		MaskBitmapTask task = new MaskBitmapTask(source, view, activity,
				animate);
		new Thread(task).start();

	}
	/**
	 * Fade in.
	 */
	public static void fadeIn(View view) {
		if (animators == null)
			animators = new HashMap<View, Animator>();

		 // Registering the new animator returns any previous one for this view, which is cancelled
		 // so two fades never compete over the alpha.
		 ObjectAnimator c = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
         c.setDuration(1000);
		 Animator old =  animators.put(view, c);
		 if(old != null){
			 cancelAnimator(old);
		 }
		// Reset to 0 in case the cancelled fade left the alpha partway.
		view.setAlpha(0);
		 c.start();

	}

	/**
	 * Sets the thumbnail async.
	 */
	public static void setThumbnailAsync(final ImageView view, int thumbnailId, boolean animate) {
		// Hidden now; ShowThumbnailTask fades the view back in once the thumbnail is ready.
		if(animate){
			view.setAlpha(0f);
		}
		ThumbnailLoadTask task = new ThumbnailLoadTask(view, thumbnailId,
				animate);
		new Thread(task).start();
	}

	/**
	 * Load default profile.
	 */
	public static void loadDefaultProfile(ImageView context, Activity activity) {
		// Takes the same masked, high-priority path as loadProfileImage, with a fixed string in
		// place of a url.
		loadImageInternal("2130838056", "profilehexagon:", context,
				R.drawable.profile_mask2,
				R.drawable.user_profile_default,
				activity, true, null, ImageOperation.PRIORITY_HIGH);
	}

	public static void loadImageWithPlaceholder(String url, ImageView context,
			int defaultImageId, Activity activity) {
		loadImageInternal(url, "", context, -1, defaultImageId, activity, true,
				null, ImageOperation.PRIORITY_NORMAL);
	}

	public static void loadProfileImage(String url, ImageView context,
			Activity activity) {
		// A null url shows the default drawable directly, with no request and no mask.
		if (url == null) {
			context.setImageResource(R.drawable.user_profile_default);
		} else
			loadImageInternal(url, "profilehexagon:", context,
					R.drawable.profile_mask2,
					R.drawable.user_profile_default,
					activity, true, null, ImageOperation.PRIORITY_HIGH);
	}

	public static void loadImage(String url, ImageView context,
			Activity activity, boolean animate) {

		// Mask -1 makes ActivityImageCallback leave the bitmap unmasked; profile_mask2 here serves
		// only as the fallback drawable on failure.
		loadImageInternal(url, "", context, -1, R.drawable.profile_mask2,
				activity, animate, null, ImageOperation.PRIORITY_NORMAL);
	}

	public static void loadImageWithListener(String url, ImageView context,
			Activity activity, boolean animate, ImageCallback callback) {
		loadImageInternal(url, "", context, -1, R.drawable.user_profile_default,
				activity, animate, callback, ImageOperation.PRIORITY_NORMAL);
	}

	// Top level image load call. Initiate background image loading task.
	public static void loadImageInternal(String url, String prefix,
			ImageView v, int maskId, int defaultImageId, Activity activity,
			boolean animate, ImageCallback callback, int priority) {

		// Created lazily on first use.
		if(operations == null)
			operations = new HashMap<ImageView, ImageOperation>();

		// Any running fade is cancelled and the view hidden so the new image can fade in from
		// zero.
		if(animate){
			cancelFade(v);
			v.setAlpha(0f);
		}

		// A null url becomes the default drawable id as text, so the fallback drawable is
		// requested in its place.
		if (url == null)
			url = "" + defaultImageId;
		WeakReference<Activity> ref = new WeakReference<Activity>(activity);
		ImageOperation existing = operations.get(v);
		// If the view already has a request with the same url, or the same prefix plus url, this
		// returns early, so rebinding a view to its current image does not restart the load.
		if(existing != null){//See if we already have an operation for this imageview

			if(existing.getUrl() != null && existing.getUrl().equals(url)){
				return;
			}
			if(existing.getStoreName() != null && existing.getStoreName().equals(prefix+url)){
				return;
			}



		}
		// The store name is prefix plus url, so the same url masked two ways gets two memory-cache
		// keys, e.g. "profileround:" plus the url versus the plain url. Only the prefix goes to
		// ActivityImageCallback, as its storeName for the fallback.
		operations.put(
			v,
			ImageLoader.loadRequest(
					new ImageOperation(
						url,

						prefix+url,
						new ActivityImageCallback(ref,callback, maskId, v, url,defaultImageId, prefix,animate, priority),
						v.getWidth(),
						v.getHeight(),
						priority), true)
					);

		// The old request is cancelled only after the new one is in the map, so a late failure
		// from the old one finds another url there and FallbackImageTask leaves the view alone.
		if(existing != null){//If we have an existing request, cancel it, since we've added a new one
			Log.d(TAG, String.format("Had previous operation %s new operation is %s " +
					"\n\n for imageview: %s",existing,operations.get(v),v));
			existing.cancel();
		}else{//If we had no existing operation indicate that we've added a new operation
			Log.d(TAG, String.format("Put operation %s \n\nfor imageview: %s",operations.get(v),v));
		}


	}

	/**
	 * Clear animators.
	 */
	public static void clearAnimators() {
		if (animators != null) {
			// Every animator is cancelled and detached before the map is emptied.
			for (Animator a : animators.values()) {
				cancelAnimator(a);
			}
			animators.clear();
		}
	}

	/**
	 * Cancel fade.
	 */
	public static void cancelFade(View view) {
		if (animators == null)
			animators = new HashMap<View, Animator>();

		// Removes the view's entry and cancels its animator, stopping any fade that is still
		// raising the alpha.
		Animator old = (Animator) animators.remove(view);
		if (old != null)
			cancelAnimator(old);

	}

	/**
	 * Load cropped corners profile.
	 */
	public static void loadCroppedCornersProfile(String url,
			ImageView context, Activity activity) {
		// Uses a card background as the mask and the default profile drawable as the fallback, at
		// high priority.
		loadImageInternal(url, "profilecroppedcorners:", context,
				R.drawable.bg_common_item_card_noshadow,
				R.drawable.user_profile_default,
				activity, true, null, ImageOperation.PRIORITY_HIGH);
	}

	/**
	 * Load round profile.
	 */
	public static void loadRoundProfile(String url, ImageView context,
			Activity activity) {
		loadImageInternal(url, "profileround:", context,
				R.drawable.btn_profile_profile_mask,
				R.drawable.user_profile_default,
				activity, true, null, ImageOperation.PRIORITY_HIGH);
	}

	/**
	 * Checks whether an operation is tracked for the view.
	 */
	public static boolean hasOperation(View imageView) {

		// Creates the map if it is absent, so a check made before any load returns false instead
		// of throwing.
		if(operations == null)
			operations = new HashMap<ImageView, ImageOperation>();

		return operations.containsKey(imageView);
	}

	/**
	 * Load cropped corners image.
	 */
	public static void loadCroppedCornersImage(String url, ImageView context,
			Activity activity) {
		// Uses one drawable as both mask and fallback; on failure FallbackImageTask loads that
		// drawable with the same prefix and mask.
		loadImageInternal(url, "croppedcorners:", context,
				R.drawable.bg_common_item_card_noshadow,
				R.drawable.bg_common_item_card_noshadow, activity, true, null,
				ImageOperation.PRIORITY_NORMAL);
	}

	/**
	 * Load cropped corner image.
	 */
	public static void loadCroppedCornerImage(String url, ImageView context,
			Activity activity) {
		loadImageInternal(url, "croppedcorner:", context,
				R.drawable.mask_common_item_card,
				R.drawable.mask_common_item_card, activity, true, null,
				ImageOperation.PRIORITY_NORMAL);
	}

	/**
	 * Load rounded corners image.
	 */
	public static void loadRoundedCornersImage(String url, ImageView context,
			Activity activity) {
		loadImageInternal(url, "croppedroundedcorners:", context,
				R.drawable.camera_pending_image_mask,
				R.drawable.camera_pending_image_mask, activity, true, null,
				ImageOperation.PRIORITY_NORMAL);
	}

	/**
	 * Load plain image.
	 */
	public static void loadPlainImage(String url, ImageView context,
			Activity activity) {
		// Same as loadImage with animate set to true.
		loadImageInternal(url, "", context, -1, R.drawable.profile_mask2,
				activity, true, null, ImageOperation.PRIORITY_NORMAL);
	}
}

/*
 * Shows message threads in a list and one thread's messages in the content pane, and swaps the
 * header icon to the chosen thread's listing thumbnail. createIntent packs the sender, receiver
 * and listing ids plus the thumbnail URLs. When onCreate finds all three ids on a fresh start, it
 * switches to detail-only mode with a MessageThreadFragment for that thread and afterwards tells
 * the list which item is the detail item; otherwise the list opens alone and clicks build the
 * thread fragment. The header icon is a static field created by getDesiredCenterView and shared
 * with getHeaderIcon, onContentAttached and onItemClick.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.net.dto.MessageThreadSummary;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.ViewCustomizer;
import com.valrilor.eddiapp.views.ViewFactory;

public class MessagesActivity extends UpdatableListAndContentActivity<MessageThreadSummary> {

	private static final String senderIdExtra = "com.valrilor.eddiapp.senderuserid";
	private static final String receiverIdExtra = "com.valrilor.eddiapp.receiveruserid";
	private static final String listingIdExtra = "com.valrilor.eddiapp.listingid";
	private static final String tmIdExtra = "com.valrilor.eddiapp.tmid";

	/**
	 * Static, so the thumbnail URLs from the last fresh start stay set across instances; only the
	 * thread opened from the intent receives them.
	 */
	private static String[] listingThumbnails;
	
	/**
	 * Static and replaced each time getDesiredCenterView runs, so it points at the icon of the
	 * most recently built header.
	 */
	static ImageView headerIcon;

	private static final String tag2 = MessagesActivity.class.getSimpleName();

	public static ViewCustomizer centerViewStyle = new HeaderImageCallback();

	public static Intent createIntent(final Context context, final String senderId, final String receiverId,
			final String listingId, final String[] listingImageUrls) {
		final Intent intent = new Intent(context, MessagesActivity.class);
		// The thumbnail array goes under a literal key, and onCreate reads it back with the same
		// string.
		intent.putExtra(receiverIdExtra.toString(), receiverId);
		intent.putExtra(senderIdExtra.toString(), senderId);
		intent.putExtra(listingIdExtra.toString(), listingId);
		intent.putExtra("ListingThumbnails", listingImageUrls);
		return intent;
	}

	public static ViewFactory getCenterViewOptions() {
		return new ViewFactory(getDefaultCenterImageResource(), centerViewStyle);
	}

	public static int getDefaultCenterImageResource() {
		return R.drawable.icon_header_messges;
	}


	public static ImageView getHeaderIcon(){
		return headerIcon;
	}
	

	public static ViewFactory getRightViewOptions() {
		return null;
	}

	
	@Override
	protected void onContentAttached() {
        // Puts the default messages icon back in place of any thumbnail loaded by onItemClick;
        // headerIcon must already exist from getDesiredCenterView.
        headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_header_messges));
	}

	@Override
	protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment) {
		this.listFragment = (UpdatableListViewFragment<MessageThreadSummary>) listFragment;
		this.contentFragment = (MessageThreadFragment) contentFragment;
	}

	@Override
	public boolean shouldFinishOnFailure() {
		return true;
	}

	private UpdatableListViewFragment<MessageThreadSummary> listFragment;
	private MessageThreadFragment contentFragment;
	/**
	 * These three ids are set only on a fresh start from the intent; after a restore they stay
	 * null, so the detail item is not passed to the list again.
	 */
	private String senderUserId;
	private String listingId;
	private String receiverUserId;

	@Override
	protected Fragment getContentFragment() {
		return this.contentFragment;
	}

	@Override
	protected View getDesiredCenterView() {
		headerIcon = new ImageView(this);
		headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_header_messges));
		headerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return headerIcon;
	}

	@Override
	protected UpdatableListViewFragment<MessageThreadSummary> getListFragment() {
		return this.listFragment;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.i(tag2, "MessagesActivity: onCreate");
		if (savedInstanceState == null) {
			Log.i(tag2, "MessagesActivity: create new Fragments");
			this.listFragment = new MessageThreadsFragment();
			final Bundle extras = getIntent().getExtras();
			if (extras != null) {
				this.senderUserId = getIntent().getExtras().getString(senderIdExtra);
				this.receiverUserId = getIntent().getExtras().getString(receiverIdExtra);
				this.listingId = getIntent().getExtras().getString(listingIdExtra);
				listingThumbnails = getIntent().getExtras().getStringArray("ListingThumbnails");
			}

			// All three ids are needed to open a thread directly; if any is missing, the list is
			// shown with no content fragment.
			if (this.senderUserId != null && this.receiverUserId != null && this.listingId != null) {
				setDetailViewOnly(true);
				this.contentFragment = MessageThreadFragment.newInstance(this.senderUserId, this.receiverUserId,
						this.listingId, listingThumbnails);
			}

			else {
				setDetailViewOnly(false);
				this.contentFragment = null;
			}

		}
		// Here the tag lookups run after super.onCreate.
		super.onCreate(savedInstanceState);

		if (this.listFragment == null) {
			this.listFragment = (UpdatableListViewFragment<MessageThreadSummary>) getFragmentManager().findFragmentByTag(
					"list_fragment");
		}
		if (this.contentFragment == null) {
			this.contentFragment = (MessageThreadFragment) getFragmentManager().findFragmentByTag("content_fragment");
		}
		if (this.listFragment != null) {
			// Runs only when the ids came from a fresh-start intent, since on a restore these
			// fields are null.
			if (this.senderUserId != null && this.receiverUserId != null && this.listingId != null) {
				MessageThreadSummary item = new MessageThreadSummary();
				// identifies the thread to show in the detail view

				item.setListingId(this.listingId);
				item.setSenderUserId(this.senderUserId);
				item.setReceiverUserId(this.receiverUserId);
				this.listFragment.setIdForDetailItem(item);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long duration) {
		listFragment.setActivatedPosition(position);
		MessageThreadSummary item = listFragment.getAdapter().getItem(position);
		
		// A thread opened by a click gets null for its thumbnails, unlike the intent path, which
		// passes listingThumbnails.
		contentFragment = MessageThreadFragment.newInstance(item.getSenderUserId(), item.getReceiverUserId(),
				item.getListingId(), null);
		showCurrentContentFragment();
		
		// Any exception from loading the thumbnail is printed and ignored, so the thread still
		// opens with the previous header image.
		try{
			ImageDisplayHelper.loadRoundedCornersImage(item.getListingThumbnail(), headerIcon, this);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		((ImageView)view.findViewById(R.id.messages_imageview_icon)).setImageResource(R.drawable.ico_messaging_new_message_gray);
		// The row icon is switched to the read look directly on the clicked view and the item is
		// flagged read in memory; no request is sent from this method.
		item.setHasBeenRead(true);
	}
}

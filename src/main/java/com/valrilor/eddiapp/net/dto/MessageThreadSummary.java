package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * A message of a conversation between two users about a listing, as returned
 * in the list of message threads of a user.
 */
public class MessageThreadSummary {
	
	@SerializedName("HasBeenRead")
	private boolean hasBeenRead;
	
	@SerializedName("HTMLString")
	private String htmlString;
	
	@SerializedName("ImageId")
	private String imageId;
	
	@SerializedName("ListingId")
	private String listingId;
	
	@SerializedName("ListingThumbnailURL")
	private String listingThumbnail;
	
	@SerializedName("ReceiverUserId")
	private String receiverUserId;
	
	@SerializedName("SenderImageThumbnailURL")
	private String senderImageThumbnail;
	
	@SerializedName("SenderUserId")
	private String senderUserId;
	
	@SerializedName("Status")
	private Status status;

	@SerializedName("TextMessageId")
	private String textMessageId;
	
	@SerializedName("Message")
	private String message;
	
	@SerializedName("TimeStampUTC")
	private String timestamp;
	
	/**
	 * Transient and never assigned here, so it stays 0 and is the fallback for
	 * getMillisecondsSince.
	 */
	private transient long timestampMillis;
	
	/**
	 * @return whether the message has been read
	 */
	public boolean isHasBeenRead() {
		return hasBeenRead;
	}
	
	/**
	 * Messages are equal when they share a listing and the same two users in either direction. The
	 * id, text and time are ignored, so every message of one thread compares equal. Both objects
	 * need non-null listing, sender and receiver ids.
	 */
	@Override
	public boolean equals(Object o) {
		boolean flag = false;
		if (o != null) {
			// This passes when this object is an instance of o's class. A base-class o accepts a
			// subclass receiver, but a subclass o does not accept a base-class receiver.
			flag = o.getClass().isInstance(this); 
			if (flag) {
				flag &= ((MessageThreadSummary) o).getListingId().equals(getListingId()); // ensure we're talking about the same listing too
				// same two users, in either direction
				flag &= (((MessageThreadSummary) o).getSenderUserId().equals(getSenderUserId()) 
						&& ((MessageThreadSummary) o).getReceiverUserId().equals(getReceiverUserId()))
						| (((MessageThreadSummary) o).getSenderUserId().equals(getReceiverUserId()) 
							&& ((MessageThreadSummary) o).getReceiverUserId().equals(getSenderUserId()));
			}			
		 }
		return flag; 
	}
	
	
	/**
	 * @return the htmlString
	 */
	public String getHtmlString() {
		return htmlString;
	}
	
	public String getImageId() {
		return imageId;
	}

	/**
	 * @return the listingId
	 */
	public String getListingId() {
		return listingId;
	}
	
	/**
	 * @return the listing thumbnail URL
	 */
	public String getListingThumbnail() {
		return listingThumbnail;
	}
	
	/**
	 * Parses the timestamp string, with timestampMillis as the default value.
	 */
	public long getMillisecondsSince() {
		return TimeUtils.parseTimeOrDefault(timestamp, timestampMillis);
	}
	
	/**
	 * @return the receiver's user id
	 */
	public String getReceiverUserId() {
		return receiverUserId;
	}
	
	/**
	 * @return the senderImageThumbnail
	 */
	public String getSenderImageThumbnail() {
		return senderImageThumbnail;
	}
	
	/**
	 * @return the sender's user id
	 */
	public String getSenderUserId() {
		return senderUserId;
	}
	
	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}
	
	/**
	 * @return this message's textMessageId
	 */
	public String getTextMessageId() {
		return textMessageId;
	}
	
	public String getTimestamp() {
		return timestamp;
	}

	public void setHasBeenRead(boolean hasBeenRead) {
		this.hasBeenRead = hasBeenRead;
	}

	/**
	 * Sets the htmlString without its html and body tags.
	 * 
	 * @param htmlString the htmlString to set
	 */
	public void setHtmlString(String htmlString) {
		// Strips only these exact lowercase tags, so "<html><body>Hi</body></html>" becomes "Hi".
		// Tags with attributes or in uppercase stay. The argument must not be null.
		this.htmlString = htmlString
				.replace("<html>", "")
				.replace("</html>", "")
				.replace("<body>", "")
				.replace("</body>", "");
				
	}
	
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	/**
	 * @param listingId the listingId to set
	 */
	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	/**
	 * @param listingThumbnail the listing thumbnail to set
	 */
	public void setListingThumbnail(String listingThumbnail) {
		this.listingThumbnail = listingThumbnail;
	}

	/**
	 * @param receiverUserId the receiverUserId to set
	 */
	public void setReceiverUserId(String receiverUserId) {
		this.receiverUserId = receiverUserId;
	}

	/**
	 * @param senderImageThumbnail the senderImageThumbnail to set
	 */
	public void setSenderImageThumbnail(String senderImageThumbnail) {
		this.senderImageThumbnail = senderImageThumbnail;
	}

	/**
	 * @param senderUserId the sender's user id to set
	 */
	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}
	
	/**
	 * @param status the status to set
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * @param textMessageId the textMessageId to set
	 */
	public void setTextMessageId(String textMessageId) {
		this.textMessageId = textMessageId;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}	
}

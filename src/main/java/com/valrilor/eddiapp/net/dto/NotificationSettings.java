/*
 * Per-user notification preferences read from JSON booleans; since getResult returns this, the
 * parsed object serves as its own result. getList turns the flags into six named SettingToggle
 * rows. Each row carries a listener built around this instance, so a listener that writes back
 * changes this same object. Some rows combine several flags, and createListing and changedProfile
 * have no row.
 */
package com.valrilor.eddiapp.net.dto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationSettings extends BaseResponse<NotificationSettings> {

	/**
	 * The fields are public and also have accessors, so they can be changed either way. Gson maps
	 * each field to its capitalized key.
	 */
	@SerializedName("UserId")
	public String userId;
	
	@SerializedName("CreateListing")
	public boolean createListing;
	
	@SerializedName("CreateOffer")
	public boolean createOffer;
	
	@SerializedName("DeclineOffer")
	public boolean declineOffer;
	
	@SerializedName("AcceptOffer")
	public boolean acceptOffer;
	
	@SerializedName("CounterOffer")
	public boolean counterOffer;
	
	@SerializedName("CreateTransaction")
	public boolean createTransaction;
	
	@SerializedName("AcceptCounterOffer")
	public boolean acceptCounterOffer;
	
	@SerializedName("ChangedProfile")
	public boolean changedProfile;
	
	@SerializedName("ReceivedTM")
	public boolean receivedTM;
	
	@SerializedName("MetCertRequirement")
	public boolean metCertRequirement;
	
	@SerializedName("ReceivedCert")
	public boolean receivedCert;
	
	@SerializedName("ListingShared")
	public boolean listingShared;
	
	@SerializedName("ListingLiked")
	public boolean listingLiked;
	
	public boolean isCreateListing() {
		return createListing;
	}

	public boolean isCreateOffer() {
		return createOffer;
	}

	public boolean isDeclineOffer() {
		return declineOffer;
	}

	public boolean isAcceptOffer() {
		return acceptOffer;
	}

	public boolean isCounterOffer() {
		return counterOffer;
	}

	public boolean isCreateTransaction() {
		return createTransaction;
	}

	public boolean isAcceptCounterOffer() {
		return acceptCounterOffer;
	}

	/**
	 * Builds a new list on every call. The enabled values are a snapshot of the flags at that
	 * moment and do not follow later setter calls.
	 */
	public List<SettingToggle> getList() {
		List<SettingToggle> list = new ArrayList<SettingToggle>();
		// Row order is fixed: sold, shared, liked, offers, text messages, certificates.
		list.add(new SettingToggle("Item Sold", isCreateTransaction(), new CreateTransactionListener(this)));
		list.add(new SettingToggle("Item Shared", isListingShared(), new ListingSharedListener(this)));
		list.add(new SettingToggle("Item Liked", isListingLiked(), new ListingLikedListener(this)));
		// Offers is enabled only when all five offer flags are true. For example, with
		// acceptOffer, acceptCounterOffer, counterOffer and createOffer true but declineOffer
		// false, the row is off.
		list.add(new SettingToggle("Offers", isAcceptOffer() && isAcceptCounterOffer() && isCounterOffer() && isCreateOffer() && isDeclineOffer(), new OfferPermissionsSetter(this)));
		list.add(new SettingToggle("Text Messages", isReceivedTM(), new TmPermissionSetter(this)));
		// Certificates is on only if both metCertRequirement and receivedCert are true; if either
		// is false, the row is off.
		list.add(new SettingToggle("eddi Certificates", isMetCertRequirement() && isReceivedCert(), new CertPermissionSetter(this)));
		return list;
	}
	
	@Override
	public NotificationSettings getResult() {
		return this;
	}
	
	public String getUserId() { return userId; }
	public boolean isChangedProfile() { return changedProfile; }
	public boolean isReceivedTM() { return receivedTM; }
	public boolean isMetCertRequirement() { return metCertRequirement; }
	public boolean isReceivedCert() { return receivedCert; }
	public boolean isListingShared() { return listingShared; }
	public boolean isListingLiked() { return listingLiked; }
	
	/**
	 * Plain setters; none of them touch any SettingToggle that getList has already built.
	 */
	public void setAcceptCounterOffer(boolean acceptCounterOffer) { this.acceptCounterOffer = acceptCounterOffer; }
	public void setAcceptOffer(boolean acceptOffer) { this.acceptOffer = acceptOffer; }
	public void setChangedProfile(boolean changedProfile) { this.changedProfile = changedProfile; }
	public void setCounterOffer(boolean counterOffer) { this.counterOffer = counterOffer; }
	public void setCreateListing(boolean createListing) { this.createListing = createListing; }
	public void setCreateOffer(boolean createOffer) { this.createOffer = createOffer; }
	public void setCreateTransaction(boolean createTransaction) { this.createTransaction = createTransaction; }
	public void setDeclineOffer(boolean declineOffer) { this.declineOffer = declineOffer; }
	public void setListingLiked(boolean listingLiked) { this.listingLiked = listingLiked; }
	public void setListingShared(boolean listingShared) { this.listingShared = listingShared; }
	public void setMetCertRequirement(boolean metCertRequirement) { this.metCertRequirement = metCertRequirement; }
	public void setReceivedCert(boolean receivedCert) { this.receivedCert = receivedCert; }
	public void setReceivedTM(boolean receivedTM) { this.receivedTM = receivedTM; }
	public void setUserId(String userId) { this.userId = userId; }
}

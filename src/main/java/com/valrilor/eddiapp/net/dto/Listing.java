/*
 * Holds one marketplace listing as filled by Gson from JSON, and lets it travel between Android
 * components as a Parcelable. Gson sets the annotated fields and skips the transient ones, which
 * serve as local caches or labels. writeToParcel and readFromParcel move a fixed subset of fields
 * in one shared order, so the two lists must always change together. A handful of methods derive
 * display text from the stored values: a header word from product type and category, a distance
 * phrase, a rental address, a payment text and a tier name from the badge count.
 */
package com.valrilor.eddiapp.net.dto;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseResponse with itself as the type parameter, so the response wrapper and its payload
 * are the same object, as getResult shows.
 */
public class Listing extends BaseResponse<Listing> implements Parcelable {

  /**
   * Gson uses this no-argument constructor to create the instance before it assigns the annotated
   * fields.
   */
  public Listing() {
  }

  /**
   * Filled on the first getComputedRentalAddress call. Being transient, Gson neither reads nor
   * writes it, and it is not parcelled either.
   */
  private transient String computedRentalAddress;

  @SerializedName("AcceptBestOffer")
  private boolean acceptBestOffer;

  @SerializedName("CouponCode")
  private String couponCode;

  /**
   * Has no SerializedName, so Gson maps it under the key "liked". It is written to the parcel,
   * unlike listingLiked below, which comes from "ListingLiked" and is not parcelled.
   */
  private boolean liked = false;

  @SerializedName("ListingLiked")
  private boolean listingLiked;

  /**
   * Rebuilds the listing by reading values back in exactly the order writeToParcel wrote them.
   */
  public Listing(Parcel in) {
    readFromParcel(in);
  }

  @SerializedName("AcceptCash")
  private boolean acceptCash;

  @SerializedName("AcceptCheck")
  private boolean acceptCheck;

  @SerializedName("AcceptCredit")
  private boolean acceptCredit;

  @SerializedName("AcceptEPay")
  private boolean acceptEpay;

  @SerializedName("CustomCraftedBadge")
  private boolean customCraftedBadge;

  @SerializedName("ApplicationVersion")
  private String applicationVersion;

  @SerializedName("AutomobileId")
  private String automobileId;

  @SerializedName("AutomobileMake")
  private String automobileMake;

  @SerializedName("AutomobileMileage")
  private int automobileMileage;

  @SerializedName("AutomobileModel")
  private String automobileModel;

  @SerializedName("AutomobileType")
  private String automobileType;

  @SerializedName("AutomobileYear")
  private String automobileYear;

  @SerializedName("Category")
  private EddiCategory category;

  @SerializedName("CategoryId")
  private String categoryId;

  @SerializedName("CreateDateUTC")
  private String createDate;

  /**
   * Private, transient and never assigned in this class, so it stays 0, and that 0 is the fallback
   * getMillisecondsSinceCreateDate passes on.
   */
  private transient long createDateFallbackMillis;

  @SerializedName("Description")
  private String description;

  /**
   * Boxed so that an absent JSON value stays null. getDistanceString reports that case as an
   * unknown distance.
   */
  @SerializedName("Distance")
  private Double distance;

  /**
   * Set only through its setter. Gson ignores it and it is not parcelled, so a listing rebuilt
   * from a Parcel has a null label.
   */
  private transient String distanceSearchLabel;

  @SerializedName("EarthHeroBadge")
  private boolean earthHeroBadge;

  @SerializedName("EddiUserId")
  private String eddiUserId;

  @SerializedName("Features")
  private String features;

  @SerializedName("AmericanBadge")
  private boolean americanBadge;

  @SerializedName("HighlightReelBadge")
  private boolean highlightReelBadge;

  @SerializedName("HumanHeroBadge")
  private boolean humanHeroBadge;

  @SerializedName("ImageIds")
  private String[] imageIds;

  @SerializedName("ImageThumbnailURLs")
  private String[] imageThumbnailUrls;

  @SerializedName("ImageURLs")
  private String[] imageUrls;

  @SerializedName("InactiveRequest")
  private boolean inactiveFlag;

  @SerializedName("Latitude")
  private Double latitude;

  @SerializedName("LikeCount")
  private int likeCount;

  @SerializedName("ListingId")
  private String listingId;

  @SerializedName("ListingNewOfferCount")
  private int listingNewOfferCount;

  @SerializedName("ListingPrice")
  private double listingPrice;

  @SerializedName("ListingPriceFormatted")
  private String listingPriceFormatted;

  @SerializedName("ListingStatus")
  private int listingStatus;

  @SerializedName("ListingTotalOfferCount")
  private int listingTotalOfferCount;

  @SerializedName("Longitude")
  private Double longitude;

  @SerializedName("PushItBadge")
  private boolean pushItBadge;

  @SerializedName("OfferCount")
  private int offerCount;

  /**
   * Read from JSON but not written to the parcel, so a listing rebuilt from a Parcel has null
   * payment methods.
   */
  @SerializedName("PaymentMethod")
  private int[] paymentMethods;

  @SerializedName("ProductTypeId")
  private String productTypeId;

  @SerializedName("PublishDate")
  private String publishDate;

  /**
   * Private, transient and never assigned, so it stays 0 as the fallback for
   * getMillisecondsSincePublishDate.
   */
  private transient long publishDateFallbackMillis;

  @SerializedName("RentalBathrooms")
  private double rentalBathrooms;

  @SerializedName("RentalBedrooms")
  private int rentalBedrooms;

  @SerializedName("RentalCity")
  private String rentalCity;

  @SerializedName("RentalCostPerSquareFoot")
  private double rentalCostPerSquareFoot;

  @SerializedName("RentalLeaseType")
  private String rentalLeaseType;

  @SerializedName("RentalLotSize")
  private int rentalLotSize;

  @SerializedName("RentalPetsAllowed")
  private String rentalPetsAllowed;

  @SerializedName("RentalPool")
  private String rentalPool;

  @SerializedName("RentalPropertyType")
  private String rentalPropertyType;

  @SerializedName("RentalSpaceSize")
  private int rentalSpaceSize;

  @SerializedName("RentalSquareFeet")
  private int rentalSquareFeet;

  @SerializedName("RentalState")
  private String rentalState;

  @SerializedName("RentalStreet")
  private String rentalStreet;

  @SerializedName("RentalType")
  private String rentalType;

  @SerializedName("RentalUseType")
  private String rentalUseType;

  @SerializedName("ScienceHeroBadge")
  private boolean scienceHeroBadge;

  /**
   * Has no SerializedName, so Gson uses the key "shortenedUrl". It is included in the parcel.
   */
  private String shortenedUrl;

  @SerializedName("Title")
  private String title;

  @SerializedName("UserId")
  private String userId;

  @SerializedName("ZipCode")
  private String zipCode;

  @Override
  public int describeContents() {
    // 0 declares that the parcelled data holds no file descriptors.
    return 0;
  }

  /**
   * Picks "Rescue", "Rent" or "Buy" from productTypeId and the nested category. A null listing or
   * a null productTypeId falls through to "Buy".
   */
  public static String getHeaderTitle(Listing listing) {

    if (listing != null && listing.productTypeId != null) {

      // productTypeId is compared case-sensitively against two fixed ids, while the category id
      // below is compared ignoring case.
      if (listing.productTypeId.equals("00000000-0000-0000-0000-000000000000")
          || listing.productTypeId.equals("00000000-0000-0000-0000-000000000001")) {

        EddiCategory category1 = listing.getCategory();

        // Only this branch yields "Rescue", and a null category or category id gives "Buy". For
        // example, a product type equal to the first fixed id plus the matching category id in
        // upper case returns "Rescue".
        if (category1 != null
            && category1.getCategoryId() != null
            && category1.getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")) {

          return "Rescue";
        } else {
          return "Buy";
        }
      } else if (listing.productTypeId.equals("00000000-0000-0000-0000-000000000002")) {

        // Only the third fixed id gives "Rent", whatever the category.
        return "Rent";
      } else {
        // Any other non-null product type id gives "Buy".
        return "Buy";
      }

    } else {
      return "Buy";
    }
  }

  /**
   * Booleans go out as ints 1 or 0, and the Status inherited from BaseResponse and the category go
   * out as nested parcelables. applicationVersion, couponCode, listingLiked, eddiUserId,
   * listingPriceFormatted, paymentMethods, distanceSearchLabel and the transient caches are not
   * written, so they come back at their defaults.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {

    // The order of these writes is the wire format. readFromParcel must read the same types in the
    // same sequence, or every later field reads data meant for another.
    dest.writeInt(acceptBestOffer ? 1 : 0);
    dest.writeInt(acceptCash ? 1 : 0);
    dest.writeInt(acceptCheck ? 1 : 0);
    dest.writeInt(acceptCredit ? 1 : 0);
    dest.writeInt(acceptEpay ? 1 : 0);
    dest.writeString(createDate);
    dest.writeString(description);
    dest.writeStringArray(imageIds);
    dest.writeStringArray(imageThumbnailUrls);
    dest.writeStringArray(imageUrls);
    dest.writeString(listingId);
    dest.writeInt(listingStatus);
    dest.writeString(productTypeId);
    // getStatus comes from BaseResponse. It must stay at this position, between productTypeId and
    // listingPrice, to match the setStatus call in readFromParcel.
    dest.writeParcelable(getStatus(), flags);
    dest.writeDouble(listingPrice);
    dest.writeString(title);
    dest.writeString(userId);
    dest.writeString(publishDate);
    dest.writeString(categoryId);
    dest.writeString(automobileType);
    dest.writeString(automobileId);
    dest.writeString(automobileModel);
    dest.writeString(automobileMake);
    dest.writeString(automobileYear);
    dest.writeInt(automobileMileage);
    dest.writeString(rentalType);
    dest.writeString(rentalPropertyType);
    dest.writeInt(rentalSquareFeet);
    dest.writeDouble(rentalCostPerSquareFoot);
    dest.writeString(rentalUseType);
    dest.writeString(rentalLeaseType);
    dest.writeString(rentalStreet);
    dest.writeString(rentalCity);
    dest.writeString(rentalState);
    dest.writeInt(rentalBedrooms);
    dest.writeDouble(rentalBathrooms);
    dest.writeString(rentalPetsAllowed);
    dest.writeString(rentalPool);
    dest.writeInt(rentalSpaceSize);
    dest.writeInt(rentalLotSize);
    dest.writeInt(likeCount);
    dest.writeString(features);
    // writeValue tags the value's type, so null coordinates and a null distance come back as null.
    // writeDouble could not carry null.
    dest.writeValue(latitude);
    dest.writeValue(longitude);
    dest.writeString(zipCode);
    dest.writeValue(distance);
    dest.writeParcelable(category, flags);
    dest.writeInt(humanHeroBadge ? 1 : 0);
    dest.writeInt(scienceHeroBadge ? 1 : 0);
    dest.writeInt(earthHeroBadge ? 1 : 0);
    dest.writeInt(customCraftedBadge ? 1 : 0);
    dest.writeInt(americanBadge ? 1 : 0);
    dest.writeInt(pushItBadge ? 1 : 0);
    dest.writeInt(highlightReelBadge ? 1 : 0);
    dest.writeInt(liked ? 1 : 0);
    dest.writeString(shortenedUrl);
    dest.writeInt(listingTotalOfferCount);
    dest.writeInt(listingNewOfferCount);
    dest.writeInt(offerCount);
    dest.writeInt(inactiveFlag ? 1 : 0);
  }

  /**
   * Mirror of writeToParcel. Adding a field means adding its write and its read at the same
   * position in both methods.
   */
  private void readFromParcel(Parcel in) {

    // Any int other than 1 reads back as false, matching the 1 or 0 written for each boolean.
    acceptBestOffer = in.readInt() == 1;
    acceptCash = in.readInt() == 1;
    acceptCheck = in.readInt() == 1;
    acceptCredit = in.readInt() == 1;
    acceptEpay = in.readInt() == 1;
    createDate = in.readString();
    description = in.readString();
    imageIds = in.createStringArray();
    imageThumbnailUrls = in.createStringArray();
    imageUrls = in.createStringArray();
    listingId = in.readString();
    listingStatus = in.readInt();
    productTypeId = in.readString();
    // The Status class loader lets the nested parcelable be resolved, and the result goes through
    // BaseResponse's setter.
    setStatus((Status) in.readParcelable(Status.class.getClassLoader()));
    listingPrice = in.readDouble();
    title = in.readString();
    userId = in.readString();
    publishDate = in.readString();
    categoryId = in.readString();
    automobileType = in.readString();
    automobileId = in.readString();
    automobileModel = in.readString();
    automobileMake = in.readString();
    automobileYear = in.readString();
    automobileMileage = in.readInt();
    rentalType = in.readString();
    rentalPropertyType = in.readString();
    rentalSquareFeet = in.readInt();
    rentalCostPerSquareFoot = in.readDouble();
    rentalUseType = in.readString();
    rentalLeaseType = in.readString();
    rentalStreet = in.readString();
    rentalCity = in.readString();
    rentalState = in.readString();
    rentalBedrooms = in.readInt();
    rentalBathrooms = in.readDouble();
    rentalPetsAllowed = in.readString();
    rentalPool = in.readString();
    rentalSpaceSize = in.readInt();
    rentalLotSize = in.readInt();
    likeCount = in.readInt();
    features = in.readString();
    // readValue returns null when null was written, so missing coordinates stay missing after the
    // round trip.
    latitude = (Double) in.readValue(Double.class.getClassLoader());
    longitude = (Double) in.readValue(Double.class.getClassLoader());
    zipCode = in.readString();
    distance = (Double) in.readValue(Double.class.getClassLoader());
    // Reads the category written right after distance. The EddiCategory class loader resolves the
    // nested type.
    category = in.readParcelable(EddiCategory.class.getClassLoader());
    humanHeroBadge = in.readInt() == 1;
    scienceHeroBadge = in.readInt() == 1;
    earthHeroBadge = in.readInt() == 1;
    customCraftedBadge = in.readInt() == 1;
    americanBadge = in.readInt() == 1;
    pushItBadge = in.readInt() == 1;
    highlightReelBadge = in.readInt() == 1;
    liked = in.readInt() == 1;
    shortenedUrl = in.readString();
    listingTotalOfferCount = in.readInt();
    listingNewOfferCount = in.readInt();
    offerCount = in.readInt();
    inactiveFlag = in.readInt() == 1;
  }

  /**
   * Android looks up this public static CREATOR field when it rebuilds Listing objects from a
   * Parcel.
   */
  public static final Creator<Listing> CREATOR = new ListingCreator();

  /**
   * Transient cache for getPaymentMethodText. It is not parcelled, so it is rebuilt after
   * unparcelling.
   */
  private transient String paymentMethodsText;

  /**
   * Builds the text through TextFormats.getPaymentMethods on the first call and returns the cached
   * string afterward. Resources passed to later calls, and later setter calls, do not change the
   * result.
   */
  public String getPaymentMethodText(Resources resources) {
    if (paymentMethodsText == null) {
      paymentMethodsText = TextFormats.getPaymentMethods(resources, this);
    }
    return paymentMethodsText;
  }

  /**
   * Reports the AcceptBestOffer flag.
   */
  public boolean isOfferable() {
    return acceptBestOffer;
  }

  public boolean isAcceptCash() {
    return acceptCash;
  }

  public boolean isAcceptCheck() {
    return acceptCheck;
  }

  public boolean isAcceptCredit() {
    return acceptCredit;
  }

  public boolean isAcceptEpay() {
    return acceptEpay;
  }

  /**
   * Badge numbers map as follows: 1 human hero, 2 science hero, 3 custom crafted, 4 earth hero, 5
   * american, 6 push it, 7 highlight reel. The numbering does not follow the order in which the
   * fields are declared.
   */
  public boolean hasBadgeType1() {
    return humanHeroBadge;
  }

  public boolean hasBadgeType2() {
    return scienceHeroBadge;
  }

  public String getApplicationVersion() {
    return applicationVersion;
  }

  public String getAutomobileId() {
    return automobileId;
  }

  public String getAutomobileMake() {
    return automobileMake;
  }

  public int getAutomobileMileage() {
    return automobileMileage;
  }

  public String getAutomobileModel() {
    return automobileModel;
  }

  public String getAutomobileType() {
    return automobileType;
  }

  public String getAutomobileYear() {
    return automobileYear;
  }

  public EddiCategory getCategory() {
    return category;
  }

  public String getCategoryId() {
    return categoryId;
  }

  /**
   * Formats "street, city" once and caches it. String.format prints a null part as "null", so
   * street "12 Oak St" with a null city gives "12 Oak St, null". setRentalStreet and setRentalCity
   * do not clear the cache.
   */
  public String getComputedRentalAddress() {
    if (computedRentalAddress == null) {
      computedRentalAddress = String.format("%s, %s", rentalStreet, rentalCity);
    }
    return computedRentalAddress;
  }

  public String getCouponCode() {
    return couponCode;
  }

  public String getCreateDate() {
    return createDate;
  }

  public String getDescription() {
    return description;
  }

  public Double getDistance() {
    return distance;
  }

  public String getDistanceSearchLabel() {
    return distanceSearchLabel;
  }

  /**
   * Traces: null gives "(Unknown Distance)". 0.4 and 1.49 give "about 1 mile away". 1.5 rounds up
   * through Math.ceil to "2 miles away", and 7.01 gives "8 miles away".
   */
  public String getDistanceString() {

    Double distance = getDistance();

    if (distance == null) {
      return "(Unknown Distance)";
    }

    if (distance < 1.5d) {
      return "about 1 mile away";
    } else {
      return String.format("%d miles away", (int) Math.ceil(distance));
    }
  }

  public String getEddiUserId() {
    return eddiUserId;
  }

  public String getFeatures() {
    return features;
  }

  public String[] getImageIds() {
    return imageIds;
  }

  /**
   * Throws a checked Exception when the thumbnail array is empty, so callers must catch it.
   * Otherwise the stored array itself is returned.
   */
  public String[] getImageThummnailURLs() throws Exception {

    if (imageThumbnailUrls.length == 0) {
      throw new Exception("Listing has no thumbnails!");
    }

    return imageThumbnailUrls;
  }

  /**
   * Same rule as for thumbnails: an empty image array throws, and otherwise the stored array is
   * returned.
   */
  public String[] getImageURLs() throws Exception {

    if (imageUrls.length == 0) {
      throw new Exception("Listing has no images!");
    }

    return imageUrls;
  }

  public Double getLatitude() {
    return latitude;
  }

  public int getLikes() {
    return likeCount;
  }

  public String getListingId() {
    return listingId;
  }

  /**
   * Returns the JSON "ListingLiked" flag. It is separate from isLiked and is not kept across
   * parcelling.
   */
  public boolean getListingLikedStatus() {
    return listingLiked;
  }

  public int getListingNewOfferCount() {
    return listingNewOfferCount;
  }

  public double getListingPrice() {
    return listingPrice;
  }

  public String getListingPriceFormatted() {
    return listingPriceFormatted;
  }

  public int getListingStatus() {
    return listingStatus;
  }

  public int getListingTotalOfferCount() {
    return listingTotalOfferCount;
  }

  public Double getLongitude() {
    return longitude;
  }

  /**
   * Hands the raw createDate string and its fallback, which is always 0 here, to
   * TimeUtils.parseTimeOrDefault. The result depends wholly on that helper.
   */
  public long getMillisecondsSinceCreateDate() {
    return TimeUtils.parseTimeOrDefault(createDate, createDateFallbackMillis);
  }

  /**
   * Same pattern for publishDate, with its own fallback that is also always 0.
   */
  public long getMillisecondsSincePublishDate() {
    return TimeUtils.parseTimeOrDefault(publishDate, publishDateFallbackMillis);
  }

  public int getOfferCount() {
    return offerCount;
  }

  public int[] getPaymentMethods() {
    return paymentMethods;
  }

  public String getProductTypeId() {
    return productTypeId;
  }

  public String getPublishDate() {
    return publishDate;
  }

  public double getRentalBathrooms() {
    return rentalBathrooms;
  }

  public int getRentalBedrooms() {
    return rentalBedrooms;
  }

  public String getRentalCity() {
    return rentalCity;
  }

  public double getRentalCostPerSquareFoot() {
    return rentalCostPerSquareFoot;
  }

  public String getRentalLeaseType() {
    return rentalLeaseType;
  }

  public int getRentalLotSize() {
    return rentalLotSize;
  }

  public String getRentalPetsAllowed() {
    return rentalPetsAllowed;
  }

  public String getRentalPool() {
    return rentalPool;
  }

  public String getRentalPropertyType() {
    return rentalPropertyType;
  }

  public int getRentalSpaceSize() {
    return rentalSpaceSize;
  }

  public int getRentalSquareFeet() {
    return rentalSquareFeet;
  }

  public String getRentalState() {
    return rentalState;
  }

  public String getRentalStreet() {
    return rentalStreet;
  }

  public String getRentalType() {
    return rentalType;
  }

  public String getRentalUseType() {
    return rentalUseType;
  }

  /**
   * The listing is its own result, so BaseResponse callers asking for the result receive this same
   * instance.
   */
  @Override
  public Listing getResult() {
    return this;
  }

  public String getShortenedURL() {
    return shortenedUrl;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns "eddi Plus" when Badge.countBadges reports at least one badge for this listing, and
   * "Standard" otherwise.
   */
  public String getTypeString() {

    return (Badge.countBadges(this) > 0) ? "eddi Plus" : "Standard";
  }

  public String getUserId() {
    return userId;
  }

  public String getZipCode() {
    return zipCode;
  }

  public boolean hasBadgeType4() {
    return earthHeroBadge;
  }

  public boolean hasBadgeType3() {
    return customCraftedBadge;
  }

  public boolean hasBadgeType5() {
    return americanBadge;
  }

  public boolean hasBadgeType6() {
    return pushItBadge;
  }

  public boolean hasBadgeType7() {
    return highlightReelBadge;
  }

  /**
   * The local liked flag, which is parcelled. It is separate from getListingLikedStatus.
   */
  public boolean isLiked() {
    return liked;
  }

  public boolean isInactiveFlag() {
    return inactiveFlag;
  }

  /**
   * Changes what isOfferable reports. It does not clear the cached payment text.
   */
  public void setAcceptBestOffer(boolean acceptBestOffer) {
    this.acceptBestOffer = acceptBestOffer;
  }

  public void setAcceptCash(boolean acceptCash) {
    this.acceptCash = acceptCash;
  }

  public void setAcceptCheck(boolean acceptCheck) {
    this.acceptCheck = acceptCheck;
  }

  public void setAcceptCredit(boolean acceptCredit) {
    this.acceptCredit = acceptCredit;
  }

  public void setAcceptEpay(boolean acceptEpay) {
    this.acceptEpay = acceptEpay;
  }

  public void setAmericanBadge(boolean americanBadge) {
    this.americanBadge = americanBadge;
  }

  public void setApplicationVersion(String applicationVersion) {
    this.applicationVersion = applicationVersion;
  }

  public void setAutomobileId(String automobileId) {
    this.automobileId = automobileId;
  }

  public void setAutomobileMake(String automobileMake) {
    this.automobileMake = automobileMake;
  }

  public void setAutomobileMileage(int automobileMileage) {
    this.automobileMileage = automobileMileage;
  }

  public void setAutomobileModel(String automobileModel) {
    this.automobileModel = automobileModel;
  }

  public void setAutomobileType(String automobileType) {
    this.automobileType = automobileType;
  }

  public void setAutomobileYear(String automobileYear) {
    this.automobileYear = automobileYear;
  }

  public void setCategory(EddiCategory category) {
    this.category = category;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public void setCouponCode(String couponCode) {
    this.couponCode = couponCode;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setCustomCraftedBadge(boolean customCraftedBadge) {
    this.customCraftedBadge = customCraftedBadge;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Takes a primitive double that is autoboxed, so this setter can never set distance back to
   * null.
   */
  public void setDistance(double distance) {
    this.distance = distance;
  }

  /**
   * Only this setter fills distanceSearchLabel, and the value is lost when the listing is
   * parcelled.
   */
  public void setDistanceSearchLabel(String distanceSearchLabel) {
    this.distanceSearchLabel = distanceSearchLabel;
  }

  public void setEarthHeroBadge(boolean earthHeroBadge) {
    this.earthHeroBadge = earthHeroBadge;
  }

  public void setEddiUserId(String eddiUserId) {
    this.eddiUserId = eddiUserId;
  }

  public void setFeatures(String features) {
    this.features = features;
  }

  public void setHighlightReelBadge(boolean highlightReelBadge) {
    this.highlightReelBadge = highlightReelBadge;
  }

  public void setHumanHeroBadge(boolean humanHeroBadge) {
    this.humanHeroBadge = humanHeroBadge;
  }

  public void setImageIds(String[] imageIds) {
    this.imageIds = imageIds;
  }

  /**
   * Stores the given array reference as is. An empty array later makes getImageThummnailURLs
   * throw.
   */
  public void setImageThummnailURLs(String[] imageThumbnailUrls) {
    this.imageThumbnailUrls = imageThumbnailUrls;
  }

  /**
   * Stores the array reference as is. An empty array makes getImageURLs throw.
   */
  public void setImageURLs(String[] imageUrls) {
    this.imageUrls = imageUrls;
  }

  public void setInactiveFlag(boolean inactiveFlag) {
    this.inactiveFlag = inactiveFlag;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  /**
   * Sets the local liked flag, not listingLiked.
   */
  public void setLiked(boolean liked) {
    this.liked = liked;
  }

  /**
   * Writes likeCount, which getLikes returns and the parcel carries.
   */
  public void setLikes(int likeCount) {
    this.likeCount = likeCount;
  }

  public void setListingId(String listingId) {
    this.listingId = listingId;
  }

  /**
   * Sets listingLiked, which has no effect on isLiked.
   */
  public void setListingLikedStatus(boolean listingLiked) {
    this.listingLiked = listingLiked;
  }

  public void setListingNewOfferCount(int listingNewOfferCount) {
    this.listingNewOfferCount = listingNewOfferCount;
  }

  public void setListingPrice(double listingPrice) {
    this.listingPrice = listingPrice;
  }

  public void setListingPriceFormatted(String listingPriceFormatted) {
    this.listingPriceFormatted = listingPriceFormatted;
  }

  public void setListingStatus(int listingStatus) {
    this.listingStatus = listingStatus;
  }

  public void setListingTotalOfferCount(int listingTotalOfferCount) {
    this.listingTotalOfferCount = listingTotalOfferCount;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setOfferCount(int offerCount) {
    this.offerCount = offerCount;
  }

  /**
   * The paymentMethodsText cache is not cleared here, so payment methods should be set before the
   * first getPaymentMethodText call.
   */
  public void setPaymentMethods(int[] paymentMethods) {
    this.paymentMethods = paymentMethods;
  }

  public void setProductTypeId(String productTypeId) {
    this.productTypeId = productTypeId;
  }

  public void setPublishDate(String publishDate) {
    this.publishDate = publishDate;
  }

  public void setPushItBadge(boolean pushItBadge) {
    this.pushItBadge = pushItBadge;
  }

  public void setRentalBathrooms(double rentalBathrooms) {
    this.rentalBathrooms = rentalBathrooms;
  }

  public void setRentalBedrooms(int rentalBedrooms) {
    this.rentalBedrooms = rentalBedrooms;
  }

  public void setRentalCity(String rentalCity) {
    this.rentalCity = rentalCity;
  }

  public void setRentalCostPerSquareFoot(double rentalCostPerSquareFoot) {
    this.rentalCostPerSquareFoot = rentalCostPerSquareFoot;
  }

  public void setRentalLeaseType(String rentalLeaseType) {
    this.rentalLeaseType = rentalLeaseType;
  }

  public void setRentalLotSize(int rentalLotSize) {
    this.rentalLotSize = rentalLotSize;
  }

  public void setRentalPetsAllowed(String rentalPetsAllowed) {
    this.rentalPetsAllowed = rentalPetsAllowed;
  }

  public void setRentalPool(String rentalPool) {
    this.rentalPool = rentalPool;
  }

  public void setRentalPropertyType(String rentalPropertyType) {
    this.rentalPropertyType = rentalPropertyType;
  }

  public void setRentalSpaceSize(int rentalSpaceSize) {
    this.rentalSpaceSize = rentalSpaceSize;
  }

  public void setRentalSquareFeet(int rentalSquareFeet) {
    this.rentalSquareFeet = rentalSquareFeet;
  }

  public void setRentalState(String rentalState) {
    this.rentalState = rentalState;
  }

  /**
   * Does not reset computedRentalAddress, so a new street only appears if it is set before the
   * first getComputedRentalAddress call.
   */
  public void setRentalStreet(String rentalStreet) {
    this.rentalStreet = rentalStreet;
  }

  public void setRentalType(String rentalType) {
    this.rentalType = rentalType;
  }

  public void setRentalUseType(String rentalUseType) {
    this.rentalUseType = rentalUseType;
  }

  public void setScienceHeroBadge(boolean scienceHeroBadge) {
    this.scienceHeroBadge = scienceHeroBadge;
  }

  /**
   * Stores shortenedUrl, which the parcel carries; getShortenedURL returns it.
   */
  public void setShortenedURL(String shortenedUrl) {
    this.shortenedUrl = shortenedUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

}

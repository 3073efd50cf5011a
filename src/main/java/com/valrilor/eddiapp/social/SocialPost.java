/*
 * Parcelable bundle of what is posted for a listing: image URL, name, description, caption, URL,
 * listing id and two flags. loadImage gives an ImageReadyListener a local image file. It checks a
 * set imageFile first, then a cached PNG named after the listing, and downloads through
 * ImageLoader only as a last resort; ImageLoadCallback saves the download before notifying.
 * Parcelling carries every field except imageFile.
 */
package com.valrilor.eddiapp.social;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.util.ImageOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SocialPost implements Parcelable {
	
	private String imageUrl;
	private String name;
	private String description;
	private String caption;
	private String url;
	private File imageFile;
	private boolean seller;
	private String listingId;
	private boolean animalRescue;
	
	public SocialPost() {}

	public SocialPost(String imageUrl, String name, String description,
			String caption, String url, String listingId, boolean isSeller, boolean isAnimalRescue) {
		super();
		this.imageUrl = imageUrl;
		this.name = name;
		this.description = description;
		this.caption = caption;
		this.url = url;
		this.seller = isSeller;
		this.listingId = listingId;
		this.animalRescue = isAnimalRescue;
	}
	
	
	
	public SocialPost(Parcel in)
	{
		readFromParcel(in);
	}
	
	/**
	 * Read order must match writeToParcel field for field. imageFile is not in the parcel.
	 */
	private void readFromParcel(Parcel in) {
		imageUrl = in.readString();
		name = in.readString();
		description = in.readString();
		caption = in.readString();
		url = in.readString();
		// Booleans travel as ints, with 1 for true.
		seller = in.readInt() == 1;
		animalRescue = in.readInt() == 1;
		listingId = in.readString();
	}
	
	
	
	/**
	 * Writes the bitmap as PNG; the quality argument is ignored because PNG is lossless. Errors
	 * are printed and the same file is still returned, so callers can't tell a failed write from a
	 * good one.
	 */
	public File saveBitmapToFile(File imagefile, Bitmap bm) {
	    FileOutputStream out = null;
	    try {
	        out = new FileOutputStream(imagefile);
	        bm.compress(Bitmap.CompressFormat.PNG, 0, out);
	        out.flush();
	        out.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        if (out != null) {
	            try {
	                out.close();
	            } catch (IOException ignored) {
	            }
	        }
	    }
	    return imagefile;
	}
	
	
	/**
	 * Creates a fixed folder under external storage if needed and returns <listingId>.png inside
	 * it. The parameter, not the field, names the file, so a null id gives null.png.
	 */
	public File getCachedImageFile(String listingId) {
		new File(Environment.getExternalStorageDirectory() + File.separator + "EDDI Images").mkdirs();
		String path = Environment.getExternalStorageDirectory().toString() + File.separator + "EDDI Images";
		return new File(path, listingId+".png");
	}
	
	public void loadImage(AbstractBaseActivity activity, ImageReadyListener listener) {
		String listingId = this.getListingId();
		File file = null;
		
		// For a set file or a cache hit the listener runs synchronously on the calling thread; a
		// downloaded image is reported later on the UI thread.
		if (this.getImageFile() == null) {
			file = getCachedImageFile(listingId);
			if (!file.exists()) {
				// loadImage never sets imageFile, so later calls depend on the cached file
				// existing.
				ImageLoader.loadRequest(new ImageOperation(this.getImageURL(), new ImageLoadCallback(this, listener, file, activity), 640,640,20), true);
			}
			else {
				listener.onImageReady(file);
			}
		}
		else {
			listener.onImageReady(this.getImageFile());
		}
	}

	public boolean isSeller() {
		return seller;
	}

	public boolean isAnimalRescue() {
		return animalRescue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCaption() {
		return caption;
	}

	public String getDescription() {
		return description;
	}

	public File getImageFile() {
		return imageFile;
	}

	public String getImageURL() {
		return imageUrl;
	}

	public String getListingId() {
		return listingId;
	}

	public String getName() {
		return name;
	}

	public String getURL() {
		return url;
	}

	public void setAnimalRescue(boolean animalRescue) {
		this.animalRescue = animalRescue;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}  

	public void setImageURL(String imageURL) {
		this.imageUrl = imageURL;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSeller(boolean seller) {
		this.seller = seller;
	}

	public void setURL(String url) {
		this.url = url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(caption);
		dest.writeString(url);
		// Same order as readFromParcel: both booleans come before listingId.
		dest.writeInt(seller ? 1 : 0);
		dest.writeInt(animalRescue ? 1 : 0);
		dest.writeString(listingId);
	}
	
	/**
	 * Parcelable requires this field; the fragments' getParcelable calls use it to rebuild posts.
	 */
	public static final Parcelable.Creator<SocialPost> CREATOR = new SocialPostCreator();
}

/*
 * Gson fills a Certificate from server JSON through the SerializedName keys, and a Parcel carries
 * it between Android components, field by field in one fixed order. The image methods turn
 * progress values into drawable resource ids: they build a name and look it up in the app package,
 * using AppManager's context when none is passed. getImageUrl, getImageSource and getBadgeImageUrl
 * all return getImageResource's result.
 */
package com.valrilor.eddiapp.net.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valrilor.eddiapp.util.TimeUtils;

/**
 * A badge a user earns by meeting up to six requirements. Progress runs from 0 to 1; 1 means
 * unlocked. Its pictures are drawables named after its CertificateType key:
 * badge_KEY_icon, badge_KEY_selected_LEVEL and badge_KEY_unselected_LEVEL, LEVEL being the progress
 * in percent rounded to the nearest of 0, 16, 33, 50, 66, 83 and 100.
 */
public class Certificate implements Parcelable
{
    /**
     * Android looks this field up by name to rebuild certificates from a Parcel.
     */
    public static final Parcelable.Creator<Certificate> CREATOR = new CertificateCreator();

    /**
     * The badge levels in ascending order; getImageResource picks the one closest to the total
     * progress in percent.
     */
    private static final int[] LEVELS = { 0, 16, 33, 50, 66, 83, 100 };

    @SerializedName("CertificateId")
    private String certificateId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    /**
     * Exactly 1 means unlocked; NotificationHelper's push check compares against this value.
     */
    @SerializedName("Progress")
    private float progress;
    /**
     * Sets the badge picture level in getImageResource.
     */
    @SerializedName("TotalProgress")
    private float totalProgress;
    /**
     * The raw server date string; getAchievedDateFormatted reformats it.
     */
    @SerializedName("AchievedDate")
    private String achievedDate;
    /**
     * Six pairs of description and met flag, one pair per requirement; the Parcel code reads and
     * writes them in the same pairs.
     */
    @SerializedName("Requirement1Description")
    private String requirement1Description;
    @SerializedName("Requirement1Met")
    private boolean requirement1Met;
    @SerializedName("Requirement2Description")
    private String requirement2Description;
    @SerializedName("Requirement2Met")
    private boolean requirement2Met;
    @SerializedName("Requirement3Description")
    private String requirement3Description;
    @SerializedName("Requirement3Met")
    private boolean requirement3Met;
    @SerializedName("Requirement4Description")
    private String requirement4Description;
    @SerializedName("Requirement4Met")
    private boolean requirement4Met;
    @SerializedName("Requirement5Description")
    private String requirement5Description;
    @SerializedName("Requirement5Met")
    private boolean requirement5Met;
    @SerializedName("Requirement6Description")
    private String requirement6Description;
    @SerializedName("Requirement6Met")
    private boolean requirement6Met;

    public Certificate()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change on one side must
     * be made on the other, or every later field shifts. Booleans travel as ints, and only 1 reads
     * as true.
     */
    public Certificate(Parcel p)
    {
        certificateId = p.readString();
        name = p.readString();
        description = p.readString();
        progress = p.readFloat();
        totalProgress = p.readFloat();
        achievedDate = p.readString();
        requirement1Description = p.readString();
        requirement1Met = p.readInt() == 1;
        requirement2Description = p.readString();
        requirement2Met = p.readInt() == 1;
        requirement3Description = p.readString();
        requirement3Met = p.readInt() == 1;
        requirement4Description = p.readString();
        requirement4Met = p.readInt() == 1;
        requirement5Description = p.readString();
        requirement5Met = p.readInt() == 1;
        requirement6Description = p.readString();
        requirement6Met = p.readInt() == 1;
    }

    /**
     * The hexagon with as many filled bars (1 to 6) as the progress reaches.
     */
    public static int getProgressImageSource(float progress)
    {
        // Rounds to sixths and clamps to 1 to 6. For example, 0.5 gives 3 and "hexagon3bar", 0.05
        // rounds to 0 but still shows one bar, and 1.2 gives 7, which is held at 6.
        int bars = Math.max(1, Math.min(6, Math.round(progress * 6)));
        return drawable(null, "hexagon" + bars + "bar");
    }

    private static int drawable(Context context, String name)
    {
        // A null context falls back to the app context from AppManager.
        Context ctx = context != null ? context : com.valrilor.eddiapp.util.AppManager.getContext();
        // getIdentifier returns 0 when no drawable has that name, so an unknown key or level
        // yields 0.
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAchievedDateFormatted()
    {
        // A null date gives an empty string and never reaches TimeUtils.
        return achievedDate != null ? TimeUtils.reformatDate(achievedDate, TimeUtils.SHORT_DATE_PATTERN) : "";
    }

    public String getCertificateId()
    {
        return certificateId;
    }

    public String getDescription()
    {
        return description;
    }

    public int getIconResource(Context context, ImageSize size, boolean selected)
    {
        // size and selected do not change the icon; only the CertificateType key found for the id
        // matters.
        return drawable(context, "badge_" + CertificateType.fromGuid(certificateId).key + "_icon");
    }

    /**
     * The badge picture for the total progress, selected or not. The drawables come in one size.
     */
    public int getImageResource(Context context, ImageSize size, boolean selected)
    {
        // For example, totalProgress 0.25 gives 25. 16 is 9 away and 33 is 8 away, so the level is
        // 33. Strict less-than keeps the lower level on a tie, so 8 stays at 0. Values above 1 end
        // at 100, and negative values end at 0.
        int percent = Math.round(totalProgress * 100);
        int level = LEVELS[0];
        for (int candidate : LEVELS)
        {
            if (Math.abs(candidate - percent) < Math.abs(level - percent))
            {
                level = candidate;
            }
        }
        return drawable(context, "badge_" + CertificateType.fromGuid(certificateId).key
                + (selected ? "_selected_" : "_unselected_") + level);
    }

    public int getImageUrl(Context context, ImageSize size, boolean selected)
    {
        return getImageResource(context, size, selected);
    }

    public int getImageSource(Context context, ImageSize size, boolean selected)
    {
        return getImageResource(context, size, selected);
    }

    public int getBadgeImageUrl(Context context, ImageSize size, boolean selected)
    {
        return getImageResource(context, size, selected);
    }

    public String getName()
    {
        return name;
    }

    public float getProgress()
    {
        return progress;
    }

    public String getRequirement1Description()
    {
        return requirement1Description;
    }

    public boolean isRequirement1Met()
    {
        return requirement1Met;
    }

    public String getRequirement2Description()
    {
        return requirement2Description;
    }

    public boolean isRequirement2Met()
    {
        return requirement2Met;
    }

    public String getRequirement3Description()
    {
        return requirement3Description;
    }

    public boolean isRequirement3Met()
    {
        return requirement3Met;
    }

    public String getRequirement4Description()
    {
        return requirement4Description;
    }

    public boolean isRequirement4Met()
    {
        return requirement4Met;
    }

    public String getRequirement5Description()
    {
        return requirement5Description;
    }

    public boolean isRequirement5Met()
    {
        return requirement5Met;
    }

    public String getRequirement6Description()
    {
        return requirement6Description;
    }

    public boolean isRequirement6Met()
    {
        return requirement6Met;
    }

    public float getTotalProgress()
    {
        return totalProgress;
    }

    public void setCertificateId(String certificateId)
    {
        this.certificateId = certificateId;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setProgress(float progress)
    {
        this.progress = progress;
    }

    public void setTotalProgress(float totalProgress)
    {
        this.totalProgress = totalProgress;
    }

    @Override
    public void writeToParcel(Parcel p, int i)
    {
        // The order here must match the Parcel constructor; booleans are written as 1 or 0.
        p.writeString(certificateId);
        p.writeString(name);
        p.writeString(description);
        p.writeFloat(progress);
        p.writeFloat(totalProgress);
        p.writeString(achievedDate);
        p.writeString(requirement1Description);
        p.writeInt(requirement1Met ? 1 : 0);
        p.writeString(requirement2Description);
        p.writeInt(requirement2Met ? 1 : 0);
        p.writeString(requirement3Description);
        p.writeInt(requirement3Met ? 1 : 0);
        p.writeString(requirement4Description);
        p.writeInt(requirement4Met ? 1 : 0);
        p.writeString(requirement5Description);
        p.writeInt(requirement5Met ? 1 : 0);
        p.writeString(requirement6Description);
        p.writeInt(requirement6Met ? 1 : 0);
    }
}

/*
 * Version listing reply: a build date string, the paging numbers LastRow, PageSize and TotalSize,
 * and a version id. It is its own result, and the build date is turned into milliseconds through
 * TimeUtils with a transient fallback value.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class VersionListResult extends BaseResponse<VersionListResult> {

    @SerializedName("BuildDateUTC")
    private String buildDate;

    /**
     * Primitive ints, so a paging field missing from the reply reads as 0 rather than null.
     */
    @SerializedName("LastRow")
    private int    lastRow;
    @SerializedName("PageSize")
    private int    pageSize;
    @SerializedName("TotalSize")
    private int    totalSize;
    @SerializedName("VersionId")
    private String versionId;

    /**
     * Transient, so Gson skips it both ways; it is only the default handed to the date parser.
     */
    private transient long buildDateMillis;

    public String getBuildDate() {
        return buildDate;
    }

    public int getLastRow() {
        return lastRow;
    }

    public long getMillisecondsSinceBuildDate() {
        return TimeUtils.parseTimeOrDefault(buildDate, buildDateMillis);
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public VersionListResult getResult() {
        return this;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public void setLastRow(int lastRow) {
        this.lastRow = lastRow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}

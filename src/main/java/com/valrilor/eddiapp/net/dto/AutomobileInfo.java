/*
 * Describes one automobile by id, year, make and model, all kept as strings under capitalised JSON
 * names, plus a mileage count held only in memory.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class AutomobileInfo {

    @SerializedName("AutomobileId")
    private String automobileId;

    @SerializedName("Year")
    private String year;

    @SerializedName("Make")
    private String make;

    @SerializedName("Model")
    private String model;

    // Not serialized
    private transient int mileage;

    /**
     * The no-argument constructor leaves every field null or zero, and Gson can use it when
     * building instances from JSON.
     */
    public AutomobileInfo() {
    }

    public AutomobileInfo(String automobileId, String year, String make, String model) {
        this.automobileId = automobileId;

        this.year = year;
        this.make = make;
        this.model = model;
    }

    public String getAutomobileId() {
        return automobileId;
    }

    public String getMake() {
        return make;
    }

    public int getMileage() {
        return mileage;
    }

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }

    public void setAutomobileId(String automobileId) {
        this.automobileId = automobileId;
    }

    public void setMake(String make) {
        this.make = make;
    }

    /**
     * Mileage never reaches the JSON body, so a value set here is lost once the object is
     * serialized and read back.
     */
    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

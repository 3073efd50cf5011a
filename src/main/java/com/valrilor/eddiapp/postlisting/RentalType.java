package com.valrilor.eddiapp.postlisting;

/**
 * Kinds of rental; the name is what a listing stores and the id its category.
 */
public enum RentalType {
    NONE(null),
    RESIDENTIAL(ListRentalWizardActivity.RESIDENTIAL_TYPE_ID),
    COMMERCIAL(ListRentalWizardActivity.COMMERCIAL_TYPE_ID),
    INDUSTRIAL(null),
    LAND(ListRentalWizardActivity.LAND_TYPE_ID);

    private final String id;

    RentalType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

package com.valrilor.eddiapp.postlisting;

/**
 * Kinds of vehicle; the name is shown, stored as the listing's automobile type, and the id is its
 * category.
 */
public enum VehicleType {
    NONE(null),
    AUTOMOBILE(ListVehicleWizardActivity.CAR_TYPE_ID),
    MOTORCYCLE(ListVehicleWizardActivity.MOTORCYCLE_TYPE_ID),
    WATERCRAFT(ListVehicleWizardActivity.BOAT_TYPE_ID),
    AIRCRAFT(null);

    private final String id;

    VehicleType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

package com.valrilor.eddiapp.postlisting;

/**
 * Residential property types that get fewer detail fields, compared by position: the first two
 * have no rooms or lot size, the third rooms but no lot size. NONE stands for any other type.
 */
public enum RentalPropertyCategory {
    STUDIO,
    ROOMMATE,
    APARTMENT,
    NONE
}

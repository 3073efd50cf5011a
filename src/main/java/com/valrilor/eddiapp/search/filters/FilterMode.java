package com.valrilor.eddiapp.search.filters;

/**
 * The three filter modes; each one picks its own set of wizard pages.
 */
enum FilterMode{
	VEHICLES,ITEMS,RENTALS
}

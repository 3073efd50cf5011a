/*
 * Eight sort keys: price, category, location and title, each either descending or ascending.
 */
package com.valrilor.eddiapp.net.dto;

public enum ListingSortOrder {
	PriceDesc,
	PriceAsc,
	CategoryDesc,
	CategoryAsc,
	LocationDesc,
	LocationAsc,
	TitleDesc,
	TitleAsc;
}

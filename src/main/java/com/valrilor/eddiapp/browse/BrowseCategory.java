/*
 * Lists the browse categories, each holding an optional category identifier string; ALL and
 * EDDI_CHOICE hold null, and DIY reuses a badge-type identifier from Badge.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.net.dto.Badge;

public enum BrowseCategory {
	ALL(null), VEHICLE("00000000-0000-0000-0000-000000000001"), ITEMS("00000000-0000-0000-0000-000000000000"), RENTAL(
			"00000000-0000-0000-0000-000000000002"), EDDI_CHOICE(null), DIY(Badge.BADGE_TYPE_3_GUID);

	private String categoryId;

	private BrowseCategory(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getId() {
		return categoryId;
	}
}

/*
 * Holds the category list read from the "Categories" key; getResult and getCategories return the
 * same list, which is null when the key was absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesResponse extends BaseResponse<List<EddiCategory>> {
	
	@SerializedName("Categories")
	private List<EddiCategory> categories;
	
	public List<EddiCategory> getCategories() {
		return categories;
	}
	
	@Override
	public List<EddiCategory> getResult() {
		return categories;
	}

	public void setCategories(List<EddiCategory> categories) {
		this.categories = categories;
	}
}

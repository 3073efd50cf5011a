package com.valrilor.eddiapp.search.filters;

import com.valrilor.eddiapp.net.dto.UserConfig;

import java.util.List;

/**
 * Implemented by each filter page to supply its configs and to recognise loaded configs that it
 * owns.
 */
public interface FilterContent {
	public abstract List<UserConfig> getConfigs();
	public abstract boolean matches(UserConfig config);
}

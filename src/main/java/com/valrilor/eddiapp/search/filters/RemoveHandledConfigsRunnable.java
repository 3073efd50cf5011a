package com.valrilor.eddiapp.search.filters;

class RemoveHandledConfigsRunnable implements Runnable {
	final FiltersActivity activity;

	RemoveHandledConfigsRunnable(FiltersActivity filtersActivity) {
		activity = filtersActivity;
	}

	/**
	 * Posted on the pager, so the pages are laid out and attached and can claim their configs.
	 */
	@Override
	public void run() {
		activity.removeHandledConfigs();
	}
}

package com.valrilor.eddiapp.offers;

import android.app.Activity;
import android.os.Bundle;

public class CounterOfferActivity extends Activity {
	
	public CounterOfferActivity() {
		
	}

	/**
	 * Only calls the base onCreate; no content view is set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}

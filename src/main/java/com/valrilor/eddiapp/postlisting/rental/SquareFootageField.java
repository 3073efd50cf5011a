/*
 * A numeric text field for a listing's square footage. A value from a listing or a saved config is
 * kept as text and copied into the field only if it parses as an int and the user has not edited
 * the field. This works whether the value arrives before or after attachActivity. The config,
 * display text and listing value are produced only from whole-number text, and anything else is
 * skipped silently.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;
import android.text.InputType;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.base.TextInputSection;

import java.util.ArrayList;
import java.util.List;

public class SquareFootageField extends TextInputSection {
	String squareFootage;
	private void applyValue() {
		if (squareFootage != null) {
			if (!isModified()) {
				try {
					// The parse only validates. A value such as "12.5", or one beyond int range,
					// is dropped.
					Integer.parseInt(squareFootage);
					setText(squareFootage);
				} catch (Exception ignored) {}
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		// Turned into text so that it goes through the same parse check as config values.
		squareFootage = "" + listing.getRentalSquareFeet();
		applyValue();
	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		boolean success = false;
		if (config.getPropertyName().equals("SquareFootage")) {
			squareFootage = config.getPropertyValue();
			applyValue();
			success = true;
		}

		return success;
	}

	@Override
	public void attachActivity(Activity activity) {
		applyValue();
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> results = new ArrayList<UserConfig>();
		String textContent = this.getText();
		if (textContent != null && textContent.length() > 0)  {
			try {
				// This parse is also only a check. The config stores the original text, so "1200"
				// is saved as "1200".
				Integer.parseInt(textContent);
				UserConfig config = new UserConfig();
				config.setProductTypeId("00000000-0000-0000-0000-000000000002");
				config.setPropertyName("SquareFootage");
				config.setPropertyValue(textContent);
				results.add(config);
			} catch (Exception ignored){}
		}
		return results;
	}

	@Override
	public boolean isRefreshing() {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public String getDisplayText() {
		String textContent = this.getText();
		String result = "SPACE SIZE";
		try {
			// Empty or non-numeric text falls back to the "SPACE SIZE" label, while 1200 shows as
			// "1200 SQFT".
			int squareFootage = Integer.parseInt(textContent);
			result =  squareFootage + " SQFT";
		} catch (Exception ignored) {
		}
		
		return result;
	}
	
	@Override
	protected String getTitle() {
		return "SPACE SIZE";
	}

	@Override
	protected void setDtv(DeletableEditTextField dtv) {
		super.setDtv(dtv);
		// Makes the field take numeric input.
		dtv.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	public void setListingData(Listing listing) {
		String textContent = this.getText();
		if (textContent != null && textContent.length() > 0) {
			try {
				listing.setRentalSquareFeet(Integer.parseInt(textContent));
			} catch (Exception ignored){}
		}
	}

}

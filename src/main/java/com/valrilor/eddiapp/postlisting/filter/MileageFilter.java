/*
 * Free-text mileage field that accepts only whole numbers. A stored value from a listing or an
 * AutoMileage user config is shown only if it parses as an int and isModified() is false. The
 * entered text is written to the listing and saved as a config only when it parses.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.app.Activity;
import android.text.InputType;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.base.TextInputSection;

import java.util.ArrayList;
import java.util.List;

public class MileageFilter extends TextInputSection {
	String text2;

	private void restoreText() {
		if (text2 != null && !isModified()) {
			try {
				Integer.parseInt(text2);
				setText(text2);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		// String concatenation turns the listing's mileage into text so restoreText can check it
		// the same way as a config value.
		text2 = "" + listing.getAutomobileMileage();
		restoreText();
	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		if (config.getPropertyName().equals("AutoMileage")) {
			text2 = config.getPropertyValue();
			restoreText();
			return true;
		}
		return false;
	}

	@Override
	public void attachActivity(Activity activity) {
		restoreText();
	}

	@Override
	public void setListingData(Listing listing) {
		String str = getText();
		if (str != null && str.length() > 0) {
			try {
				int mileage = Integer.parseInt(str);
				listing.setAutomobileMileage(mileage);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> result = new ArrayList<UserConfig>();
		String str = getText();
		if (str != null && str.length() > 0) {
			try {
				// only numeric input is stored
				Integer.parseInt(str);
				UserConfig mileageConfig = new UserConfig();
				mileageConfig.setProductTypeId("00000000-0000-0000-0000-000000000001");
				mileageConfig.setPropertyName("AutoMileage");
				mileageConfig.setPropertyValue(str);
				result.add(mileageConfig);
			} catch (Exception e) {
			}
		}
		return result;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean isRefreshing() {
		return true;
	}

	@Override
	public String getDisplayText() {
		// Any text Integer.parseInt rejects, including null or empty, leaves the MILEAGE hint; for
		// example 4200 becomes 4200 MILES.
		String hint = "MILEAGE";
		String text = getText();
		try {
			int miles = Integer.parseInt(text);
			hint = miles + " MILES";
		} catch (Exception e) {
		}
		return hint;
	}

	@Override
	protected String getTitle() {
		return "MILES";
	}

	@Override
	protected void setDtv(DeletableEditTextField dtv) {
		super.setDtv(dtv);
		// Requests a numeric keyboard; the parse checks above still guard values arriving from
		// listings and configs.
		dtv.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}

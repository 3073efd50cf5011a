/*
 * Edits a rental lot size as a whole number and carries it between a listing, saved filter configs
 * and the text field. A value from bind or isAllowedFor is kept in lotSizeText and copied into the
 * field by applyStoredText only while the user has not edited it. getUserConfigs and
 * setListingData read the live field text and drop anything that is not an int.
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

public class LotSizeField extends TextInputSection {

    /**
     * Shows the stored lot size if it is a valid number and the field has not been edited.
     */
    private void applyStoredText() {
        // Text that fails Integer.parseInt, such as "abc" or "99999999999" (past int range),
        // throws and is dropped, so the field keeps what it had.
        if (lotSizeText != null && !isModified()) {
            try {
                Integer.parseInt(lotSizeText);
                setText(lotSizeText);
            } catch (Exception ex) {
            }
        }
    }

    String lotSizeText;

    @Override
    public void bind(Listing listing) {
        // A stored lot size of 0 becomes "0", which parses and is shown unless the field was
        // edited.
        lotSizeText = "" + listing.getRentalLotSize();
        applyStoredText();
    }

    @Override
    public boolean isAllowedFor(UserConfig config) {
        // Only a config named "LotSize" is claimed; getUserConfigs writes the same name back, so a
        // saved filter round-trips.
        if (config.getPropertyName().equals("LotSize")) {
            lotSizeText = config.getPropertyValue();
            applyStoredText();
            return true;
        }
        return false;
    }

    @Override
    public void attachActivity(Activity activity) {
        applyStoredText();
    }

    @Override
    public List<UserConfig> getUserConfigs() {
        List<UserConfig> list = new ArrayList<UserConfig>();
        // This local shadows the lotSizeText field, so the live field text is sent, not the stored
        // value.
        String lotSizeText = getText();
        if (lotSizeText != null && lotSizeText.length() > 0) {
            try {
                Integer.parseInt(lotSizeText);
                UserConfig config = new UserConfig();
                config.setProductTypeId("00000000-0000-0000-0000-000000000002");
                config.setPropertyName("LotSize");
                config.setPropertyValue(lotSizeText);
                list.add(config);
            } catch (Exception ex) {
            }
        }
        return list;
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

        String s = getText();
        String display = "LOT SIZE";
        try {
            // Empty or non-numeric text keeps the plain "LOT SIZE" title; "2500" gives "2500 SQFT
            // LOT SIZE".
            int lotSize = Integer.parseInt(s);
            if (lotSize == 1) {
                display = lotSize + " SQFT LOT SIZE";
            } else {
                display = lotSize + " SQFT LOT SIZE";
            }
        } catch (Exception ex) {
        }
        return display;
    }

    @Override
    protected String getTitle() {
        return "LOT SIZE";
    }

    @Override
    protected void setDtv(DeletableEditTextField dtv) {
        super.setDtv(dtv);
        dtv.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void setListingData(Listing listing) {
        String lotSizeText = getText();
        if (lotSizeText != null && lotSizeText.length() > 0) {
            try {
                listing.setRentalLotSize(Integer.parseInt(lotSizeText));
            } catch (Exception ex) {
            }
        }
    }

}

/*
 * Loader callbacks that fetch the "ChargeForListing" user property through ApiLoader and write it
 * to the static AbstractBaseActivity.chargeForListing flag, which every activity in the process
 * shares.
 */
package com.valrilor.eddiapp;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.UrlRequest;
import com.valrilor.eddiapp.net.dto.UserProperty;

class ChargeForListingLoaderCallbacks implements
    LoaderManager.LoaderCallbacks<UserProperty> {

  final AbstractBaseActivity activity;

  ChargeForListingLoaderCallbacks(AbstractBaseActivity activity) {
    this.activity = activity;
  }

  void onChargeForListingLoaded(Loader<UserProperty> loader, UserProperty data) {
    // Null data and any other property name leave the flag unchanged. Boolean.parseBoolean gives
    // true only for "true" in any letter case, so every other value, null included, sets the flag
    // to false.
    if (data != null && data.getPropertyName().equals("ChargeForListing")) {
      try {
        AbstractBaseActivity.chargeForListing = Boolean.parseBoolean(data.getPropertyValue());
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public Loader<UserProperty> onCreateLoader(int id, Bundle args) {
    return new ApiLoader<UserProperty>(activity, new UrlRequest(
        "ChargeForListing"));
  }

  @Override
  public void onLoadFinished(Loader<UserProperty> loader, UserProperty data) {
    onChargeForListingLoaded(loader, data);
  }

  @Override
  public void onLoaderReset(Loader<UserProperty> loader) {

  }
}

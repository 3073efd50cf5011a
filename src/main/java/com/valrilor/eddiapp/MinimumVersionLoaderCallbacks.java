package com.valrilor.eddiapp;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.ViewGroup;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.UrlRequest;
import com.valrilor.eddiapp.net.dto.UserProperty;
import com.valrilor.eddiapp.views.SpinnerManager;

/**
 * Loads the MinimumVersion property (the lowest versionCode the server still serves), stores it and
 * runs the upgrade check again with it. The spinner checkAccessAndLoad put over base_root goes
 * away either way.
 */
class MinimumVersionLoaderCallbacks implements
    LoaderManager.LoaderCallbacks<UserProperty> {

  final AbstractBaseActivity activity;

  MinimumVersionLoaderCallbacks(AbstractBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public Loader<UserProperty> onCreateLoader(int id, Bundle args) {
    return new ApiLoader<UserProperty>(activity, new UrlRequest("MinimumVersion"));
  }

  @Override
  public void onLoadFinished(Loader<UserProperty> loader, UserProperty data) {
    SpinnerManager.hideSpinner((ViewGroup) activity.findViewById(R.id.base_root));
    if (data != null && "MinimumVersion".equals(data.getPropertyName())) {
      try {
        activity.saveLastFoundMinVersionCode(Integer.parseInt(data.getPropertyValue()));
        activity.checkAccessAndLoad();
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<UserProperty> loader) {

  }
}

/*
 * Loader callbacks that submit a user report. onCreateLoader wraps a CreateUserReportRequest in an
 * ApiLoader. onResult shows a confirmation message through the hosting activity.
 */
package com.valrilor.eddiapp.reports;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateUserReportRequest;
import com.valrilor.eddiapp.net.dto.UserAbuseReport;

class UserReportLoaderCallbacks extends LoaderCallbacks<UserAbuseReport> {

    final MakeUserReportFragment fragment;

    UserReportLoaderCallbacks(MakeUserReportFragment fragment,
            AbstractBaseFragment abstractFragment) {
        super(abstractFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(UserAbuseReport data) {
        String message = "Your report has been submitted!";

        fragment.getAbstractBaseActivity().showText(message, true, false);
    }

    @Override
    public void onLoaderReset(Loader<UserAbuseReport> arg0) {
    }

    @Override
    public Loader<UserAbuseReport> onCreateLoader(int arg0, Bundle arg1) {
        // The reporter is whoever AuthManager reports as logged in when the loader is created. The
        // reported user and reportType come from the fragment, and the type was set by a click
        // listener.
        CreateUserReportRequest createRequest = new CreateUserReportRequest(AuthManager.getCurrentUser().getEddiUserId(),
                fragment.user.getEddiUserId(), fragment.reportType);
        return new ApiLoader<UserAbuseReport>(fragment.getActivity(),
                createRequest);
    }

}

/*
 * On phones, starting BadgesFragment runs the auth check for request 65. When that succeeds,
 * EPlusActivity.onAuthorized restarts the badge loader. Because the fragment has started, the
 * pager exists before the badges arrive.
 */
package com.valrilor.eddiapp.browse.eplus;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.NoOpFragmentLifecycleListener;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class BadgesLifecycleListener extends NoOpFragmentLifecycleListener {
    final EPlusActivity activity;

    BadgesLifecycleListener(EPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentStarted(AbstractBaseFragment fragment) {
        AuthManager.checkAuth(65, RequestType.GET_EPLUS_BADGES, false, activity, activity);
    }
}

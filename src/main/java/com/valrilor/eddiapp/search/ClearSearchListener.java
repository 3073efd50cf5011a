/*
 * Empties the activity's search box when the delete button is tapped; it neither starts a search
 * nor changes searchInfo.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final SearchResultsActivity activity;

    ClearSearchListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}

/*
 * Starts ProBookActivity with the listing id and the transaction id as extras under the same keys
 * as the fragment's *_ID_EXTRA constants.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.view.View;

class ProBookClickListener implements View.OnClickListener{
    
    final TransactionCompleteFragment fragment;
    
    ProBookClickListener(TransactionCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent probookIntent = new Intent( fragment.getActivity(), ProBookActivity.class);
        probookIntent.putExtra("ListingID", fragment.listingId);
        // Requires a non-null transaction; it is set only from the arguments written by
        // newInstance.
        probookIntent.putExtra("TransactionID", fragment.transaction.getTransactionId());
        fragment.startActivity(probookIntent);
    }

}

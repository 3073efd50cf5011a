/*
 * Restarts loader 43 with the remove callbacks, so the id at the head of the delete queue is sent
 * again.
 */
package com.valrilor.eddiapp.profile;

class RetryRemoveRunnable implements Runnable {

    final RemoveStatusLoaderCallbacks owner;

    RetryRemoveRunnable(RemoveStatusLoaderCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.restartLoader2(43, null, owner.owner.removeLoaderCallbacks);
    }
}

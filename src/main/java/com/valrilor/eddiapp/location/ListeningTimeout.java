package com.valrilor.eddiapp.location;

/**
 * Ends a startListeningFor period.
 */
class ListeningTimeout implements Runnable {

    @Override
    public void run() {
        LocationTracker.stopListening();
    }
}

package com.valrilor.eddiapp.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valrilor.eddiapp.util.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the device location through the system LocationManager (GPS and network providers) and
 * keeps the best fix seen. There is one tracker: callers use its static methods or INSTANCE.
 */
public enum LocationTracker {
    INSTANCE;

    private static final String TAG = LocationTracker.class.getSimpleName();
    /**
     * A fix older than this loses to a newer one even when it is more accurate.
     */
    private static final long FIX_MAX_AGE = 2 * 60 * 1000L;
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

    static final LocationUpdateListener updateListener = new LocationUpdateListener();
    static final Runnable stopTask = new ListeningTimeout();
    static final List<LocationCallback> pendingCallbacks = new ArrayList<LocationCallback>();
    private static Handler handler;
    private static Location bestLocation;
    private static boolean listening = false;

    private static LocationManager getManager() {
        return (LocationManager) AppManager.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean isListening() {
        return listening;
    }

    /**
     * Registers for updates from every enabled provider until stopListening. Stays off when no
     * provider is enabled or location access is refused.
     */
    public static void startListening() {
        if (listening) {
            return;
        }
        LocationManager manager = getManager();
        for (String provider : PROVIDERS) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
                    listening = true;
                    onLocation(manager.getLastKnownLocation(provider));
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, provider + ": " + e);
            }
        }
    }

    /**
     * Listens for at most the given time in milliseconds.
     */
    public static void startListeningFor(long duration) {
        startListening();
        getHandler().removeCallbacks(stopTask);
        getHandler().postDelayed(stopTask, duration);
    }

    /**
     * Callbacks still waiting for a fix are dropped.
     */
    public static void stopListening() {
        getHandler().removeCallbacks(stopTask);
        pendingCallbacks.clear();
        getManager().removeUpdates(updateListener);
        listening = false;
    }

    /**
     * The callback gets the next fix, or null at once when no provider can give one.
     */
    public static void requestLocation(LocationCallback callback) {
        startListening();
        if (listening) {
            pendingCallbacks.add(callback);
        } else {
            callback.onLocationUpdate(null);
        }
    }

    /**
     * The best fix seen while listening, else the best last known fix of the providers; null when
     * there is none.
     */
    public static Location getBestKnownLocation() {
        LocationManager manager = getManager();
        for (String provider : PROVIDERS) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (isBetter(last, bestLocation)) {
                    bestLocation = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, provider + ": " + e);
            }
        }
        return bestLocation;
    }

    /**
     * Keeps the fix when it beats the best one and hands it to the waiting callbacks.
     */
    static void onLocation(Location location) {
        if (location == null) {
            return;
        }
        if (isBetter(location, bestLocation)) {
            bestLocation = location;
        }
        List<LocationCallback> callbacks = new ArrayList<LocationCallback>(pendingCallbacks);
        pendingCallbacks.clear();
        for (LocationCallback callback : callbacks) {
            callback.onLocationUpdate(location);
        }
    }

    private static boolean isBetter(Location location, Location current) {
        if (location == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        long age = location.getTime() - current.getTime();
        if (age > FIX_MAX_AGE) {
            return true;
        }
        if (age < -FIX_MAX_AGE) {
            return false;
        }
        return location.getAccuracy() <= current.getAccuracy();
    }
}

package com.valrilor.eddiapp.net;

import android.app.LoaderManager;
import android.content.Loader;

import com.valrilor.eddiapp.AbstractBaseFragment;

/**
 * Loader callbacks that hand an ApiLoader's result to onResult while their fragment is attached,
 * and remember which loader finished last.
 */
public abstract class LoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<T> {
    private final AbstractBaseFragment fragment;
    private int finishedLoaderId = -1;

    public LoaderCallbacks(AbstractBaseFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onResult(T result);

    public int getFinishedLoaderId() {
        return finishedLoaderId;
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T result) {
        finishedLoaderId = loader.getId();
        if (fragment == null || fragment.isAttached()) {
            onResult(result);
        }
    }
}

/*
 * Receives temporary storage credentials, stores them on the manager, then starts one GUID loader
 * per filled slot. For each such slot it appends an UploadItem holding only the image path and
 * raises pendingUploadCount. UploadReadyRunnable counts that number back down and calls
 * finishUploads when it reaches zero. The credentials must be set before this loop, because
 * finishUploads builds S3Storage from them.
 */
package com.valrilor.eddiapp.camera;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.AuthenticationResponse;
import com.valrilor.eddiapp.net.dto.GetAuthenticationRequest;

class S3AuthLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final PendingImageManager manager;

    S3AuthLoaderCallbacks(PendingImageManager manager) {
        this.manager = manager;
    }

    public void handleAuthLoaded(Loader<AuthenticationResponse> loader, AuthenticationResponse response) {
        try {
            this.manager.publicKey = response.getPublicKey();
            this.manager.privateKey = response.getPrivateKey();
            this.manager.sessionToken = response.getSessionToken();
            Log.d(PendingImageManager.TAG, "S3AUTH-PublicKey: " + this.manager.publicKey);
            Log.d(PendingImageManager.TAG, "S3AUTH-PrivateKey: " + (this.manager.privateKey != null ? "<redacted>" : null));
            Log.d(PendingImageManager.TAG, "S3AUTH-SessionToken: " + (this.manager.sessionToken != null ? "<redacted>" : null));
            // Records the number of registered slots, not the number of filled ones.
            this.manager.initialImageCount = this.manager.getMaxImageCount();

            // Each filled slot gets loader id IMAGE_GUID_LOADER + index, so slot 2 uses 50. The
            // same index goes to the callbacks, and UploadReadyRunnable writes into uploadItems at
            // that position.
            for(PendingImage image : this.manager.pendingImages) {
                if(image.hasImageInfo()) {
                    this.manager.uploadItems.add(new UploadItem(this.manager, image.getPathToImage(), null, null, null));
                    Log.d("Added Image at index of: ", String.valueOf(this.manager.pendingImages.indexOf(image)));
                    this.manager.activity.getLoaderManager().initLoader(PendingImageManager.IMAGE_GUID_LOADER + this.manager.pendingImages.indexOf(image), null, new ImageGuidLoaderCallbacks(this.manager, image, this.manager.pendingImages.indexOf(image)));
                    this.manager.pendingUploadCount += 1;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if building the request throws.
     */
    public Loader<AuthenticationResponse> onCreateLoader(int loaderId, Bundle options) {
        ApiLoader<AuthenticationResponse> loader = null;

        try
        {
            GetAuthenticationRequest gar = new GetAuthenticationRequest();
            loader = new ApiLoader<AuthenticationResponse>(this.manager.rootView.getContext(), gar);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return loader;
    }

    public void onLoadFinished(Loader loader, Object response) {
        // The raw LoaderCallbacks type delivers Object, so the response is cast here.
        handleAuthLoaded(loader, (AuthenticationResponse) response);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}

/*
 * Runs a create-like request for the carousel item at one adapter position and applies the
 * returned status to the carousel and to the user. The renderer's context must be an
 * AbstractBaseActivity, because messages are shown through it. A null status is ignored.
 */
package com.valrilor.eddiapp.browse;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.CreateLikeRequest;
import com.valrilor.eddiapp.net.dto.Status;

class LikeLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    private final int position;
    final ListingsRenderer renderer;

    LikeLoaderCallbacks(ListingsRenderer renderer, int position){
        this.renderer = renderer;
        this.position = position;
    }

    public void onLikeResult(Loader<Status> loader, Status status) {
        if (status != null){
            if (status.getCode() == 0){
                renderer.carouselView.like(position);
                ((AbstractBaseActivity)renderer.context).showTextMessage("You just liked this item!");
            }
            else {
                // Error case
                if (status.getDescription() != null){
                    ((AbstractBaseActivity)renderer.context).showTextMessage(status.getDescription());
                }
                // Code 27 still marks the item as liked through setLiked. Only code 0 goes through
                // like and shows the success message.
                if (status.getCode() == 27){
                    renderer.carouselView.setLiked(position);
                }
            }
        }
    }

    @Override
    public Loader<Status> onCreateLoader(int id, Bundle args) {
        // The position is fixed at construction, and the listing is read from the adapter when the
        // loader is created. AuthManager must have a current user here, because its id is read
        // without a check.
        return new ApiLoader<>(renderer.context, new CreateLikeRequest(renderer.adapter.getItem(position).getListingId(),
                AuthManager.getCurrentUser().getEddiUserId()));
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLikeResult(loader, (Status)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}

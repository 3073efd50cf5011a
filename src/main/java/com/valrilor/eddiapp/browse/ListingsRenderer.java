/*
 * Draws the browse screen with OpenGL: an arc-shaped slider in the lower part and a carousel above
 * it, both fed from one ArrayAdapter of listings. As the ListingsView, it receives pages and
 * resets from the presenter, and through onNearEnd it asks the presenter for more. Touch methods
 * split events at sliderCenterY, a screen-pixel boundary, and two movement listeners keep the
 * slider and carousel on the same listing. Surface callbacks only set flags; onDrawFrame builds
 * the scene, camera and pending textures on the GL thread before drawing.
 */
package com.valrilor.eddiapp.browse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.graphics.DrawMode;
import com.valrilor.eddiapp.graphics.HexagonSprite;
import com.valrilor.eddiapp.graphics.Sprite;
import com.valrilor.eddiapp.graphics.TextureBitmap;
import com.valrilor.eddiapp.graphics.TextureCache;
import com.valrilor.eddiapp.graphics.TexturedQuad;
import com.valrilor.eddiapp.net.dto.Listing;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ListingsRenderer implements GLSurfaceView.Renderer, ListingsView {

    // Constants
    public static final float ARC_ANGLE = 4.712389f;

    // Textured Quads
    private TexturedQuad scene;

    // OpenGL Required Matrixes
    private final float[] mvpMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];

    // Other
    public float scale = 1.0f;
    private boolean needsSetup = true;
    private boolean needsCamera = true;
    /**
     * Frames left before full drawing; see onDrawFrame for the sequence from 3 down to 0.
     */
    private int frameCountdown = 3;
    private float stageRatio;
    private float stageWidth;
    private float stageHeight;
    private float width;
    private float height;
    private float topOfArc;
    private float centralAngle;
    /**
     * Screen-pixel y of the top of the slider arc. Touches below it (larger y) go to the slider,
     * and the rest go to the carousel.
     */
    private float sliderCenterY;
    private float margin;
    public RotatorRenderer sliderView;
    public BrowseSliderView carouselView;
    private boolean started = false;
    private static final String TAG = ListingsRenderer.class.getSimpleName();
    /**
     * Bitmaps waiting to be uploaded as textures. The queue is thread-safe, and onDrawFrame drains
     * it before drawing.
     */
    private BlockingQueue<TextureBitmap> pendingCommands = new LinkedBlockingQueue<TextureBitmap>();

    // Framework Dependencies
    final Context context;
    final ArrayAdapter<Listing> adapter;

    // Viewport and loader listener
    private Point viewport;
    private ListingSelectionListener listingsLoaderListener;

    public ListingsRenderer(Context context, ArrayAdapter<Listing> adapter){
        Log.i(TAG, "constructor");
        this.context = context;
        this.adapter = adapter;
        sliderView = new RotatorRenderer(context);
        carouselView = new BrowseSliderView(context);
    }

    private void likeItem(int position) {
        BrowseActivity.startStatusLoader(new LikeLoaderCallbacks(this, position));
    }

    final void onNearEnd(int position){
        final int requestThreshold = 4;
        // With 20 items, any position from 16 up asks for position 19. ListingsPresenter ignores
        // the repeats because it has already requested 19.
        if (position >= adapter.getCount() - requestThreshold){
            listingsLoaderListener.onItemSelected(adapter.getCount() - 1);
        }
    }

    /** Maps screen coordinates to stage coordinates; the transform matrix is not considered **/
    public PointF screenToStage(float screenX, float screenY){
        PointF point = new PointF();
        // Stage space is centered, stageWidth wide and stageHeight tall, with y pointing up. On a
        // 1080x1920 surface (stageWidth 0.5625, stageHeight 1), screen point (0, 0) maps to
        // (-0.28125, 0.5) and (540, 960) maps to (0, 0).
        point.x = stageWidth * (screenX / width) - stageWidth * 0.5f;
        point.y = -(stageHeight  * (screenY / height) - stageHeight * 0.5f); // Flipped to match the camera
        return point;
    }

    public void setupScene(){
        // Runs after each surface creation, so cached textures and shared programs from an earlier
        // surface are dropped before the scene is rebuilt. Width and height must already be set by
        // onSurfaceChanged.
        TextureCache.clearAll();
        TextureCache.setBaseSize(width, height);
        HexagonSprite.resetProgram();
        TexturedQuad.resetSharedProgram();
        scene = new TexturedQuad(context, DrawMode.NORMAL);
        scene.setTexture(context, R.drawable.a, stageRatio);
        sliderView.setAdapter(context, adapter);
        carouselView.setAdapter(context, adapter);
        // If the slider is already centered past the first item, that position is passed to
        // onItemRemoved, which ListingsPresenter may store as the target it keeps paging toward.
        if (sliderView.getCurrentCenteredPosition() > 0){
            listingsLoaderListener.onItemRemoved(sliderView.getCurrentCenteredPosition());
        }
        Sprite.resetStaticState();
        sliderView.initPosition();
        carouselView.initPosition();
        sliderView.setMovementListener(new SliderMovementListener(this));
        carouselView.setMovementListener(new CarouselMovementListener(this));

        started = true;
    }

    public void onScroll(float x, float y, float distance) {
        PointF point = screenToStage(x, y);

        // A nonzero distance is a fling. Zero is a touch-down, used here only for highlighting;
        // taps are handled in onTap.
        if (distance != 0.0f){
            if (y > sliderCenterY){
                // Slider distance is converted from pixels to angle through scale, which is the
                // arc's central angle per pixel of width.
                sliderView.onFling(distance * scale);
            }
            else {
                // Carousel distance is converted from pixels to stage units: 540 px on a
                // 1080-px-wide surface with ratio 0.5625 gives 0.28125.
                carouselView.onFling(distance / width * stageRatio);
            }
        }
        else {
            if (y > sliderCenterY){
                final int pos = sliderView.hitTest(point.x, point.y);
                if (pos != -1) {
                    sliderView.onItemTouched(pos);
                }
            }
            else {
                final int pos = carouselView.hitTest(point.x, point.y);
                if (pos != -1) {
                    // Check if we hit the like button
                    if(carouselView.isLikeHit(pos, point.x, point.y)) {
                        // A touch on the like button only enlarges the button and records the
                        // index; the like itself is sent from onTap.
                        carouselView.scaleLikeButton(pos);
                        carouselView.setTouchedIndex(pos);
                    } else  {
                        carouselView.onItemTouched(pos);
                    }
                }
            }
        }
    }

    public void enqueueCommand(TextureBitmap bitmap) {
        pendingCommands.add(bitmap);
    }

    @Override
    public void showListings(List<Listing> listings) {
        // Duplicates by listing id are only logged; every listing is still added below.
        for (int i = 0; i < adapter.getCount(); i++){
            Listing existing = adapter.getItem(i);
            for (Listing candidate : listings){
                if (existing.getListingId().equals(candidate.getListingId())){
                    Log.e(TAG, String.format("Listing already exists in adapter: %s", existing.getListingId()));
                }
            }
        }
        adapter.addAll(listings);
        carouselView.requestRefresh();
        carouselView.refreshItems();
        sliderView.requestRefresh();
    }

    public void onFling(float x, float y){
        if (x > sliderCenterY){
            sliderView.onDrag(y * scale);
        }
        else {
            carouselView.onDrag(y * 2.f / width);
        }
        sliderView.settle();
        carouselView.settle();
    }

    public boolean isStarted() {
        return started;
    }

    public void initProjection(){
        // determine near and far dimensions
        final float offset = 3.0f;
        // Orthographic box matching the stage: stageRatio wide and stageHeight tall, with near and
        // far planes at 3 and -3 around the eye at z = 3.
        Matrix.orthoM(projectionMatrix, 0, -(stageRatio * 0.5f), stageRatio * 0.5f, -stageHeight * 0.5f, stageHeight * 0.5f, offset, -offset);
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, offset, 0f, 0f, 0f, 0f, 1f, 0.0f);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // Defer to sliderView for centralAngle
        centralAngle = sliderView.getCentralAngle();
        // Pixels-to-angle factor used by onScroll and onFling. It needs width from
        // onSurfaceChanged and the slider's central angle.
        scale = centralAngle / width;

        // Update sliderView
        sliderView.setOffsets(stageWidth, stageHeight, stageRatio);

        // Top of the arc
        topOfArc = sliderView.getArcRadius();
        // With the arc radius already in topOfArc, adding the arc's center y and half a hexagon
        // height gives the stage y of the slider's highest point.
        topOfArc += sliderView.getArcCenterY();
        topOfArc += sliderView.getHexagonHeight() / 2.f;
        // Converts that stage y to screen pixels from the top: on a 1920-px-high surface with
        // stageHeight 1 and topOfArc -0.1, this is 1920 * 0.6 = 1152.
        sliderCenterY = height * ((0.5f * stageHeight - topOfArc) / stageHeight);

        Log.i(TAG, String.format("stageRatio: %s", stageRatio));
        Log.i(TAG, String.format("height: %s", height));
        Log.i(TAG, String.format("topOfArc: %s", topOfArc));
        Log.i(TAG, String.format("SliderCenterY: %s", (stageHeight + topOfArc) / 2.0f));

        // The carousel is centered midway between the stage top and the arc top; for example, (0.5
        // + -0.1) / 2 = 0.2.
        carouselView.setCenterY(0.0f,        (stageHeight / 2.0f + topOfArc) / 2.0f);
        carouselView.setOffsets(stageWidth, stageHeight, stageRatio);
        // The scene must already exist, so setupScene has to run before this method.
        scene.updateScale(0.1f, 0.1f, 1.0f);
        scene.updateMatrix();
    }

    public void onTap(float x, float y){
        PointF point = screenToStage(x, y);
        Listing tapped = null; // Stays null if no hit
        int adapterPosition = 0;

        if (y > sliderCenterY){
            final int pos = sliderView.hitTest(point.x, point.y);
            Log.i(TAG, "Pos: " + pos);
            if (pos != -1){
                adapterPosition = sliderView.getItemHolder(pos).getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < adapter.getCount()){
                    carouselView.scrollToItem(adapterPosition);
                    sliderView.scrollToItem(adapterPosition);
                    carouselView.setPosition(adapterPosition);
                    onNearEnd(adapterPosition);
                }
            }
        }
        else {
            final int pos =  carouselView.hitTest(point.x, point.y);
            if (pos != -1){
                adapterPosition = carouselView.getItemHolder(pos).getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < adapter.getCount()){
                    // Check if we hit the like button
                    if(carouselView.isLikeHit(pos, point.x, point.y)) {
                        likeItem(adapterPosition);
                    } else {
                        if (adapterPosition >= 0 && adapterPosition < adapter.getCount()){
                            // Only a tap on the item that is already centered opens its detail
                            // screen. Tapping another item scrolls both views to it instead.
                            if (carouselView.getCurrentCenteredPosition() == adapterPosition){
                                tapped = adapter.getItem(adapterPosition);
                            }
                            else {
                                carouselView.scrollToItem(adapterPosition);
                                sliderView.scrollToItem(adapterPosition);
                                carouselView.setPosition(adapterPosition);
                                onNearEnd(adapterPosition);
                            }
                        }
                    }
                }
            }
        }

        if (tapped != null){
            Log.i(TAG, "Clicked listing: " + tapped.getListingId());
            // The browse position and the carousel are handed over before the detail activity
            // starts. The context must be an Activity for the start call.
            ProductDetailActivity.setBrowseContext(adapterPosition, carouselView);
            ((Activity)context).startActivity(ProductDetailActivity.createIntentForListing(context, tapped));
        }
    }

    public void onResume() {Log.i(TAG, "onResume");}
    public void onPause() {Log.i(TAG, "onPaused");}

    public void clearCommands(){
        if (pendingCommands != null){
            pendingCommands.clear();
        }
    }

    @Override
    public void showLoading() {
        carouselView.resetPosition();
        sliderView.resetPosition();
        if (adapter != null){
            adapter.clear();
            carouselView.requestRefresh();
            carouselView.refreshItems();
            sliderView.requestRefresh();
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Frame sequence from frameCountdown 3: the first frame only clears. The second builds the
        // scene and camera, uploads textures and draws the carousel. The third draws the carousel
        // again. From the fourth frame on, the slider is drawn as well.
        if (frameCountdown <= 2){
            if (needsSetup){
                // The scene comes before the camera, because initProjection uses the scene and the
                // slider arc set up here.
                setupScene();
                needsSetup = false;
            }
            if (needsCamera){
                initProjection();
                needsCamera = false;
            }
            try {
                while (true){
                    // remove throws NoSuchElementException when the queue is empty, which ends the
                    // loop. Drawing happens in that catch, so it always follows a full drain of
                    // pending uploads.
                    TextureBitmap bmp = pendingCommands.remove();
                    TextureCache.uploadBitmap(bmp.textureId, bmp.bitmap);
                }
            }
            catch (NoSuchElementException element){
                if (frameCountdown <= 0){
                    sliderView.onDrawFrame(mvpMatrix.clone());
                }
                // Each view gets its own copy of the matrix, so changes one makes do not reach the
                // other view or the next frame.
                carouselView.onDrawFrame(mvpMatrix.clone());
            }
        }
        if (frameCountdown > 0){
            frameCountdown--;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        Log.i(TAG, "onSurfaceChanged");

        viewport = new Point(0, 0);
        GLES20.glViewport(viewport.x, viewport.y, width, height);
        // Depth writes and depth testing are off, so layering follows draw order: the carousel is
        // drawn after the slider.
        GLES20.glDepthMask(false);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        this.width = width;
        this.height = height;
        // Stage height is fixed at 1 and width equals the aspect ratio; for example, 1080x1920
        // gives 0.5625 by 1.
        stageRatio = (float) width / (float) height;
        stageWidth = stageRatio;
        stageHeight = 1f;
        margin = stageHeight * 0.025f;
        needsCamera = true;

        Log.i(TAG, "onSurfaceChanged: stageWidth: " + stageWidth + " stageHeight: " + stageHeight);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated");
        // The background color resource is split into 0..1 channels for glClearColor; for example,
        // a red value of 255 gives 1.0.
        int clearColor = context.getResources().getColor(R.color.eddi_bg);
        float r = (float)Color.red(clearColor)/255.f;
        float g = (float)Color.green(clearColor)/255.f;
        float b = (float)Color.blue(clearColor)/255.f;
        GLES20.glClearColor(r, g, b, 1.0f);
        needsSetup = true;
    }

    @Override
    public void setListingsLoaderListener(ListingSelectionListener loader) {
        this.listingsLoaderListener = loader;
    }
}

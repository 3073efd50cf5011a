/*
 * Lays listing tiles out on a circular arc and rotates them as the user drags, flings or snaps.
 * Nine hexagon sprites and nine shadow quads are reused as holders. currentRotation, in radians,
 * is the shared state: onFling, the snap listener and resetPosition change it, and updateItems
 * turns it into x and y on the arc. setOffsets derives the tile size, arc radius and arc center
 * from the surface size, so it must run before updateItems gives useful positions. positionDelta,
 * the angle one adapter position covers, links rotation to position: rotation changes are divided
 * by it before they reach applyScroll.
 */
package com.valrilor.eddiapp.browse;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.graphics.CarouselView;
import com.valrilor.eddiapp.graphics.DrawMode;
import com.valrilor.eddiapp.graphics.HexagonSprite;
import com.valrilor.eddiapp.graphics.Sprite;
import com.valrilor.eddiapp.graphics.TexturedQuad;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.AppManager;

import java.util.ArrayList;

public class RotatorRenderer extends CarouselView {

    private static final int HALF_DIVISOR = 2;

    private static final float TWO_PI = (float) (Math.PI * HALF_DIVISOR);

    private static final float THREE_HALF_PI = (float) (Math.PI * HALF_DIVISOR * 3f / HALF_DIVISOR);

    /**
     * Number of adapter positions spread over centralAngle; it sets positionDelta and the
     * visibleCount handed to the superclass.
     */
    private static final int VISIBLE_SEGMENTS = 7;

    /**
     * Scale factor for the centered tile and its shadow, applied to hexagonHeight and
     * hexagonBgHeight.
     */
    private static final float SELECTED_SCALE = 1.25f;

    private static final String TAG = RotatorRenderer.class.getSimpleName();

    private final float hexagonBaseHeight;

    private final float hexagonWidth;

    private final float hexagonBgHeightRatio;

    private final float arcCenterYRatio;

    private final float arcSegmentHeightRatio;

    private final float arcRadiusRatio;

    /**
     * Rotation at which adapter position 0 sits at the top of the arc; on a phone it is (π/7 / 2)
     * × 7 = π/2.
     */
    private final float maxRotation;

    /**
     * Arc angle, in radians, that the visible positions span: π on a phone, a resource value on a
     * tablet.
     */
    private final float centralAngle;

    /**
     * Half of what centralAngle leaves short of π; it is 0 on a phone and is added to every tile
     * angle in updateItems.
     */
    private final float edgeAngle;

    /**
     * Base duration of a snap run, lengthened in scrollBy by the size of the snap.
     */
    private final float snapDecayTime;

    private final float flingDecayTime;

    private float arcRadius;

    private float arcCenterY;

    private float hexagonHeight;

    private float hexagonBgHeight;

    private ArrayList<HexagonSprite> tiles;

    private ArrayList<TexturedQuad> shadows;

    private float initialOffset = 0;

    /**
     * Arc rotation in radians, written from onFling, the snap listener and resetPosition; volatile
     * makes each write visible to other threads. It drops by positionDelta for each step to a
     * higher adapter position.
     */
    volatile float currentRotation;

    /**
     * Angle between neighbouring positions, centralAngle / 7, which is π/7 ≈ 0.4488 on a phone;
     * package-private so RotatorSnapListener can turn radians into positions.
     */
    float positionDelta;

    private float tileOffsetX;

    private float tileOffsetY;

    private float tileScale;

    private long scaleDuration = 500;

    private long idleDuration = 1000;

    private TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    private TimeInterpolator overshootInterpolator = new OvershootInterpolator(1.5f);

    private Resources resources;

    private float cachedOffset;

    boolean rendered = false;

    public RotatorRenderer(Context context) {

        this.resources = context.getResources();

        // Phones show a half circle; tablets read the visible arc angle from resources.
        if(!AppManager.isTablet()) {
            centralAngle = (float) Math.PI;
        } else {
            centralAngle = resources.getDimension(R.dimen.browse_rotator_arc_visible_radians);
        }

        positionDelta = centralAngle / VISIBLE_SEGMENTS;

        maxRotation = (positionDelta / HALF_DIVISOR) * VISIBLE_SEGMENTS;

        edgeAngle = (float) ((Math.PI - centralAngle) / HALF_DIVISOR);

        snapDecayTime = resources.getDimension(R.dimen.browse_rotator_snap_decay_time);

        flingDecayTime = resources.getDimension(R.dimen.browse_rotator_fling_decay_time);

        hexagonBaseHeight = resources.getDimension(R.dimen.browse_rotator_hexagon_height);

        hexagonBgHeightRatio = resources.getDimension(R.dimen.browse_rotator_hexagon_bg_height_ratio);

        arcCenterYRatio = resources.getDimension(R.dimen.browse_rotator_arc_center_y_ratio);

        arcSegmentHeightRatio = resources.getDimension(R.dimen.browse_rotator_arc_segment_height_ratio);

        arcRadiusRatio = resources.getDimension(R.dimen.browse_rotator_arc_radius_ratio);

        hexagonWidth = resources.getDimension(R.dimen.browse_hexagon_width);

    }

    /**
     * Resets every shadow and tile to its unselected size after setOffsets changes hexagonHeight;
     * updateItems applies the selection scaling later.
     */
    private void refreshItems() {

        for (int i = 0; i < 9; i++) {
            shadows.get(i).updateScale(hexagonBgHeight, hexagonBgHeight, 1f);
            shadows.get(i).updateMatrix();
        }

        for (int i = 0; i < 9; i++) {
            tiles.get(i).updateScale(hexagonHeight, hexagonHeight, 1f);
            tiles.get(i).updateMatrix();
        }
    }

    @Override
    public Sprite getItemHolder(int index) {
        return tiles.get(index);
    }

    @Override
    public void initPosition() {

        super.initPosition();

        tiles = new ArrayList<>();

        shadows = new ArrayList<>();

        // Rotation that brings the centered position to the top of the arc: on a phone, position 3
        // gives π/2 − 3·π/7 = π/14.
        currentRotation = maxRotation - (((float) getCurrentCenteredPosition() * positionDelta) % TWO_PI);

        rendered = false;

        for (int i = 0; i < 9; i++) {
            tiles.add(new HexagonSprite(context, DrawMode.NORMAL));
            shadows.add(new TexturedQuad(context, DrawMode.NORMAL));
            // Every shadow starts with the white texture; updateItems switches the centered one to
            // blue.
            shadows.get(i).setTexture(context, R.drawable.icon_hexagon_white_shadow, hitRadius);
        }
    }

    @Override
    public void onFling(float distance) {

        super.onFling(distance);

        // Java's float % keeps the sign of the left operand, so a fling toward later positions can
        // leave the rotation negative; updateItems corrects for that.
        currentRotation = (currentRotation + distance) % TWO_PI;

        final int centeredPosition = getCurrentCenteredPosition();

        // Clamp at the first item: any rotation past maxRotation is removed from both the stored
        // rotation and the distance passed to applyScroll, so the content stops at position 0.
        if (centeredPosition == 0 && currentRotation > maxRotation) {
            distance -= currentRotation - maxRotation;
            currentRotation = maxRotation;
        }

        // Clamp at the last item the same way. With 10 items on a phone, minAccepted = π/2 − 9·π/7
        // ≈ −2.468, the rotation that centers position 9.
        if (centeredPosition >= adapter.getCount() - 1) {
            final float minAccepted = (maxRotation - ((float) (adapter.getCount() - 1) * positionDelta)) % TWO_PI;
            if (currentRotation < minAccepted) {
                distance -= currentRotation - minAccepted;
                currentRotation = minAccepted;
            }
        }

        // applyScroll works in positions, so the radian distance is divided by positionDelta;
        // 0.4488 rad on a phone is one position.
        applyScroll(distance / positionDelta, true);
    }


    @Override
    public float getPositionDelta() {
        return positionDelta;
    }

    @Override
    public void setOffsets(float w, float h, float d) {
        super.setOffsets(w, h, d);
        // Tile size scales with the surface width w divided by the browse_hexagon_width resource.
        hexagonHeight = w / hexagonWidth;
        hexagonBgHeight = hexagonHeight * hexagonBgHeightRatio;
        refreshItems();
        arcRadius = (arcRadiusRatio * w) - (hexagonHeight / 2f);
        // Places the circle's center so that its highest point, arcCenterY + arcRadius, sits at
        // −h/2 + arcRadius·arcSegmentHeightRatio − 0.075·hexagonBgHeight.
        arcCenterY = (-h / 2f) - arcRadius + (arcRadius * arcSegmentHeightRatio) - (hexagonBgHeight * 0.075f);
        Log.i("RotatorRenderer",
                String.format("hexagonHeight: %s arcRadius: %s arcCenterY: %s", hexagonHeight, arcRadius, arcCenterY));
        if (!rendered) {
            rendered = true;
        }
    }

    @Override
    public void scrollBy(float amount, boolean smooth) {

        // Offset from the nearest position, counted in positions; multiplying by positionDelta
        // turns it into radians.
        float offsetError = getCurrentPositionDelta();

        // if is zero then execute local snapping
        if (amount == 0) {
            // Under half a position away, roll back to the current position: an error of 0.3 on a
            // phone gives −0.3 × 0.4488 ≈ −0.135 rad.
            if (Math.abs(offsetError) < 0.5f) {
                amount = -offsetError * getPositionDelta();
            } else {
                // Past half a position, move on to the neighbour instead: −0.7 gives −(0.4488 −
                // 0.314) ≈ −0.135 rad and 0.7 gives +0.135 rad. An error of exactly ±0.5 falls to
                // the last branch and gives +positionDelta/2.
                if (offsetError < -0.5f) {
                    amount = -(positionDelta + offsetError * getPositionDelta());
                } else {
                    amount = positionDelta - (Math.abs(offsetError) * getPositionDelta());
                }
            }
        }

        final float initialOffset = currentRotation;
        final float deltaOffset = amount;
        final float rotationAmount = Math.abs(amount);
        final float positionDeltaFraction = rotationAmount / positionDelta;
        // Larger snaps run longer: a snap of 0.3 position lasts 1.3 × snapDecayTime, and a full
        // position lasts twice it.
        final float decayTime = snapDecayTime * (1f + positionDeltaFraction);

        // The snap listener moves currentRotation from its present value by amount over the run;
        // OvershootInterpolator's curve passes 1 before ending at 1, so the motion goes briefly
        // past its target.
        animator.start(decayTime, overshootInterpolator, new RotatorSnapListener(this, initialOffset, deltaOffset, smooth));

    }

    public void setAdapter(Context context, ArrayAdapter<Listing> adapter) {
        // The superclass is set up with 9, the same count as the sprites built in initPosition,
        // while visibleCount is the seven arc segments.
        super.initialize(context, adapter, 0, 9);
        visibleCount = VISIBLE_SEGMENTS;
    }

    @Override
    public void bindItem(int index) {
    }

    @Override
    public void onDrawFrame(float[] mvp) {

        super.onDrawFrame(mvp);

        // Shadows are drawn first so tiles paint over them; each draw gets its own copy of mvp, so
        // a change one sprite makes to the array does not reach the next.
        for (int i = 0; i < 9; i++) {
            shadows.get(i).draw(mvp.clone());
        }

        for (int i = 0; i < 9; i++) {
            tiles.get(i).draw(mvp.clone());
        }
    }

    @Override
    public void resetPosition() {

        super.resetPosition();

        // Same rotation as in initPosition, recomputed for whichever position the superclass now
        // centers.
        currentRotation = maxRotation - (((float) getCurrentCenteredPosition() * positionDelta) % TWO_PI);

    }

    @Override
    public void onDrag(float delta) {
        // At the first item and already past maxRotation, the drag is dropped so the list can't be
        // pulled beyond position 0.
        if (getCurrentCenteredPosition() == 0 && currentRotation > maxRotation) {
            delta = 0;
        }
        super.onDrag(delta);
    }

    @Override
    public void updateItems() {

        // With edgeAngle added, the centered tile always lands at maxRotation + edgeAngle =
        // centralAngle/2 + (π − centralAngle)/2 = π/2, the top of the arc.
        final float edgeOffset = currentRotation + edgeAngle;
        final int centerIndex = getCurrentCenteredIndex();
        final int centeredPosition = getCurrentCenteredPosition();

        for (int i = 0; i < 9; i++) {

            // Place each tile and its shadow on the arc according to its adapter position
            final HexagonSprite tile = tiles.get(i);
            final TexturedQuad shadow = shadows.get(i);
            final boolean selected = getCurrentCenteredIndex() == i;
            final int adaptedPosition = centeredPosition + wrapOffset(i, centerIndex, centeredPosition);
            final int indexOffset = adaptedPosition - centeredPosition;
            // Each later position lies positionDelta further round; on a phone, position p+1 sits
            // at π/2 + π/7 when p is centered.
            float angleSum = (edgeOffset + (adaptedPosition * positionDelta)) % TWO_PI;

            // % can return a negative angle, so the angle is moved into [0, 2π).
            if (angleSum < 0) {
                angleSum += TWO_PI;
            }

            PointF tileCoord = new PointF();

            // x is −r·cos, so angles above π/2 give positive x: later positions appear to the
            // right of the centered one.
            tileCoord.y = (float) (arcRadius * Math.sin(angleSum)) + arcCenterY;
            tileCoord.x = -(float) (arcRadius * Math.cos(angleSum));

            // Holders not yet marked valid by showItem are hidden, while every shadow is shown.
            tile.setVisible(tile.isValid());
            shadow.setVisible(true);

            float scale = selected ? SELECTED_SCALE : 1f;

            if (selected) {
                shadow.setTexture(context, R.drawable.icon_hexagon_blue_shadow, hitRadius);
            } else {
                shadow.setTexture(context, R.drawable.icon_hexagon_white_shadow, hitRadius);
            }

            if (tile.isValid()) {

                // The selected tile grows to 1.25× over a shorter run: 500 / 1.25 = 400.
                tile.animateUniformScale(hexagonHeight * scale, (long) (scaleDuration / scale));

                shadow.animateUniformScale(hexagonBgHeight * scale, (long) (scaleDuration / scale));

                if (tile.isTextureReady()) {
                    tile.animateRotation(0, true, false);
                    shadow.animateRotation(0, true, false);
                } else {
                    tile.animateRotation(idleDuration, false, false);
                    shadow.animateRotation(idleDuration, false, false);
                }

            } else {

                // Invalid holders shrink to 30% of full size.
                tile.animateUniformScale(hexagonHeight * 0.3f, scaleDuration);
                shadow.animateUniformScale(hexagonBgHeight * 0.3f, scaleDuration);

                tile.animateRotation(0, true, true);
                shadow.animateRotation(0, true, true);

            }

            // Tile and shadow take the same arc point, so the shadow stays under its tile.
            tile.setPosition(tileCoord.x, tileCoord.y, 0);
            tile.updateMatrix();

            shadow.setPosition(tileCoord.x, tileCoord.y, 0);
            shadow.updateMatrix();
        }
    }

    @Override
    public void onScrollDelta(float offsetDelta) {
        // Starts a decelerating fling run whose listener requests a redraw on every tick and calls
        // onFlingFinished when it ends.
        animator.start(flingDecayTime, decelerateInterpolator, new RotatorFlingListener(this));
    }

    public float getArcCenterY() {
        return arcCenterY;
    }

    public float getArcRadius() {
        return arcRadius;
    }

    public float getCentralAngle() {
        return centralAngle;
    }

    public float getHexagonHeight() {
        return hexagonHeight;
    }

    @Override
    public void showItem(int index) {

        Sprite tile = getItemHolder(index);
        Listing listing = adapter.getItem(tile.getAdapterPosition());
        tile.setListing(listing);

        try {
            // Uses the first thumbnail URL; if anything in this block throws, the tile's resources
            // are released and the scale steps below are skipped.
            tile.setTexture(context, listing.getImageThummnailURLs()[0], hexagonHeight, hexagonHeight, hitRadius);

            float scale = getCurrentCenteredIndex() == index ? SELECTED_SCALE : 1f;

            Sprite shadow = shadows.get(index);

            // Snaps tile and shadow to 30% size, then grows them to full or selected size, so a
            // newly bound item pops in.
            tile.updateScale(hexagonHeight * 0.3f, hexagonHeight * 0.3f, 1f);
            shadow.updateScale(hexagonBgHeight * 0.3f, hexagonBgHeight * 0.3f, 1f);

            tile.animateUniformScale(hexagonHeight * scale, scaleDuration);
            shadow.animateUniformScale(hexagonBgHeight * scale, scaleDuration);

        } catch (Exception e) {
            tile.release();
            e.printStackTrace();
        }

        tile.setValid(true);
    }

    @Override
    protected void onItemClicked(int index) {
        // Only valid tiles react to a press: tile and shadow drop to 90% of their target size,
        // keeping the 1.25 factor for the centered one.
        if (tiles.get(index).isValid()) {
            final float scale = getCurrentCenteredIndex() == index ? SELECTED_SCALE : 1f;
            shadows.get(index).setUniformScale(hexagonBgHeight * 0.9f * scale);
            shadows.get(index).updateMatrix();
            tiles.get(index).setUniformScale(hexagonHeight * 0.9f * scale);
            tiles.get(index).updateMatrix();
        }
    }

    @Override
    protected void onItemReleased(int index) {
        // Restores the size that onItemClicked reduced, without the 0.9 factor.
        if (tiles.get(index).isValid()) {
            final float scale = getCurrentCenteredIndex() == index ? SELECTED_SCALE : 1f;
            shadows.get(index).applyUniformScale(hexagonBgHeight * scale);
            shadows.get(index).updateMatrix();
            tiles.get(index).applyUniformScale(hexagonHeight * scale);
            tiles.get(index).updateMatrix();
        }
    }
}

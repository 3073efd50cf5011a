/*
 * Base for sprites drawn with OpenGL ES 2.0. The constructor copies geometry into native-order
 * direct buffers and looks up shader handles. draw() multiplies a caller's view-projection matrix
 * by the model matrix from updateMatrix() and issues one indexed draw. Program and blend mode are
 * cached in statics shared by every sprite, so consecutive draws skip repeated GL state changes.
 * Scale and rotation animations are started and cancelled on the main looper through posted
 * Runnables and ObjectAnimators, which write the fields through the scaleX, scaleY and rotation
 * setters. Textures are held by TextureCache handle and count as ready only once the cache reports
 * them uploaded.
 */
package com.valrilor.eddiapp.graphics;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.valrilor.eddiapp.net.dto.Listing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Abstract base class for any sprite drawn in the GL view
 */
public abstract class Sprite {
    private static final String TAG = Sprite.class.getSimpleName();
    /**
     * -1 means no program is recorded; shared by all sprites, it holds whatever setCurrentProgram
     * last made current.
     */
    private static int currentProgram = -1;
    /**
     * null makes the next draw apply blend state whatever its mode.
     */
    private static DrawMode currentDrawMode;

    /**
     * Rebuilt only by updateMatrix, so changes to position, scale or rotation show in draw only
     * after that call.
     */
    private final float[] modelMatrix = new float[16];
    /**
     * Holds matrix × modelMatrix for the uMVPMatrix uniform and is reused on each draw.
     */
    private final float[] mvpMatrix = new float[16];
    float rotation = 0f;      // Rotation in degrees around the z axis
    /**
     * Created lazily by animateRotation, then reused, and read by the posted rotation Runnables.
     */
    public ObjectAnimator rotationAnimator;
    private Listing listing;

    private float positionX = 0f;
    private float positionY = 0f;
    private float positionZ = 0f;

    private float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
    /**
     * Intrinsic size times scale, in world units; both stay 0 until setScaleX, setScaleY or
     * updateScale runs.
     */
    private float calculatedWidth, calculatedHeight;

    /**
     * 0 means no texture is held.
     */
    private int textureHandle = 0;

    /**
     * Each vertex is an x,y pair, so the stride below is 2 × 4 = 8 bytes.
     */
    private final int coordsPerVertex = 2;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private final ShortBuffer indexBuffer;
    private final int vertexStride = coordsPerVertex * 4; // BYTES_PER_FLOAT
    private final int program;
    private final float[] color;
    private final short[] indices;
    private final int primitiveType;

    private int positionHandle;
    private int colorHandle;
    private int textureUniformHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;
    private final DrawMode blendMode;

    private boolean visible = true;
    private boolean valid = false;
    /**
     * Caches a positive isTextureReady result so draw stops asking TextureCache; releaseTexture
     * clears it.
     */
    private boolean textureReady = false;
    /**
     * -1 until updateAdapterPosition first stores a position.
     */
    private int adapterPosition = -1;
    private boolean skipNextPosition = false;

    public Sprite(Context context, float[] vertices, float[] textureCoords, short[] indices,
                  float[] color, int primitiveType, DrawMode blendMode) {
        this.color = color;
        this.indices = indices;
        this.primitiveType = primitiveType;
        this.blendMode = blendMode;

        ByteBuffer bb;

        // vertices array to FloatBuffer
        bb = ByteBuffer.allocateDirect(vertices.length * 4);
        // GL reads these arrays from native memory, so the buffers are direct and in native byte
        // order; at 4 bytes per float, 8 floats take 32 bytes.
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        // Rewound so GL reads from the first element.
        vertexBuffer.position(0);

        // textureCoords array to FloatBuffer
        bb = ByteBuffer.allocateDirect(textureCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(textureCoords);
        texCoordBuffer.position(0);

        // Indices array to ShortBuffer
        bb = ByteBuffer.allocateDirect(indices.length * 2);
        // Indices take 2 bytes each, read as GL_UNSIGNED_SHORT in draw.
        bb.order(ByteOrder.nativeOrder());
        indexBuffer = bb.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        // Called from this constructor before the subclass's instance fields are initialized, so
        // getProgram must not depend on them.
        program = getProgram();

        // These GL calls need a current GL context on this thread. This call does not update the
        // currentProgram cache.
        GLES20.glUseProgram(program);
        ShaderUtils.checkGlError("glUseProgram");

        // A handle is -1 when the shader has no active variable of that name.
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        ShaderUtils.checkGlError("glGetAttribLocation");

        colorHandle = GLES20.glGetUniformLocation(program, "vColor");
        ShaderUtils.checkGlError("glGetAttribLocation");

        textureUniformHandle = GLES20.glGetUniformLocation(program, "u_Texture");
        ShaderUtils.checkGlError("glGetAttribLocation");

        texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
        ShaderUtils.checkGlError("glGetAttribLocation");

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        ShaderUtils.checkGlError("glGetUniformLocation");
    }

    public static int createProgram(String vertexShaderCode, String fragmentShaderCode) {
        int vertexShader = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        return ShaderUtils.createProgram(vertexShader, fragmentShader, new String[] { "a_TexCoordinate" });
    }

    /**
     * Must return a linked program id; called once per instance, from the constructor.
     */
    protected abstract int getProgram();

    /**
     * Resets cached program and blend mode
     */
    public static void resetStaticState() {
        currentProgram = -1;
        currentDrawMode = null;
    }

    /**
     * Returns true only when the mode differs from the cached one, so blend state is reapplied
     * only on a change; e.g. NORMAL, NORMAL, MASK return true, false, true.
     */
    public static boolean setCurrentDrawMode(DrawMode drawMode) {
        if (currentDrawMode != drawMode) {
            currentDrawMode = drawMode;
            return true;
        }
        return false;
    }

    /**
     * Calls glUseProgram only when the id differs from the cache and reports whether it did.
     */
    public static boolean setCurrentProgram(int program) {
        if (currentProgram != program) {
            GLES20.glUseProgram(program);
            ShaderUtils.checkGlError("glUseProgram: " + program);
            currentProgram = program;
            return true;
        } else return false;
    }

    /**
     * Releases the old texture only when the handle changes, so receiving the same handle again
     * keeps it held and keeps textureReady.
     */
    private void setTextureHandle(int textureHandle) {
        if (this.textureHandle != textureHandle) {
            releaseTexture();
            this.textureHandle = textureHandle;
        }
    }

    public void setUniformScale(float uniformScale) {
        setScale(uniformScale, uniformScale);
    }

    /**
     * Posts a cancel of any scale animation and applies the new scale at once; updateScale also
     * resets the targets to -1. scaleAnimating is then set, so animateScale ignores requests until
     * applyScale clears it.
     */
    public void setScale(float scaleX, float scaleY) {
        new Handler(Looper.getMainLooper()).post(new CancelScaleAnimation(this));
        updateScale(scaleX, scaleY, scaleZ);
        scaleAnimating = true;
    }

    public void setPosition(float posX, float posY, float posZ) {
        positionX = posX;
        positionY = posY;
        positionZ = posZ;
    }

    public float getX() {
        return positionX;
    }

    public float getY() {
        return positionY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getCalculatedWidth() {
        return calculatedWidth;
    }

    public float getCalculatedHeight() {
        return calculatedHeight;
    }

    /**
     * Get the width, in world units, based on intended scale == 1
     *
     * @return width in world units
     */
    public abstract float getWidth();

    /**
     * Get the height, in world units, based on intended scale == 1
     *
     * @return height in world units
     */
    public abstract float getHeight();

    public Listing getListing() {
        return listing;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }

    public AnimatorSet animatorSet;
    public long scaleDuration;
    /**
     * Ignored while scaleAnimating is set, when both targets equal the stored ones, or when either
     * target is negative. The targets and duration are stored before posting because
     * StartScaleAnimation reads them when it runs. E.g. with targets at -1, a request for (2, 2)
     * is stored and posted, and the same request again is ignored.
     */
    public void animateScale(float targetX, float targetY, long duration) {
        if (!scaleAnimating && (targetScaleX != targetX || targetScaleY != targetY)) {
            if (targetX >= 0 && targetY >= 0) {
                targetScaleX = targetX;
                targetScaleY = targetY;
                scaleDuration = duration;
                new Handler(Looper.getMainLooper()).post(new StartScaleAnimation(this, duration));
            }
        }
    }

    public void animateUniformScale(float targetScale, long duration) {
        animateScale(targetScale, targetScale, duration);
    }

    public float getRotation() {
        return rotation;
    }

    /**
     *
     * @param rotation Rotation in degrees
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Stopping sets the repeat count to 0, so the animator ends after its current cycle;
     * snapToZero instead cancels it on the main looper and resets the rotation to 0. Without an
     * animator, a stop request does nothing. Starting reuses one animator running from 0 to 360
     * degrees and restarting forever; it is posted only when not already running.
     */
    public void animateRotation(long duration, boolean stopRotation, boolean snapToZero) {
        if (stopRotation) {
            if (rotationAnimator != null) {
                rotationAnimator.setRepeatCount(0);
                if (snapToZero) {
                    new Handler(Looper.getMainLooper()).post(new CancelRotationAnimation(this));
                }
            }
        } else {
            if (rotationAnimator == null) rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotationAnimator.setDuration(duration);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            if (!rotationAnimator.isRunning()) new Handler(Looper.getMainLooper()).post(new StartRotationAnimation(this));
        }
    }

    /**
     * The size comes from calculatedWidth and calculatedHeight, so set the scale first; before
     * that, both are 0.
     */
    public void setTexture(Context context, int drawableResId, float scaleFactor) {
        setTextureHandle(TextureCache.loadTexture(context, drawableResId, calculatedWidth, calculatedHeight, scaleFactor));
    }

    /**
     * Changes texture size without scaling the sprite
     */
    public void setTexture(Context context, int drawableResId, float targetWidth, float targetHeight,
                           float scaleFactor) {
        setTextureHandle(TextureCache.loadTexture(context, drawableResId, targetWidth, targetHeight, scaleFactor));
    }

    public void setTexture(Context context, String fileName, float scaleFactor) {
        setTextureHandle(TextureCache.loadTexture(context, fileName, calculatedWidth, calculatedHeight, scaleFactor));
    }

    /**
     * Changes texture size without scaling the sprite
     */
    public void setTexture(Context context, String fileName, float targetWidth, float targetHeight,
                           float scaleFactor) {
        setTextureHandle(TextureCache.loadTexture(context, fileName, targetWidth, targetHeight, scaleFactor));
    }

    /**
     * matrix is the caller's view-projection; the shader receives matrix × modelMatrix.
     */
    public void draw(float[] matrix) {
        // Skips the draw while hidden or until TextureCache reports the texture uploaded.
        if (!visible || (!textureReady && !isTextureReady())) return;
        Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, modelMatrix, 0);

        boolean programChanged = setCurrentProgram(program);

        // The cache can disagree with GL state, for example after a constructor's glUseProgram, so
        // the program is made current even when the cache reports no change.
        if (!programChanged) GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(
                positionHandle, coordsPerVertex,
                GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        ShaderUtils.checkGlError("glVertexAttribPointer");
        // Set on every draw because each sprite has its own vertex buffer.
        GLES20.glEnableVertexAttribArray(positionHandle);

        // Color, texture unit, sampler and texcoord pointer are set only when the program changes,
        // so sprites drawn in a row with the same program keep the first one's values.
        if (programChanged) {
            // Set color for drawing the texture
            GLES20.glUniform4fv(colorHandle, 1, color, 0);
            ShaderUtils.checkGlError("glUniform4fv");

            // Set the active texture unit to texture unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            ShaderUtils.checkGlError("glActiveTexture");
        }

        // We have to do this "bind texture" no matter what, because the correct texture may not
        // be active if another sprite used it last.
        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
        ShaderUtils.checkGlError("glBindTexture");

        if (programChanged) {
            // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
            GLES20.glUniform1i(textureUniformHandle, 0);
            ShaderUtils.checkGlError("glUniform1i");

            // Prepare the texture coordinates
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            ShaderUtils.checkGlError("glVertexAttribPointer");
        }

        // Enable a handle to the texCoordBuffer
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        ShaderUtils.checkGlError("glEnableVertexAttribArray");

        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        ShaderUtils.checkGlError("glUniformMatrix4fv");


        // GL_BLEND is enabled and the blend function set only when this mode differs from the last
        // drawn sprite's.
        if (setCurrentDrawMode(blendMode)) {
            GLES20.glEnable(GLES20.GL_BLEND);
            switch (blendMode) {
                case BG:
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                    break;
                case NORMAL:
                    // out = src + dst × (1 − srcA); e.g. a source of 0.5 with alpha 0.5 over a
                    // destination of 1.0 gives 0.5 + 0.5 = 1.0.
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
                case MASK:
                    // Keeps the destination color and writes the mask into the destination alpha
                    GLES20.glBlendFuncSeparate(GLES20.GL_ZERO, GLES20.GL_ONE,
                            GLES20.GL_ONE, GLES20.GL_ZERO);
                    break;
                // out = src × dstA + dst × (1 − dstA); e.g. a destination alpha of 0.25 gives 25%
                // source over 75% destination.
                case MASKED:
                    // Shows the source where the destination alpha is set
                    GLES20.glBlendFunc(GLES20.GL_DST_ALPHA, GLES20.GL_ONE_MINUS_DST_ALPHA);
                    break;
            }
        }

        // Draw the square
        GLES20.glDrawElements(primitiveType, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        ShaderUtils.checkGlError("glDrawElements");
    }

    /**
     * Axis-aligned test against the scaled box centred on the position, which ignores rotation and
     * excludes the edges; e.g. position 0 and width 2 accept x in (-1, 1).
     */
    public boolean containsPoint(float x, float y, float touchTolerance) {
        return x < (positionX + calculatedWidth / 2) && x > (positionX - calculatedWidth / 2)
                && y < (positionY + calculatedHeight / 2) && y > (positionY - calculatedHeight / 2);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Latches true in the field; a false result does not clear an earlier true.
     */
    public boolean isTextureReady() {
        boolean textureReady = TextureCache.isUploaded(textureHandle);
        if (textureReady) this.textureReady = true;
        return textureReady;
    }

    /**
     * Applied to a vertex as rotate, then scale, then translate (the reverse of call order); e.g.
     * vertex (0.5, 0.5) with rotation 0, scale 2 and position (1, 0) ends at (2, 1).
     */
    public void updateMatrix() {
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, positionX, positionY, positionZ);
        Matrix.scaleM(modelMatrix, 0, scaleX, scaleY, scaleZ);
        Matrix.rotateM(modelMatrix, 0, rotation, 0f, 0f, 1f);
    }

    /**
     * Releases the texture, if it is held (texture handle is non-zero).
     */
    public void releaseTexture() {
        // Handle 0 is never passed to the cache, and textureReady is cleared either way.
        if (textureHandle != 0) {
            TextureCache.releaseTexture(textureHandle);
            textureHandle = 0;
        }
        textureReady = false;

    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /**
     * Compares adapter position. If positions do not match, sprite position needs to be updated
     *
     * @param newAdapterPosition The adapter (cache) position to compare stored sprite position against
     * @return True if position does not match (sprite should update position) or if a skip was
     * requested before this call (the new position is then not stored), false otherwise
     */
    public boolean updateAdapterPosition(int newAdapterPosition) {
        // E.g. with 3 stored and a skip requested, a call with 5 returns true and keeps 3, the
        // next call with 5 stores it and returns true, and a third call with 5 returns false.
        if (skipNextPosition) {
            skipNextPosition = false;
            return true;
        }
        if (adapterPosition != newAdapterPosition) {
            adapterPosition = newAdapterPosition;
            return true;
        }
        return false;
    }

    public void skipNextPositionUpdate() {
        skipNextPosition = true;
    }

    /**
     * Setter the scaleX animator calls on each frame; it keeps calculatedWidth in step.
     */
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        this.calculatedWidth = getWidth() * scaleX;
    }

    /**
     * Setter the scaleY animator calls on each frame; it keeps calculatedHeight in step.
     */
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        this.calculatedHeight = getHeight() * scaleY;
    }

    /**
     * Resets the targets to -1, so the next non-negative animateScale request is accepted unless
     * scaleAnimating is set.
     */
    public void updateScale(float scaleX, float scaleY, float scaleZ) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.calculatedWidth = getWidth() * scaleX;
        this.calculatedHeight = getHeight() * scaleY;
        targetScaleX = -1;
        targetScaleY = -1;
    }
    /**
     * Releases the sprite's texture
     */
    public void release() {
        releaseTexture();
    }

    public void applyUniformScale(float uniformScale) {
        applyScale(uniformScale, uniformScale);
    }

    /**
     * Applies the scale at once and clears scaleAnimating, so animateScale accepts requests again.
     */
    public void applyScale(float scaleX, float scaleY) {
        updateScale(scaleX, scaleY, scaleZ);
        scaleAnimating = false;
        if (targetScaleX >= 0 && targetScaleY >=0) animateScale(targetScaleX, targetScaleY, scaleDuration);
    }

    /**
     * -1 means no pending target, since animateScale accepts only non-negative targets.
     */
    public float targetScaleX = -1, targetScaleY = -1;
    /**
     * true after setScale and false after applyScale; animateScale does nothing while it is true.
     */
    boolean scaleAnimating = false;

}

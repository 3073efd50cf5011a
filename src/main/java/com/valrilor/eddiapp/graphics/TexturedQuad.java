/*
 * Sprite for a unit square, one world unit wide and high at scale 1, drawn as a two-triangle
 * strip. Each fragment is the texture sample multiplied by an opaque white color. All instances
 * share one shader program, compiled on first construction; resetSharedProgram makes the next
 * construction compile a new one.
 */
package com.valrilor.eddiapp.graphics;

import android.content.Context;
import android.opengl.GLES20;

public class TexturedQuad extends Sprite {
    public static final float DEFAULT_SCALE_X = 1;
    public static final float DEFAULT_SCALE_Y = 1;
    final static String VERTEX_SHADER_CODE =
            "attribute vec2 a_TexCoordinate;" +
            "varying vec2 v_TexCoordinate;" +
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "void main() {" +
                "  gl_Position = uMVPMatrix * vPosition;" +
                "v_TexCoordinate = a_TexCoordinate;" +
            "}";
    final static String FRAGMENT_SHADER_CODE = "precision mediump float;" +
            "uniform vec4 vColor;" +
            "uniform sampler2D u_Texture;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
                "gl_FragColor = (vColor * texture2D(u_Texture, v_TexCoordinate));" +
            "}";
    /**
     * Corners in the order top-left, bottom-left, bottom-right, top-right, centred on the origin.
     */
    private final static float[] VERTICES = {
            -0.5f, 0.5f,
            -0.5f, -0.5f,
            0.5f, -0.5f,
            0.5f, 0.5f };
    /**
     * t = 0 is paired with the top vertices (y = 0.5) and t = 1 with the bottom ones.
     */
    private final static float[] TEXTURE_COORDS = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 0.0f };
    /**
     * As a strip, 0, 1, 3, 2 yields triangles (0, 1, 3) and (1, 3, 2), which together cover the
     * square.
     */
    private final static short[] INDICES = {0, 1, 3, 2};
    private final static float[] DEFAULT_COLOR = {1, 1, 1, 1};
    private static int sharedProgram = -1;

    public TexturedQuad(Context context, DrawMode blendMode) {
        super(context, VERTICES, TEXTURE_COORDS, INDICES, DEFAULT_COLOR,
                GLES20.GL_TRIANGLE_STRIP, blendMode);
    }

    public static void resetSharedProgram() { sharedProgram = -1; }

    @Override
    protected int getProgram() {
        // -1 means not compiled yet; because the Sprite constructor calls this, the first
        // TexturedQuad built compiles the program.
        if (sharedProgram == -1) {
            sharedProgram = createProgram(VERTEX_SHADER_CODE, FRAGMENT_SHADER_CODE);
        }
        return sharedProgram;
    }

    @Override
    public float getWidth() {
        return 1;
    }

    @Override
    public float getHeight() {
        return 1;
    }
}

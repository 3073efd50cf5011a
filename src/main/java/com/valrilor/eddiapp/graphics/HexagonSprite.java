package com.valrilor.eddiapp.graphics;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Regular hexagon with a point at the top, drawn as a triangle fan around its centre. The texture
 * is centred on it, so the hexagon cuts a thumbnail to its shape. At scale 1 it is 1 unit high.
 * It draws with TexturedQuad's shaders (the texture tinted by vColor).
 */
public class HexagonSprite extends Sprite {
    private static final float WIDTH = (float) Math.sqrt(3) / 2f;
    private final static float[] VERTICES = new float[16];
    private final static float[] TEXTURE_COORDS = new float[16];
    private final static short[] INDICES = {0, 1, 2, 3, 4, 5, 6, 7};
    private final static float[] DEFAULT_COLOR = {1, 1, 1, 1};
    /**
     * One program shared by every HexagonSprite; -1 means none is built yet.
     */
    private static int sharedProgram = -1;

    static {
        // Vertex 0 is the centre, vertices 1 to 6 the corners from the top point anticlockwise,
        // and vertex 7 repeats the top point to close the fan. v grows downward, as in
        // TexturedQuad.
        for (int i = 0; i < 8; i++) {
            float x = 0, y = 0;
            if (i > 0) {
                double angle = Math.PI / 2 + (i - 1) * Math.PI / 3;
                x = (float) (Math.cos(angle) * 0.5);
                y = (float) (Math.sin(angle) * 0.5);
            }
            VERTICES[i * 2] = x;
            VERTICES[i * 2 + 1] = y;
            TEXTURE_COORDS[i * 2] = 0.5f + x;
            TEXTURE_COORDS[i * 2 + 1] = 0.5f - y;
        }
    }

    public HexagonSprite(Context context, DrawMode blendMode) {
        super(context, VERTICES, TEXTURE_COORDS, INDICES, DEFAULT_COLOR, GLES20.GL_TRIANGLE_FAN, blendMode);
    }

    /**
     * Makes the next HexagonSprite build its program again, for a new GL context.
     */
    public static void resetProgram() { sharedProgram = -1; }

    @Override
    protected int getProgram() {
        if (sharedProgram == -1) {
            sharedProgram = createProgram(TexturedQuad.VERTEX_SHADER_CODE, TexturedQuad.FRAGMENT_SHADER_CODE);
        }
        return sharedProgram;
    }

    @Override
    public float getWidth() {
        return WIDTH;
    }

    @Override
    public float getHeight() {
        return 1;
    }
}

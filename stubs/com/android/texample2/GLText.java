/*
 * Stand-in for com.android.texample2.GLText, an OpenGL ES 2 text renderer from a sample project
 * that no package registry serves. Written here from the calls of the browse carousel
 * (BrowseSliderView): it renders the printable ASCII characters of a font into one texture and
 * draws strings as textured quads. The font is read from the app's assets; when the app ships no
 * file of that name the default typeface is used.
 */
package com.android.texample2;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLText {
    private static final int CHAR_START = 32;
    private static final int CHAR_END = 126;
    private static final int CHAR_COUNT = CHAR_END - CHAR_START + 1;
    private static final int COLUMNS = 10;
    // Attribute slots apart from the ones the app's sprites use.
    private static final int POSITION_SLOT = 2;
    private static final int TEXCOORD_SLOT = 3;

    private static final String VERTEX_SHADER =
            "uniform mat4 u_MVPMatrix;" +
            "attribute vec4 a_Position;" +
            "attribute vec2 a_TexCoord;" +
            "varying vec2 v_TexCoord;" +
            "void main() {" +
            "  v_TexCoord = a_TexCoord;" +
            "  gl_Position = u_MVPMatrix * a_Position;" +
            "}";
    // Glyphs are white on transparent; the output is premultiplied by the glyph alpha.
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
            "uniform sampler2D u_Texture;" +
            "uniform vec4 u_Color;" +
            "varying vec2 v_TexCoord;" +
            "void main() {" +
            "  float a = texture2D(u_Texture, v_TexCoord).a * u_Color.a;" +
            "  gl_FragColor = vec4(u_Color.rgb * a, a);" +
            "}";

    private final AssetManager assets;
    private final float[] charWidths = new float[CHAR_COUNT];
    private float charHeight;
    private float cellWidth, cellHeight;
    private int textureSize;
    private int textureId;
    private int program;
    private float scaleX = 1, scaleY = 1;
    private final float[] color = new float[4];

    public GLText(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Renders the font at size pixels, each glyph in a cell padded by padX and padY, and uploads
     * it. Needs a current GL context.
     */
    public boolean load(String file, int size, int padX, int padY) {
        Typeface typeface;
        // When the assets have no font file of that name, this stub falls back to the default
        // typeface. Texample2's GLText lets the exception from Typeface.createFromAsset propagate
        // instead.
        try {
            typeface = Typeface.createFromAsset(assets, file);
        } catch (RuntimeException e) {
            typeface = Typeface.DEFAULT;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        charHeight = (float) Math.ceil(Math.abs(metrics.bottom) + Math.abs(metrics.top));
        char[] chars = new char[CHAR_COUNT];
        for (int i = 0; i < CHAR_COUNT; i++) {
            chars[i] = (char) (CHAR_START + i);
        }
        paint.getTextWidths(chars, 0, CHAR_COUNT, charWidths);
        float widest = 0;
        for (float width : charWidths) {
            widest = Math.max(widest, width);
        }
        cellWidth = (float) Math.ceil(widest) + 2 * padX;
        cellHeight = charHeight + 2 * padY;

        int rows = (CHAR_COUNT + COLUMNS - 1) / COLUMNS;
        // The texture is sized to fit the glyph grid exactly, so its side need not be a power of
        // two. Texample2 instead picks one of a few fixed power-of-two sizes from the cell size.
        textureSize = (int) Math.ceil(Math.max(COLUMNS * cellWidth, rows * cellHeight));
        Bitmap bitmap = Bitmap.createBitmap(textureSize, textureSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < CHAR_COUNT; i++) {
            float x = (i % COLUMNS) * cellWidth + padX;
            float y = (i / COLUMNS) * cellHeight + padY - metrics.top;
            canvas.drawText(chars, i, 1, x, y, paint);
        }

        int[] handles = new int[1];
        GLES20.glGenTextures(1, handles, 0);
        textureId = handles[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();

        program = createProgram();
        return textureId != 0 && program != 0;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Width of the text at the current scale. A character outside the font's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public float getLength(String text) {
        float length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += charWidths[text.charAt(i) - CHAR_START];
        }
        return length * scaleX;
    }

    public float getCharHeight() {
        return charHeight * scaleY;
    }

    public void begin(float red, float green, float blue, float alpha, float[] mvpMatrix) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_MVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "u_Color"), 1, color, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);
    }

    /**
     * Draws the text with its bottom left corner at (x, y). Characters outside the font's range
     * are left out.
     */
    public void draw(String text, float x, float y) {
        if (text == null || text.isEmpty()) {
            return;
        }
        FloatBuffer vertices = ByteBuffer.allocateDirect(text.length() * 6 * 4 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        int quads = 0;
        float width = cellWidth * scaleX;
        float height = cellHeight * scaleY;
        float cell = cellWidth / textureSize;
        float cellV = cellHeight / textureSize;
        for (int i = 0; i < text.length(); i++) {
            int index = text.charAt(i) - CHAR_START;
            // Characters outside the font's range are dropped, so they take up no width. Texample2
            // draws its placeholder glyph for them instead.
            if (index < 0 || index >= CHAR_COUNT) {
                continue;
            }
            float u = (index % COLUMNS) * cell;
            float v = (index / COLUMNS) * cellV;
            float[] quad = {
                    x, y, u, v + cellV,
                    x + width, y, u + cell, v + cellV,
                    x, y + height, u, v,
                    x + width, y, u + cell, v + cellV,
                    x + width, y + height, u + cell, v,
                    x, y + height, u, v };
            vertices.put(quad);
            quads++;
            x += charWidths[index] * scaleX;
        }
        vertices.position(0);
        GLES20.glVertexAttribPointer(POSITION_SLOT, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(POSITION_SLOT);
        vertices.position(2);
        GLES20.glVertexAttribPointer(TEXCOORD_SLOT, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(TEXCOORD_SLOT);
        // Each draw call issues its own glDrawArrays right away. Texample2 collects quads in a
        // batch and flushes them in end, so here end only disables the two attribute arrays.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, quads * 6);
    }

    public void end() {
        GLES20.glDisableVertexAttribArray(POSITION_SLOT);
        GLES20.glDisableVertexAttribArray(TEXCOORD_SLOT);
    }

    private static int createProgram() {
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glBindAttribLocation(program, POSITION_SLOT, "a_Position");
        GLES20.glBindAttribLocation(program, TEXCOORD_SLOT, "a_TexCoord");
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }
}

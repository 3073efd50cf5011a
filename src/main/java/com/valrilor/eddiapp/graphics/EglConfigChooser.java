/*
 * Picks an EGL config for an 8-bit RGBA OpenGL ES 2.0 surface with a 16-bit depth buffer by trying
 * three attribute lists in turn: 2x multisampling, then the coverage-sampling attributes, then
 * neither. Each list is first queried with a null output array, which only counts the matches. The
 * first list with any match is queried again to fetch the configs, and the first config whose red
 * size is exactly 8 is returned. fallbackUsed records that the coverage list was the one that
 * matched.
 */
package com.valrilor.eddiapp.graphics;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * A config chooser for an 8 bit per channel RGBA OpenGL ES 2.0 config with a 16 bit depth buffer.
 * It tries 2x multisampling first, then NVIDIA coverage sampling, then neither.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private static final String TAG = "GDC11";
    /**
     * One-element out array shared by the count queries and getConfigAttrib, so every call
     * overwrites its value.
     */
    private int[] numConfigs;
    private boolean fallbackUsed;

    /**
     * Returns defaultValue when the attribute query fails, so a config that cannot be inspected
     * simply fails the caller's size check.
     */
    private int getConfigAttrib(EGL10 egl, EGLDisplay display,
                                EGLConfig config, int field, int defaultValue) {
        if (egl.eglGetConfigAttrib(display, config, field, numConfigs)) {
            return numConfigs[0];
        } else {
            return defaultValue;
        }
    }

    /**
     * Indicates whether fallback was used. Fallback happens if no multisampling config
     * is available and the coverage sampling config was chosen instead.
     */
    public boolean isFallbackUsed() {
        return fallbackUsed;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Allocated here before any query writes into it; getConfigAttrib depends on this
        // allocation.
        numConfigs = new int[1];

        int[] configSpecStencil = new int[] {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SAMPLE_BUFFERS, 1,
                EGL10.EGL_SAMPLES, 2,
                EGL10.EGL_NONE
        };
        // A false return means the call itself failed and throws, while a zero count only moves on
        // to the next attribute list.
        if (!egl.eglChooseConfig(display, configSpecStencil, null, 0,
                numConfigs)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        // Copied out because the later getConfigAttrib calls overwrite numConfigs[0].
        int numCandidates = numConfigs[0];
        if (numCandidates <= 0) {
            configSpecStencil = new int[] {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    0x30E0, 1, // NVIDIA coverage buffers
                    0x30E1, 2, // NVIDIA coverage samples
                    EGL10.EGL_NONE
            };
            if (!egl.eglChooseConfig(display, configSpecStencil, null, 0,
                    numConfigs)) {
                throw new IllegalArgumentException("2nd eglChooseConfig failed");
            }
            numCandidates = numConfigs[0];
            if (numCandidates <= 0) {
                configSpecStencil = new int[] {
                        EGL10.EGL_RED_SIZE, 8,
                        EGL10.EGL_GREEN_SIZE, 8,
                        EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_DEPTH_SIZE, 16,
                        EGL10.EGL_ALPHA_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE
                };
                if (!egl.eglChooseConfig(display, configSpecStencil, null, 0,
                        numConfigs)) {
                    throw new IllegalArgumentException("3rd eglChooseConfig failed");
                }
                numCandidates = numConfigs[0];
                if (numCandidates <= 0) {
                    throw new IllegalArgumentException("No configs match configSpec");
                }
            } else {
                // Set only on the coverage path; the plain third list leaves it unchanged.
                fallbackUsed = true;
            }
        }

        // configSpecStencil now holds the list that matched, so this query fetches the same
        // candidates counted above.
        EGLConfig[] configs = new EGLConfig[numCandidates];
        if (!egl
                .eglChooseConfig(display, configSpecStencil, configs,
                        numCandidates, numConfigs)) {
            throw new IllegalArgumentException("data eglChooseConfig failed");
        }
        int index = -1;
        for (int i = 0; i < configs.length; ++i) {
            // EGL can return configs with more bits than requested, so an exact 8-bit red channel
            // is required here.
            if (getConfigAttrib(egl, display, configs[i], EGL10.EGL_RED_SIZE,
                    0) == 8) {
                index = i;
                break;
            }
        }
        // With no exact match, the first candidate in EGL's own sort order is used instead.
        if (index == -1) {
            Log.w(TAG, "Did not find sane config, using first");
            index = 0;
        }
        // numCandidates is positive here, so the null case can only come from an unfilled array
        // entry.
        EGLConfig config = configs.length > 0 ? configs[index] : null;
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }
}

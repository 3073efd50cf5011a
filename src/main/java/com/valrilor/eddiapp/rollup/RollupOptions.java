/*
 * Per-rollup flags read by RollupManager; all are off by default and footer alpha is 0.6.
 */
package com.valrilor.eddiapp.rollup;

public class RollupOptions {
    public boolean queueable = false;
    public boolean persistent = false;
    public boolean showFooter = false;
    public boolean dismissOnBack = false;
    public float footerAlpha = 0.6F;
    public boolean slideFromTop = false;

    public RollupOptions() {
    }
}

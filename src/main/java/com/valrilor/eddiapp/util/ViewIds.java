/*
 * Hands out view ids, using View.generateViewId on API 17 and later and otherwise a static atomic
 * counter that stays between 1 and 0x00FFFFFF.
 */
package com.valrilor.eddiapp.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int generateViewId() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = View.generateViewId();
        } else {
            // A compare-and-set loop: it reads the counter, computes the next value and wraps it
            // to 1 above 0x00FFFFFF, then retries if another thread changed the counter in the
            // meantime, so no two threads get the same value.
            for (; ; ) {
                result = sNextId.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1;
                if (sNextId.compareAndSet(result, newValue)) {
                    break;
                }
            }

        }
        return result;
    }
}

/*
 * Receives notice that one share option has been reset, so the listener can move on.
 */
package com.valrilor.eddiapp.social;

public interface ShareOptionListener {
	public void onOptionChanged(ShareOptionFragment option);
}

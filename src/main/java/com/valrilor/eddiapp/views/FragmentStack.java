/*
 * Fragment that holds a list of FragmentStackEntry objects and retains its instance. It reports
 * its content as never ready.
 */
package com.valrilor.eddiapp.views;

import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;

import java.util.LinkedList;

//Retained fragment that holds the stack entries.
public class FragmentStack extends AbstractBaseFragment {
    
    public LinkedList<FragmentStackEntry> stack = new LinkedList<FragmentStackEntry>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Retaining keeps this same instance, and with it the stack, across activity recreation.
        setRetainInstance(true);
    }

    public FragmentStack() {
        super();
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

}

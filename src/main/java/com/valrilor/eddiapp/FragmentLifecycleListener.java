package com.valrilor.eddiapp;

/**
 * Receives AbstractBaseFragment lifecycle events. Each fires after the matching super call, except
 * onFragmentResumed, which fires before super.onResume. A fragment holds only one listener.
 */
public  interface FragmentLifecycleListener {

	/**
	 * Called when the fragment was attached.
	 */
	void onFragmentAttached(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment was created.
	 */
	void onFragmentCreated(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment's view was created.
	 */
	void onFragmentViewCreated(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment's Activity was created.
	 */
	void onFragmentActivityCreated(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment was started.
	 */
	void onFragmentStarted(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment is resuming.
	 */
	void onFragmentResumed(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment was paused.
	 */
	void onFragmentPaused(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment was stopped.
	 */
	void onFragmentStopped(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment's view was destroyed.
	 */
	void onFragmentViewDestroyed(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment was destroyed.
	 */
	void onFragmentDestroyed(AbstractBaseFragment fragment);
	
	/**
	 * Called when the fragment was detached.
	 */
	void onFragmentDetached(AbstractBaseFragment fragment);
	
}

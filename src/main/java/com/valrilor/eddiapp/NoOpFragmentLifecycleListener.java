/*
 * Implements all eleven FragmentLifecycleListener callbacks with empty bodies, so a subclass can
 * override only the events it needs before being passed to setOnFragmentLifecycleListener.
 */
package com.valrilor.eddiapp;

public class NoOpFragmentLifecycleListener implements FragmentLifecycleListener {

  @Override
  public void onFragmentAttached(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentCreated(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentViewCreated(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentActivityCreated(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentStarted(AbstractBaseFragment fragment) {}

  /**
   * AbstractBaseFragment delivers this event before super.onResume, while every other event
   * follows the super call.
   */
  @Override
  public void onFragmentResumed(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentPaused(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentStopped(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentViewDestroyed(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentDestroyed(AbstractBaseFragment fragment) {}

  @Override
  public void onFragmentDetached(AbstractBaseFragment fragment) {}

}

/*
 * Base fragment that wraps the Android Fragment lifecycle and adds guarded helpers. Each lifecycle
 * callback logs its name and then notifies one optional FragmentLifecycleListener. Spinner
 * overlays are drawn through SpinnerManager on the parent container of the fragment's view, and
 * onPause removes any overlay that is showing. Animators registered through addAnimator are
 * cancelled in onStop. The loader and UI-thread helpers check isAdded first and log or return
 * false instead of throwing. Each startActivity and startActivityForResult override first asks
 * AuthManager.canStartActivity, handing it a runner that can replay the same call later.
 */
package com.valrilor.eddiapp;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.SpinnerManager;
import com.valrilor.eddiapp.views.SpinnerParams;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbstractBaseFragment extends Fragment {

  private static final String TAG = AbstractBaseFragment.class.getSimpleName();

  /**
   * Holds a single listener: setOnFragmentLifecycleListener replaces it, and while it is null each
   * lifecycle callback still logs but notifies nobody.
   */
  private FragmentLifecycleListener lifecycleListener;

  /**
   * Animators still tied to this fragment. addAnimator fills the list and cancelPendingAnimators
   * empties it, which onStop does before super.onStop.
   */
  private ArrayList<Animator> pendingAnimators = new ArrayList<>();

  private Bundle savedState;

  /**
   * Cancels each queued animator through ImageDisplayHelper, then clears the list so a later call
   * does not cancel the same animators twice.
   */
  private void cancelPendingAnimators() {
    Iterator<Animator> iterator = this.pendingAnimators.iterator();
    while (iterator.hasNext()) {
      ImageDisplayHelper.cancelAnimator(iterator.next());
    }
    this.pendingAnimators.clear();
  }

  public void addAnimator(Animator animator) {
    // A detached fragment keeps no animators: the incoming one is cancelled at once, and anything
    // still queued is cancelled and cleared as well.
    if (isDetached()) {
      ImageDisplayHelper.cancelAnimator(animator);
      cancelPendingAnimators();
    } else {
      this.pendingAnimators.add(animator);
    }
  }


  /**
   * Unlike showOverlay, this puts the spinner in the given group itself rather than in the parent
   * container; a null group does nothing.
   */
  public void showSpinner(ViewGroup group) {
    if (group != null)
      SpinnerManager.showSpinner(new SpinnerParams(group));
  }

  public void showOverlay(SpinnerParams params) {
    // The spinner goes on the parent of the fragment's root view so that it covers the fragment's
    // area; with no view or no parent, nothing is shown. Params passed in by a caller get their
    // group overwritten with this container, and null params get defaults.
    ViewGroup container = getParentContainer();
    if (container != null) {
      if (params == null) {
        params = new SpinnerParams(container);
      } else {
        params.setGroup(container);
      }
      SpinnerManager.showSpinner(params);
    }

  }

  /**
   * Activity.runOnUiThread runs r at once when already on the UI thread and posts it otherwise.
   * When the fragment is not added, r is dropped after logging; when the activity is null, it is
   * dropped silently.
   */
  public void runOnUi(Runnable r) {
    if (isAdded()) {
      Activity activity = getActivity();
      if (activity != null) {
        // ensure we have Activity reference before attempting run code.
        activity.runOnUiThread(r);
      }
    } else {
      Log.e(TAG, "Fragment is not added can not run runnable on UI thread");
    }
  }

  /**
   * The delay is in milliseconds, as Handler.postDelayed expects. Each call builds a new Handler
   * on the activity's main looper and does not keep it, and r is dropped under the same conditions
   * as in runOnUi.
   */
  public void runDelayed(Runnable r, long delay) {
    if (isAdded()) {
      Activity activity = getActivity();
      if (activity != null) {
        // ensure we have Activity reference before attempting run code.

        new Handler(activity.getMainLooper()).postDelayed(r, delay);
      }
    } else {
      Log.e(TAG, "Fragment is not added can not run runnable on UI thread");
    }
  }


  /**
   * Implementers report whether the fragment's content is ready.
   * 
   * @return TRUE - when content is ready, FALSE otherwise.
   */
  public abstract boolean isContentReady();

  /**
   * Restarts an existing loader in this manager.
   * Does nothing when the Fragment is not added and swallows the
   * IllegalStateException thrown by the LoaderManager.
   *
   * @param id A unique identifier for this loader.  Can be whatever you want.
   * Identifiers are scoped to a particular LoaderManager instance.
   * @param args Optional arguments to supply to the loader at construction.
   * If a loader already exists (a new one does not need to be created), this
   * parameter will be ignored and the last arguments continue to be used.
   * @param callback Interface the LoaderManager will call to report about
   * changes in the state of the loader.  Required.
   * @return TRUE when loader is restarted, FALSE - otherwise
   */
  public boolean restartLoader2(int id, Bundle args,
      LoaderCallbacks<?> callback) {
    // This goes through the overridden getLoaderManager, so the id lives in the Activity's
    // LoaderManager and shares its namespace with the activity's own loaders and with other
    // fragments of this class. A null activity surfaces here as the caught IllegalStateException,
    // and the method returns false.
    if (isAdded()) {
      try {
        getLoaderManager().restartLoader(id, args, callback);
        return true;
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "Fragment is not added can not restart loader");
    }
    return false;
  }

  /**
   * Sets the view's own background to colour 0, which is fully transparent, then shows a spinner
   * inside that view with the spinner's background hidden.
   */
  public void showTransparentOverlay(ViewGroup view) {
    if (view != null) {
      view.setBackgroundColor(0);
      SpinnerParams params = new SpinnerParams(view);
      params.setBackgroundVisible(false);
      view.getLayoutParams();
      view.getLayoutParams();
      params.setSize(-2, -2);
      SpinnerManager.showSpinner(params);
    }
  }

  /**
   * Stricter than isAdded alone, because it is also false after an explicit detach or while
   * getActivity returns null.
   */
  public boolean isAttached() {
    return (isAdded()) && (!isDetached()) && (getActivity() != null);
  }

  /**
   * Has the same guards as restartLoader2, but initLoader reuses an existing loader with this id
   * in the Activity's LoaderManager instead of recreating it.
   */
  public boolean initLoader2(int id, Bundle args, LoaderCallbacks<?> callback) {
    if (isAdded()) {
      try {
        getLoaderManager().initLoader(id, args, callback);
        return true;
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "Fragment is not added can not init loader");
    }
    return false;
  }

  /**
   * Builds default SpinnerParams for the parent container and shows the spinner; it hides nothing.
   */
  public void clearOverlay() {
    showOverlay(null);
  }

  /**
   * Must look up the same parent container that showOverlay used, otherwise the spinner would stay
   * up; it does nothing once the view is gone.
   */
  public void removeOverlay() {
    ViewGroup container = getParentContainer();
    if (container != null) {
      SpinnerManager.hideSpinner(container);
    }
  }

  /**
   * Java picks the overload by static type: a SpinnerParams argument goes to the parent container
   * and a ViewGroup argument goes into that group, so a bare null argument does not compile
   * without a cast.
   */
  public void showSpinner(SpinnerParams params) {
    showOverlay(params);
  }

  /**
   * hideSpinner, hideProgress and dismissProgress all delegate to removeOverlay.
   */
  public void hideSpinner() {
    removeOverlay();
  }

  public void hideProgress() {
    removeOverlay();
  }

  public void dismissProgress() {
    removeOverlay();
  }

  public void clearLifecycleListener() {
    this.lifecycleListener = null;
  }

  /**
   * The cast throws ClassCastException when the host activity is not an AbstractBaseActivity, and
   * a missing activity yields null.
   */
  public AbstractBaseActivity getAbstractBaseActivity() {
    final Activity activity = super.getActivity();
    return activity != null ? (AbstractBaseActivity) activity : null;
  }

  /**
   * Uses the Activity's LoaderManager; throws IllegalStateException when the
   * fragment has no Activity.
   */
  @Override
  public LoaderManager getLoaderManager() {
    if (getActivity() == null) {
      throw new IllegalStateException();
    }

    return getActivity().getLoaderManager();
  }

  /**
   * Returns null when there is no view, when the view has no parent, or when the parent is not a
   * ViewGroup, because the failed cast is caught.
   */
  protected ViewGroup getParentContainer() {
    View view = getView();
    if (view != null) {
      try {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
          return parent;
        }
      } catch (Exception e) {

      }
    }
    return null;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    Log.d(TAG, "onActivityCreated: " + getClass().getSimpleName());
    super.onActivityCreated(savedInstanceState);
    if (lifecycleListener != null) {
      lifecycleListener.onFragmentActivityCreated(this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    Log.d(TAG, "onAttach: " + getClass().getSimpleName() + " actviity: "
        + activity);
    // Here, as in most callbacks, super runs before the listener, so the listener sees the state
    // after the framework step.
    super.onAttach(activity);
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentAttached(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d(TAG, "onCreate: " + getClass().getSimpleName());
    super.onCreate(savedInstanceState);
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentCreated(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    Log.d(TAG, "onCreateView: " + getClass().getSimpleName());
    // The base Fragment.onCreateView returns null, so subclasses supply the view; the listener is
    // notified here only if they call super.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentViewCreated(this);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    Log.d(TAG, "onDestroy: " + getClass().getSimpleName());
    super.onDestroy();
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentDestroyed(this);
    }
  }

  @Override
  public void onDestroyView() {
    Log.d(TAG, "onDestroyView: " + getClass().getSimpleName());
    super.onDestroyView();
    if (this.lifecycleListener != null)
      this.lifecycleListener.onFragmentViewDestroyed(this);
  }

  @Override
  public void onDetach() {
    Log.d(TAG, "onDetach: " + getClass().getSimpleName());
    super.onDetach();
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentDetached(this);
    }
  }

  @Override
  public void onPause() {
    Log.d(TAG, "onPause: " + getClass().getSimpleName());
    super.onPause();
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentPaused(this);
    }

    // Because the overlay is removed on pause, a spinner shown earlier is gone after resume, and
    // callers must show it again.
    removeOverlay();
  }

  @Override
  public void onResume() {
    Log.d(TAG, "onResume: " + getClass().getSimpleName());
    // The listener is notified before super.onResume, the reverse of the order every other
    // callback uses.
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentResumed(this);
    }
    super.onResume();
  }

  @Override
  public void onStart() {
    Log.d(TAG, "onStart: " + getClass().getSimpleName());
    super.onStart();
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentStarted(this);
    }
  }

  @Override
  public void onStop() {
    Log.d(TAG, "onStop: " + getClass().getSimpleName());
    // Animators are cancelled before super.onStop, so none keep running on a stopped fragment.
    cancelPendingAnimators();
    super.onStop();
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onFragmentStopped(this);
    }
  }

  public void setOnFragmentLifecycleListener(FragmentLifecycleListener listener) {
    this.lifecycleListener = listener;
  }

  @Override
  public void startActivity(Intent intent) {
    // When AuthManager refuses, super is not called here. The runner's onComplete calls this same
    // override again, so the check repeats before the launch.
    if (AuthManager.canStartActivity(getActivity(), intent,
        new FragmentStartActivityRunner(this, intent))) {
      super.startActivity(intent);
    }
  }

  /**
   * TargetApi only silences lint for the options overloads, which exist from API 16; it adds no
   * runtime version check.
   */
  @Override
  @TargetApi(16)
  public void startActivity(Intent intent, Bundle options) {
    if (AuthManager.canStartActivity(getActivity(), intent,
        new FragmentStartActivityWithOptionsRunner(this, intent, options))) {
      super.startActivity(intent, options);
    }
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // The runner keeps requestCode, so a replayed launch still delivers its result to this
    // fragment.
    if (AuthManager.canStartActivity(getActivity(), intent,
        new FragmentStartActivityForResultRunner(this, intent, requestCode))) {
      super.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  @TargetApi(16)
  public void startActivityForResult(Intent intent, int requestCode,
          Bundle options) {
    if (AuthManager.canStartActivity(getActivity(), intent,
        new FragmentStartActivityForResultWithOptionsRunner(this, intent,
            requestCode, options))) {
      super.startActivityForResult(intent, requestCode, options);
    }
  }
}

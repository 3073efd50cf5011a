/*
 * Static sign-in state for the app: the current user and password, two flags per token kind, and
 * the RequestCallbacks waiting for authorization, grouped by batch id. checkAuth decides for each
 * request whether to call back at once, start a server token check through AuthRequester, or open
 * the sign-in wizard, and queues callbacks that must wait. Opening the wizard copies the queue
 * into lastCallbacksByBatch with the requesting activity's class name, so resumePendingCallbacks
 * can replay it on return or notifyFailed can report failure. Server results arrive through
 * resumeAfterAuth and explicit sign-ins through onExplicitAuthDone; both drain the queue via
 * notifyAuthorized. User details persist in SharedPreferences.
 */
package com.valrilor.eddiapp.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.wizard.SigninWizardActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class AuthManager {
  private static final String TAG = AuthManager.class.getSimpleName();
  /**
   * Returned by getToken when there is no user or no token, stored by loadSavedUser when no short
   * token was saved, and compared in checkAuth to tell a user without a usable session.
   */
  public static final String EMPTY_TOKEN = "00000000-0000-0000-0000-000000000000";
  public static final int BATCH_LIMIT = 6;
  /**
   * These names are used as keys in the login preferences and, by LoginCallback, as extra names on
   * the sign-up intent.
   */
  public static final String USERNAME_KEY = "com.valrilor.eddiapp.username";
  public static final String PASSWORD_KEY = "com.valrilor.eddiapp.password";
  public static final String AUTH_TOKEN_ST_KEY = "com.valrilor.eddiapp.authtokenst";
  public static final String AUTH_TOKEN_LT_KEY = "com.valrilor.eddiapp.authtokenlt";
  public static final String ACTIVATION_CODE_KEY = "com.valrilor.eddiapp.activationcode";
  public static final String USER_ID_KEY = "com.valrilor.eddiapp.userid";
  public static final String PROFILE_PICTURE_KEY = "com.valrilor.eddiapp.profilepicture";

  public static final String INVITATION_PREFS_NAME = "InvitationCodePreference";
  private static final String INVITATION_CODE_KEY = "InvitationCode";
  private static final String LOGIN_PREFS_NAME = "com.valrilor.eddiapp.login";

  private static String currentPassword;
  /**
   * Package-visible so UserRefreshTask and UserRefreshResultRunnable can read and replace it
   * directly.
   */
  static User currentUser;

  public static final long LONG_TIMEOUT = 5L;
  // five minutes in nanoseconds
  public static final long TIMEOUT_NANOS = 300000000000L;
  /**
   * True while a check for the short token is outstanding, so further checkAuth calls for that
   * token only queue; cleared by notifyAuthorized, notifyFailed, reset and any activity change.
   */
  private static boolean shortTokenRunning = false;

  private static boolean longTokenRunning = false;

  /**
   * True only while notifyAuthorized is delivering callbacks for that token, so checkAuth calls
   * made during delivery are answered at once instead of being queued.
   */
  private static boolean longInCallbacks = false;
  private static boolean shortInCallbacks = false;
  /**
   * Keeps the wizard from being opened twice; only onLoginPopupClosed and reset clear it.
   */
  private static boolean loginPopupShown = false;

  /**
   * The action that started the current check for each token, reused by resumeAfterAuth to reopen
   * the wizard when the server check fails.
   */
  private static RequestType shortTokenAction;
  private static RequestType longTokenAction;

  /**
   * Set when canStartActivity or canShowFragment blocks; run once by resumePendingCallbacks, or
   * dropped by notifyFailed.
   */
  private static CompletionListener completionListener;

  /**
   * Callbacks queued by the current activity, keyed by batch id; onActivityChanged empties it when
   * a different activity instance calls in.
   */
  @SuppressLint("UseSparseArrays")
  private static HashMap<Integer, HashSet<PendingCallback>> callbacksByBatch =
      new HashMap<Integer, HashSet<PendingCallback>>();
  /**
   * Filled by putAll when the wizard opens. It holds the same HashSet objects as callbacksByBatch,
   * so later additions and removals in those sets show up here too.
   */
  @SuppressLint("UseSparseArrays")
  private static HashMap<Integer, HashSet<PendingCallback>> lastCallbacksByBatch =
      new HashMap<Integer, HashSet<PendingCallback>>();

  private static Activity currentActivity;
  private static String currentActivityName;
  /**
   * Class name of the activity that opened the wizard; resumePendingCallbacks replays the copied
   * callbacks only for an activity with this name.
   */
  private static String lastActivityName;

  /**
   * System.nanoTime of the last finished explicit sign-in; 0 means none yet.
   */
  public static long lastExplicitAuthNanos = 0;
  /**
   * Set when an EXPLICIT action opens the wizard, so that onExplicitAuthDone stamps the time only
   * for that case.
   */
  public static boolean explicitAuthPending = false;

  public static String getActivityName(Activity activity) {
    return activity.getClass().getSimpleName();
  }

  /**
   * Picks the long or short token from the action's auth level; never returns null.
   */
  public static String getTokenFor(RequestType action) {
    return getToken(isLongTerm(HttpUtil.getAuthLevel(action)));
  }

  /**
   * Returns all static state to signed-out and wipes the saved login preferences, so
   * AppManager.getContext() must be non-null here.
   */
  public static void reset() {
    currentUser = null;
    currentPassword = null;
    shortTokenRunning = false;
    longTokenRunning = false;
    explicitAuthPending = false;
    lastExplicitAuthNanos = 0;

    loginPopupShown = false;
    completionListener = null;

    callbacksByBatch.clear();
    lastCallbacksByBatch.clear();

    currentActivity = null;
    currentActivityName = null;
    lastActivityName = null;
    clearSavedUser();
  }

  public static void
      checkAuth(int batch, RequestType action, boolean needUser, RequestCallback callback,
          Activity activity) {
    checkAuth(batch, action, needUser, callback, activity, true);
  }


  /**
   * Each path that does not return early adds the callback to the batch's queue with its token
   * kind, to be delivered later by notifyAuthorized or resumePendingCallbacks.
   */
  public static void checkAuth(int batch, RequestType action, boolean needUser,
      RequestCallback callback, Activity activity,
      boolean retry) {
    // This runs first so that a call from a new activity drops callbacks left by the old one and
    // resets both running flags before the checks below.
    onActivityChanged(activity);


    if (!callbacksByBatch.containsKey(batch)) {
      HashSet<PendingCallback> callbacks = new HashSet<PendingCallback>();
      callbacksByBatch.put(batch, callbacks);
    }


    AuthLevel authLevel = HttpUtil.getAuthLevel(action);
    boolean longToken = isLongTerm(authLevel);

    Log.d(TAG, String.format("Auth Check: batch %d action: %s NeedUser: %s Token: %s", batch,
        action, Boolean.toString(needUser), longToken ? "Long" : "Short"));

    // When needUser is false, an action at level NONE is answered without looking at the user at
    // all.
    if (!needUser && authLevel.equals(AuthLevel.NONE)) {
      Log.d(TAG, String.format("Action: %s does not need authorization.", action.toString()));

      notifyCallback(callback, batch);
      return;
    } else if (longToken ? longTokenRunning : shortTokenRunning) {

      // A check is already running for this token. If its callbacks are being delivered right now,
      // answer directly; otherwise fall through and queue.
      if ((longToken && longInCallbacks) || shortInCallbacks) {
        Log.d(TAG, String.format("Auth Is Currently in Callbacks for this Token: %s",
            longToken ? "Long" : "Short"));

        callback.onAuthorized(batch);
        return;
      } else {
        Log.d(TAG, "Auth Check already running for Token: " + (longToken ? "Long" : "Short")
            + ". queuing new callback");
      }
    } else if (currentUser != null) {

      if (authLevel.equals(AuthLevel.NONE)) {
        Log.d(TAG, String.format(
            "Action: %s does not need authorization and user already logged in", action));

        notifyCallback(callback, batch);
        return;
      } else if (!currentUser.getAuthToken().equals(EMPTY_TOKEN)) {

        if (!authLevel.equals(AuthLevel.EXPLICIT)) {
          Log.d(TAG, "Current user needs authorization check");
          AuthRequester.checkAuth(activity, longToken);
        } else {
          Log.d(TAG, "Current user needs explicit authorization check");

          // Example: with lastExplicitAuthNanos at 1,000,000,000,000 and nanoTime at
          // 1,200,000,000,000, the gap is 200 s, within the 300 s window, so no new sign-in is
          // asked for. A value of 0 always forces the wizard.
          if (lastExplicitAuthNanos != 0
              && System.nanoTime() - lastExplicitAuthNanos <= TIMEOUT_NANOS) {
            notifyCallback(callback, batch);
            return;
          }
          explicitAuthPending = true;
          showLoginPopup(activity, action);
        }
      } else {
        Log.d(TAG, "Current user has no token");
        showLoginPopup(activity, action);
      }

      // Marks the token busy so later requests for it only queue until notifyAuthorized or
      // notifyFailed clears the flag.
      if (longToken) {
        longTokenRunning = true;
        longTokenAction = action;
      } else {
        shortTokenRunning = true;
        shortTokenAction = action;
      }
    } else {
      Log.d(TAG, "NO user logged in");
      showLoginPopup(activity, action);

      if (longToken) {
        longTokenRunning = true;
        longTokenAction = action;
      } else {
        shortTokenRunning = true;
        shortTokenAction = action;
      }
    }

    callbacksByBatch.get(batch).add(new PendingCallback(callback, longToken));
  }

  /**
   * Opens the expired-session wizard at most once while a popup is shown, after first recording
   * which activity asked and what it had queued.
   */
  public static void showLoginPopup(Activity activity, RequestType action) {
    if (!loginPopupShown) {
      Log.d(TAG, "Display login popup");
      loginPopupShown = true;
      lastActivityName = AuthManager.getActivityName(activity);
      // putAll copies references to the same HashSet objects, so the callback that checkAuth adds
      // right after this call still lands in the copy.
      lastCallbacksByBatch.putAll(callbacksByBatch);
      Log.d(TAG, String.format(
          "Storing current activity %s as last activity so we can call its callbacks after we return",
          lastActivityName));

      activity.startActivityForResult(
          SigninWizardActivity.newExpiredIntent(action,
                   HttpUtil.getAuthLevel(action)),
          51);
    }
  }

  /**
   * Receives the server check result. Success delivers the queue for that token. Failure reopens
   * the wizard with the action that started the check, which does nothing while a popup is already
   * shown.
   */
  public static void resumeAfterAuth(Activity activity, boolean authorized, boolean longToken) {
    if (authorized) {
      notifyAuthorized(longToken);
    } else {
      showLoginPopup(activity, longToken ? longTokenAction : shortTokenAction);
    }
  }

  public static void saveInvitationCode(Context context, String invitationCode) {
    // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously.
    context.getSharedPreferences(INVITATION_PREFS_NAME, 0).edit()
        .putString(INVITATION_CODE_KEY, invitationCode).commit();
  }

  /**
   * An IllegalStateException from one callback is printed and swallowed, so a loop that calls
   * several callbacks goes on to the rest.
   */
  private static void notifyCallback(RequestCallback callback, int batch) {
    try {
      callback.onAuthorized(batch);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * With no user or no user id, it answers at once on the caller's thread with currentUser, which
   * may be null. Otherwise it fetches the profile on a new thread and answers on the UI thread.
   */
  public static void refreshUser(final UserCallback callback) {
    if (currentUser == null || currentUser.getEddiUserId() == null) {
      if (callback != null) {
        callback.onUserLoaded(currentUser);
      }
      return;
    }

    new Thread(new UserRefreshTask(callback)).start();
  }

  public static void onExplicitAuthDone(boolean success) {
    if (!success) {
      // The sign-in screen stays open for another try; cancelling it reports the failure.
      return;
    }
    // Passing false delivers every queued callback, long and short, and clears the short-token
    // flags.
    notifyAuthorized(false);

    // Starts the TIMEOUT_NANOS grace window only when the sign-in was opened for an EXPLICIT
    // action.
    if (explicitAuthPending) {
      lastExplicitAuthNanos = System.nanoTime();
      explicitAuthPending = false;
    }
  }

  /**
   * Only matters when signed out and the intent names a class in this app's package. It builds an
   * instance of the target just to ask shouldFinishOnFailure; if true, it opens the wizard with a
   * message, stores the listener and returns false. Every other case returns true, including a
   * class that cannot be found or built.
   */
  public static boolean canStartActivity(final Activity activity, Intent intent,
      CompletionListener completionListener) {
    boolean canStart = true;

    if (!isLoggedIn()) {
      ComponentName component = intent.getComponent();

      // validate explicit intents
      if (component != null && component.getPackageName().equals(activity.getPackageName())) {

        final Class<?> intentClass;

        try {
          intentClass = Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          return canStart;
        }

        if (intentClass != null) {
          Object targetActivity = null;

          try {
            // newInstance needs an accessible no-arg constructor; if it throws, the target stays
            // null and the start is allowed.
            targetActivity = intentClass.newInstance();
          } catch (InstantiationException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }

          if (targetActivity != null && AbstractBaseActivity.class.isInstance(targetActivity)
              && ((AbstractBaseActivity) targetActivity).shouldFinishOnFailure()) {
            final String log =
                String.format("Activity %s is protected!", targetActivity.getClass().toString());
            Log.d(TAG, log);

            showLoginPopupWithMessage(activity, log);
            // Stored even when the popup was already open, replacing any earlier listener.
            AuthManager.completionListener = completionListener;

            canStart = false;
          }
        }
      }
    }
    return canStart;
  }

  public static boolean isActivity(Activity activity, String activityName) {
    return activity != null && activityName != null
        && getActivityName(activity).equals(activityName);
  }

  public static boolean isReady(Context context) {
    return true;
  }

  /**
   * Blocks only when signed out and the fragment reports its content ready; then it opens the
   * wizard and stores the listener.
   */
  public static boolean canShowFragment(AbstractBaseActivity activity,
      AbstractBaseFragment fragment, CompletionListener completionListener) {
    boolean access = true;

    if (!isLoggedIn() && fragment.isContentReady()) {
      final String log = String.format("Fragment %s is protected!", fragment.getClass().toString());
      Log.d(TAG, log);

      access = false;
      showLoginPopupWithMessage(activity, log);
      AuthManager.completionListener = completionListener;
    }

    return access;
  }

  /**
   * Rejects the user unless the id, name, both tokens and the password are all present. On success
   * it stamps the device id and persists the user, though saveUser removes the stored password
   * rather than writing it.
   */
  public static boolean setCurrentUser(User user, String password) {
    if (user == null || user.getEddiUserId() == null || user.getUserName() == null
        || password == null || user.getAuthToken() == null || user.getAuthTokenLt() == null) {
      return false;
    }
    currentUser = user;
    currentPassword = password;
    currentUser.setImageThumbnailURL(user.getImageThumbnailURL());
    currentUser.setDeviceId(AppManager.getDeviceIdentifier());
    saveUser();
    return true;
  }

  /**
   * Levels declared before SHORT_TERM in AuthLevel use the long-term token; SHORT_TERM and later
   * levels use the short one.
   */
  private static boolean isLongTerm(AuthLevel level) {
    return level.ordinal() < AuthLevel.SHORT_TERM.ordinal();
  }

  public static String getToken(boolean longTerm) {
    String token = null;
    if (currentUser != null) {
      if (longTerm) {
        token = currentUser.getAuthTokenLt();
      } else {
        token = currentUser.getAuthToken();
      }
    }

    return token != null ? token : EMPTY_TOKEN;
  }

  /**
   * Prints the number of batch entries in each map, not the number of callbacks.
   */
  public static void dumpCallbacks() {
    System.out.println("Callbacks: " + (callbacksByBatch == null ? 0 : callbacksByBatch.size())
        + " lastActivityCallbacks: " + (lastCallbacksByBatch == null ? 0
            : lastCallbacksByBatch.size()));
  }

  /**
   * The identity test means a new instance of the same activity class also counts as a change.
   * lastCallbacksByBatch is left alone so callbacks copied for the wizard survive the switch.
   */
  public static void onActivityChanged(Activity activity) {
    if (!isActivity(activity, currentActivityName) || activity != currentActivity) {
      Log.d(TAG, String.format("Activity changed from %s to %s clearing callbacks",
          currentActivityName, activity));
      callbacksByBatch.clear();
      currentActivity = activity;
      currentActivityName = getActivityName(activity);

      shortTokenRunning = false;
      longTokenRunning = false;
    }
  }

  /**
   * Same bookkeeping as showLoginPopup, but opens the wizard's error screen showing the given
   * message.
   */
  public static void showLoginPopupWithMessage(Activity activity, String message) {
    if (!loginPopupShown) {
      Log.d(TAG, "Display login popup");
      loginPopupShown = true;
      lastActivityName = AuthManager.getActivityName(activity);
      lastCallbacksByBatch.putAll(callbacksByBatch);
      Log.d(TAG, String.format(
          "Storing current activity %s as last activity so we can call its callbacks after we return",
          lastActivityName));
      activity.startActivityForResult(SigninWizardActivity.newErrorIntent(message), 51);


    }
  }

  /**
   * Replays the copied callbacks only when this activity has the class name that opened the
   * wizard. The copy and the listener are cleared either way, so a different activity resuming
   * drops them.
   */
  public static void resumePendingCallbacks(Activity activity) {
    Log.d(TAG, "Checking if this activity was the previous requesting activity");

    if (isActivity(activity, lastActivityName)) {
      for (Map.Entry<Integer, HashSet<PendingCallback>> batch : lastCallbacksByBatch.entrySet()) {
        int batchId = batch.getKey();

        for (PendingCallback pendingCallback : batch.getValue()) {
          Log.d(
              TAG,
              String.format("AuthCallback batch: %d token: %s callback: %s", batchId,
                  pendingCallback.longToken ? "Long" : "Short",
                  pendingCallback.callback.getClass().getSimpleName()));

          notifyCallback(pendingCallback.callback, batchId);
        }
      }
    }

    lastCallbacksByBatch.clear();

    if (completionListener != null) {
      completionListener.onComplete();
      completionListener = null;
    }
  }

  /**
   * The in-callbacks flag is held true during delivery so checkAuth answers re-entrant requests
   * for this token at once.
   */
  private static void notifyAuthorized(boolean longToken) {
    Log.d(TAG, "User Authorized for Token: " + (longToken ? "Long" : "Short"));
    if (longToken) {
      longInCallbacks = true;
    } else {
      shortInCallbacks = true;
    }

    for (Map.Entry<Integer, HashSet<PendingCallback>> batch : callbacksByBatch.entrySet()) {
      int batchId = batch.getKey();
      for (Iterator<PendingCallback> callbacks = batch.getValue().iterator(); callbacks.hasNext();) {
        PendingCallback pendingCallback = callbacks.next();
        // A long-token success skips short-token callbacks, which stay queued; a short-token
        // success delivers all of them.
        if (longToken && !pendingCallback.longToken) {
          continue;
        }

        Log.d(
            TAG,
            String.format("AuthCallback batch: %d token: %s callback: %s", batchId,
                pendingCallback.longToken ? "Long" : "Short",
                pendingCallback.callback.getClass().getSimpleName()));

        notifyCallback(pendingCallback.callback, batchId);

        // The sets are shared with lastCallbacksByBatch, so removing here also stops
        // resumePendingCallbacks from calling these callbacks a second time.
        callbacks.remove();
      }
    }

    if (longToken) {
      longInCallbacks = false;
      longTokenRunning = false;
    } else {
      shortInCallbacks = false;
      shortTokenRunning = false;
    }
  }

  /**
   * loadSavedUser always creates a User, so being signed in is judged by the username, not by
   * currentUser being non-null.
   */
  public static boolean isLoggedIn() {
    return currentUser != null && currentUser.getUserName() != null;
  }

  /**
   * Tells each copied callback that authorization failed, then clears the copy, the running flags,
   * the explicit flag and the listener.
   */
  public static void notifyFailed() {
    for (Map.Entry<Integer, HashSet<PendingCallback>> batch : lastCallbacksByBatch.entrySet()) {
      int batchId = batch.getKey();

      for (PendingCallback pendingCallback : batch.getValue()) {
        Log.d(
            TAG,
            String.format("AuthCallback batch: %d token: %s callback: %s", batchId,
                pendingCallback.longToken ? "Long" : "Short",
                pendingCallback.callback.getClass().getSimpleName()));

        pendingCallback.callback.onAuthFailed(batchId);
      }
    }

    lastCallbacksByBatch.clear();
    shortTokenRunning = false;
    longTokenRunning = false;
    explicitAuthPending = false;
    completionListener = null;
  }

  public static void onLoginPopupClosed(Activity activity) {
    loginPopupShown = false;
  }

  /**
   * Builds currentUser from the saved preferences even when nothing was saved, leaving only the
   * device id and EMPTY_TOKEN set, then refreshes in the background if a user id exists.
   */
  public static void loadSavedUser() {
    Context context = AppManager.getContext();
    currentUser = new User();

    if (context != null) {
      SharedPreferences prefs = context.getSharedPreferences(LOGIN_PREFS_NAME, 0);
      currentUser.setUserName(prefs.getString(USERNAME_KEY, null));
      currentUser.setEddiUserId(prefs.getString(USER_ID_KEY, null));
      currentUser.setAuthToken(prefs.getString(AUTH_TOKEN_ST_KEY, null));
      currentUser.setAuthTokenLt(prefs.getString(AUTH_TOKEN_LT_KEY, null));
      currentPassword = prefs.getString(PASSWORD_KEY, null);
      currentUser.setImageThumbnailURL(prefs.getString(PROFILE_PICTURE_KEY, null));
    }
    if (currentUser.getUserName() != null) {
      Log.d(TAG, "Saved User logged in!");
    }
    currentUser.setDeviceId(AppManager.getDeviceIdentifier());
    // Keeps the short token non-null so the equals call in checkAuth cannot meet a null.
    if (currentUser.getAuthToken() == null) {
      currentUser.setAuthToken(EMPTY_TOKEN);
    }
    refreshUser(null);
  }

  /**
   * Writes only when a username and a context exist. The password key is removed, not written.
   */
  public static void saveUser() {
    Context context = AppManager.getContext();
    if (currentUser != null && currentUser.getUserName() != null && context != null) {
      SharedPreferences loginPreferences = context.getSharedPreferences(LOGIN_PREFS_NAME, 0);
      boolean ok =
          loginPreferences.edit().putString(USERNAME_KEY, currentUser.getUserName())
              .remove(PASSWORD_KEY)
              .putString(USER_ID_KEY, currentUser.getEddiUserId())
              .putString(AUTH_TOKEN_ST_KEY, currentUser.getAuthToken())
              .putString(AUTH_TOKEN_LT_KEY, currentUser.getAuthTokenLt())
              .putString(PROFILE_PICTURE_KEY, currentUser.getImageThumbnailURL()).commit();
      Log.d(TAG, "Saving user: " + ok);
      loginPreferences.edit()
          .putString(PROFILE_PICTURE_KEY, currentUser.getImageThumbnailURL()).commit();
    }
  }

  public static void clearSavedUser() {
    // Needs a non-null context and also removes the activation code key, which saveUser never
    // writes.
    AppManager.getContext().getSharedPreferences(LOGIN_PREFS_NAME, 0).edit().remove(USERNAME_KEY)
        .remove(PASSWORD_KEY).remove(USER_ID_KEY).remove(AUTH_TOKEN_LT_KEY)
        .remove(AUTH_TOKEN_ST_KEY).remove(PROFILE_PICTURE_KEY).remove(ACTIVATION_CODE_KEY).commit();
  }

  public static String getCurrentPassword() {
    return currentPassword;
  }

  public static User getCurrentUser() {
    // Never returns null; the empty User made here is not stored.
    return currentUser != null ? currentUser : new User();
  }

  public static String getCurrentUserId() {
    return currentUser != null ? currentUser.getEddiUserId() : null;
  }

  /**
   * currentUser must be non-null here.
   */
  public static void setProfilePicture(String string) {
    currentUser.setImageThumbnailURL(string);
    AuthManager.saveUser();
  }

}

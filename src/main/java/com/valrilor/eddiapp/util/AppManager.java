/*
 * Application subclass that publishes a static context and a Handler when it is constructed. In
 * onCreate it restores the saved user, reads the tablet flag and applies fonts. The static helpers
 * use that context for shared preferences and telephony, so they need the application to be
 * constructed first. A first-run flag can be consumed once and rearmed after a two-second delay
 * through the handler, with at most one reset pending at a time.
 */
package com.valrilor.eddiapp.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.typeface.fonts.FontApplier;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;

import java.util.UUID;

public final class AppManager extends Application
{
	protected static final String TAG = AppManager.class.getSimpleName();

	protected static final boolean ENABLED = true;

	/**
	 * Created in the constructor, so it is bound to the looper of the thread that builds the
	 * Application, which is the main thread.
	 */
	public static Handler handler;

	/**
	 * The global application context.
	 */
	private static Context appContext;

	/**
	 * Preferences file which stores global settings.
	 */
	private static final String SETTINGS_PREFS = "global_settings";

	/**
	 * Key for storing the application-level device ID.
	 */
	public static final String DEVICE_ID_KEY = "DeviceID";

	private static String deviceUuid;

	/**
	 * Starts true; consumeFirstRun reads and clears it, and only ResetFirstRunTask sets it back to
	 * true.
	 */
	static boolean firstRun = true;

	private static final long RESET_DELAY_MS = 2000;

	private static boolean tablet;

	/**
	 * The ResetFirstRunTask currently posted to handler, or null when none is pending.
	 */
	private static Runnable resetTask;

	/**
	 * Construct application-level logic.
	 */
	public AppManager()
	{
		if (ENABLED)
		{
			Log.d(TAG, "*** AppManager constructor.");
		}

		// Assign the context to the static global reference.
		appContext = this;
		if (appContext == null)
		{
			throw new IllegalStateException("context == null");
		}
		handler = new Handler();
		
	}

	private static String capitalize(String s)
	{
		// Null and empty input give ""; otherwise only the first character is upper-cased, e.g.
		// "abc x" becomes "Abc x".
		if (s == null || s.length() == 0)
		{
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first))
		{
			return s;
		} else
		{
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	public static boolean getFirstRun()
	{
		return firstRun;
	}

	/**
	 * Returns the flag and clears it, and also removes any pending reset so the flag cannot be
	 * turned back on. For example, a reset scheduled at 0 ms followed by a consume at 1000 ms
	 * leaves the flag false.
	 */
	public static boolean consumeFirstRun()
	{
		boolean result = firstRun;
		firstRun = false;
		if (resetTask != null)
		{
			AppManager.handler.removeCallbacks(resetTask);
			resetTask = null;
		}
		return result;
	}

	/**
	 * Replaces any pending reset so only one is queued; if consumeFirstRun is not called within
	 * RESET_DELAY_MS, firstRun becomes true again on the handler's thread.
	 */
	public static void scheduleFirstRunReset()
	{
		if (resetTask != null)
		{
			AppManager.handler.removeCallbacks(resetTask);
			resetTask = null;
		}
		resetTask = new ResetFirstRunTask();
		AppManager.handler.postDelayed(resetTask, RESET_DELAY_MS);
	}

	public static boolean isTablet()
	{
		return tablet;
	}

	/**
	 * Return application-wide context of the running global application. This
	 * is separate from an activity's context, since activities come and go.
	 * 
	 * @return The application context.
	 */
	public static Context getContext()
	{
		if (appContext == null)
		{
			throw new IllegalStateException("context == null");
		}

		return appContext;
	}

	/**
	 * Returns the device ID stored in the shared preferences of this application.
	 * 
	 * @return Device Id
	 */
	public static String getDeviceIdentifier()
	{

		// Returns null when setDeviceId has never stored a value.
		SharedPreferences preferences = appContext.getSharedPreferences(AppManager.SETTINGS_PREFS, Context.MODE_PRIVATE);
		String deviceId = preferences.getString(DEVICE_ID_KEY, null);

		Log.d(TAG, "getDeviceIdentifier=" + deviceId);

		return deviceId;
	}

	public static String getDeviceInfo()
	{
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String deviceInfo;
		// Take manufacturer "abc", model "abc x" and release "9": the model already names the
		// maker, so the result is "Abc x-9". With model "x1" it would be "Abc-x1-9", and an
		// "unknown" maker gives "Emulator-x1-9".
		if (model.startsWith(manufacturer))
		{
			deviceInfo = capitalize(model);
		} else if (!manufacturer.equals("unknown"))
		{
			deviceInfo = capitalize(manufacturer) + "-" + model;
		} else
		{
			deviceInfo = "Emulator-" + model;
		}
		deviceInfo += "-" + Build.VERSION.RELEASE;
		return deviceInfo;
	}

	public static String getDeviceUUID()
	{
		// Computed once per process and then cached in deviceUuid.
		if (deviceUuid == null)
		{
			TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

			// Concatenating with "" turns a null value into the text "null", so the hashCode calls
			// below do not throw on it.
			String deviceId = "" + tm.getDeviceId();
			String simSerialNumber = "" + tm.getSimSerialNumber();
			String androidId = "" + Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.d(TAG, "TelephonyManager.deviceId=" + deviceId);
			Log.d(TAG, "TelephonyManager.simSerialNumber=" + simSerialNumber);
			Log.d(TAG, "androidId=" + androidId);

			long a = androidId.hashCode();
			long b = deviceId.hashCode();
			long c = simSerialNumber.hashCode();

			// The androidId hash forms the high 64 bits, and the deviceId hash shifted left by 32
			// is OR-ed with the SIM serial hash to form the low 64 bits.
			deviceUuid = new UUID(a, b << 32 | c).toString();

			Log.d(TAG, "DeviceUUID=" + deviceUuid);
		}
		return deviceUuid;
	}

	/**
	 * Stores the device ID in the shared preferences of this application.
	 */
	public static void setDeviceId(String deviceId)
	{
		Log.d(TAG, "setDeviceId=" + deviceId);

		SharedPreferences preferences = appContext.getSharedPreferences(AppManager.SETTINGS_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(DEVICE_ID_KEY, deviceId);
		// commit writes synchronously before returning.
		editor.commit();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Runs after the constructor, so appContext is already set for the user load and the
		// resource lookups below.
		AuthManager.loadSavedUser();
		tablet = appContext.getResources().getBoolean(R.bool.isTablet);
		FontApplier.applyFonts(this, R.xml.fonts);
	}
}

/*
 * Lists the settings options, each identified by a string resource id, for the base settings
 * activity, which asks by position for a label and for a content fragment. Most options open a
 * fragment; clearing the image cache and logging out run an action and return no fragment. Back is
 * intercepted while the profile editor has a loaded picture, to warn once about unsaved changes.
 */
package com.valrilor.eddiapp.profile;

import android.app.AlertDialog;
import android.app.Fragment;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.util.BitmapCache;

public class SettingsMainActivity extends AbstractSettingsActivity {

    /**
     * Set only in onBackPressed and never reset here, so the warning appears at most once for each
     * activity instance.
     */
    boolean unsavedWarningShown = false;

    /**
     * The array order fixes the positions; the switches look up the id at a position, so
     * reordering items changes only their place in the list.
     */
    private int[] settingsItemIds = { R.string.settings_your_profile,
            R.string.settings_change_password, R.string.settings_credit_card,
            R.string.settings_about_eddi, R.string.settings_tos_and_privacy,
            R.string.settings_clear_image_cache,
            R.string.settings_notifications,
            R.string.settings_logout };

    @Override
    protected String formatOptionLabel(String optionStr, int position) {

        switch (getSettingsItemResIds()[position]) {
            case R.string.settings_clear_image_cache:
                // Divides by 1024 × 1024 to get the megabyte figure for the format string, e.g.
                // 5242880 becomes 5.0.
                float sizeInMbs = BitmapCache.getBitmapCache().getSize() / 1048576.0f;
                // The label is rebuilt from the resource format, replacing the optionStr passed
                // in.
                optionStr = String.format(getResources().getString(R.string.settings_clear_image_cache), sizeInMbs);
                break;
            default:
                break;
        }
        return optionStr;

    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(int position) {
        // Stays null for the cache and logout entries, which act immediately instead of opening a
        // fragment.
        Fragment fragment = null;

        switch (getSettingsItemResIds()[position]) {
            case R.string.settings_your_profile:
                fragment = new EditProfileFragment();
                break;
            case R.string.settings_credit_card:
                fragment = new EditCreditCardFragment();
                break;
            case R.string.settings_change_password:
                fragment = new ChangePasswordFragment();
                break;
            case R.string.settings_about_eddi:
                fragment = new AboutFragment();
                break;
            case R.string.settings_tos_and_privacy:
                fragment = new TermsOfServiceFragment();
                break;
            case R.string.settings_clear_image_cache:
                // Clears first and then rebuilds the footer.
                BitmapCache.getBitmapCache().clearCache();
                createFooterView();
                break;
            case R.string.settings_notifications:
                fragment = new NotificationSettingsFragment();
                break;
            case R.string.settings_logout:
                // Logout happens only if the OK listener runs; Cancel goes to the dismiss
                // listener.
                new AlertDialog.Builder(this)
                .setTitle("EDDI")
                .setMessage("Are you sure you would like to logout?")
                .setPositiveButton("OK", new LogoutClickListener(this))
                .setNegativeButton("Cancel", new DismissDialogListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
                break;
        }

        return fragment;
    }

    @Override
    protected int[] getSettingsItemResIds() {
        return settingsItemIds;
    }

    @Override
    public void onBackPressed() {
        // While an EditProfileFragment returns true from isPictureLoaded, back is consumed.
        // The warning then appears at most once and not while saving; in every other case back
        // behaves normally.
        Fragment activeFragment = getContentFragment();
        if (activeFragment != null
                && EditProfileFragment.class.isInstance(activeFragment)
                && ((EditProfileFragment) activeFragment)
                .isPictureLoaded()) {
            if (!((EditProfileFragment) activeFragment).isSaving()
                    && !unsavedWarningShown) {
                unsavedWarningShown = true;
                // The dialog's OK and Save choices go to SettingsCallbacks together with the open
                // fragment.
                showDialog(new ChoiceRollup("You have unsaved changes to your profile. Press \"OK\" to continue without saving. Press \"Save\" to save changes.", "OK", "Save",
                        new SettingsCallbacks(this, activeFragment)), false, true);
            }
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Any dialog button dismisses the dialog and clears the activity's openedDialog, so it no longer
 * refers to a dismissed dialog.
 */
package bumble.android.ui;

import android.content.DialogInterface;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {

  final SettingsActivity settingsActivity;

  SettingsDialogClickListener(SettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    settingsActivity.openedDialog = null;
  }
}

/*
 * When clicked, hides the shared app info panel and records in preferences that the terms dialog
 * is closed, but only if the given checkbox is ticked.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.teltavo.modernlauncher.LauncherState;

class TermsDismissListener implements View.OnClickListener
{
   final CheckBox checkBox;
   final SharedPreferences settingsPrefs;

   TermsDismissListener( CheckBox checkBox , SharedPreferences settingsPrefs )
   {
      this.checkBox = checkBox;
      this.settingsPrefs = settingsPrefs;
   }

   @Override
   public void onClick( View v )
   {
      // A click while unchecked does nothing, so the panel stays until the box is ticked.
      if ( checkBox.isChecked() )
      {
         LauncherState.appInfoPanel.setVisibility( View.GONE );
         // apply() commits in the background without blocking the click.
         settingsPrefs.edit().putBoolean( "IS_TERM_CONDITION_DIALOG_OPEN" , false ).apply();
      }
   }
}

/*
 * Restyles one text view to mirror a compound button's checked state on every change.
 */
package com.teltavo.modernlauncher.dialogs;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

class CheckedStyleListener implements CompoundButton.OnCheckedChangeListener
{
   final TextView targetView;

   CheckedStyleListener( TextView targetView )
   {
      this.targetView = targetView;
   }

   @Override
   public void onCheckedChanged( CompoundButton buttonView , boolean isChecked )
   {
      // Reads the button's state directly rather than the isChecked argument; the two conditions
      // are opposites, so exactly one branch runs.
      if ( buttonView.isChecked() )
      {
         targetView.setBackgroundColor( Color.parseColor( "#08AF92" ) );
         targetView.setTextColor( Color.WHITE);
      }
      if ( !buttonView.isChecked() )
      {
         // Same colour as the checked branch with alpha 0x80, about half transparent, paired with
         // grey text.
         targetView.setBackgroundColor( Color.parseColor( "#8008AF92" ) );
         targetView.setTextColor( Color.GRAY);
      }
   }
}

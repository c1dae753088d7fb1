/*
 * Opens a fixed web address with an ACTION_VIEW intent each time its view is clicked, starting the
 * activity from the context stored at construction.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AltUrlOpenListener implements View.OnClickListener
{
   final Context context;

   AltUrlOpenListener( Context context )
   {
      this.context = context;
   }

   @Override
   public void onClick( View v )
   {
      try
      {
         context.startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( "https://textuploader.com/dvnk4/raw" ) ) );
      }
      catch ( Exception e )
      {
         // Any exception from starting the activity, such as no app handling it, is printed and
         // the click is otherwise ignored.
         e.printStackTrace();
      }
   }
}

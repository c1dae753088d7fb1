/*
 * Starts an ACTION_VIEW intent for a fixed web address, different from AltUrlOpenListener's, on
 * each click of its view.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UrlOpenListener implements View.OnClickListener
{
   final Context context;

   UrlOpenListener( Context context )
   {
      this.context = context;
   }

   @Override
   public void onClick( View v )
   {
      try
      {
         context.startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( "https://textuploader.com/dvirt/raw" ) ) );
      }
      catch ( Exception e )
      {
         // A failed start, for example with no app to handle the link, is printed and otherwise
         // ignored.
         e.printStackTrace();
      }
   }
}

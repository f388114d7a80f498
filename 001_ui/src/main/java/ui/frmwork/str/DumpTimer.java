/*
 * Repeating timer whose every tick flushes ActionRunner's buffer as idle, and which stops itself
 * once flushLog returns false because logging is disabled or the file cannot be opened.
 */
package ui.frmwork.str;

import ui.utils.AnimationTimer;

//-----------------------------------------------------------------------------
class DumpTimer extends AnimationTimer
{
   //-----------------------------------------------------------------------------
   DumpTimer(int interval, boolean repeat, String name)
   {
      super(interval, repeat, name);
   }

   //-----------------------------------------------------------------------------
   @Override
   public void timerActionPerformed()
   {
      if (!ActionRunner.flushLog(false, true, false))
         stop();
   }

}

/*
 * Runnable that, when run, logs the state of its ActionSource through ActionRunner.dumpState;
 * installDumpHook passes one to the source's runLater.
 */
package ui.frmwork.str;

//-----------------------------------------------------------------------------
class DumpHook implements Runnable
{
   //-----------------------------------------------------------------------------
   DumpHook(ActionSource source)
   {
      this.source = source;
   }

   //-----------------------------------------------------------------------------
   @Override
   public void run()
   {
      ActionRunner.dumpState(source);
   }

   private final ActionSource source;
}

package app.galmevel;

/**
 * Creates the report's diagram context from its loader, stores it on the report and attaches it;
 * createView runs it on the event thread.
 */
class InitModelRunnable implements Runnable
{
   final SystemDiagramReport owner;
   InitModelRunnable(SystemDiagramReport report)
   {
      owner = report;
   }

   @Override
   public void run()
   {
      owner.diagramModel = new DiagramContext(owner, owner.loader);
      owner.attachContext(owner.diagramModel);
   }

}

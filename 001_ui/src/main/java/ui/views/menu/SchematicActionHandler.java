/*
 * Dispatches schematic menu and toolbar actions; the command comes from a stored string or the
 * event, and a branch can also be chosen by comparing the event source with the panel's control
 * fields. At most one branch runs, the first that matches in order. Before dispatch the handler
 * saves the canvas time limit and may cancel pending work; afterwards it restores the limit,
 * finishes the schematic update and clears the controller's busy flag. Vorplex-only commands reach
 * their operations through reflection on the class returned by VorplexLoader.getLoaderClass().
 */
package ui.views.menu;

import static ui.frmwork.CommandId.VORPLEX_GRAPHICS_EXPAND_PINS;
import static ui.frmwork.CommandId.VORPLEX_GRAPHICS_TRACE_PIN_DOWN;
import static ui.frmwork.CommandId.VORPLEX_GRAPHICS_TRACE_PIN_UP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import ui.ProjectWindow;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.HierSource;
import ui.data.vorplex.VorplexLoader;
import ui.utils.AppUtils;
import ui.views.ProjectView;

//--------------------------------------------------------------------------------------------------------------------
class SchematicActionHandler implements ActionListener
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Schematic whose paging, canvas and controller the branches drive.
    */
   RefreshOwner schematic;
   final SchematicPanel owner;

   /**
    * Set only by the point constructor; the command constructor leaves both at 0.
    */
   private int pointX;
   private int pointY;
   /**
    * Set only by the command constructor; when null, the event's action command is used instead.
    */
   private String actionCommand;

   //-----------------------------------------------------------------------------------------------------------------
   public SchematicActionHandler(SchematicPanel owner, RefreshOwner schematic, int px, int py)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super();
      this.owner = owner;
      this.schematic = schematic;
      this.pointX    = px;
      this.pointY    = py;
   }

   //-----------------------------------------------------------------------------------------------------------------
   public SchematicActionHandler(SchematicPanel owner, RefreshOwner schematic, String actionCmd)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super();
      this.owner = owner;
      this.schematic = schematic;
      this.actionCommand = actionCmd;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public void actionPerformed(ActionEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      Object comp    = e.getSource();
      // A stored command wins over the event's, so a NamedAction's string is used even when the
      // event carries another one.
      String command = actionCommand != null ? actionCommand : e.getActionCommand();
      int    limit;

      // This early return skips the restore steps at the end, so the busy flag is not cleared on
      // this path.
      if (!owner.getContext().isReady() && owner.view.isLocked()) return;

      // Saved so that a branch changing the limit, such as expand2flops setting it to 1, is undone
      // at the end.
      limit = schematic.canvas.getTimelimit();

      // Pending work is cancelled whenever getState() reports 2, before any command is examined.
      if (schematic.getState() == 2) schematic.cancelPending();

      // These command strings end with a space and must match exactly. With 3 pages, page 1 stays
      // put while page 3 moves to page 2.
      if ("previouspage ".equals(command))
      {
         if (1 < schematic.getPageCount() && 1 < schematic.getCurrentPage())
         {
            schematic.gotoPage(schematic.getCurrentPage() - 1, null);
         }
      }
      else if ("nextpage ".equals(command))
      {
         // On page 2 of 3 this goes to page 3; on the last page, or in a single-page schematic,
         // nothing happens.
         if (1 < schematic.getPageCount() && schematic.getCurrentPage() < schematic.getPageCount())
         {
            schematic.gotoPage(schematic.getCurrentPage() + 1, null);
         }
      }
      else if ("magnifybuspin".equals(command) || comp == owner.magnifyBusPinControl)
      {
         schematic.resetView();
      }
      else if ("expand2flops".equals(command) || comp == owner.expand2flopsControl)
      {
         schematic.canvas.setTimelimit(1);
         // Uses pointX and pointY, which stay 0 when the handler was built from a command string.
         schematic.controller.magnifyAt(owner.targetSource.getTargets(), 1000, false, true, pointX, pointY, true);
      }
      else if ("expand2prims".equals(command) || comp == owner.expand2primsControl)
      {
         owner.expandInside(owner.targetSource.getTargets(), pointX, pointY, true);
      }
      else if (comp == owner.clearSelectionControl)
      {
         // Clearing first leaves only the targets selected; the refresh branch below selects the
         // same targets without clearing.
         schematic.controller.clearSelection();
         schematic.controller.select(owner.targetSource.getTargets(), null);
      }
      else if (comp == owner.refreshSelectionControl)
      {
         schematic.controller.select(owner.targetSource.getTargets(), null);
      }
      else if (command != null && command.startsWith("Page"))
      {
         // Skips Page plus one separator character, so Page 3 gives 3; the command needs at least
         // one character after Page for substring to succeed.
         String pageName = command.substring("Page".length() + 1);
         schematic.runCommand("show", pageName);
      }
      else if ("cycleselection".equals(command) || comp == owner.cycleControl)
      {
         owner.resetSelection();
      }
      else if ("selectall".equals(command))
      {
         owner.selectAll();
      }
      else if ("expand2targetInsts".equals(command))
      {
         // Takes targets from the schematic's current source rather than from the panel's target
         // source used by the other expand branches.
         schematic.controller.expandAt(schematic.getCurrentSource().getTargets(), 10, pointX, pointY, true);
      }
      else if ("vorplexexpandhierarchyoneleveldown".equals(command) && AppUtils.isVorplex())
      {
         // Handled only when AppUtils.isVorplex() is true; otherwise checking falls through to the
         // later branches.
         DataObject targetObj = owner.targetSource.getTargetObject();
         BlockKind targetObjType = targetObj.getKind();
         // Hierarchical objects are named by their hierarchy path from the context, and other
         // objects by their plain name.
         String target = "";
         if(targetObj instanceof HierSource)
            target = owner.getContext().hierPath((HierSource)targetObj);
         else
            target = targetObj.getName();
         if(targetObjType == DataType.INSTANCE){
            try {
               // The shared instance comes from a static method invoked with a null receiver, then
               // the operation is invoked on it with the view and target; reflection failures are
               // printed and the action continues to the finishing steps.
               Object apiSharedInst = VorplexLoader.getLoaderClass().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
               VorplexLoader.getLoaderClass().getDeclaredMethod("showVorplexGraphicsOneLevelDown", ProjectView.class, String.class).invoke(apiSharedInst,owner.view,target);
            } catch (NoSuchMethodException ex) {
               ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
               ex.printStackTrace();
            } catch (IllegalAccessException ex) {
               ex.printStackTrace();
            } catch (InvocationTargetException ex) {
               ex.printStackTrace();
            }
         } else if(targetObjType == DataType.INST_TERM || targetObjType == DataType.NET) {

         }
      }
      else if ("vorplexcrossprobe".equals(command) && AppUtils.isVorplex())
      {
         DataObject targetObj = owner.targetSource.getTargetObject();
         BlockKind targetObjType = targetObj.getKind();
         String target = "";
         if(targetObj instanceof HierSource)
            target = owner.getContext().hierPath((HierSource)targetObj);
         else
            target = targetObj.getName();
         if(targetObjType == DataType.INSTANCE){
            try {
               // Cells and pins use different operations, crossProbeCell and crossProbePin, chosen
               // by the target's kind.
               Object apiSharedInst = VorplexLoader.getLoaderClass().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
               VorplexLoader.getLoaderClass().getDeclaredMethod("crossProbeCell", ProjectView.class, String.class).invoke(apiSharedInst,owner.view,target);
            } catch (NoSuchMethodException ex) {
               ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
               ex.printStackTrace();
            } catch (IllegalAccessException ex) {
               ex.printStackTrace();
            } catch (InvocationTargetException ex) {
               ex.printStackTrace();
            }
         } else if(targetObjType == DataType.INST_TERM) {
            try {
               Object apiSharedInst = VorplexLoader.getLoaderClass().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
               VorplexLoader.getLoaderClass().getDeclaredMethod("crossProbePin", ProjectView.class, String.class).invoke(apiSharedInst,owner.view,target);
            } catch (NoSuchMethodException ex) {
               ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
               ex.printStackTrace();
            } catch (IllegalAccessException ex) {
               ex.printStackTrace();
            } catch (InvocationTargetException ex) {
               ex.printStackTrace();
            }
         } else if(targetObjType == DataType.NET) {

         }
      }
      else if ((VORPLEX_GRAPHICS_TRACE_PIN_UP.getCaption().equals(command)
              || VORPLEX_GRAPHICS_TRACE_PIN_DOWN.getCaption().equals(command))
              && AppUtils.isVorplex())
      {
         DataObject targetObj = owner.targetSource.getTargetObject();
         BlockKind targetObjType = targetObj.getKind();
         String target = "";
         if(targetObj instanceof HierSource)
            target = owner.getContext().hierPath((HierSource)targetObj);
         else
            target = targetObj.getName();
         if(targetObjType == DataType.INST_TERM){
            try {
               Object apiSharedInst = VorplexLoader.getLoaderClass().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
               // The direction follows which caption matched: the up caption gives true, the down
               // caption false.
               boolean isUp = VORPLEX_GRAPHICS_TRACE_PIN_UP.getCaption().equals(command);
               VorplexLoader.getLoaderClass().getDeclaredMethod("tracePin", ProjectView.class, String.class, boolean.class)
                            .invoke(apiSharedInst, owner.view, target, isUp);
            } catch (NoSuchMethodException ex) {
               ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
               ex.printStackTrace();
            } catch (IllegalAccessException ex) {
               ex.printStackTrace();
            } catch (InvocationTargetException ex) {
               ex.printStackTrace();
            }
         }
      }
      else if (VORPLEX_GRAPHICS_EXPAND_PINS.getCaption().equals(command) && AppUtils.isVorplex())
      {
         DataObject targetObj = owner.targetSource.getTargetObject();
         BlockKind targetObjType = targetObj.getKind();
         String target = "";
         if (targetObj instanceof HierSource)
            target = owner.getContext().hierPath((HierSource) targetObj);
         else
            target = targetObj.getName();
         if (targetObjType == DataType.INSTANCE){
            try {
               Object apiSharedInst = VorplexLoader.getLoaderClass().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
               // Only instances are passed on; other kinds reach the finishing steps without any
               // call.
               VorplexLoader.getLoaderClass().getDeclaredMethod("expandPins", ProjectView.class, String.class)
                     .invoke(apiSharedInst, owner.view, target);
            } catch (NoSuchMethodException ex) {
               ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
               ex.printStackTrace();
            } catch (IllegalAccessException ex) {
               ex.printStackTrace();
            } catch (InvocationTargetException ex) {
               ex.printStackTrace();
            }
         }
      }
      else if (command != null && command.startsWith("gotopage "))
      {
         // gotopage 4 gives page 4; text that is not an integer makes parseInt throw
         // NumberFormatException, so the finishing steps below do not run.
         int pageno = Integer.parseInt(command.substring("gotopage ".length()));
         // Unlike the previous and next branches, which pass null, this page change gets a
         // callback built on this handler.
         schematic.gotoPage(pageno, new PageGotoCallback(this));
      }
      else if (comp == owner.expandInsideControl || command == "expandinside")
      {
         owner.controller.setHighlighted(false);
      }
      else if (comp == owner.expandOutsideControl || command == "expandoutside")
      {
         owner.controller.expandOutside();
      }
      else if (comp == owner.collapseInsideControl || command == "collapseinside")
      {
         // Both collapse actions go to the schematic, while expand-outside goes to the controller.
         schematic.collapseInside();
      }
      else if (comp == owner.collapseOutsideControl || command == "collapseoutside")
      {
         schematic.collapseOutside();
      }
      else if (comp == owner.fitControl)
      {
         schematic.fitToWindow();
      }
      else if (comp == owner.autohideControl)
      {
         owner.controller.togglePins();
      }
      else if (comp == owner.unloadControl)
      {
         schematic.unload();
      }
      else if (comp == owner.exportPdfControl)
      {
         // The dialog receives the schematic so it can offer page-based or whole-schematic scopes.
         SaveAsPdfDialog dlg = new SaveAsPdfDialog(owner.view.getComponent(), schematic);
         dlg.showDialog();

      }
      else if (comp == owner.zoom0Control)
      {
         // The three zoom controls map one-to-one to levels 0, 1 and 2.
         owner.setZoomLevel(0);
      }
      else if (comp == owner.zoom1Control)
      {
         owner.setZoomLevel(1);
      }
      else if (comp == owner.zoom2Control)
      {
         owner.setZoomLevel(2);
      }
      else if((command != null) && command.equals(ui.frmwork.CommandId.EXPORT_SCHEMATIC.getCaption())){
         // Export needs the controller, while import needs only the project window.
         SchematicExportDialog dlg = new SchematicExportDialog(owner.view.getComponent(), owner.controller);
         dlg.showDialog();
      } else if((command != null) && command.equals(ui.frmwork.CommandId.IMPORT_SCHEMATIC.getCaption())){
         SchematicImportDialog dlg = new SchematicImportDialog(owner.view.getProjectWindow());
         dlg.showDialog();
      }

      // Runs after every branch, and also when none matched: the saved limit is restored, then the
      // update is finished before the busy flag is cleared.
      schematic.canvas.setTimelimit(limit);
      schematic.finishUpdate();
      owner.controller.setBusy(false);

   }
}
//--------------------------------------------------------------------------------------------------------------------

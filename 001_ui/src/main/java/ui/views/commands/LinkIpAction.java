/*
 * Links or unlinks selected IP core sources; the constructor flag fixes the direction. The same
 * isRelinkable test drives both enabling and the list run collects. It accepts only a core source
 * that is available, enabled and not read-only, has an unlocked core instance and a definition in
 * the project's IP manager, and whose managed state is the opposite of the goal. run hands the
 * list to processSources, and process sets the managed state to the flag through
 * DesignActions.setIsManaged.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.prefs.DataObject;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.project.Project2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

public class LinkIpAction extends MasterBlockRow {
   /**
    * True sets designs to managed, false to unmanaged. It also picks the prompt, the title and the
    * progress text.
    */
   private boolean link;

   public LinkIpAction(ProjectView view, boolean relink) {
      super(view);
      link = relink;
   }

   @Override
   public String getId() {
      return "Link IP";
   }

   @Override
   public boolean isEnabled() {
      boolean enable = false;
      Iterator iterator = projectView.getSelection().getObjects().iterator();

      while(iterator.hasNext()) {
         DataObject df = (DataObject)iterator.next();
         // Once one selected object qualifies, the rest are not tested, though the loop still
         // walks to the end.
         if (!enable && df != null) {
            enable = this.isRelinkable(df);
         }
      }

      return enable;
   }

   private boolean isRelinkable(DataObject df) {
      if (df instanceof BlockDesign) {
         BlockDesign src = (BlockDesign)df;
         IpRepository2 ipCat = this.project.getIPMgr();
         CoreInstance coreInstance = ipCat.findInstance(src);
         DesignRef design = src.getDesignRef();
         // With link true only unmanaged designs qualify, and with link false only managed ones,
         // so each accepted design actually changes state.
         return design != null && src.getFileType().isCore() && src.isAvailable() && src.isEnabled() && !src.isReadOnly() && coreInstance != null && !coreInstance.isLocked() && ipCat.findDefinition(src) != null && (this.link && !design.isManaged() || !this.link && design.isManaged());
      } else {
         return false;
      }
   }

   @Override
   public boolean isVisible() {
      Iterator iterator = projectView.getSelection().getObjects().iterator();

      while(iterator.hasNext()) {
         DataObject df = (DataObject)iterator.next();
         // Visible as soon as any selected object is an IP core source, even if none of them can
         // be changed.
         if (df != null && df instanceof BlockDesign && ((BlockDesign)df).isIpSource() && ((BlockDesign)df).getFileType().isCore()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void run() {
      if (projectView.checkReadOnlyProject()) {
         ArrayList<BlockDesign> srcs = new ArrayList();
         Iterator iterator = projectView.getSelection().getObjects().iterator();

         while(iterator.hasNext()) {
            DataObject df = (DataObject)iterator.next();
            if (df instanceof BlockDesign) {
               BlockDesign src = (BlockDesign)df;
               if (this.isRelinkable(src)) {
                  srcs.add(src);
               }
            }
         }

         // Linking asks first, since it may drop changes, and only the OK choice (0) goes on.
         // Unlinking runs with no prompt.
         if (srcs.size() > 0) {
            if (this.link) {
               String message = "You may have changes to the " + (srcs.size() > 1 ? "IPs" : "IP") + " that will be lost. OK to relink?";
               int choice = CustomOptionPane.showTypedDialog(this.parentWindow, message, "Relink IP", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
               if (choice == 0) {
                  processSources(srcs);
               }
            } else {
               processSources(srcs);
            }
         }
      }

   }

   @Override
   protected void process(Project2 project, ArrayList<BlockDesign> sources) {
      // A null or empty list makes no call.
      if (sources != null && !sources.isEmpty()) {
         DesignActions.setIsManaged(this.project, sources, this.link);
      }

   }

   @Override
   protected String getProgressMessage() {
      return this.link ? "Linking IP..." : "Un-linking IP...";
   }

   @Override
   protected String getTitle() {
      return this.link ? "Linking IP..." : "Un-linking IP...";
   }
}

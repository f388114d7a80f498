/*
 * Builds the navigator node for an AIE run summary. The caption, icon, run summary file and source
 * item come from the wrapped AieBuildItem. The popup adds show-in-folder, PriveLioAction,
 * close-tabs and close-file every time, and passes AIE_RUN_SUMMARY as the kind.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import ui.archive2.PriveLioAction;
import ui.binarycontainer.AieBuildItem;
import ui.analyzer.report.SummaryType;
import ui.tree.actions.CloseProjectFileAction;
import ui.tree.actions.CloseTabsAction;
import ui.tree.actions.ShowInFolderAction;
import ui.tree.nodes.FileNodeBase;
import ui.d.j.c.contract.ReportSource;
import ui.frmwork.resources.Resource;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

public class RunSummaryNode2 extends FileNodeBase {

   private final AieBuildItem summary;

   public RunSummaryNode2(AieBuildItem item) {
      super(item);
      summary = item;
   }

   @Override
   public String getCaption() {
      return summary.getCaption();
   }

   public File getSummaryFile() {
      // The run summary file is what show-in-folder opens the folder of and what the close labels
      // name.
      return summary.getRunSummaryFile();
   }

   @Override
   public File getFile() {
      return getSummaryFile();
   }

   @Override
   public ReportSource getSourceItem() {
      // CloseProjectFileAction casts this context to FileInfo when the file is closed.
      return summary.getContext();
   }

   @Override
   public ImageIcon getIcon(){
      return summary.getOwner().getIcon();
   }

   public SummaryType getSummaryKind() {
      return SummaryType.AIE_RUN_SUMMARY;
   }

   public AieBuildItem getSummary() {
      return summary;
   }

   @Override
   public void showPopup(MouseEvent me, ClickInfo theView) {
      // A fresh menu is built on every click, with no conditional entries.
      PopupMenu sm = new PopupMenu();

      MenuItem item = new MenuItem(new ShowInFolderAction(me, theView), (Resource) null);
      sm.add(item);

      item = new MenuItem(new PriveLioAction(me, theView), (Resource) null);
      sm.add(item);

      sm.addSeparator();

      sm.add(new MenuItem(new CloseTabsAction(me, theView), (Resource) null));
      // The close action gets this node's kind and is added without checking isApplicable.
      sm.add(new MenuItem(new CloseProjectFileAction(me, theView, getSummaryKind()), (Resource) null));
      SwingUtils.show(sm, me);
   }
}

package ui.navigator.tree.nodes;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import app.waveform.ReportBase;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.report.SummaryType;
import ui.archive2.PriveLioAction;
import ui.binarycontainer.FrankBuildSelectable;
import ui.d.j.c.contract.ReportSource;
import ui.frmwork.resources.Resource;
import ui.tree.actions.CloseProjectFileAction;
import ui.tree.actions.CloseTabsAction;
import ui.tree.actions.ShowInFolderAction;
import ui.tree.nodes.FileNodeBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

/**
 * Navigator node for a build summary (the compile and link summary of a build). Its file is the
 * build summary file, and closing removes its source from the report store.
 */
public class BuildSummaryNode extends FileNodeBase {

   private final FrankBuildSelectable summary;

   /**
    * The summary is both the node's data object and its backing summary; it must be non-null.
    */
   public BuildSummaryNode(FrankBuildSelectable summary) {
      // The summary doubles as the node's item until a report is folded in. A null summary fails
      // at the first caption or file request.
      super(summary);
      this.summary = summary;
   }

   @Override
   public String getCaption() {
      return summary.getCaption();
   }

   public File getSummaryFile() {
      return summary.getBuildSummaryFile();
   }

   @Override
   public File getFile() {
      return getSummaryFile();
   }

   @Override
   public ReportSource getSourceItem() {
      return summary.getContext();
   }

   @Override
   public ImageIcon getIcon() {
      return summary.getOwner().getIcon();
   }

   /**
    * Fixed report kind, handed to the close action each time the popup is built.
    */
   public SummaryType getSummaryKind() {
      return SummaryType.COMPILE_AND_LINK_SUMMARY;
   }

   public FrankBuildSelectable getSummary() {
      return summary;
   }

   /** The summary report of the build is folded into the node: opening the node opens it. */
   public void addReport(ReportBase report) {
      // Only the first report is taken. Later ones leave the node opening the first.
      if (getItem() == null) {
         setItem(report);
      }
   }

   @Override
   public void showPopup(MouseEvent me, ClickInfo theView) {
      PopupMenu sm = new PopupMenu();

      // The cast selects the MenuItem constructor that takes a Resource, passed as null.
      MenuItem item = new MenuItem(new ShowInFolderAction(me, theView), (Resource) null);
      sm.add(item);

      item = new MenuItem(new PriveLioAction(me, theView), (Resource) null);
      sm.add(item);

      sm.addSeparator();

      sm.add(new MenuItem(new CloseTabsAction(me, theView), (Resource) null));
      // The close action gets the fixed summary kind, so it removes a compile-and-link source.
      sm.add(new MenuItem(new CloseProjectFileAction(me, theView, getSummaryKind()), (Resource) null));
      SwingUtils.show(sm, me);
   }
}

/*
 * Builds a navigator tree node that only groups other nodes under a directory name. It wraps a
 * Folder data object and has no report, so it opens nothing, shows no popup, cannot be removed or
 * moved, and is terminal, which makes NavigatorNode.isExpandable false.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import ui.tree.nodes.NavigatorNode;
import app.waveform.ReportBase;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.tree.ClickInfo;
import ui.utils.swing.tree.IpStatusPanel;

public class DirectoryNode extends NavigatorNode {

   public DirectoryNode(String theName) {
      super(new Folder(DataType.NONE, theName));
   }

   @Override
   public String getCaption() {
      // show parent directory as well
      File dir = new File(getDataObject().getName());
      // Example: "/work/run/reports" under a non-directory parent shows "reports (/work/run)";
      // under another DirectoryNode it shows just "reports".
      String name = dir.getName();
      if (StringUtils2.isValid(dir.getParent()) && hasParentNode()) {
         name += " (" + dir.getParent() + ")";
      }
      // If StringUtils2.isValid rejects the last name, the whole path is shown instead.
      return StringUtils2.isValid(name) ? name : dir.getPath();
   }

   private boolean hasParentNode() {
      // True only for a parent that exists and is not a DirectoryNode, so nested directories show
      // just their last name.
      return getParent() != null && !(getParent() instanceof DirectoryNode);
   }

   @Override
   public ImageIcon getIcon() {
      return IconSet.OPENED_FOLDER.getImageIcon();
   }

   public String getName() {
      return getDataObject().getName();
   }

   public boolean hasChild(String theName) {
      // Lookup is by name through findChild, which returns null when there is no match.
      return findChild(theName) != null;
   }

   /** The child directory of the name (see findChild). */
   public DirectoryNode getChild(String theName) {
      return findChild(theName);
   }

   /**
    * The lookup result is cast to DirectoryNode.
    */
   public DirectoryNode findChild(String theName) {
      return (DirectoryNode)IpStatusPanel.find(this, theName);
   }

   @Override
   public void showPopup(MouseEvent me, ClickInfo theView) {
      // no popup
   }

   @Override
   public ReportBase getItem() {
      return null;
   }

   @Override
   public ReportBase open() {
      return null;
   }

   @Override
   public boolean isTerminal() {
      return true;
   }

   @Override
   public boolean isRemovable() {
      return false;
   }

   @Override
   public boolean isMovable() {
      return false;
   }
}

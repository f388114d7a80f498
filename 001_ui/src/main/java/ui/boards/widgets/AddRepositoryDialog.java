/*
 * Shows a dialog reporting how many repositories were added, with a tree of each repository's IPs
 * and interfaces. The constructor stores the entry list before calling init(); buildMessage and
 * createContentPanel read that list. isUsable is also called by RepositoryTreeRenderer to pick
 * each IP's icon, so the message and the icons apply the same test against the active project's
 * device part. A toolbar with expand and collapse buttons drives the tree through
 * ExpandCollapseListener, and a single OK button closes the dialog.
 */
package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.data.coregen.DevicePart;
import ui.data.coregen.IpCore;
import ui.data.coregen.IpInterface;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.model.CheckTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;

public class AddRepositoryDialog extends OkDialog {

  private ArrayList<RepositoryEntry> repositories;

  /**
   * Constructs the dialog listing the given added repositories
   * @param parent the preferred parent, the window on whose center the dialog will appear 
   * @param repositories the added repositories
   */
  public AddRepositoryDialog(Component parent, ArrayList<RepositoryEntry> repositories) {
    super(parent, 1, "Add Repository");
    this.repositories = repositories;
    init();

  }

  @Override
  protected String buildMessage() {
    // Set when isUsable returns true for any IP of any repository; the break ends only the scan of
    // the current repository's IPs, and the outer loop goes on to the next entry.
    boolean hasDisabledIps = false;
    // Built once from the active frame's project part and reused for every IP check below.
    DevicePart part = new DevicePart(PlanAhead.getInstance().getCanvasOfActiveFrame().getProject().getPart());
    for (RepositoryEntry entry : this.repositories) {
      for (IpCore ip : entry.getIps()) {
        if (isUsable(ip, part)) {
          hasDisabledIps = true;
          break;
        }
      }
    }
    // If there was more than one item in group, format with plural:
    String verb = (repositories.size() > 1) ?
                    " repositories were" : " repository was";
    // For example, one entry gives "1 repository was added to the project" and three give "3
    // repositories were added to the project".
    String msg = repositories.size() + verb + " added to the project";
    // The note starts with a period because the base message has none.
    if (hasDisabledIps) {
      msg += ".\n For more information related to disabled IPs, please refer to IP Catalog.";
    }
    return msg;
  }

  /**
   * Gets text for header
   */
  @Override
  protected Resource getHeaderText() {
    String text = "The following repositories were added.";
    return HelpStrings.AddRepositoryInfoDialog_FOLLOWING_REPOSITORIES_WERE_ADDED;
  }

  @Override
protected Component createContentPanel() {
    // The border title follows the same singular or plural rule as the message.
    String label = (this.repositories.size() > 1) ? "Repositories" : "Repository";
    LayoutPanel panel = new LayoutPanel(new BorderLayout(6, 6));
    panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(),
      SwingUtils.createTitledBorder(label)));

    // The root is hidden later, so each repository shows as a top-level node.
    SettingsTreeNode rootNode = new SettingsTreeNode("root");
    for (int repIndex = 0; repIndex < this.repositories.size(); repIndex++) {
      RepositoryEntry entry = this.repositories.get(repIndex);
      SettingsTreeNode repNode = new SettingsTreeNode(entry.getRepository());
      // A group node is added only when the repository has IPs; its label shows the count in gray,
      // e.g. "IPs (3)".
      if (entry.getIps().size() > 0) {
        SettingsTreeNode ips = new SettingsTreeNode("<html>IPs" +
                 "<span style='color: rgb(128, 128, 128)'>&nbsp;(" + entry.getIps().size() + ")</span></html>");
        repNode.add(ips);
        for (Iterator ipIt = entry.getIps().iterator(); ipIt.hasNext();) {
          IpCore ipCore = (IpCore) ipIt.next();
          ips.add(new SettingsTreeNode(ipCore));
        }
      }
      // Interfaces get their own group node under the same rule, so a repository with neither IPs
      // nor interfaces has no children.
      if (entry.getInterfaces().size() > 0) {
        SettingsTreeNode ifs = new SettingsTreeNode("<html>Interfaces" +
                 "<span style='color: rgb(128, 128, 128)'>&nbsp;(" + entry.getInterfaces().size() + ")</span></html>");
        repNode.add(ifs);
        for (Iterator interfaceIt = entry.getInterfaces().iterator(); interfaceIt.hasNext();) {
          IpInterface ipInterface = (IpInterface) interfaceIt.next();
          ifs.add(new SettingsTreeNode(ipInterface));
        }
      }
      rootNode.add(repNode);
    }

    CheckTreeModel model = new CheckTreeModel(rootNode);
    String title = "Repository Tree";
    final BaseCheckTree tree = new BaseCheckTree(HelpStrings.AddRepositoryInfoDialog_REPOSITORY_TREE);

    tree.setModel(model);
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new RepositoryTreeRenderer(this));
    // Opening the first level makes the IPs and Interfaces group nodes visible without a click.
    tree.expandFirstLevel();

    ScrollPaneFactory spane = new ScrollPaneFactory(tree);

    // The command strings given to addButton below must match the ones ExpandCollapseListener
    // compares, or the buttons do nothing.
    Toolbar toolbar = new Toolbar("Add Repository", new ExpandCollapseListener(this, tree), 
                                  PlanAhead.getInstance().getCanvasOfActiveFrame(),
                                  1);
    toolbar.addButton("collapse_all", IconSet.COLLAPSE,
                      "Collapse All", HelpStrings.AddRepositoryInfoDialog_COLLAPSE_ALL);
    toolbar.addButton("expand_all", IconSet.EXPAND,
                      "Expand All", HelpStrings.AddRepositoryInfoDialog_EXPAND_ALL);
    
    panel.add(SwingUtils.wrapWithToolbar(toolbar, spane), "Center");
    return panel;
  }

  /**
   * Returns false only when the IP is compatible with the part and its status fails
   * StringUtils2.isValid; an incompatible IP returns true.
   */
  final boolean isUsable(IpCore ip, DevicePart part) {

    if (ip.isCompatible(part)) {
      String status = ip.getStatus(part, true);
      if (!StringUtils2.isValid(status))
        return false;
    }
    return true;
  }

  @Override
  protected void addButtons(JPanel buttonPanel) {
    this.okButton = createButton("OK", HelpStrings.AddRepositoryInfoDialog_OK);
    this.okButton.setActionCommand("ok");
    ResourceButton b = this.okButton;
    b.addActionListener(this);
    b.setDefaultCapable(true);
    SwingUtils.setFixedSize(b, SwingUtils.scale(100.0f));
    buttonPanel.add(b);
    // Making this the root pane's default button lets Enter trigger OK.
    getRootPane().setDefaultButton(b);
  }

  @Override
  public Dimension getPreferredSize() {
    return SwingUtils.dimension(500,300);
  }

}

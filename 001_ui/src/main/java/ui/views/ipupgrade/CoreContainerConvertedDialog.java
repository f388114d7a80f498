/*
 * Modal OK dialog that reports which IPs were converted to core containers. The constructor stores
 * the IP list and the project before calling init, because the header and content builders read
 * both. The content lists each IP's core instance name in a filterable, titled list. Its selection
 * model discards every selection, so the list only displays names. A single default OK button
 * closes the dialog.
 */
package ui.views.ipupgrade;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.OkDialog;
import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.project.Project2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;

class CoreContainerConvertedDialog extends OkDialog
{
   /**
    * Designs to report; the size of this list sets the singular or plural wording of the header
    * and the border title.
    */
   private ArrayList<BlockDesign> ips;
   private Project2 project;

   public CoreContainerConvertedDialog( ProjectView view, ArrayList<BlockDesign> ips )
   {
     super(view.getMainFrame(), "Enable Core Container");
     this.ips = ips;
     this.project = view.getProject();
     init();
   }

   @Override
   protected String getHeaderText()
   {
     // For example, 1 gives "1 IP was converted to core container" and 3 gives "3 IPs were
     // converted to core container".
     String primary = (ips.size() > 1) ? " IPs were" : " IP was";
     return ips.size() + primary + " converted to core container";
   }

   @Override
   protected Resource getHeaderResource()
   {
     String primary = "The following " + "IPs" + " were converted.";
     return Messages.UpgradeIP_FOLLOWING_IPS_WERE_CONVERTED;
   }

   @Override
   protected Component createContent()
   {
     String secondary = "IPs";
     String ipLabel = "IP";
     ipLabel = (ips.size() > 1) ? "IPs" : "IP";

     LayoutPanel panel = new LayoutPanel(new BorderLayout(6, 6));
     panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createTitledBorder(ipLabel)));
     Vector<String> list = new Vector<String>(ips.size());

     // Each design is looked up in the project's IP repository and listed by its core instance
     // name, so every entry is expected to have a core instance.
     for (int i = 0; i < ips.size(); ++i)
       list.add(project.getIpRepository().getCoreInstance((BlockDesign) ips.get(i)).getInstanceName());

     String noSelectionStr = "Upgrade IP List";
     JList ipList = new FilterableList(list, Messages.UpgradeIP_UPGRADE_IP_LIST);
     ScrollPaneFactory scrollPane = new ScrollPaneFactory(ipList);
     // This model turns every selection request into an empty selection, which keeps the list
     // display-only.
     DefaultListSelectionModel selectionNone = new NoIntervalSelectionModel(this);
     selectionNone.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     selectionNone.setLeadAnchorNotificationEnabled(false);
     ipList.setSelectionModel(selectionNone);
     ipList.setCellRenderer(new IpListCellRenderer());
     panel.add(scrollPane, "Center");
     return panel;
   }

  @Override
  protected void buildButtonPanel(JPanel buttonPanel)
  {
    // OK is the only button, and it becomes the root pane's default, so Enter closes the dialog.
    this.okButton = createButton("OK", Messages.UpgradeIP_OK);
    this.okButton.setActionCommand("ok");
    ResourceButton button = this.okButton;
    button.addActionListener(this);
    button.setDefaultCapable(true);
    SwingUtils.setButtonWidth(button, SwingUtils.scale(100.0F));
    buttonPanel.add(button);
    getRootPane().setDefaultButton(button);
  }

  @Override
  public Dimension getPreferredSize()
  {
    return SwingUtils.scaledDimension(500, 300);
  }
}

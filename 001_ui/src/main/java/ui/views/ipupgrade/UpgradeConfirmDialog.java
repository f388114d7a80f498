/*
 * OK/Cancel dialog with a help title. It shows an HTML message beside the standard information
 * icon in a scroll pane, with the buttons below.
 */
package ui.views.ipupgrade;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.HelpTitled;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;

class UpgradeConfirmDialog extends HelpTitled
{
  private String message;
  final IpUpgradeAction parent;

  public UpgradeConfirmDialog( IpUpgradeAction parent, final Component parentObj, final String title, final   String message )
  {
    super(parentObj, title, DialogOption.OK_CANCEL_OPTION);
    this.parent = parent;
    this.message = message;
    // The panel is built after the message field is set, because the label reads it; the panel
    // then replaces the whole content pane.
    buildMessagePanel();
    setMaximumSize(SwingUtils.scaledDimension(600, 600));
  }

  private void buildMessagePanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    Icon icon = UIManager.getIcon("OptionPane.informationIcon");
    // Wrapping the message in html makes the <br> tags from the opt-out message render as line
    // breaks.
    JLabel label = new JLabel("<html>" + message + "</html>", icon, 10);
    label.setIconTextGap(SwingUtils.scale(20.0F));
    label.setVerticalTextPosition(1);
    label.setBorder(SwingUtils.createEmptyBorder(20, 20, 20, 20));
    ScrollPaneFactory pane = new ScrollPaneFactory(label);
    panel.add(pane, "Center");
    panel.add(getButtonPanel(), "South");
    setContentPane(panel);
  }
}

package ui.memcfg.panel;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * A line of information that stands where a control can't be used: an icon and a message (for
 * one, a check mark beside a setting that is already programmed).
 */
class InfoPanel extends JPanel {
  /**
   * Starts empty with no resource; setMessage sets the text, icon and resource together.
   */
  private final ResourceLabel messageLabel = new ResourceLabel("", (Resource) null);

  InfoPanel() {
    // No gaps and leading alignment, so the icon and message start at the panel's left edge.
    super(new FlowLayout(FlowLayout.LEADING, 0, 0));
    add(messageLabel);
  }

  /** Shows the message with the icon in front of it. */
  void setMessage(String message, Icon icon, Resource resource) {
    messageLabel.setText(message);
    messageLabel.setIcon(icon);
    messageLabel.setResource(resource);
  }
}

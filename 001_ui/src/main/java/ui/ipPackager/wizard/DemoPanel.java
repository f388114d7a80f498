package ui.ipPackager.wizard;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.alertpopup.AttachedPopup;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The option to generate the demonstration design of the new peripheral, with a link that shows
 * what that design holds.
 */
class DemoPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  final PackagerWizard wizard;
  /** What the demonstration design holds. */
  final DemoDesignPage designPage;
  final ResourceCheckBox demoCheckBox;
  private final JLabel infoLink;

  DemoPanel(PackagerWizard wizard) {
    // With zero gaps the link sits right after the box; the non-breaking spaces in its text make
    // the gap.
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.wizard = wizard;
    designPage = new DemoDesignPage(wizard);
    demoCheckBox = new ResourceCheckBox("Generate AXI4 Debug Hardware IP Integrator demonstration design", false,
        null);
    infoLink = new JLabel("<html>&nbsp;&nbsp;<u>What is this?</u></html>");
    // The hand cursor marks the label as a link. Any click on it shows the description.
    infoLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    infoLink.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        showDescription();
      }
    });
    add(demoCheckBox);
    add(infoLink);
  }

  boolean isSelected() {
    return demoCheckBox.isSelected();
  }

  /** Shows what the demonstration design holds in a popup at the link. */
  void showDescription() {
    AttachedPopup popup = new AttachedPopup(new DemoDesignStep(this), infoLink);
    // The popup opens just under the link, at its left edge. The label must be showing, or
    // getLocationOnScreen throws.
    java.awt.Point point = infoLink.getLocationOnScreen();
    popup.showAtPoint(point.x, point.y + infoLink.getHeight());
    popup.cleanup();
  }
}

package ui.analyzer.config.panels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;

/**
 * A panel under a title bar: the title on the left, the button of an action (such as one that
 * hides the panel) on the right. The content goes in the center.
 */
public class TitledActionPanel extends JPanel {

  private final JLabel titleLabel;

  private final JButton actionButton;

  private final Resource resource;

  /**
   * @param title the text of the title bar
   * @param action run by the title bar's button; null for no button
   * @param bordered whether the panel gets a line border around it
   * @param resource the help resource of the panel, or null
   */
  public TitledActionPanel(String title, Action action, boolean bordered, Resource resource) {
    super(new BorderLayout());
    this.resource = resource;

    JPanel header = new JPanel(new BorderLayout());
    // The matte border draws a one-pixel line on the bottom edge only, which parts the title bar
    // from the content.
    header.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("Separator.foreground")));
    titleLabel = new JLabel(title);
    titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    header.add(titleLabel, BorderLayout.CENTER);
    if (action != null) {
      actionButton = new JButton(action);
      // An action without a name still gets a visible button, shown as a multiplication sign.
      if (actionButton.getText() == null || actionButton.getText().isEmpty()) {
        actionButton.setText("\u00d7");
      }
      // The button takes no focus, so clicking it leaves the focus where it was. Without a border
      // or fill, it looks like part of the title bar.
      actionButton.setFocusable(false);
      actionButton.setBorderPainted(false);
      actionButton.setContentAreaFilled(false);
      header.add(actionButton, BorderLayout.EAST);
    } else {
      actionButton = null;
    }
    super.add(header, BorderLayout.NORTH);
    if (bordered) {
      // Without a border, the panel relies on the title bar's separator line alone.
      setBorder(BorderFactory.createLineBorder(UIManager.getColor("Separator.foreground")));
    }
  }

  /** Puts the component in the center of the panel, in place of any earlier content. */
  public void setContent(Component content) {
    // The cast holds only while the layout set by the constructor is kept. Setting another layout
    // would make it fail.
    BorderLayout layout = (BorderLayout) getLayout();
    Component old = layout.getLayoutComponent(BorderLayout.CENTER);
    // The old content is removed first, so that only one component holds the center.
    if (old != null) {
      remove(old);
    }
    super.add(content, BorderLayout.CENTER);
    // Revalidating lays the panel out again, so the new content shows after the swap.
    revalidate();
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }

  public String getTitle() {
    return titleLabel.getText();
  }

  public Resource getResource() {
    return resource;
  }
}

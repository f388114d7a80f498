package ui.utils.alertpopup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.color.Colors;

/**
 * This defines the header of a popup.  The header contains a title, optionally an icon or a
 * checkbox, and optionally a close button.
 */
public class PopupHeader extends TitledPanel {

  /**
   * Shown to the left of the close button in the right-hand control pane.
   */
  private final Component leadingComponent;
  private final ActionListener closeListener;
  private final IconSet resources;
  private final JCheckBox checkBox;

  private ResourceJideButton2 closeButton;

  /**
   * Construct a PopupHeader.
   *
   * @param resources The IconSet for creating the icon.
   * @param title The title meant to be shown in the center of the header.
   * @param closeListener The listener that will be attached to the close button.  If this is null,
   * there will be no close button on the header.
   */
  public PopupHeader(IconSet resources, String title, ActionListener closeListener) {
    // Builds a header with an icon and no checkbox or leading component.
    this(null, resources, title, null, closeListener);
  }

  /**
   * Construct a PopupHeader with no icon.
   *
   * @param title The title (name) that will display in the middle of the popup.
   * @param closeListener The listener that will be attached to the close button.  If this is null,
   * there will be no close button on the header.
   */
  public PopupHeader(String title, ActionListener closeListener) {
    this(title, null, closeListener);
  }

  /**
   * Construct a PopupHeader with no icon.
   *
   * @param title The title (name) that will display in the middle of the popup.
   * @param leadingComponent The component to put on the right side, before the close button.
   * @param closeListener The listener that will be attached to the close button.  If this is null,
   *   there will be no close button on the header.
   */
  public PopupHeader(String title, Component leadingComponent, ActionListener closeListener) {
    this(null, null, title, leadingComponent, closeListener);
  }

  /**
   * Construct a PopupHeader with a checkbox.
   *
   * @param checkBox The checkbox to display on the header.
   * @param title The title (name) that will display in the middle of the popup.
   * @param leadingComponent The component to put on the right side, before the close button.
   * @param closeListener The listener that will be attached to the close button.  If this is null,
   *   there will be no close button on the header.
   */
  public PopupHeader(JCheckBox checkBox, String title, Component leadingComponent,
      ActionListener closeListener) {
    this(checkBox, null, title, leadingComponent, closeListener);
  }

  /**
   * Construct a PopupHeader.
   *
   * @param resources The IconSet for creating the icon.
   * @param title The title meant to be shown in the center of the header.
   * @param leadingComponent The component to put on the right side, before the close button.
   * @param closeListener The listener that will be attached to the close button.  If this is null,
   *   there will be no close button on the header.
   */
  public PopupHeader(IconSet resources, String title, Component leadingComponent,
      ActionListener closeListener) {
    this(null, resources, title, leadingComponent, closeListener);
  }

  /**
   * Construct a PopupHeader.
   *
   * @param checkBox The checkbox to display on the header.
   * @param resources The IconSet for creating the icon, used when there is no checkbox.
   * @param title The title meant to be shown in the center of the header.
   * @param leadingComponent The component to put on the right side, before the close button.
   * @param closeListener The listener that will be attached to the close button.  If this is null,
   *   there will be no close button on the header.
   */
  public PopupHeader(JCheckBox checkBox, IconSet resources, String title,
      Component leadingComponent, ActionListener closeListener) {
    // Arguments are passed through to TitledPanel unchanged.
    super(title, false, true);
    setOpaque(false);

    this.checkBox = checkBox;
    this.resources = resources;
    // Set here and again in init(); both use 25.
    titleHeight = 25;

    this.leadingComponent = leadingComponent;

    this.closeListener = closeListener;

    JPanel content = new JPanel();
    // Zero-size content, so the header shows only its title bar.
    content.setPreferredSize(new Dimension(0, 0));
    this.setContentContainer(content);

    init();
  }

  /** Initialize the panel for visibility. */
  private void init() {
    this.setTitlePainter(Colors.createBackgroundPainter());
    this.titleHeight = 25;
    this.setTitleBarVisible(true);
    this.setTitleFont(getTitleFont().deriveFont(Font.BOLD));

    JPanel controlPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 1));
    controlPane.setOpaque(false);

    // A checkbox takes the left slot; the icon is only used when there is no checkbox.
    if (checkBox != null) {
      checkBox.setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
      this.setLeftDecoration(checkBox);
    } else if (resources != null) {
      // Icon 78 at size 16 taken from the given IconSet.
      JLabel iconLabel = new JLabel(resources.getIcon(78, 16));
      iconLabel.setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
      this.setLeftDecoration(iconLabel);
    }

    if (leadingComponent != null) { controlPane.add(leadingComponent); }
    // The close button exists only with a listener, so getCloseButton may return null.
    if (closeListener != null) {
      this.closeButton = new ResourceJideButton2(
          LookAndFeelManager.closeIcon, "Close",
          HelpStrings.HPopupTitle_CLOSE);
      this.closeButton.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
      this.closeButton.addActionListener(closeListener);
      controlPane.add(closeButton);
    }

    this.setRightDecoration(controlPane);
  }

  /** @see java.awt.Component#getPreferredSize() */
  @Override
  public Dimension getPreferredSize() {
    Dimension basePref = super.getPreferredSize();
    int componentWidth = 0;
    if (leadingComponent != null) {
      componentWidth += this.leadingComponent.getPreferredSize().width;
    }
    if (closeButton != null) {
      componentWidth += this.closeButton.getPreferredSize().width;
    }

    // Widens the base size by the right-side controls so the title is not squeezed.
    return new Dimension(basePref.width + componentWidth, basePref.height);
  }

  /** Get the close button that appears on the title bar, may be null. */
  public ResourceJideButton2 getCloseButton() { return closeButton; }
}

package ui.utils.alertpopup;

import com.jidesoft.plaf.basic.BasicJidePopupUI;
import com.jidesoft.popup.JidePopup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.utils.swing.color.Colors;

/**
 * Popup UI that shows a PopupHeader as its north pane and has no other panes.
 */
public class PopupUI2 extends BasicJidePopupUI {

  private PopupHeader header;

  /**
   * Construct a PopupUI.
   *
   * @param popup the popup.
   */
  public PopupUI2(JidePopup popup) {
    super(popup);
  }


  /** @see BasicJidePopupUI#installDefaults() */
  @Override
  protected void installDefaults() {
    super.installDefaults();
    // Applies the stored color once the defaults are installed.
    this._popup.setBackground(getBackgroundColor());
  }

  /**
   * Holds the color until installDefaults applies it to the popup.
   */
  private Color backgroundColor = Colors.getDefaultBackground();

  /** Get the background of the popup. */
  public Color getBackgroundColor() {
    return backgroundColor;
  }

  /** Set the background of the popup. */
  public void setBackgroundColor(Color c) {
    this.backgroundColor = c;
    this._popup.setBackground(backgroundColor);
  }

  protected JComponent createNorthPane(JidePopup popup) {
    // A header is only built when the gripper is at the north; no other pane is ever created.
    if ( popup.getGripperLocation() == SwingConstants.NORTH) {
      this.header = createHeader();
      return header;
    }

    return null;
  }

  /**
   * Create the JidePopup header for the popup.
   *
   * @return PopupHeader.
   */
  protected PopupHeader createHeader() { return new PopupHeader("Popup", null); }

  protected JComponent createSouthPane(JidePopup popup) {
    return null;
  }

  protected JComponent createWestPane(JidePopup popup) {
    return null;
  }

  protected JComponent createEastPane(JidePopup popup) {
    return null;
  }

  @Override
  public Component getGripper() { return _popup.isMovable() ? header : null; }
}

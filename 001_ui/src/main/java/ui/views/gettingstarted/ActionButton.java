package ui.views.gettingstarted;

import java.awt.Color;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Hyperlink button whose text colour depends on whether its action is active: white when active,
 * dark gray otherwise.
 */
class ActionButton extends HyperlinkButton {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final String itemName;

  final GettingStartedView view;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  ActionButton(final GettingStartedView view, final String itemName, final Resource description,
      final String actionName) {
    // set before super(): the base class reads the colours, which ask the view, while it is made
    this.view = view;

    // The colour checks use the action name, not the display name passed to the base class.
    this.itemName = actionName;
    super(itemName, description);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets the rollover foreground color.
   *
   * @return The rollover foreground color.
   */
  @Override
  protected Color getRolloverForeground() {
    // The rollover colour is the same as the normal one, so hovering does not change the text
    // colour.
    return view.isActiveItem(itemName) ? GettingStartedView.whiteColor
        : GettingStartedView.darkGrayColor;
  }

  /**
   * Gets the normal foreground color.
   *
   * @return The normal foreground color.
   */
  @Override
  protected Color getNormalForeground() {
    // Checked on every call, so the colour follows changes to the active items without rebuilding
    // the button.
    return view.isActiveItem(itemName) ? GettingStartedView.whiteColor
        : GettingStartedView.darkGrayColor;
  }
}

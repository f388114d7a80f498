package ui.views;

import java.awt.event.ActionEvent;

import ui.utils.swing.AutoScrollBase;

/**
 * The action handler for Auto Scroll action.
 *
 */
class AutoScrollAction extends AutoScrollBase {

  final private DeviceConstraintsView mView;

  /**
   * Constructor.
   *
   * @param i_view The DeviceConstraintsView.
   */
  AutoScrollAction(DeviceConstraintsView i_view) {
    // Actions are forwarded to the view, which passes them to the selected type when the source is
    // a toolbar widget.
    super();

    mView = i_view;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent arg0) {
    mView.actionPerformed(arg0);
  }
}

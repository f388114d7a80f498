package ui.views;

import com.jidesoft.swing.JideSplitPane;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.toolbar.Toolbar;

/**
 * A DeviceConstraintType represents a class of constraints.
 *
 */
abstract class DeviceConstraintType implements DeviceView {

  /**
   * The name is also what the selector shows, through toString, and it is used to size the
   * selector.
   */
  private String m_name;
  private String description;

  /**
   * Construct a new DeviceConstraintType.
   */
  DeviceConstraintType(String i_name, String i_description) {
    m_name = i_name;
    description = i_description;
  }

  /**
   * Gets the name.
   *
   * @return the name of this instance.
   */
  String getName() {
    return m_name;
  }
  /**
   * Gets the description.
   *
   * @return the description this instance.
   */
  String getDescription() {
    return description;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return getName();
  }

  /**
   * Gets the panel (decorator) associated with this type.
   *
   * @return the panel (decorator) associated with this type.
   */
  abstract ListPanelBase getPanelDecorator();

  /**
   * Gets the help Pane associated with this type.
   *
   * @return the help Pane associated with this type.
   */
  abstract JideSplitPane getHelpPane();

  /**
   * Gets the action associated with the key.
   *
   * @param i_key Key for the action.
   * @return the action for the key, or null if there is none.
   */
  abstract Action getAction(String i_key);

  /**
   * Gets the toolbar representing the form panel.
   *
   * @return the Toolbar representing the form panel.
   */
  abstract Toolbar getFormPanel();

  /**
   * Processes the action.
   *
   * @param e The action event.
   */
  void actionPerformed(ActionEvent e) {}

  /**
   * Handles a FrameworkEvent
   *
   * @param i_event FrameworkEvent to be handled.
   */
  void handleEvent(FrameworkEvent i_event) {}

  /**
   * Handles a ConfigNotification
   *
   * @param i_notification ConfigNotification to be handled.
   */
  void handleNotification(ConfigNotification i_notification) {}

  /**
   * Cleanup the listeners and other entities installed for this type.  
   */
  void cleanup() {}

}

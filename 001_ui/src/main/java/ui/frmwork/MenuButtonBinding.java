/*
 * Ties a Swing button to an ActionHandler. setEnabled pulls the handler's visibility, enabled
 * state, selection and caption into the button, and activate runs the handler when it is enabled.
 */
package ui.frmwork;

import javax.swing.AbstractButton;

import ui.actions3.MenuItem;
import ui.actions3.Toggleable;
import ui.views.statemonitor.StateMonitorCommand;

public class MenuButtonBinding {
   private AbstractButton button;
   /**
    * May be null: the button is then disabled, and activate does nothing.
    */
   private ActionHandler command;
   private String description;

   public MenuButtonBinding(AbstractButton _button, ActionHandler _command) {
      this.button = _button;
      this.command = _command;
      this.description = "";
   }

   public MenuButtonBinding(AbstractButton _button, ActionHandler _command, String _description) {
      this.button = _button;
      this.command = _command;
      this.description = _description;
   }

   public AbstractButton getMenuButton() {
      return this.button;
   }

   public void setCommand(ActionHandler _command) {
      this.command = _command;
   }

   public ActionHandler getCommand() {
      return this.command;
   }

   public ActionHandler getHandler() {
      return getCommand();
   }

   /**
    * The argument decides whether the handler's visibility is also applied to the button. Enabled
    * requires visible, so a hidden handler always gives a disabled button.
    */
   public void setEnabled(boolean _visibilitySet) {
      boolean visible = this.command != null && this.command.isVisible();
      boolean enabled = visible && this.command != null && isCommandEnabled();
      this.button.setEnabled(enabled);
      if (this.button instanceof MenuItem) {
         // Menu items are disarmed so a rollover highlight does not outlast the refresh.
         this.button.getModel().setArmed(false);
      }

      if (this.button instanceof Toggleable) {
         if (this.command != null) {
            ((Toggleable)this.button).setEnabled2(this.command.isSelected());
         }
      }

      if (_visibilitySet) {
         this.button.setVisible(visible);
      }

      // Checked after visibility is applied, so a button just hidden keeps its old text.
      if (this.button.isVisible() && this.command != null && this.command.getCaption() != null) {
         this.button.setText(this.command.getCaption());
      }

      this.button.repaint();
   }

   public void activate() {
      if (this.command != null && isCommandEnabled()) {
         // A state monitor command has its forced flag cleared before it performs.
         if (this.command instanceof StateMonitorCommand) {
            ((StateMonitorCommand)this.command).setForced(false);
         }

         this.command.perform();
      }

   }

   /**
    * Whether the handler is enabled; while a delegate runs in its place (the editor of a code
    * view), whether the delegate can run.
    */
   private boolean isCommandEnabled() {
      return this.command.m_delegate != null ? this.command.canRunNow() : this.command.isEnabled();
   }

   public void setDescription(String _description) {
      this.description = _description;
   }

   public String getDescription() {
      return this.description;
   }
}

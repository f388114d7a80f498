package ui.actions3;

import ui.utils.AppEnvironment;

/**
 * A {@link javax.swing.ButtonModel} installed on {@link MenuItem} to implement custom enabling logic.
 * 
 */
class MenuItemButtonModel extends javax.swing.DefaultButtonModel {

    final MenuItem owner;

    MenuItemButtonModel(MenuItem owner) {
        this.owner = owner;
        super();
    }

    @Override
    public boolean isEnabled() {
        // Same rule as MenuItem.isEnabled, so the model and the component agree.
        return (!owner.commandEnabled || !AppEnvironment.isBackgroundTaskActive()) && super.isEnabled();
    }

}

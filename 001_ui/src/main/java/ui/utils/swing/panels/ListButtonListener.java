/*
 * Turns the action commands of a ListEditorBase's buttons into calls on the owner. After every
 * action it refreshes the owner's buttons, so their enabled state matches the new list contents
 * and selection.
 */
package ui.utils.swing.panels;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispatches the button commands of a {@link ListEditorBase} and refreshes its buttons afterwards.
 */
class ListButtonListener implements ActionListener {
    final ListEditorBase owner;

    ListButtonListener( final ListEditorBase owner_ ) {
        this.owner = owner_;
    }

    @Override
    public void actionPerformed( final ActionEvent evt_ ) {
        final String command = evt_.getActionCommand();
        // Commands not listed here do nothing but still reach updateButtons; a null command makes
        // the String switch throw NullPointerException.
        switch( command ) {
            case "new":
                // "new" opens the owner's add menu anchored on the pressed component if there is
                // one; otherwise it adds directly.
                if( owner.hasAddMenu() ) {
                    owner.showAddMenu( (Component)evt_.getSource() );
                } else {
                    owner.onAdd();
                }
                break;
            case "edit_options":
                owner.onEdit();
                break;
            case "remove":
                owner.onRemove();
                break;
            case "up":
                owner.onMoveUp();
                break;
            case "down":
                owner.onMoveDown();
                break;
        }
        // Runs after every command, since moving or removing entries changes which buttons apply.
        owner.updateButtons();
    }
}

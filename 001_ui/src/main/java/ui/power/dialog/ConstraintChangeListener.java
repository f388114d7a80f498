package ui.power.dialog;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.utils.ConstraintMode;
import ui.utils.StringUtils2;

/**
 * Switches the constraint mode back to none once a value change is committed while the name field
 * holds valid text.
 */
class ConstraintChangeListener implements ChangeListener2
{
    final PowerSettingsDialog dialog;

    ConstraintChangeListener( PowerSettingsDialog dialog )
    {
        this.dialog = dialog;
    }

    /**
     * Only the final value matters here. Intermediate values during dragging or typing are
     * ignored.
     */
    public void valueChanging( ChangeEvent2 event )
    {
        // nothing to do
    }

    public void valueChanged( ChangeEvent2 event )
    {
        if ( StringUtils2.isValid( dialog.nameField.getText() ) )
        {
            dialog.modeCombo.setSelectedItem( ConstraintMode.NONE.getDisplayName() );
        }
    }
}

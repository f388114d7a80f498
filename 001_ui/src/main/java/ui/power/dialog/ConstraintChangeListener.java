package ui.power.dialog;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.utils.ConstraintMode;
import ui.utils.StringUtils2;

/**
 * Sets the switching activity of resets back to none once a change of the simulation activity
 * (SAIF) file is committed and the file chooser holds a valid path: the file then gives the
 * activity of the resets.
 */
class ConstraintChangeListener implements ChangeListener2
{
    final PowerSettingsPanel dialog;

    ConstraintChangeListener( PowerSettingsPanel dialog )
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
        if ( StringUtils2.isValid( dialog.saifFileChooser.getPath() ) )
        {
            dialog.switchingResetCombo.setSelectedItem( ConstraintMode.NONE.getDisplayName() );
        }
    }
}

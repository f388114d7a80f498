/*
 * On each tab change, refreshes the component of the newly selected tab and, when the tab titled
 * "Switching" (compared ignoring case) is selected, collapses the constrained clocks section if
 * the panel has one.
 */
package ui.power.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

class TabSwitchListener implements ChangeListener
{
    final PowerSettingsPanel dialog;

    TabSwitchListener( PowerSettingsPanel dialog )
    {
        this.dialog = dialog;
    }

    public void stateChanged( ChangeEvent e )
    {
        SwingUtils.refreshComponent( dialog.tabbedPane.getSelectedComponent() );
        if ( dialog.tabbedPane.getSelectedTitle().equalsIgnoreCase( "Switching" ) && dialog.constrainedClocksSection != null )
        {
            dialog.constrainedClocksSection.setCollapsed( true );
        }
    }
}

/*
 * Reacts to a change in one environment combo box of PowerSettingsPanel: depending on which
 * EnvironmentParameter the box edits, it enables dependent fields or refreshes derived values,
 * then recolors the box to show whether the selection still matches the value it was created with.
 */
package ui.power.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.power.EnvironmentParameter;
import ui.data.power.ValueSource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class ComboSelectionListener implements ItemListener
{
    final EnvironmentParameter setting;
    final BlockDesignComboBoxBase comboBox;
    final String value;
    final int index;
    final PowerSettingsPanel dialog;

    ComboSelectionListener( PowerSettingsPanel dialog, EnvironmentParameter setting, BlockDesignComboBoxBase comboBox, String value, int index )
    {
        this.dialog = dialog;
        this.setting = setting;
        this.comboBox = comboBox;
        this.value = value;
        this.index = index;
    }

    public void itemStateChanged( ItemEvent event )
    {
        // A heat sink or board type of "Custom", in any case, enables the matching manual entries
        // and any other choice disables them; the heat sink choice also decides which airflow
        // options are offered.
        if ( setting == EnvironmentParameter.HEAT_SINK )
        {
            dialog.setEnvironmentEnabled( EnvironmentParameter.THETA_SA, ( ( String )comboBox.getSelectedItem() ).equalsIgnoreCase( "Custom" ) );
            dialog.updateAirflowOptions( ( String )comboBox.getSelectedItem() );
        }
        else if ( setting == EnvironmentParameter.BOARD_TYPE )
        {
            dialog.setEnvironmentEnabled( EnvironmentParameter.THETA_JB, ( ( String )comboBox.getSelectedItem() ).equalsIgnoreCase( "Custom" ) );
            dialog.setEnvironmentEnabled( EnvironmentParameter.BOARD_TEMP, ( ( String )comboBox.getSelectedItem() ).equalsIgnoreCase( "Custom" ) );
        }
        else if ( setting == EnvironmentParameter.DEVICE_GRADE || setting == EnvironmentParameter.PROCESS_TYPE )
        {
            // Grade and process both feed the limits and the voltage id, so both are recomputed
            // whenever either changes.
            dialog.refreshLimits();
            dialog.refreshVoltageId();
        }

        // This local value shadows the field: when it differs from the value given at construction
        // the box takes the USER source color, otherwise the color for the source index given at
        // construction.
        String value = ( String )comboBox.getSelectedItem();
        if ( !this.value.equals( value ) )
        {
            dialog.setColorForValue( comboBox, ValueSource.USER.getID() );
        }
        else
        {
            dialog.setColorForValue( comboBox, index );
        }
    }

}

/*
 * Tracks edits to one spinner: a value that differs from the one the listener was built with is
 * marked user-set and rounded half-up through FixedNumberFormat, while a restored value takes back
 * the color of its original source.
 */
package ui.power.dialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.power.PowerParameter;
import ui.data.power.ValueSource;
import ui.utils.FixedNumberFormat;
import ui.utils.swing.spinner.SpinnerField;

class VoltageChangeListener implements ChangeListener
{
    final float voltage;
    final SpinnerField field;
    final int index;
    final PowerSettingsPanel dialog;

    VoltageChangeListener( PowerSettingsPanel dialog, float voltage, SpinnerField field, int index )
    {
        this.dialog = dialog;
        this.voltage = voltage;
        this.field = field;
        this.index = index;
    }

    public void stateChanged( ChangeEvent e )
    {
        if ( dialog.isValueChanged( voltage, field ) )
        {
            dialog.setColorForValue( field, ValueSource.USER.getID() );

            float fltValue = field.getFloatValue();
            // Going through Float.toString gives the BigDecimal the float's shortest decimal form
            // rather than its exact binary value, so a trailing 5 that is shown in the field
            // rounds up as shown.
            BigDecimal bd = new BigDecimal( Float.toString( fltValue ) );
            NumberFormat nf = new FixedNumberFormat();
            nf.setRoundingMode( RoundingMode.HALF_UP );
            field.setValue( Float.parseFloat( nf.format( bd ) ) );
        }
        else
        {
            dialog.setColorForValue( field, index );
        }

        // When this listener's field is the junction-temperature spinner, any change also calls
        // updateAmbientEnabled( true ).
        if ( field == dialog.environmentSpinners[PowerParameter.JUNCTION_TEMP.getID()] )
        {
            dialog.updateAmbientEnabled( true );
        }
    }

}

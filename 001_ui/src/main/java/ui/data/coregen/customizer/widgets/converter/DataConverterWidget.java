package ui.data.coregen.customizer.widgets.converter;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;
import ui.utils.swing.borders.TitledLineBorder;

/**
 * The settings of the analog-to-digital or digital-to-analog converters of the RF data converter
 * (the custom widgets "ADC Data Converter" and "DAC Data Converter"): the items that the spec
 * gives the widget, under the title of the kind of converter.
 */
public class DataConverterWidget extends CustomWidgetPanel {

    private final boolean adc;

    public DataConverterWidget(HACGCJModel model, HACGCGuiCustomWidget item, boolean adc) {
        super(model, item);
        // Set only after the super constructor has run, so isAdc() is false during that
        // constructor's refresh.
        this.adc = adc;
        // A "title" setting of the widget takes precedence; "ADC" or "DAC" is used only when no
        // border was set.
        if (getBorder() == null) {
            setBorder(new TitledLineBorder(adc ? "ADC" : "DAC")); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** Whether the widget shows analog-to-digital converters (else digital-to-analog ones). */
    public boolean isAdc() {
        return adc;
    }
}

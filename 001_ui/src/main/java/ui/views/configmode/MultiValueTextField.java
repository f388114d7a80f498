/*
 * Text field for setting one column's value on several pins at once. updateValue reads the column
 * value of each selected package pin, or of each pin in the package grid when none are selected,
 * and shows the shared value. When the pins disagree, it leaves the field empty and sets
 * multipleValues. paint draws a translucent bold marker over the field while showMarker is set.
 * TextChangeListener calls updateMultipleState on each document change, which keeps showMarker in
 * step with whether the field is empty.
 */
package ui.views.configmode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.data.signal.SignalTree;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Text field that can display the message "<multiple values>" when an empty string is being autofilled
 * because it corresponds to multiple different values. This message is shown only while the field is
 * empty.
 */
class MultiValueTextField extends ResourceTextField {

    private static final String MULTIPLE_VALUES_TEXT = "<multiple values>";

    /**
     * Whether the column has different values on the affected pins
     */
    private boolean multipleValues;
    /**
     * Whether to draw the multiple values marker ourselves
     */
    private boolean showMarker;
    /**
     * A bold variant of the field's font, taken once at construction, so later font changes do not
     * reach it.
     */
    private Font  markerFont;
    private Dimension markerSize;

    public MultiValueTextField(Resource bd) {
        super(bd);
        multipleValues = false;
        showMarker = false;
        Font baseFont = getFont();
        markerFont = new Font(baseFont.getName(), baseFont.getStyle() | Font.BOLD, baseFont.getSize());
        FontMetrics metrics = getFontMetrics(markerFont);
        // Measured once with the marker font; paint uses this size to center the marker text.
        markerSize = new Dimension(metrics.stringWidth(MULTIPLE_VALUES_TEXT),
            metrics.getHeight() - 8 * metrics.getDescent());

        // Recomputes showMarker on every document change, including the ones caused by setText in
        // updateValue.
        getDocument().addDocumentListener(new TextChangeListener(this));
    }

    /**
     * Prepares for editing the given column
     */
    public void updateValue(Design design, String columnName) {
        assert design != null && design.getDesignCloseSignal() != null;
        assert design.getNetlist().getSignalTree() != null;
        SignalTree tree = design.getNetlist().getSignalTree();

        List<DataObject> selectedPins = SetColumnValuesDialog.collectPackagePins(design);
        String value = null;
        // Selected pins are first resolved through the design, and entries that do not resolve to
        // a DeviceConstraint are skipped.
        if (!selectedPins.isEmpty()) {
            for (DataObject dataObject : selectedPins) {
                DataObject resolved = design.resolve(dataObject);
                if (resolved instanceof DeviceConstraint) {
                    DeviceConstraint pin = (DeviceConstraint) resolved;
                    String pinValue = tree.getUserColValue(design, columnName, pin);
                    // Until a value passes StringUtils2.isValid, each pin's value replaces the
                    // running one. After that, any differing pin switches to the marker text, so A
                    // then A gives A, while A then B gives the marker.
                    if (!StringUtils2.isValid(value)) {
                        value = pinValue;
                    } else if (!value.equals(pinValue)) {
                        value = MULTIPLE_VALUES_TEXT;
                        // One difference settles the result, so the scan of selected pins ends
                        // here.
                        break;
                    }
                }
            }
        } else {
            // no package pins selected, go through the package
            PackageInfo pkgInfo = design.getDeviceOps();
            if (pkgInfo != null) {
                for (int i = 0; i < design.getDeviceOps().getRowCount(); ++i) {
                    for (int j = 0; j < design.getDeviceOps().getColumnCount(); ++j) {
                        // getPin takes the column index first, then the row; empty grid cells
                        // return null and are skipped.
                        DeviceConstraint pin = pkgInfo.getPin(j, i);
                        if (pin != null) {
                            String pinValue = tree.getUserColValue(design, columnName, pin);
                            if (!StringUtils2.isValid(value)) {
                                value = pinValue;
                            } else if (!value.equals(pinValue)) {
                                value = MULTIPLE_VALUES_TEXT;
                                // Exits only the inner column loop. The remaining rows still run,
                                // and any further differing pin sets value to the marker again.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The value actually stored
        multipleValues = MULTIPLE_VALUES_TEXT.equals(value);
        // When the pins disagree, the field's text is set to empty rather than the marker string,
        // so the marker is only drawn by paint and never becomes part of the text.
        if (multipleValues) {
            value = null;
        }
        // The value shown in the GUI
        this.setText(StringUtils2.isValid(value) ? value : "");
        // Called directly so the marker state is also updated when setText causes no document
        // change.
        updateMultipleState();

    }

    @Override
    public void paint(Graphics g) {

        super.paint(g);

        if (showMarker) {
            // Centers the marker horizontally with the measured width; for example, a 200-pixel
            // field and a 100-pixel text give x = 50.
            int x = (getWidth() - markerSize.width) / 2;
            int y = (getHeight() - markerSize.height) / 2;
            g.setColor(new Color(0, 0, 255, 64));
            g.setFont(markerFont);
            g.drawString(MULTIPLE_VALUES_TEXT, x, y);
        }
    }

    final void updateMultipleState() {
        // The marker is due only while the pins disagree and the text fails StringUtils2.isValid;
        // typing valid text clears it.
        boolean newState = multipleValues && !StringUtils2.isValid(getText());
        if (newState != showMarker) {
            showMarker = !showMarker;
        }
    }
}

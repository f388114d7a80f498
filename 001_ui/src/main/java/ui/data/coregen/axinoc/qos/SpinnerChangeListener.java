/*
 * Copies the owner's spinner value into the param "NUM_" plus the owner's prefix, so prefix "SI"
 * gives NUM_SI. The value is compared and stored as a string.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener implements ChangeListener {
    final AxiNocTable owner;

    SpinnerChangeListener(AxiNocTable owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        //
        // Only set the param when the spinner value differs from it.
        //
        String sz = owner.spinnerModel.getValue().toString();
        String attr = ("NUM_" + owner.paramPrefix);
        if (!sz.equals(owner.paramModel.getParamValue(attr))) {
            owner.paramModel.setParamValue(attr, sz);
        }
    }
}

/*
 * Provides a combo box listing every ClockDomainType for the clock-domain search dialog, in
 * declaration order; any change of selection updates the dialog's controls and runs a new find.
 */
package ui.chipscope.debugnets;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.strings.UiStrings;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class ClockDomainTypeComboBox extends BlockDesignComboBoxBase implements ActionListener {
    String tip = "Select a Clock Domain type";
    final FindClockDomainsDialog dialog;

    public ClockDomainTypeComboBox(FindClockDomainsDialog dialog) {
        super(((UiStrings)null).PickClockDomainNetDialog_SELECT_CLOCK_DOMAIN_TYPE);
        this.dialog = dialog;
        this.init();
    }

    /**
     * Items are added in enum order, so index 0 is GLOBAL_CLOCK. The listener is only registered
     * after setSelectedIndex(0), so filling the box does not start a search.
     */
    public void init() {
        this.removeAllItems();
        ClockDomainType[] types = ClockDomainType.values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            ClockDomainType type = types[i];
            this.addItem(type);
        }

        this.setSelectedIndex(0);
        this.addActionListener(this);
    }

    @Override
    public Dimension getPreferredSize() {
        // Width is fixed at 120 pixels, while the height stays at the base preferred height.
        return new Dimension(120, super.getPreferredSize().height);
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        this.dialog.updateControls();
        this.dialog.find();
    }

    // The last entry is ALL_CLOCK
    public boolean isAllSelected() {
        return this.getSelectedIndex() == this.getItemCount() - 1;
    }
}

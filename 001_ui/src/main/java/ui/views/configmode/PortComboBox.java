/*
 * Editable combo box that is filled, in iterator order, with the signal names the design's signal
 * tree returns.
 */
package ui.views.configmode;

import ui.data.Design;
import ui.data.common.collections.ItemIterator;
import ui.data.signal.SignalTree;
import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class PortComboBox extends BlockDesignComboBoxBase {

    public PortComboBox(Design design, Resource bd) {
        super(bd);
        setEditable(true);

        // Fill with the names from the signal tree
        removeAllItems();
        ItemIterator<String> existingVals = listItems(design);
        for (String element : existingVals) {
            addItem(element);
        }
    }


    @Override
    public int getItemCount() {
        return getModel().getSize();
    }

    /**
     * Returns a raw ItemIterator, whose elements the constructor treats as strings.
     */
    private ItemIterator listItems(Design design) {
        assert design != null && design.getDesignCloseSignal() != null;
        assert design.getNetlist().getSignalTree() != null;
        SignalTree tree = design.getNetlist().getSignalTree();
        return tree.getSignalNames(design);
    }
}

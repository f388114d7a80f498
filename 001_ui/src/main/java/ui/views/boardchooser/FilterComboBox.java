/*
 * A filter box that, on construction, adds itself to the chooser's box list and sends its
 * selection changes to that chooser.
 */
package ui.views.boardchooser;

import ui.frmwork.resources.Resource;

public class FilterComboBox extends FilterComboBase {
    final FpgaChooser chooser;

    public FilterComboBox(FpgaChooser fpgaChooser, Resource resource) {
        super(resource);
        this.chooser = fpgaChooser;
        fpgaChooser.filterBoxes.add(this);
        addItemListener(fpgaChooser);
    }
}

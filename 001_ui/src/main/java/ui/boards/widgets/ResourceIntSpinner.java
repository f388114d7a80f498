package ui.boards.widgets;

import javax.swing.SpinnerModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.spinner.IntSpinner;

/**
 * The integer spinner of a form row, described by a text resource.
 */
class ResourceIntSpinner extends IntSpinner {
    private static final long serialVersionUID = 1L;

    /**
     * The builder of the form that the row belongs to; this class does not read it.
     */
    final FormBuilder owner;

    ResourceIntSpinner(FormBuilder owner, SpinnerModel model, Resource resource) {
        super(model, resource);
        this.owner = owner;
    }
}

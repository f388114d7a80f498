package ui.constraints;

import java.util.Vector;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.clockconstr.ConstraintBase;
import ui.data.timing.tcl.constraints.RowText;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.views.FloorplanView;

/**
 * Base table panel for constraint table wizards.
 */
public class ConstraintTableBase extends AbstractConstraintsPanel {
	/** the row items collected for a clock object */
	protected Vector<Object> items = null;
/**
 * Creates a new instance of ConstraintTableBase
 */
public ConstraintTableBase(TimingConstraintsWizard parent, 
		FloorplanView floorplan, ConstraintTableModel model, Resource source) {
	super(parent, floorplan, model, source);
}
/** Save a row item reference */
public void setItems(Vector<Object> items) {
	// This keeps the caller's vector itself; later changes to it show through getItems().
	this.items = items;
}
/** Fetch the stored row item reference */
public Vector<Object> getItems() {
	return (items);
}
public Vector<Object> collectRowItems() {
    // The row count is the upper bound for capacity; the vector is trimmed once the omitted rows
    // are known.
    ClockTableModelBase model = this.getTableModel();
    // count up the descriptions to get the upper bound for vector size
    Vector<Object> temp = new Vector<>(model.getRowCount());
    // scan all rows and collect the item descriptions
    for (int i = 0; i < model.getRowCount(); i++) {
        // retrieve the constraint at that location
        Constraint constraint = model.getConstraintAt(i);
        // only describable constraints are collected
        if ((constraint instanceof ConstraintBase) && 
        		((ConstraintBase)constraint).isDescribable()) {
        	// delegated to subclasses to get the row's item - may omit if needed
			String s = describeRow(constraint);
			// A null description omits the row. Because the base describeRow always returns null,
			// this class alone yields an empty vector.
			if (s != null) {
				temp.add(new RowText(s));
			} // otherwise omit this row
        }
    }
    temp.trimToSize();
    return temp;
}
/** 
 * Extracts the row text from the constraint 
 * Subclasses should override to deliver the descriptive text.
 */
protected String describeRow(Constraint constraint) {
	return null;
}
/**
 * Validate the given name for a clock constraint;
 * @param name of new clock to create
 * @return error message, empty if OK
 */
public static String validateClockName(String name) {
	// An empty string means the name is valid; callers test for emptiness, not null.
	String err = "";  //$NON-NLS-1$
	if (!StringUtils2.isValidIdentifier(name)) {
		// The message ends in a newline so that several messages can be concatenated.
		err = "Clock names cannot contain white space or any of the following characters: { } \\\\ $ * ? # ;\n";
	}
	return err;
}
public static IconSet getClockIcon() {
	return IconSet.CLOCK;
}
}

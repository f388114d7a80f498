package ui.utils.swing;

import ui.frmwork.resources.Resource;
import ui.utils.base.types.TriState;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tree.TriStateIcons;

/**
 * Check box with three states, used as the "Select All" box above a list of check boxes:
 * 0 = none selected, 1 = all selected, 2 = some selected. A click on a partly selected box
 * selects all; setSelected moves between 0 and 1.
 */
public class IpTreeRow extends ResourceCheckBox {

	public static final int NONE_SELECTED = 0;

	public static final int ALL_SELECTED = 1;

	public static final int SOME_SELECTED = 2;

	private int state;

	public IpTreeRow(String text, Resource resource) {
		this(text, NONE_SELECTED, resource);
	}

	public IpTreeRow(String text, int state, Resource resource) {
		super(text, resource);
		setState(state);
	}

	/**
	 * @return 0 when none, 1 when all and 2 when some of the boxes it stands for are selected
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		// A value outside 0 to 2 shows as none selected.
		this.state = state;
		// The model holds only selected or not. SOME_SELECTED leaves it unselected, so a click
		// makes it selected, which gives ALL_SELECTED.
		super.setSelected(state == ALL_SELECTED);
		updateIcons();
	}

	@Override
	public void setSelected(boolean selected) {
		state = selected ? ALL_SELECTED : NONE_SELECTED;
		super.setSelected(selected);
		updateIcons();
	}

	@Override
	protected void fireActionPerformed(java.awt.event.ActionEvent event) {
		// The model has already toggled; a partly selected box becomes fully selected.
		state = isSelected() ? ALL_SELECTED : NONE_SELECTED;
		// State and icons are set before the listeners run, so they read the new state.
		updateIcons();
		super.fireActionPerformed(event);
	}

	private void updateIcons() {
		// The icons follow the state, not the model, so a partly selected box shows the partial
		// mark.
		TriState shown = state == SOME_SELECTED ? TriState.Partial : TriState.valueOf(state == ALL_SELECTED);
		setIcon(TriStateIcons.getIcon(shown, false, false, true));
		// The same icon for selected and unselected, as the state picks it.
		setSelectedIcon(TriStateIcons.getIcon(shown, false, false, true));
		setPressedIcon(TriStateIcons.getIcon(shown, true, false, true));
		setRolloverIcon(TriStateIcons.getIcon(shown, false, true, true));
		setRolloverSelectedIcon(TriStateIcons.getIcon(shown, false, true, true));
		setDisabledIcon(TriStateIcons.getIcon(shown, false, false, false));
		setDisabledSelectedIcon(TriStateIcons.getIcon(shown, false, false, false));
	}
}

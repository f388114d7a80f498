package ui.constraints;

import ui.frmwork.resources.Resource;
import ui.utils.clickbutton.ClickDelayButton;

/**
 * Link button for a select path cell, remembering its row and column.
 */
public class SelectPathCell extends ClickDelayButton {
	private int m_row;
	private int column;
	
	public SelectPathCell(Resource source, int row, int column) {
		// Row and column are kept as the view indices passed in by the renderer; the listeners
		// convert them.
		super(11);
		this.m_row = row;
		this.column = column;
		setResource(source);
	}
	public int getRow() {
		return m_row;
	}
	public int getColumn() {
		return column;
	}
}

/*
 * Lays out parameter editors and other components in one GridBagLayout column (vertical) or row
 * (horizontal), keeping them in insertion order keyed by their GUI object. addElement places each
 * component at once. relayout rebuilds the panel from the stored map and skips hidden entries. It
 * groups each run of consecutive ParamEditors into one FormBuilder form with labels beside
 * editors, and gives leftover space to the last visible non-editor component or to a trailing
 * form.
 */
package ui.frmwork.paramui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.GuiCommon;
import ui.utils.swing.panels.LayoutPanel;

public class ParamGridPanel extends LayoutPanel {

	private GridBagConstraints constraints;

	/**
	 * Insertion order is the display order relayout uses; putting an existing key again keeps its
	 * place but replaces the component.
	 */
	private LinkedHashMap<GuiCommon, Component> components = new LinkedHashMap<GuiCommon, Component>();
	private boolean vertical;

	public ParamGridPanel(boolean vertical) {
		super(new GridBagLayout());
		this.vertical = vertical;
		this.constraints = new GridBagConstraints();
		if (this.vertical) {
			// RELATIVE is -1, so the first addComponent raises gridy to 0 and each later one to
			// the next row.
			this.setGridPosition(0, GridBagConstraints.RELATIVE);
		} else {
			this.setGridPosition(GridBagConstraints.RELATIVE, 0);
		}
	}

	/**
	 * Also resets fill, anchor and weights, but leaves insets, gridwidth and gridheight as they
	 * were.
	 */
	public void setGridPosition(int x, int y) {
		this.constraints.gridx = x;
		this.constraints.gridy = y;
		this.constraints.fill = GridBagConstraints.NONE;
		this.constraints.anchor = GridBagConstraints.NORTHWEST;
		this.constraints.weightx = 1;
		this.constraints.weighty = 1;
	}

	public void addElement(GuiCommon guiObject, Component c, boolean createGlue) {
		this.components.put(guiObject, c);
		this.addComponent(c, createGlue);
	}

	/**
	 * Glue gives the component weight 100 and makes it span to the end of the column or row,
	 * filling along that axis so it takes the leftover space. Without glue the shared constraints
	 * go back to one cell with weight 1 and no fill, which undoes any earlier glue.
	 */
	private void addComponent(Component c, boolean createGlue) {
		setStandardInsets();
		if (this.vertical) {
			this.constraints.gridy += 1;
		} else {
			this.constraints.gridx += 1;
		}
		if (createGlue) {
			if (this.vertical) {
				this.constraints.weighty = 100;
				this.constraints.gridheight = GridBagConstraints.REMAINDER;
				this.constraints.fill = GridBagConstraints.VERTICAL;
			} else {
				this.constraints.weightx = 100;
				this.constraints.gridwidth = GridBagConstraints.REMAINDER;
				this.constraints.fill = GridBagConstraints.HORIZONTAL;
			}
		} else {
			this.constraints.weightx = 1;
			this.constraints.weighty = 1;
			this.constraints.gridwidth = 1;
			this.constraints.gridheight = 1;
			this.constraints.fill = GridBagConstraints.NONE;
		}
		super.add(c, this.constraints);
	}

	/**
	 * gridy becomes 0, so in vertical mode the next addComponent places its component at row 1 of
	 * the new column.
	 */
	public void nextColumn() {
		this.constraints.gridx += 1;
		this.constraints.gridy = 0;
	}

	public void indentTop() {
		this.constraints.insets.set(0, 10, 0, 0);
	}

	public void setStandardInsets() {
		this.constraints.insets.set(5, 5, 5, 5);
	}

	public int getEntryCount() {
		return this.components.size();
	}

	/**
	 * Returns the stored editors in display order, hidden ones included.
	 */
	public List<ParamEditor> getEditors() {
		List<ParamEditor> editors = new ArrayList<ParamEditor>();
		for (Component c : this.components.values()) {
			if (c instanceof ParamEditor) {
				editors.add((ParamEditor) c);
			}
		}
		return editors;
	}

	public void relayout() {
		this.removeAll();
		if (this.vertical) {
			this.setGridPosition(0, GridBagConstraints.RELATIVE);
		} else {
			this.setGridPosition(GridBagConstraints.RELATIVE, 0);
		}
		Component lastVisible = null;
		// The first pass finds the last visible component so that the second pass can give it
		// glue.
		for (Iterator<GuiCommon> keys = this.components.keySet().iterator(); keys.hasNext();) {
			GuiCommon guiObject = keys.next();
			if (guiObject.isVisible()) {
				lastVisible = this.components.get(guiObject);
			}
		}

		FormBuilder fb = new FormBuilder(false);

		int colCount = 0;
		int rowCount = 0;
		// Consecutive editors are collected in one FormBuilder
		boolean lastAdded = true;
		for (Iterator<Map.Entry<GuiCommon, Component>> it = this.components.entrySet().iterator(); it.hasNext();) {
			Map.Entry<GuiCommon, Component> entry = it.next();
			GuiCommon key = entry.getKey();
			Component value = entry.getValue();
			if (!key.isVisible()) {
				continue;
			}

			// Vertically, each editor takes its own row with the label in column 0 and the editor
			// in column 1; horizontally, labels and editors take successive columns of row 0, so
			// two labelled editors use columns 0 to 3.
			if (value instanceof ParamEditor) {
				lastAdded = false;
				ParamEditor pe = (ParamEditor) value;
				if (pe.getLabelComponent() != null) {
					fb.addComponentRow(this.vertical ? 0 : colCount++, rowCount, pe.getLabelComponent(), false);
					fb.addComponentRow(this.vertical ? 1 : colCount++, this.vertical ? rowCount++ : rowCount,
							pe.getActualComponent(), false);
				} else {
					fb.addComponentRow(this.vertical ? 0 : colCount++, this.vertical ? rowCount++ : rowCount, pe
							.getActualComponent(), false);
				}
			} else {
				// A non-editor ends the current run, so the pending form is added first and a new
				// form is started.
				if (!lastAdded) {
					this.addComponent(fb, false);
					lastAdded = true;
					fb = new FormBuilder(false);
				}
				// Gets glue only when it is the last visible entry; when that entry is an editor,
				// the trailing form takes the glue instead.
				this.addComponent(value, value.equals(lastVisible));
			}
		}
		if (!lastAdded) {
			this.addComponent(fb, true);
		}
	}
}

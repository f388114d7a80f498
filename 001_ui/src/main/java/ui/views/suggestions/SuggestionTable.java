/*
 * Table that picks renderers and editors per column from the owning panel's report settings:
 * whether the report is pre-fetched, whether it is checkable, and which column the tree model uses
 * for notes.
 */
package ui.views.suggestions;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.boards.widgets.renderers.CellRenderer;
import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

class SuggestionTable extends DataTable {

	final SuggestionTreeTablePanel owner;

	SuggestionTable(final SuggestionTreeTablePanel model, final Resource helpTopic) {
		super(helpTopic);
		owner = model;
	}

	@Override
	public TableCellRenderer createCellRenderer(final int columnIndex) {
		// This default renderer serves every column without a special case; for non-pre-fetched
		// reports it also wraps lines in columns 2 and 3.
		CellRenderer cellRenderer = new CellRenderer(owner);
		boolean isPreFetch = owner.rqsData.isPreFetched(owner.reportKey);
		boolean isCanChk = owner.rqsData.isCheckable(owner.reportKey);
		if (!isPreFetch) {
			// Column 0 of a non-pre-fetched report uses IpColumn both to render and, in
			// createCellEditor, to edit.
			if (columnIndex == 0) {
				return new IpColumn(owner);
			} else if (columnIndex == 2 || columnIndex == 3) {
				cellRenderer.setLineWrap(true);
			}
		}
		// Column 1 is the checkbox the panel's addRows inserts for checkable reports.
		if (columnIndex == 1 && isCanChk) {
			return new SuggestionCheckBoxRenderer(this);
		}
		// The notes check comes after the column 0 and column 1 cases, so those win if the notes
		// index equals one of them.
		if (columnIndex == ((SuggestionTreeModel) owner.treeModel).getNotesColumnIndex()) {
			return new NotesCell(owner);
		}
		return cellRenderer;

	}

	@Override
	public TableCellEditor createCellEditor(final int columnIndex) {
		boolean isPreFetch = owner.rqsData.isPreFetched(owner.reportKey);
		boolean isCanChk = owner.rqsData.isCheckable(owner.reportKey);

		if (!isPreFetch && columnIndex == 0) {
			return new IpColumn(owner);
		}

		if (columnIndex == 1 && isCanChk) {
			return new SuggestionCellEditor(this);
		}
		if (columnIndex == ((SuggestionTreeModel) owner.treeModel).getNotesColumnIndex()) {
			return new NotesCell(owner);
		}

		// Columns without a special case get the base editor.
		return super.createCellEditor(columnIndex);
	}
}

/*
 * Replaces JIDE's com.jidesoft.grid.TableModelWrapperUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/**
 * Looks through the table model wrappers (sorting, filtering) to the models that they show, and
 * converts row and column indexes between them.
 */
public class TableModelWrapperUtils {

    private TableModelWrapperUtils() {
    }

    /** The innermost model: the one that no wrapper shows. */
    public static TableModel getActualTableModel(TableModel model) {
        while (model instanceof TableModelWrapper && ((TableModelWrapper) model).getActualModel() != null) {
            model = ((TableModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The first model, from the outermost in, that is of the class; else the innermost one. */
    public static TableModel getActualTableModel(TableModel model, Class<?> modelClass) {
        while (model != null && !modelClass.isInstance(model) && model instanceof TableModelWrapper
                && ((TableModelWrapper) model).getActualModel() != null) {
            model = ((TableModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The row of the innermost model shown at the row of the model. */
    public static int getActualRowAt(TableModel model, int row) {
        return getActualRowAt(model, row, (TableModel) null);
    }

    /** The row of the model "to" (a model under "model") shown at the row of "model". */
    public static int getActualRowAt(TableModel model, int row, TableModel to) {
        while (model != to && model instanceof TableModelWrapper && row >= 0) {
            row = ((TableModelWrapper) model).getActualRowAt(row);
            model = ((TableModelWrapper) model).getActualModel();
        }
        return row;
    }

    /** The row, in the first model of the class under "model", shown at the row of "model". */
    public static int getActualRowAt(TableModel model, int row, Class<?> modelClass) {
        while (model != null && !modelClass.isInstance(model) && model instanceof TableModelWrapper && row >= 0) {
            row = ((TableModelWrapper) model).getActualRowAt(row);
            model = ((TableModelWrapper) model).getActualModel();
        }
        return row;
    }

    public static int getActualColumnAt(TableModel model, int column) {
        return getActualColumnAt(model, column, (TableModel) null);
    }

    public static int getActualColumnAt(TableModel model, int column, TableModel to) {
        while (model != to && model instanceof TableModelWrapper && column >= 0) {
            column = ((TableModelWrapper) model).getActualColumnAt(column);
            model = ((TableModelWrapper) model).getActualModel();
        }
        return column;
    }

    public static int getActualColumnAt(TableModel model, int column, Class<?> modelClass) {
        while (model != null && !modelClass.isInstance(model) && model instanceof TableModelWrapper && column >= 0) {
            column = ((TableModelWrapper) model).getActualColumnAt(column);
            model = ((TableModelWrapper) model).getActualModel();
        }
        return column;
    }

    /** The row of "model" that shows the row of the innermost model (-1 if it is not shown). */
    public static int getRowAt(TableModel model, int actualRow) {
        if (model instanceof TableModelWrapper) {
            TableModelWrapper wrapper = (TableModelWrapper) model;
            int row = getRowAt(wrapper.getActualModel(), actualRow);
            return row < 0 ? -1 : wrapper.getVisualRowAt(row);
        }
        return actualRow;
    }

    /** The column of "model" that shows the column of the innermost model. */
    public static int getColumnAt(TableModel model, int actualColumn) {
        if (model instanceof TableModelWrapper) {
            TableModelWrapper wrapper = (TableModelWrapper) model;
            int column = getColumnAt(wrapper.getActualModel(), actualColumn);
            return column < 0 ? -1 : wrapper.getVisualColumnAt(column);
        }
        return actualColumn;
    }

    /** Whether the model or a model under it is of the class. */
    public static boolean isTableModelWrapperOf(TableModel model, Class<?> modelClass) {
        return modelClass.isInstance(getActualTableModel(model, modelClass));
    }
}

/*
 * Replaces JIDE's com.jidesoft.list.ListModelWrapperUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/**
 * Looks through the list model wrappers to the models that they show, and converts indexes.
 */
public class ListModelWrapperUtils {

    private ListModelWrapperUtils() {
    }

    /** The innermost model. */
    public static ListModel<?> getActualListModel(ListModel<?> model) {
        while (model instanceof ListModelWrapper && ((ListModelWrapper) model).getActualModel() != null) {
            model = ((ListModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The first model, from the outermost in, of the class; else the innermost one. */
    public static ListModel<?> getActualListModel(ListModel<?> model, Class<?> modelClass) {
        while (model != null && !modelClass.isInstance(model) && model instanceof ListModelWrapper
                && ((ListModelWrapper) model).getActualModel() != null) {
            model = ((ListModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The index in the innermost model of the element at the index of the model. */
    public static int getActualIndexAt(ListModel<?> model, int index) {
        while (model instanceof ListModelWrapper && index >= 0) {
            index = ((ListModelWrapper) model).getActualIndexAt(index);
            model = ((ListModelWrapper) model).getActualModel();
        }
        return index;
    }

    /** The index in the model of the element at the index of the innermost model (-1 if hidden). */
    public static int getIndexAt(ListModel<?> model, int actualIndex) {
        if (model instanceof ListModelWrapper) {
            ListModelWrapper wrapper = (ListModelWrapper) model;
            int index = getIndexAt(wrapper.getActualModel(), actualIndex);
            return index < 0 ? -1 : wrapper.getVisualIndexAt(index);
        }
        return actualIndex;
    }
}

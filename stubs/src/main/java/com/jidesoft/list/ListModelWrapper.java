/*
 * Replaces JIDE's com.jidesoft.list.ListModelWrapper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/**
 * A list model that shows another list model (the actual model), maybe in another order or with
 * fewer elements.
 */
public interface ListModelWrapper extends ListModel<Object> {

    ListModel getActualModel();

    /** The index in the actual model of the element at the index of this one (-1 if none). */
    int getActualIndexAt(int index);

    /** The index in this model of the element at the index of the actual one (-1 if hidden). */
    int getVisualIndexAt(int actualIndex);
}

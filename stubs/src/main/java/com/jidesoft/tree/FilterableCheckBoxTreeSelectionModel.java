/*
 * Replaces JIDE's com.jidesoft.tree.FilterableCheckBoxTreeSelectionModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import com.jidesoft.swing.CheckBoxTreeSelectionModel;

import javax.swing.tree.TreeModel;

/**
 * The check box selection model of a tree whose model is filtered: the check state of a node is
 * worked out on the model given (the filtered one or the whole one).
 */
public class FilterableCheckBoxTreeSelectionModel extends CheckBoxTreeSelectionModel {

    private static final long serialVersionUID = 1L;

    public FilterableCheckBoxTreeSelectionModel(TreeModel model) {
        super(model);
    }

    public FilterableCheckBoxTreeSelectionModel(TreeModel model, boolean digIn) {
        super(model, digIn);
    }
}

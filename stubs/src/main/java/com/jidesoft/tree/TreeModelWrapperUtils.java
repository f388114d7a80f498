/*
 * Replaces JIDE's com.jidesoft.tree.TreeModelWrapperUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import javax.swing.tree.TreeModel;

/**
 * Looks through the tree model wrappers to the models that they show.
 */
public class TreeModelWrapperUtils {

    private TreeModelWrapperUtils() {
    }

    /** The innermost model. */
    public static TreeModel getActualTreeModel(TreeModel model) {
        while (model instanceof TreeModelWrapper && ((TreeModelWrapper) model).getActualModel() != null) {
            model = ((TreeModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The first model, from the outermost in, of the class; else the innermost one. */
    public static TreeModel getActualTreeModel(TreeModel model, Class<?> modelClass) {
        while (model != null && !modelClass.isInstance(model) && model instanceof TreeModelWrapper
                && ((TreeModelWrapper) model).getActualModel() != null) {
            model = ((TreeModelWrapper) model).getActualModel();
        }
        return model;
    }
}

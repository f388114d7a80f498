/*
 * Replaces JIDE's com.jidesoft.tree.TreeModelWrapper, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import javax.swing.tree.TreeModel;

/**
 * A tree model that shows another tree model (the actual model), maybe with each node's
 * children in another order or fewer of them.
 */
public interface TreeModelWrapper extends TreeModel {

    TreeModel getActualModel();
}

package ui.utils.swing;

import java.awt.Component;

/**
 * Work done on each component of a tree of components (see SwingUtils.visitComponents).
 */
public interface ComponentVisitor {

	void apply(Component component);
}

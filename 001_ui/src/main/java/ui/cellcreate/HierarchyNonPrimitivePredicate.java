/*
 * Guava predicate that accepts only hierarchies that are not primitive. createContent uses it to
 * pick the initial hierarchy from the selection.
 */
package ui.cellcreate;

import com.google.common.base.Predicate;

import ui.data.ahier.Hierarchy;

class HierarchyNonPrimitivePredicate implements Predicate<Hierarchy> {
    final CreateCellDialog dialog;

    public boolean accept(Hierarchy hierarchy) {
        return !hierarchy.isPrimitive();
    }

    @Override
    public boolean apply(Hierarchy item) {
        return accept(item);
    }

    HierarchyNonPrimitivePredicate(CreateCellDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * A Guava predicate that tests whether an object is prohibited in the given design's prohibit set.
 */
package ui.actions;

import com.google.common.base.Predicate;

import ui.data.Design;

class ProhibitPredicate implements Predicate {
    final Design project;
    ProhibitPredicate(Design dd) {
        project = dd;
    }
    @Override
    public boolean apply(Object site) {
        return project.getProhibits().isProhibited(site);
    }
}

package ui.actions;

import com.google.common.base.Predicate;

import ui.data.Design;
import ui.data.ahier.HierSource;

/**
 * Keeps the terminals that are already on a net of the design.
 */
class ConnectedTerminalFilter implements Predicate<Object> {

    private final Design design;

    ConnectedTerminalFilter(Design design) {
        this.design = design;
    }

    @Override
    public boolean apply(Object object) {
        // Objects that are not HierSource are dropped, and so are terminals with no net.
        return object instanceof HierSource && design.netOf((HierSource) object) != null;
    }
}

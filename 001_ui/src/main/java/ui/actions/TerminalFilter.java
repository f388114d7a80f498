package ui.actions;

import com.google.common.base.Predicate;

import ui.data.ahier.HierBus;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierSource;

/**
 * Keeps the terminals (pins and ports) of a selection: the hierarchy sources that are not nets.
 */
class TerminalFilter implements Predicate<Object> {

    @Override
    public boolean apply(Object object) {
        // Null and anything that is not a HierSource fail; nets and buses fail even when they are
        // sources.
        return object instanceof HierSource && !(object instanceof HierNet) && !(object instanceof HierBus);
    }
}

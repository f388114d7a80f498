package ui.actions;

import com.google.common.base.Predicate;

import ui.data.ahier.HierBus;
import ui.data.ahier.HierNet;

/**
 * Keeps the nets (single nets and bus nets) of a selection.
 */
class NetFilter implements Predicate<Object> {

    @Override
    public boolean apply(Object object) {
        // Bus nets count as nets; everything else is dropped.
        return object instanceof HierNet || object instanceof HierBus;
    }
}

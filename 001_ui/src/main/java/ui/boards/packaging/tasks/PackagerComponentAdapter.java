package ui.boards.packaging.tasks;

import ui.data.coregen.IpComponent;

/**
 * Hands an IP component to the native packager tasks, which take it by its handle.
 */
public final class PackagerComponentAdapter {

    private PackagerComponentAdapter() {
    }

    /**
     * A null component is handed on as handle 0.
     */
    public static long adapt(IpComponent component) {
        return component != null ? component.getHandle() : 0;
    }
}

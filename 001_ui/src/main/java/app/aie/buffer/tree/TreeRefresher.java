/*
 * Wraps the panel's rebuildRows call as a Runnable, so a rebuild can be passed to code that runs
 * Runnables.
 */
package app.aie.buffer.tree;

class TreeRefresher implements Runnable {
    final BufferTablePanel2 outer;

    TreeRefresher(BufferTablePanel2 bufferTablePanel) {
        outer = bufferTablePanel;
    }

    @Override
    public void run() {
        outer.rebuildRows();
    }
}

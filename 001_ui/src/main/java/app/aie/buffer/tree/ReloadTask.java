/*
 * Runnable given to the grouping actions; running it rebuilds the function table panel.
 */
package app.aie.buffer.tree;

class ReloadTask implements Runnable {
    final FunctionTablePanel panel;

    ReloadTask(FunctionTablePanel filter) {
        this.panel = filter;
    }

    @Override
    public void run() {
        this.panel.reload();
    }
}

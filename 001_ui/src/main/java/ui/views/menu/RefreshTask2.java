/*
 * Runnable that, when run, calls refresh on the owner's refreshable field and skips the call when
 * that field is null.
 */
package ui.views.menu;

class RefreshTask2 implements Runnable {
    final RefreshOwner owner;

    RefreshTask2(RefreshOwner owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.refreshable != null) {
            owner.refreshable.refresh();
        }
    }
}

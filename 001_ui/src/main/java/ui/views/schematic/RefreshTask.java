/*
 * Runnable that calls the dialog's restoreScales when run.
 */
package ui.views.schematic;

class RefreshTask implements Runnable {

	final PinConnectionDialog dialog;
	
    RefreshTask(PinConnectionDialog d) {
    	dialog = d;
    }

    @Override
    public void run() {
    	dialog.restoreScales();
    }
}

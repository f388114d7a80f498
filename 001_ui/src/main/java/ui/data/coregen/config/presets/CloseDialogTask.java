/*
 * Releases the dialog's core instances, then runs the inherited cancel handling; onCancel queues
 * it.
 */
package ui.data.coregen.config.presets;

class CloseDialogTask implements Runnable {
	final CustomizeMultipleCoresDialog owner;

	CloseDialogTask(CustomizeMultipleCoresDialog dialog) {
		owner = dialog;
	}

	@Override
	public void run() {
		owner.disposeInstances();
		owner.superOnCancel();
	}
}

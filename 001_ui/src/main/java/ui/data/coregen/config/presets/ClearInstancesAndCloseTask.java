/*
 * Releases the dialog's core instances, then runs the inherited OK handling; onOk queues it after
 * saving.
 */
package ui.data.coregen.config.presets;

class ClearInstancesAndCloseTask implements Runnable {
	final CustomizeMultipleCoresDialog owner;

	ClearInstancesAndCloseTask(CustomizeMultipleCoresDialog dialog) {
		owner = dialog;
	}

	@Override
	public void run() {
		owner.disposeInstances();
		owner.superOnOk();
	}
}

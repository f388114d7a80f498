/*
 * No-argument hook that OpenHardwareTargetTask runs after its completion steps.
 */
package ui.views;

public interface Callback {
	public void run();
}

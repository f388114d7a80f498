/*
 * Callbacks for reporting status text, repainting, and the start and end of an operation.
 */
package ui.utils;

public interface ProgressListener
{
	public void setStatus(String status);
	public void repaint();
	public void onBegin();
	public void onEnd();
}

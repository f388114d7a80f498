/*
 * Contract for anything that can report a timestamp as a string.
 */
package ui.views.waveform;

public interface TimeStampProvider {

	public String getTimeStamp();
	
}

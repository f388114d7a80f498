/*
 * Receives an integer progress value through progressChanged.
 */
package ui.frmwork;

public interface ProgressListener {
   void progressChanged(int progress);
}

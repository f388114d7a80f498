/*
 * Receives an integer result through taskEnded.
 */
package ui.frmwork;

public interface TaskListener {
   void taskEnded(int result);
}

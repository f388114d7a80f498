/*
 * Callback contract whose single method, onError, receives an Exception.
 */
package ui.utils.debug;

public interface ExceptionListener {

  public void onError(Exception e);

}

/*
 * Runs ErrorLogger.openMailClient with the given subject, message and preamble on a separate named
 * thread, so the caller does not wait for the mail client.
 */
package ui.utils.debug;

class ArgsThread extends Thread {
  final String subject;
  final String message;
  final String preamble;

  ArgsThread(String name, String subject, String msg, String preamble) {
    super(name);
    this.subject = subject;
    message = msg;
    this.preamble = preamble;
  }

  @Override
  public void run() {
    ErrorLogger.openMailClient(subject, message, preamble);
  }
}

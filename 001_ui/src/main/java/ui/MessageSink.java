/*
 * Message listener that passes each appended message string straight to the window's openDocument
 * call.
 */
package ui;

import ui.utils.swing.messages.MessageListener;

class MessageSink implements MessageListener {
   final ProjectWindow window ;

    MessageSink(ProjectWindow window) {
      this.window = window ;
    }

  @Override
  public void appendMessage(String s) {
    window.openDocument( s );
  }
}

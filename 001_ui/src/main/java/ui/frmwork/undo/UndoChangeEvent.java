/*
 * A change event that carries one of the type strings add, undo, redo or reset together with a
 * payload object; UndoListener.onChange receives it.
 */
package ui.frmwork.undo;

import javax.swing.event.ChangeEvent;

public class UndoChangeEvent extends ChangeEvent {
  public static final String ADD = "add";
  public static final String UNDO = "undo";
  public static final String REDO = "redo";
  public static final String RESET = "reset";

  private String type;
  private Object payload;

  public UndoChangeEvent(Object source, String type, Object payload) {
    super(source);
    this.type = type;
    this.payload = payload;
  }

  public String getType() {
    return this.type;
  }

  public Object getPayload() {
    return this.payload;
  }
}

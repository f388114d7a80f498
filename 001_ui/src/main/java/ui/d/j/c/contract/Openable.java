/*
 * Declares open, close and selection callbacks, listener setup, view refresh and detail display,
 * and openability and read-only queries.
 */
package ui.d.j.c.contract;

public interface Openable {

  void onOpen();

  void onClose();

  void onSelect(Object object);

  void onDeselect(Object object);

  void installListeners();

  boolean isOpenable();

  boolean isReadOnlyView();

  void open();

  void showDetails();

  void refreshView();

}

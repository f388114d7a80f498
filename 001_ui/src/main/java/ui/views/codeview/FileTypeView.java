package ui.views.codeview;

/**
 * A view that shows files of some types (by their extensions): when the file of the view is saved
 * under another name of a type that it shows, the view takes the new name instead of giving way
 * to a view of the new type.
 */
public interface FileTypeView {

  /** The extensions of the files that the view shows, without the dot. */
  String[] getExtensions();

  /** Takes the name under which the view's file was saved. */
  void setSaveName(String name);
}

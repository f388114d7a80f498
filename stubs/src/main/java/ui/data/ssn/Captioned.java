package ui.data.ssn;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a result of the noise analysis that has a name and a
 * caption (the title of its tab).
 */
public interface Captioned {

  /** The name of the result. */
  default String getName() {
    return DbObject.forObject(this).getString("name");
  }

  /** The caption of the result: its name unless one of its own is set. */
  default String getCaption() {
    String caption = DbObject.forObject(this).getString("caption");
    return caption.isEmpty() ? getName() : caption;
  }
}

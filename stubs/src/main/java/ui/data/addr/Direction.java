package ui.data.addr;

import java.util.ArrayList;
import java.util.Arrays;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the direction of a port of a block design. IN and OUT
 * are the short names that some commands give INPUT and OUTPUT.
 */
public enum Direction {

  IN,
  INOUT,
  INPUT,
  OUT,
  OUTPUT;

  /** The directions that a new port may be made with. */
  public static ArrayList<Direction> listValues() {
    return new ArrayList<>(Arrays.asList(INPUT, OUTPUT, INOUT));
  }

  /** The code of the direction that the native commands take. */
  public int getID() {
    return DbObject.constant("RSBDirection_" + name());
  }
}

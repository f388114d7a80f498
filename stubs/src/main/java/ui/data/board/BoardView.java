package ui.data.board;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.device.NativeRecord;
import ui.data.prefs.BoardComponent;

/**
 * Stand-in for the native design database: the board view.
 */
public class BoardView extends NativeObject {

  public BoardView(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BoardView() {
    super(NativeRecord.create("BOARD_VIEW"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String collectPartNames(StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("COLLECT_PART_NAMES");
  }

  public BoardPart getBoardPart(String name) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("BOARD_PART", BoardPart::new);
  }

  public List<BoardComponent> getBoardComponents() {
    return data().objects("BOARD_COMPONENTS", BoardComponent.class);
  }
}

package ui.analyzer.aie;

import fpga.aie.ArrayElementType;
import ui.data.prefs.ElementKind;
import ui.icons.IconSet;

/**
 * A kind of item of the AI Engine views that their commands act on (for example "Select All" of
 * a kind). The kinds are the element types of the array ({@link ArrayElementType}); the constants
 * here name those the commands offer.
 */
public interface Command extends ElementKind {

  /**
   * These constants are the same objects as the ArrayElementType ones, so a kind taken from here
   * compares equal with == to the array's type.
   */
  ArrayElementType FRANK_AIE_GRAPH_INSTANCE = ArrayElementType.FRANK_AIE_GRAPH_INSTANCE;
  ArrayElementType FRANK_AIE_BLOCK_INSTANCE = ArrayElementType.FRANK_AIE_BLOCK_INSTANCE;
  ArrayElementType FRANK_AIE_BLOCK_INSTANCE_PORT = ArrayElementType.FRANK_AIE_BLOCK_INSTANCE_PORT;
  ArrayElementType FRANK_AIE_BUFFER_INSTANCE = ArrayElementType.FRANK_AIE_BUFFER_INSTANCE;
  ArrayElementType FRANK_AIE_NET = ArrayElementType.FRANK_AIE_NET;

  /** The icons that show an element of the kind. */
  IconSet getDomain();
}

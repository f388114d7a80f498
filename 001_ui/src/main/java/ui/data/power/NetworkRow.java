package ui.data.power;

import java.awt.Color;

/**
 * A row of the power network that the power summary charts: a kind of power consumer (see
 * PowerType) with its id in the analysis and the color that charts draw it with.
 */
public interface NetworkRow {

  /** The id of the consumer in the analysis. */
  int getID();

  /** The color that charts draw the consumer with. */
  Color getColor();
}

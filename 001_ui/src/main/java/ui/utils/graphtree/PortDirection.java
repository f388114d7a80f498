/*
 * Port directions, with parsing from their names.
 */
package ui.utils.graphtree;

public enum PortDirection {
    IN, OUT, INOUT;

    /**
     * Needs the exact constant name, such as "IN"; any other text makes valueOf throw
     * IllegalArgumentException.
     */
    public static PortDirection parseDirection(String direction) {
      return Enum.valueOf(PortDirection.class, direction);
    }

    
    boolean isIn() {
        return this == IN;
    }

    boolean isOut() {
        return this == OUT;
    }

    boolean isInOut() {
        return this == INOUT;
    }
}

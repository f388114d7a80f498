/*
 * Four compass directions, parsed only from their exact constant names.
 */
package app.connection;

public enum Direction {
    EAST, WEST, NORTH, SOUTH;

    public static Direction fromString(String text) {
        return Enum.valueOf(Direction.class, text);
    }
}

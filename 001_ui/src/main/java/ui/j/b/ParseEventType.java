/*
 * Event kinds of a ParseMessage; parseEventType needs the exact constant name.
 */
package ui.j.b;

public enum ParseEventType {
    START, ADD, END;

    public static ParseEventType parseEventType(String s) {
        return Enum.valueOf(ParseEventType.class, s);
    }
}

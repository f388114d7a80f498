/*
 * Fields a node value can be read from; Node2 sends each field's ordinal to ssni.
 */
package ui.data.ssn;

public enum NodeField {
    TEXT,
    META_TEXT,
    MSGTYPE,
    TIP;

    public static NodeField fromName( String s ) {
        return Enum.valueOf( NodeField.class, s );
    }

}

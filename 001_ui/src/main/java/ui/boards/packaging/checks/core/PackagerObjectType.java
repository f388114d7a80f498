package ui.boards.packaging.checks.core;

/**
 * The kind of object of an IP component that a packager event is about: the component itself or
 * one of its parts. The id is the kind's number in the event.
 */
public enum PackagerObjectType {
    COMPONENT,
    FILE_GROUP,
    FILE,
    PORT,
    BUS_INTERFACE,
    PARAMETER,
    ADDRESS_SPACE,
    MEMORY_MAP,
    OTHER;

    /** The kind of the number; OTHER for a number of no kind. */
    public static PackagerObjectType fromId(int id) {
        // The id is the constant's position, so inserting or reordering constants changes what
        // every later number means. A negative or too large id gives OTHER.
        PackagerObjectType[] types = values();
        return (id >= 0 && id < types.length) ? types[id] : OTHER;
    }
}

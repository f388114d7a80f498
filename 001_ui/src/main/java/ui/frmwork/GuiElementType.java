package ui.frmwork;

/**
 * The kinds of the elements of the customization GUI, by the number the native customization
 * database gives them.
 */
public enum GuiElementType {
    /**
     * The numbers are given explicitly, so reordering the constants is harmless, but changing a
     * number breaks fromValue.
     */
    PAGE(0),
    GROUP(1),
    LAYERED(2),
    IMAGE(3),
    PARAM(4),
    TEXT(5),
    DATA(6);

    private final int value;

    GuiElementType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The kind of the number; null for a number that no kind has. */
    public static GuiElementType fromValue(int value) {
        for (GuiElementType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Callers of getElementType must handle this null.
        return null;
    }
}

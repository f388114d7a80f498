package ui.export.wizard;

/**
 * The columns of the tables of the software platform's constraint files: the file, whether it is read early or
 * late, and whether it is used in synthesis and in implementation.
 */
enum PlatformFileColumn {

    /**
     * The order of the constants is the column order of the table, and fromIndex depends on it.
     * Only the file name cannot be edited.
     */
    NAME("File", String.class, false),
    ORDER("Order", String.class, true),
    SYNTH("Synthesis", Boolean.class, true),
    IMPL("Implementation", Boolean.class, true);

    private final String title;
    private final Class<?> type;
    private final boolean editable;

    PlatformFileColumn(String title, Class<?> type, boolean editable) {
        this.title = title;
        this.type = type;
        this.editable = editable;
    }

    /** The column at the index (its position in this list). */
    static PlatformFileColumn fromIndex(int index) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    /** The column shown at the index of the table (see fromIndex). */
    static PlatformFileColumn forColumn(int index) {
        // The table index and the constant index are the same; no reordering is applied.
        return fromIndex(index);
    }

    static int size() {
        return values().length;
    }

    String getTitle() {
        return title;
    }

    Class<?> getType() {
        return type;
    }

    boolean isEditable() {
        return editable;
    }
}

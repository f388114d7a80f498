package ui.frmwork.resources;

/**
 * A piece of user interface text: a key into the loaded text tables, the text itself, and the
 * qualified name ("Table.CONSTANT") under which scripts and usage statistics refer to it.
 */
public interface Resource {

    /** The key under which a loaded text table may hold this text. */
    String getKey();

    /** The text, used for descriptions, tooltips and help lines. */
    String getDescription();

    /** The qualified name of the constant, for example "PAResourceOtoP.PlanAhead_OPEN". */
    String getEnumName();
}

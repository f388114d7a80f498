package ui.frmwork.tree.types;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The parameter panels pick the editor and the layout of each element of a GUI description by its
 * type id: every kind must come back from its own id, and an unknown id gives the fallback kind.
 */
class GuiTypeIdsTest {

    @Test
    void everyKindIsFoundByItsId() {
        // Each kind's id must lead back to that same kind, so two kinds may never share an id.
        for (ParamType type : ParamType.values()) {
            assertEquals(type, ParamType.fromId(type.getID()));
        }
        for (ElementType type : ElementType.values()) {
            assertEquals(type, ElementType.fromId(type.getID()));
        }
        // An id no kind claims gives the fallback kind. The test fails if it gives null or throws
        // instead.
        assertEquals(ParamType.INVALID, ParamType.fromId(-1));
        assertEquals(ElementType.UNKNOWN, ElementType.fromId(-1));
    }
}

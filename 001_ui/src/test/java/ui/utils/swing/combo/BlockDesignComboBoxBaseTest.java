package ui.utils.swing.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/** The visible part of a combo box is its own, not that of its popup list. */
class BlockDesignComboBoxBaseTest {

    @Test
    void visibleRectIsTheBoxItself() {
        BlockDesignComboBoxBase box = new BlockDesignComboBoxBase(new Object[] { "a", "b" }, null);
        box.setSize(120, 24);

        assertEquals(new Rectangle(0, 0, 120, 24), box.getVisibleRect());
    }
}

/*
 * Checks that resetAll on a margins panel leaves exactly one child, the tabbed pane of the latest
 * build. The Panel subclass gives buildUi a body that lays out a new TabbedPane in the center and
 * stores it in m_tabbedPane, and leaves every other hook empty, so only building and resetting do
 * work.
 */
package ui.views.calibration.margins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.BorderLayout;

import org.junit.jupiter.api.Test;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;

/** Resetting a built margins panel leaves only the rebuilt view in it. */
class AbstractMarginsPanelTest {

    /** A panel whose build adds a fresh tabbed pane, as the panel's own build does. */
    static class Panel extends AbstractMarginsPanel {
        Panel() {
            super(null, "");
        }

        @Override
        protected void buildUi() {
            setLayout(new BorderLayout());
            // The cast picks the TabbedPane constructor that takes a Resource.
            m_tabbedPane = new TabbedPane((Resource) null);
            add(m_tabbedPane, BorderLayout.CENTER);
        }

        @Override
        public void onTableSelected(ScrollPaneFactory table) {
        }

        @Override
        protected void configureMode(boolean read) {
        }

        @Override
        protected void configureTabs() {
        }

        @Override
        protected void configureToolbar(Toolbar toolbar) {
        }

        @Override
        protected MarginTableWrapper wrapTable(ScrollPaneFactory table) {
            return null;
        }

        @Override
        public void onEvent(ConfigNotification ev) {
        }
    }

    @Test
    void resetAllReplacesTheOldTabbedPane() {
        Panel panel = new Panel();
        panel.resetAll();
        // A second add to CENTER alone would leave two children, because BorderLayout only swaps
        // which one it lays out, so a count of 1 shows the old pane was removed.
        assertEquals(1, panel.getComponentCount());
        // buildUi reassigns m_tabbedPane on every build, so this shows the child left is the
        // newest pane.
        assertSame(panel.m_tabbedPane, panel.getComponent(0));
    }
}

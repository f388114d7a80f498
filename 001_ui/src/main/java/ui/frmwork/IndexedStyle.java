package ui.frmwork;

/**
 * A style that a kind of preferences keeps per index, such as per bus (see
 * Preferences.getIndexedStyles).
 */
public interface IndexedStyle {
}

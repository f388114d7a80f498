package ui.utils;

/**
 * Supplies the data of a named entry of a panel (see the named providers of the memory
 * configuration panel); an implementation keeps what it needs to reach that data, such as its
 * owning panel.
 */
public interface DataProvider {
}

/*
 * Holds a debug probe together with its row index and expanded flag, and orders rows by that index
 * alone, so sorting a list of them puts signals in row order.
 */
package ui.views.labutil;

import ui.data.chipscope.DebugProbe;

/**
 * Signal & row position indicator
 * 
 */
public class SignalRow implements Comparable {

    int m_index;
    boolean expanded;
    DebugProbe signal;
    
    public SignalRow(int index, DebugProbe signal, boolean expanded) {
        this.m_index = index;
        this.signal = signal;
        this.expanded = expanded;
    }
    
    /**
     * Compare index to signal row
     * @param rhs
     * @return -1, 0 or 1 by row index
     */
    public int compareIndex(SignalRow rhs) {
        // Comparing rather than subtracting keeps the sign correct for any two int indexes.
        return this.m_index < rhs.m_index ? -1 : this.m_index > rhs.m_index ? 1 : 0;
    }

    public DebugProbe getSignal() {
        return signal;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getIndex() {
        return m_index;
    }

    @Override
    public int compareTo(Object o) {
        // Any non-SignalRow argument throws ClassCastException.
        return compareIndex((SignalRow)o);
    }
}

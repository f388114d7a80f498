/*
 * A tree node for the netlist itself. Its label is a stored copy of the netlist's name and changes
 * only when refreshName or updateName is called.
 */
package ui.data.prefs;

class NameTreeNode extends HierTreeNode {
    private String     m_name;
    final Netlist owner;

    public NameTreeNode(Netlist netlist) {
        super(netlist, netlist, true);
        this.owner = netlist;
        this.refreshName();
    }

    public void refreshName() {
        String name = this.owner.getName();
        this.updateName(name);
    }

    public void updateName(String name) {
        this.m_name = name;
    }

    @Override
    public String toString() {
        return this.m_name;
    }
}

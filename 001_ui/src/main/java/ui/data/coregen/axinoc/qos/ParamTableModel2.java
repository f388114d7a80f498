/*
 * Table model over the owner's list of ParamRow. getValueAt maps columns 0 to 7 to the row's name,
 * category, init strategy, clock, data width, access mode and two flags, turning stored keys into
 * display objects through the owner's maps. setValueAt writes edits back into the row, and for
 * most columns asks the owner to refresh the affected pins.
 */
package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.config.ParamTreeNode;

class ParamTableModel2 extends DefaultTableModel {

    public ParamTableModel2(AxiNocTable owner, ArrayList r) {
        super();
        this.owner = owner;
        rows = r;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every column but the name is always editable; the name is editable only while the
        // owner's renameNocPins is set.
        if(column > 0) {
            return true;
        }

        if(owner.renameNocPins) {
            return true;
        }

        return false;
    }

    private ArrayList<ParamRow> rows;
    final AxiNocTable owner;

    @Override
    public int getRowCount() {
        // A null list reports no rows.
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        ParamRow p = rows.get(row);
        if(column == 0)
            return p.getName();
        if(column == 1)
            return owner.knownPorts.get(p.getCategory());
        if(column == 2)
            return owner.iniStrategies.get(p.initStrategy);
        if(column == 3)
            return p.getClockName();
        if(column == 4) {
            // Shows a user-set fixed width as it is and any other width as, for example, "Auto
            // (64)". A row without a width source shows "".
            if(p.widthSource == null) {
                return "";
            } else if(p.widthSource.equalsIgnoreCase("user") &&
                    (p.dataWidth.equals("16") || p.dataWidth.equals("32") || p.dataWidth.equals("64"))) {
                return (p.dataWidth);
            } else {
                return "Auto (" + p.dataWidth + ")";
            }
        }
        if(column == 5) {
            return owner.accessModes.get(p.dataType);
        }
        if(column == 6)
            return p.enabledFlag;
        if(column == 7)
            return p.secondaryFlag;
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object param, int row, int column) {
        ParamRow p = rows.get(row);

        if(column == 0) {
            String s = (String)param;
            if(s.isEmpty()){
                //
                // An empty name restores the default name.
                //
                s = p.defaultName;
            }

            if(!s.equals(p.m_name)) {
                // The flag follows the value, so typing the default name back clears it and the
                // name turns gray again.
                p.nameCustomized = !s.equals(p.defaultName);
                p.m_name = s;

                // Pin names are refreshed only when the name really changes.
                owner.updatePinNames(null);
            }
        } else if(column == 1) {
            // Combo edits must arrive as ParamTreeNode, whose param key is stored; values of any
            // other type are ignored.
            if(param instanceof ParamTreeNode) {
                String category = ((ParamTreeNode)param).getParam().getKey();
                if(!category.equals(p.getCategory())) {
                    p.category = category;
                }
            }
        } else if(column == 2) {
            if(param instanceof ParamTreeNode) {
                String value = ((ParamTreeNode)param).getParam().getKey();
                if(!value.equals(p.initStrategy)) {
                    p.initStrategy = value;
                    // A new strategy is also passed to the owner's parent for this row's port.
                    owner.parent.setInitStrategy(p.port, value);
                }
            }
        } else if(column == 3) {
            // A clock edit changes only the row; no pins are refreshed.
            p.clockName = (String)param;
        } else if(column == 4) {
            String sz = param.toString();
            // "Auto" restores the propagated width and marks it PROPAGATED. Any other choice is
            // stored as USER, which getValueAt matches ignoring case.
            if(sz.equals("Auto")) {
                p.dataWidth = (p.propagatedWidth);
                p.widthSource = ("PROPAGATED");
            } else {
                p.dataWidth = (sz);
                p.widthSource = ("USER");
            }
        } else if(column == 5) {
            if(param instanceof ParamTreeNode) {
                String value = ((ParamTreeNode)param).getParam().getKey();
                if(!value.equals(p.dataType)) {
                    p.dataType = value;
                    // Only a real change of access mode refreshes the destination ID pins.
                    owner.updateDestIdPins(null);
                }
            }
        } else if(column == 6) {
            // The flag is set only when the value is the Boolean.TRUE instance. Each flag column
            // refreshes its own set of pins: sideband for column 6 and user interrupt for column
            // 7.
            p.enabledFlag = param == Boolean.TRUE;

            owner.updateSidebandPins(null);
        } else if(column == 7) {
            p.secondaryFlag = param == Boolean.TRUE;
            owner.updateUsrIntrPins(null);
        }
    }
}

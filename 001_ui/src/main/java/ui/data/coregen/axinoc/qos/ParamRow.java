/*
 * One row of a port table. It holds the row's name with its default and a customized flag, the
 * clock, category, data type, two flags and the backing port. Strategy rows add an init strategy,
 * and other rows add a data width with its propagated value and source. A row given a primary row
 * copies most of these from it; otherwise it reads them from its port and fills in the defaults.
 */
package ui.data.coregen.axinoc.qos;

import ui.data.coregen.NocComponent;
import ui.data.coregen.NocParameter;
import ui.utils.StringUtils2;

//
// Class representing a single row in the table
//
public class ParamRow {

    String m_name;
    String defaultName;
    boolean nameCustomized;
    String clockName;
    String category;
    String dataType;
    boolean enabledFlag;
    boolean secondaryFlag;
    NocComponent port;

    boolean isStrategyRow;
    String initStrategy;
    String dataWidth;
    String propagatedWidth;
    String widthSource;

    ParamRow(String name, boolean isSpecializedRow, String defaultName,
            boolean nameCustomized, String clkName, String dataType,
            boolean enabledFlag, boolean secondaryFlag,
            NocComponent port, ParamRow primary) {
        m_name = name;
        // isSpecializedRow picks what loadFromPort reads: the INI_STRATEGY param, or the category
        // and width.
        isStrategyRow = isSpecializedRow;
        this.defaultName = defaultName;
        this.nameCustomized = nameCustomized;
        this.dataType = dataType;
        this.enabledFlag = enabledFlag;
        this.secondaryFlag = secondaryFlag;
        this.port = port;

        //
        // Copy the properties of the primary row, or else read them from the port.
        //
        if(primary != null) {
            // The primary's data type and flags override the ones passed in, and clkName is
            // ignored. Name, default name, customized flag and port stay this row's own.
            this.category = primary.category;
            this.clockName = primary.clockName;
            this.initStrategy = primary.initStrategy;
            this.dataType = primary.dataType;
            this.enabledFlag = primary.enabledFlag;
            this.secondaryFlag = primary.secondaryFlag;
            this.dataWidth = primary.dataWidth;
            this.propagatedWidth = primary.propagatedWidth;
            this.widthSource = primary.widthSource;
        } else {
            loadFromPort();
            // clkName is a fallback used only when the port gives no clock. After this, category
            // is at least "" and initStrategy at least "auto".
            if(!StringUtils2.isValid(clockName)) {
                clockName = clkName;
            }
            if(!StringUtils2.isValid(this.category)) {
                this.category = "";
            }
            if(!StringUtils2.isValid(this.initStrategy)) {
                this.initStrategy = "auto";
            }
        }
    }

    //
    // Only called if this is a primary row
    //
    void loadFromPort() {
        // A null port reads nothing, which leaves the clock as clkName, the category "", the
        // strategy "auto" and every width field null.
        if(port != null) {
            NocComponent clock = port.getOwner();
            if(clock != null) {
                int i = clock.getName().indexOf('.', 0);
                clockName = clock.getName().substring(i + 1);
            }

            if(isStrategyRow) {
                NocParameter strategy = port.getParam("INI_STRATEGY");
                if(strategy != null)
                    this.initStrategy = strategy.getValue();
            } else {
                // Non-strategy rows need a CATEGORY param; if it is missing, getValue throws
                // NullPointerException.
                this.category = port.getParam("CATEGORY").getValue();
                NocParameter param = port.getParam("TDATA_NUM_BYTES");
                if(param != null) {
                    this.dataWidth = param.getValue();
                    // propagatedWidth starts equal to the port's width; it is the value that
                    // choosing "Auto" restores in the table model.
                    this.propagatedWidth = dataWidth;
                    // Without TDATA_NUM_BYTES, widthSource stays null and the table shows an empty
                    // width.
                    this.widthSource = param.getSourceKind();
                }
            }
        }
    }

    //
    // Some public class methods to return the properties
    //
    public String getName() {
        return m_name;
    }

    public boolean isNameCustomized() {
        return nameCustomized;
    }

    public String getCategory() {
        return category;
    }

    public String getClockName() {
        return clockName;
    }
}

package ui.design.dialogs;

import ui.data.design.BlockDesign;
import ui.data.memdata.AddressMapNode;
import ui.data.memdata.DesignSourceKey;
import ui.data.memdata.InstanceNode;
import ui.utils.table.ExpandableTableRow;

/**
 * A row of the ELF association table: a processor instance (its association with a design source
 * ELF may be edited), or an address map under an instance with the ELF files associated with it.
 */
class ElfAssociationRow extends ExpandableTableRow<ElfAssociationRow> {

  /** The columns of the table. */
  static final int COLUMN_NAME = 0;
  /**
   * These must match the order of the model's COLUMNS.
   */
  static final int COLUMN_ELF = 1;

  private final ElfAssociationModel model;
  private final String label;
  private final DesignSourceKey key;
  private final InstanceNode instance;
  private final AddressMapNode addressMap;

  /** A row of a design source association (project mode). */
  ElfAssociationRow(ElfAssociationModel model, DesignSourceKey key, String label) {
    this(model, label, key, null, null);
  }

  /** A row of a processor instance. */
  ElfAssociationRow(ElfAssociationModel model, InstanceNode instance, String label) {
    this(model, label, null, instance, null);
  }

  /** A row of an address map under an instance. */
  ElfAssociationRow(ElfAssociationModel model, AddressMapNode addressMap) {
    // The map's name is the label, so the map must not be null.
    this(model, addressMap.getName(), null, null, addressMap);
  }

  /**
   * Exactly one of key, instance and addressMap is set by the public constructors, and it decides
   * the kind of row.
   */
  private ElfAssociationRow(ElfAssociationModel model, String label, DesignSourceKey key,
      InstanceNode instance, AddressMapNode addressMap) {
    super(model);
    this.model = model;
    this.label = label;
    this.key = key;
    this.instance = instance;
    this.addressMap = addressMap;
  }

  DesignSourceKey getKey() {
    return key;
  }

  InstanceNode getInstance() {
    return instance;
  }

  AddressMapNode getAddressMap() {
    return addressMap;
  }

  @Override
  public String getLabel(boolean fullName) {
    return label;
  }

  @Override
  public Object getCellValue(int column) {
    switch (column) {
      case COLUMN_NAME:
        return label;
      case COLUMN_ELF:
        // The ELF cell holds a Vector of BlockDesign. The table's renderer and editor both expect
        // a collection.
        return model.getElfsOf(this);
      default:
        return null;
    }
  }

  /** Only the ELF of a design source association is chosen by the user. */
  @Override
  public boolean isCellEditable(int column) {
    // Instance and address map rows are read-only.
    return column == COLUMN_ELF && key != null;
  }

  @Override
  public void setValueAt(Object value, int column) {
    if (column != COLUMN_ELF || key == null) {
      return;
    }
    // The editor gives a BlockDesign, or null for none. Any other value, such as a path, is
    // resolved by findElf, and null stays null.
    model.associate(key, value instanceof BlockDesign ? (BlockDesign) value : model.findElf(value));
  }
}

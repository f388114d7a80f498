package ui.design.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ui.data.design.BlockDesign;
import ui.data.design.ElfIterator;
import ui.data.memdata.AssociationFilter;
import ui.data.memdata.AssociationIterator;
import ui.data.memdata.AddressMapNode;
import ui.data.memdata.DesignSourceKey;
import ui.data.memdata.InstanceIterator;
import ui.data.memdata.InstanceNode;
import ui.data.memdata.SourceNode;
import ui.project.Project2;
import ui.utils.table.TableModelBase;

/**
 * The rows of the ELF association table. In project mode they are the design sources the
 * association filter lists, each with the ELF file chosen for it (the file it has until the user
 * picks another); the choices are kept here until the dialog commits them. Otherwise they are the
 * instances of the top instance node, each with its address maps and their ELF files.
 */
class ElfAssociationModel extends TableModelBase<ElfAssociationRow> {

  /**
   * The order must match COLUMN_NAME and COLUMN_ELF of ElfAssociationRow.
   */
  private static final String[] COLUMNS = { "Processor / Address Map", "ELF File" };

  private final ElfFileAssociationDialog dialog;
  private final Project2 project;
  private final AssociationFilter filter;

  /** The ELF chosen for each design source, in the filter's order. */
  private final Map<DesignSourceKey, BlockDesign> designSourceAssociations =
      new LinkedHashMap<DesignSourceKey, BlockDesign>();

  /** The top instance whose instances the rows show (when there is no filter). */
  private InstanceNode topInstance;

  /** The instances whose associations changed. */
  private final Vector<InstanceNode> affectedNodes = new Vector<InstanceNode>();

  ElfAssociationModel(ElfFileAssociationDialog dialog, Project2 project, AssociationFilter filter) {
    super(new ArrayList<ElfAssociationRow>());
    this.dialog = dialog;
    this.project = project;
    this.filter = filter;
    // topInstance is still null here, so without a filter the table stays empty until
    // setTopInstance is called.
    init();
  }

  /** Builds the rows anew. */
  public void init() {
    List<ElfAssociationRow> rows = new ArrayList<ElfAssociationRow>();
    // With a filter the design sources are shown and topInstance is ignored.
    if (filter != null) {
      for (Object association : filter.getElfAssociations()) {
        // Associations that are not DesignSourceKey are skipped and get no row.
        if (!(association instanceof DesignSourceKey)) {
          continue;
        }
        DesignSourceKey key = (DesignSourceKey) association;
        // A choice made earlier survives a rebuild. Only a key seen for the first time takes
        // key.getElf(), and it keeps its first-seen order.
        if (!designSourceAssociations.containsKey(key)) {
          designSourceAssociations.put(key, key.getElf());
        }
        rows.add(new ElfAssociationRow(this, key, String.valueOf(key)));
      }
    } else if (topInstance != null) {
      // The key and source node are those of the instance just returned, so they must be read
      // after next() for it.
      for (InstanceIterator it = topInstance.instances(); it.hasNext();) {
        InstanceNode instance = it.next();
        ElfAssociationRow row = new ElfAssociationRow(this, instance, it.getKey());
        SourceNode source = it.getSourceNode();
        if (source != null) {
          AssociationIterator maps = source.associations();
          while (maps.hasNext()) {
            AddressMapNode map = maps.nextAddressMap();
            if (map != null) {
              // Appending at the current child count adds each map after those already added.
              row.addChildRow(row.getChildren().size(), new ElfAssociationRow(this, map));
            }
          }
        }
        rows.add(row);
      }
    }
    // The new rows replace all previous rows at once.
    setOriginalRows(rows);
  }

  /** The top instance whose instances the rows show when the project has no association filter. */
  public void setTopInstance(InstanceNode instance) {
    this.topInstance = instance;
    init();
  }

  public InstanceNode getTopInstance() {
    return topInstance;
  }

  /** The instances whose associations changed. */
  public Vector<InstanceNode> getAffectedNodes() {
    // The live vector, not a copy. Changes made through it change the model's own list.
    return affectedNodes;
  }

  /** The ELF chosen for each design source. */
  public Map<DesignSourceKey, BlockDesign> getDesignSourceAssociations() {
    return designSourceAssociations;
  }

  /** Drops the rows and the choices. */
  public void cleanup() {
    // With the choices dropped, the next init takes each key's own ELF again.
    designSourceAssociations.clear();
    affectedNodes.clear();
    clear();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    // A column out of range gets an empty name.
    return column >= 0 && column < COLUMNS.length ? COLUMNS[column] : "";
  }

  // ------------------------------------------------------------------
  // ELF files of the rows
  // ------------------------------------------------------------------

  /** The ELF files of the row: the chosen one of a design source, those of an address map. */
  Vector<BlockDesign> getElfsOf(ElfAssociationRow row) {
    Vector<BlockDesign> elfs = new Vector<BlockDesign>();
    // A design source row uses the chosen ELF. An instance row has neither a key nor a map, so it
    // gets an empty list.
    if (row.getKey() != null) {
      BlockDesign elf = designSourceAssociations.get(row.getKey());
      // A design source whose choice is null (none) shows an empty list.
      if (elf != null) {
        elfs.add(elf);
      }
    } else if (row.getAddressMap() != null) {
      ElfIterator it = row.getAddressMap().elfFiles();
      while (it.hasNext()) {
        BlockDesign elf = it.nextElf();
        if (elf != null) {
          elfs.add(elf);
        }
      }
    }
    return elfs;
  }

  /** The objects (ELF files) associated with the row; empty for no row. */
  public Vector getObjectsAtRow(int rowIndex) {
    // A negative index gives an empty vector.
    ElfAssociationRow row = rowIndex < 0 ? null : getRowAt(rowIndex);
    return row == null ? new Vector() : getElfsOf(row);
  }

  /** Chooses the ELF file of the design source (null for none). */
  void associate(DesignSourceKey key, BlockDesign elf) {
    // A null ELF is stored as an explicit choice of none, which a later init keeps rather than
    // restoring key.getElf().
    designSourceAssociations.put(key, elf);
    int index = -1;
    for (int i = 0; i < getRowCount(); i++) {
      // Keys are compared by identity, so only the row holding this very key object is refreshed.
      if (getRowAt(i).getKey() == key) {
        index = i;
        break;
      }
    }
    if (index >= 0) {
      fireTableRowsUpdated(index, index);
    }
  }

  /** The design source ELF file of the path (or ElfFile); null when the project has none. */
  BlockDesign findElf(Object value) {
    if (value == null) {
      return null;
    }
    // An ElfFile is looked up by its path, and any other value by its toString.
    String path = value instanceof ElfFile ? ((ElfFile) value).getPath() : value.toString();
    HashMap<String, BlockDesign> elfs = ElfFileAssociationDialog.getDesignSourceMap();
    // The path is tried as a map key first. Failing that, the first file whose name equals it is
    // taken, in the map's iteration order.
    BlockDesign elf = elfs.get(path);
    if (elf == null) {
      for (BlockDesign candidate : elfs.values()) {
        if (candidate.getName().equals(path)) {
          return candidate;
        }
      }
    }
    // null when neither a path nor a name matches.
    return elf;
  }

  ElfFileAssociationDialog getDialog() {
    return dialog;
  }

  Project2 getProject() {
    return project;
  }
}

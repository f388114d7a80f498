/*
 * Read-only accessors for a column definition message in protobuf style, shared by the message and
 * its builder. Optional scalar and string fields come with a has* flag that tells whether the
 * value was set. String fields also have a *Bytes form that returns the raw ByteString. Labels is
 * a repeated field, read as a whole list, as a count, or by index.
 */
package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface ColumnOrBuilder
  extends MessageOrBuilder
{
  /**
   * Shows whether getColumnIndex holds a set value rather than a default.
   */
  public abstract boolean hasColumnIndex();
  
  public abstract int getColumnIndex();
  
  public abstract boolean isEditable();
  
  public abstract CellBeanSpec getColumnType();
  
  public abstract ColumnSizing getSizing();
  
  public abstract boolean isResizable();
  
  public abstract ColumnClassType getFilterType();
  
  public abstract boolean hasName();
  
  public abstract String getName();
  
  /**
   * Same value as getName, returned as the raw ByteString.
   */
  public abstract ByteString getNameBytes();
  
  public abstract boolean hasIcon();
  
  public abstract String getIcon();
  
  public abstract ByteString getIconBytes();
  
  public abstract boolean hasTooltip();
  
  public abstract String getTooltip();
  
  public abstract ByteString getTooltipBytes();
  
  public abstract boolean hasWidth();
  
  public abstract boolean hasMinWidth();
  
  public abstract boolean hasMaxWidth();
  
  /**
   * These boolean is* accessors have no has* partner, so an unset flag cannot be told apart from
   * false.
   */
  public abstract boolean isHidden();
  
  public abstract boolean isFrozen();
  
  public abstract boolean isVisible();
  
  public abstract boolean isSearchable();
  
  public abstract boolean hasRenderer();
  
  public abstract boolean isGrouped();
  
  public abstract boolean isCollapsible();
  
  public abstract boolean hasId();
  
  public abstract long getId();
  
  public abstract boolean hasKey();
  
  public abstract String getKey();
  
  public abstract ByteString getKeyBytes();
  
  public abstract boolean hasFormat();
  
  /**
   * The column's alignment, the same type the cell renderer compares against right and center.
   */
  public abstract ColumnAlignment getFormat();
  
  public abstract boolean hasPriority();
  
  public abstract int getPriority();
  
  public abstract boolean isLocked();
  
  public abstract boolean isMovable();
  
  public abstract boolean isRequired();
  
  public abstract int getDisplayOrder();
  
  /**
   * The labels list, count and indexed getters all read one repeated field.
   */
  public abstract List<String> getLabelsList();
  
  public abstract int getLabelsCount();
  
  /**
   * The index must be within 0 to getLabelsCount() - 1.
   */
  public abstract String getLabels(int paramInt);
  
  public abstract ByteString getLabelsBytes(int paramInt);
}

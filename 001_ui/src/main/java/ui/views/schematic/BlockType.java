/*
 * Kinds of block group, used as keys when connections are grouped by block.
 */
package ui.views.schematic;

enum BlockType
{
  BLOCK("Block"), EXTERNAL("External"), INVALID("Invalid");
  
  public static BlockType fromName(String name)
  { return(BlockType.valueOf(name));
  }
  
  private String m_name;
  private BlockType(String name)
  { m_name = name;
  }
}

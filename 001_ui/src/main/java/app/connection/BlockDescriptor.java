/*
 * Holds the static description of a graph block, built from a Kernel2 record: its name, function,
 * source file, kind and the pin groups made from its ports. Block instances read their kind and
 * pin groups from it, and getProperty finds a group by name.
 */
package app.connection;

import java.util.ArrayList;

import app.graph.model.Kernel2;
import ui.aie.model.connection.schema.KernelTypeEnum;

public class BlockDescriptor {

   private String m_name;
   private BlockKind kind;
   private String functionName;
   private String source;
   private ArrayList<PinGroup> properties;
   
   
   public BlockDescriptor(String name, Kernel2 block) {
      m_name = name;
      functionName = block.getFunction();
      source = block.getSrcFile();
      properties = new ArrayList<>();
      
      // A block with no ports gets an empty group list rather than null. Otherwise there is one
      // PinGroup per port map entry, in the map's iteration order.
      if (block.getPorts() != null) {
         block.getPorts().getAdditionalProperties().forEach((portName, portGroup) -> {
            properties.add(new PinGroup(portName, this, portGroup));
         });
      }
      
      KernelTypeEnum type = block.getType();
      // Each schema type maps to the BlockKind constant of the same name. A null type makes the
      // switch throw NullPointerException.
      switch (type) {
         case FILE:
            kind = BlockKind.FILE;
            break;
         case GMIO:
            kind = BlockKind.GMIO;
            break;
         case PLIO:
            kind = BlockKind.PLIO;
            break;
         case GRAPHIO:
            kind = BlockKind.GRAPHIO;
            break;
         case DMA:
            kind = BlockKind.DMA;
            break;
         case PKTCONTROL:
            kind = BlockKind.PKTCONTROL;
            break;
         case PKTSPLIT:
            kind = BlockKind.PKTSPLIT;
            break;
         case PKTMERGE:
            kind = BlockKind.PKTMERGE;
            break;
         case FUNCTION:
            kind = BlockKind.FUNCTION;
            break;
         case CORE:
            kind = BlockKind.CORE;
            break;
         case FORLOOP:
            kind = BlockKind.FORLOOP;
            break;
         case COND:
            kind = BlockKind.COND;
            break;
         case BYPASS:
            kind = BlockKind.BYPASS;
            break;
         case SUBGRAPH:
            kind = BlockKind.SUBGRAPH;
            break;   
      }

   }
   
   public BlockKind getKind() {
      return kind;
   }
   public String getFunctionName() {
      return functionName;
   }
   public String getSource() {
      return source;
   }
   public PinGroup getProperty(String name) {
      // Linear search: the first group with the name wins, and null means none matched.
      for (PinGroup g : properties) {
         if (g.getName().equals(name)) return g;
      }
      return null;
   }
   
   public ArrayList<PinGroup> getPropertyList() {
      // The list itself is returned, so callers that add or remove groups change this descriptor.
      return properties;
   }
   
   
   @Override
   public int hashCode() {
      return m_name.hashCode();
   }

   public BlockKind getCategory() {
      return getKind();
   }
}

/*
 * Builds a map of records from a packed parameter string read from the model's parameter table,
 * then adds classification values from an XML file under the install path. Loading runs in the
 * constructor and again on reload. loadEntries parses the string, then refreshAfterLoad parses the
 * XML, and readClassifications attaches classifications to records already in the map. The query
 * methods search that one map by key or by hexadecimal address, filtering records by their enabled
 * flag or type.
 */
package ui.data.coregen.protection;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.prefs.AppContext2;
import ui.data.partition.PartitionEntry;

public class SlaveProtectionList {
    
   /**
    * Keyed by the trimmed second field of each packed entry. Lookups by name here and in
    * readClassifications use that same key.
    */
   HashMap<String,IpStatusRecord> entries;
   HACGCJModel model;
   /**
    * Accumulates every classification value attached to a loaded record.
    */
   HashSet<String> classifications;
   public SlaveProtectionList(HACGCJModel model) {
      this.model = model;
      entries = new HashMap<String,IpStatusRecord>();
      classifications = new HashSet<String>();
      loadEntries();
   }
   public void reload() {
	   // Only entries is cleared; classifications keeps values from earlier loads, and new ones
	   // are added to the set.
	   entries.clear();
	   loadEntries();
   }    
   private void loadEntries() {
       String ID = ProtectionParams.SLAVE_LIST;
        // If the parameter is not found, the map stays empty but the XML step still runs.
        HACGCGuiParam pm = (HACGCGuiParam) HACGCJModel.toGuiObject(model.getRoot().getParamTable()
        .find(ID, false));

        if (pm != null) {
            // Entries are separated by '|', each entry holds five ';'-separated fields
            String s = pm.getPort(ID).getValueText();
            String[] sArr = s.split("\\|");

            for (int i = 0; i < sArr.length; i++) {
                String[] sArr2 = sArr[i].split(";");
                // Pieces without exactly five fields are skipped silently, and a later piece with
                // the same second field replaces the earlier record. For example, "a; k ;b;c;d" is
                // stored under key "k".
                if ( sArr2.length == 5) {
                   IpStatusRecord rec = new IpStatusRecord(sArr2[0].trim(),sArr2[1].trim(),sArr2[2].trim(),sArr2[3].trim(),sArr2[4].trim());
                   entries.put(sArr2[1].trim(),rec);
                }
            }
        }
        refreshAfterLoad();
   }
   HashMap<String,IpStatusRecord> getEntries(String name) {
     return entries;
   }
   /**
    * Builds one PartitionEntry per enabled record, copying only name and description. The order
    * follows HashMap iteration.
    */
   Vector<PartitionEntry> getPartitions() {
      Vector<PartitionEntry> maps = new Vector<PartitionEntry>();
      if (entries != null) {
      Collection<IpStatusRecord> values = entries.values();
      Iterator<IpStatusRecord> it = values.iterator();
      while(it.hasNext())
      {
    	  IpStatusRecord rec = it.next();
    	  if (!rec.isEnabled()) continue;
          PartitionEntry map = new PartitionEntry();
          map.setName(rec.getName());
          map.setDescription(rec.getDescription());
          maps.add(map);
      }
      }
      return maps;
   } 
   public  Vector<String> getEnabledNames() {
      Vector<String> names = new Vector<String>();
      if (entries != null) {
      Collection<IpStatusRecord> values = entries.values();
      Iterator<IpStatusRecord> it = values.iterator();
      while(it.hasNext())
      {
    	  IpStatusRecord rec = it.next();
    	  if (!rec.isEnabled()) continue;
          names.add(rec.getName());
      }
      }
      return names;
   }
   public HashSet<String> getClassifications() {
	   return classifications; 
   }
   public String findNameByRange(String type,String lowAddressStr,String highAddressStr) {
	   HashMap<String,IpStatusRecord> elist = getEntries(type);
	   if (elist!=null) {
		  Collection<IpStatusRecord> values = elist.values();
	      Iterator<IpStatusRecord> it = values.iterator();
	      while(it.hasNext()) {
	    	  IpStatusRecord entry = it.next();
	          // Records typed LPD (compared ignoring case) match only when both bounds are equal;
	          // all other records match when the range lies inside the record's range. The first
	          // match in map iteration order is returned, or null if none match.
	          if (entry.getType().equalsIgnoreCase("LPD")) {
               if (matchesExactly(lowAddressStr,highAddressStr,entry)) {
                  return entry.getName();
               }
	          }
	          else {
               if (overlaps(lowAddressStr,highAddressStr,entry)) {
                  return entry.getName();
               }

	          }
	      }
       }
	   
	   return null;
   }
   /**
    * addr must not be null because it is trimmed first. Bounds are inclusive, and the first
    * containing record in iteration order is returned.
    */
   public IpStatusRecord findByAddress(String addr) {
	   HashMap<String,IpStatusRecord> entries = this.entries;
	   IpStatusRecord retval = null;
	   String addrTest = addr.trim();
	   Iterator<IpStatusRecord> it = this.entries.values().iterator();
	   while(it.hasNext()) {
		   IpStatusRecord entry = it.next();
		   if (contains(addrTest, entry)) {
			   return entry;
		   }
	   }
	   return retval;
   }
   public IpStatusRecord getEntry(String type,String name) {
      if (entries!= null) {
    	  return entries.get(name);
      }
      return null;
   }
   /*
    * Find entry by name
    */
   public IpStatusRecord findEntry(String name) {
      if (entries != null) {
         return entries.get(name);
      }
      return null;
   }
   /**
    * The name must be a key in the map; otherwise entry is null and the call throws
    * NullPointerException.
    */
   public String getEntryDescription(String name) {
      IpStatusRecord entry = entries.get(name);
      return entry.getDescription();
   }
   public String getEntryType(String name) {
	   IpStatusRecord entry = entries.get(name);
	   return entry.getType();
   }
   /**
    * Despite the name, this returns true only when the test range is ordered and lies wholly
    * inside the entry's inclusive range. Testing 0x1000-0x1FFF against entry 0x0-0xFFFF gives
    * true, while 0x8000-0x1FFFF gives false because its high end passes 0xFFFF.
    */
   public boolean overlaps(String lowAddressStr,String highAddressStr,IpStatusRecord entry) {
	   if (entry == null) return false;
	   // Only a lowercase 0x prefix is removed. Any other prefix, such as 0X, or any
	   // non-hexadecimal text makes parseLong throw, and the method returns false.
	   String lowAddrStr = lowAddressStr.replace("0x","");
	   String highAddrStr = highAddressStr.replace("0x","");
	   lowAddrStr = lowAddrStr.trim();
	   highAddrStr = highAddrStr.trim();
       String entryLowAddrStr = entry.getLowAddress().replace("0x","");
       String entryHighAddrStr = entry.getHighAddress().replace("0x","");
       try {
    	   long testLowAddr = Long.parseLong(lowAddrStr,16);
    	   long testHighAddr = Long.parseLong(highAddrStr,16);
    	   long entryLowAddr = Long.parseLong(entryLowAddrStr,16);
    	   long entryHighAddr = Long.parseLong(entryHighAddrStr,16);
    	   if (
    		   (testLowAddr > testHighAddr) ||
    		   (testLowAddr < entryLowAddr) ||
    		   (testLowAddr > entryHighAddr) ||
    		   (testHighAddr > entryHighAddr) ||
    		   (testHighAddr < entryLowAddr)
    		  )
    		   return false;
    	   else
    		   return true;
       } catch (NumberFormatException nfe) {
      	   return false;
       }
   }
   /**
    * Returns true if the address lies in the address
    * range set by entry
    */
   public boolean contains(String addrStr,IpStatusRecord entry) {
	   if (entry==null) return false;
	   String lowAddrStr = addrStr.replace("0x","");
	   lowAddrStr = lowAddrStr.trim();
       String entryLowAddrStr = entry.getLowAddress().replace("0x","");
       String entryHighAddrStr = entry.getHighAddress().replace("0x","");
       try {
    	   // For example, 0x2000 against 0x1000-0x2FFF returns true, and 0x3000 returns false.
    	   long testAddr = Long.parseLong(lowAddrStr,16);
    	   long entryLowAddr = Long.parseLong(entryLowAddrStr,16);
    	   long entryHighAddr = Long.parseLong(entryHighAddrStr,16);
    	   if (
    		   (testAddr < entryLowAddr) ||
    		   (testAddr > entryHighAddr) 
    		  )
    		   return false;
    	   else
    		   return true;
       } catch (NumberFormatException nfe) {
      	   return false;
       }
   }
   public boolean matchesExactly(String lowAddressStr,String highAddressStr,IpStatusRecord entry) {
	   if (entry==null) return false;
	   String lowAddrStr = lowAddressStr.replace("0x","");
	   String highAddrStr = highAddressStr.replace("0x","");
	   lowAddrStr = lowAddrStr.trim();
	   highAddrStr = highAddrStr.trim();
       String entryLowAddrStr = entry.getLowAddress().replace("0x","");
       String entryHighAddrStr = entry.getHighAddress().replace("0x","");
       try {
    	   // Values are compared as numbers, so 0x00FF and FF count as equal.
    	   long testLowAddr = Long.parseLong(lowAddrStr,16);
    	   long testHighAddr = Long.parseLong(highAddrStr,16);
    	   long entryLowAddr = Long.parseLong(entryLowAddrStr,16);
    	   long entryHighAddr = Long.parseLong(entryHighAddrStr,16);
    	   if (
    		   (testLowAddr != entryLowAddr) ||
    		   (testHighAddr != entryHighAddr) 
    		  )
    		   return false;
    	   else
    		   return true;
       } catch (NumberFormatException nfe) {
      	   return false;
       }
   }
   private void refreshAfterLoad() {
	   loadSlaveXml();
   }
   private void loadSlaveXml() {
	   Document doc = null;
		String appMonPath = AppContext2.getInstance().getInstallPath("PS");
		String name = "/PS/8series/data/zynqconfig/protection/slaveList.xml";
		String xmlPath = appMonPath + name;
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		  
		try {
		  // Do not resolve external entities or external DTDs
		  dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		  dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		  dbf.setExpandEntityReferences(false);
		  DocumentBuilder db = dbf.newDocumentBuilder();
		  // On any parse or I/O failure the stack trace is printed and doc stays null, which
		  // readClassifications treats as nothing to read.
		  doc = db.parse(xmlPath);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		readClassifications(doc);
	   
   }
   private void readClassifications(Document doc) {
	   if (doc == null) return;
	   // getElementsByTagName searches all descendants. For each SLAVE element, only its first
	   // NAME and first CLASSIFICATION elements are read.
	   NodeList slaveList = doc.getElementsByTagName("SLAVE");
	   if (slaveList != null) {
		   if (slaveList.getLength() > 0) {
			   for (int x = 0; x < slaveList.getLength(); x++) {
				   Object o = slaveList.item(x);
				   if (o instanceof Element) {
					   Element slaveElement = (Element)o;
					   String name = null;
					   String type = slaveElement.getAttribute("type");
					   NodeList nameList = slaveElement.getElementsByTagName("NAME");
					   if (nameList != null) {
						   if (nameList.getLength() > 0) {
							   // A NAME element without a value attribute gives an empty string
							   // from getAttribute, and that string is then used as the lookup
							   // key.
							   Element nameElement = (Element)nameList.item(0);
							   name = nameElement.getAttribute("value");
						   }
					   }
					   String classification = null;
					   NodeList classList = slaveElement.getElementsByTagName("CLASSIFICATION");
					   if (classList != null) {
						   if (classList.getLength() > 0) {
							   if (name != null) {
							      Element classElement = (Element)classList.item(0);
							      classification = classElement.getAttribute("value");
							      // A classification is kept only when a record with the same name
							      // was loaded from the parameter string, so XML slaves with no
							      // such record are ignored.
							      IpStatusRecord rec = entries.get(name);
							      if (rec != null) {
							         rec.setClassification(classification);
							         classifications.add(classification);
							      }
							   }
						   }
					   }
				   }
			   }
		   }
	   }
   }
}

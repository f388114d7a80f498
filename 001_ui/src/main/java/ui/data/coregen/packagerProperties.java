/*
 * Declares a flat set of static native setters that pass one value at a time from Java into native
 * code, grouped by the prefix before the underscore, such as HACGPComponentCommands or
 * HACGPPortCommands. Every method takes a long objId first and one typed value second, returns
 * void and has no Java body, so all of the work happens in the bound native library. The class has
 * no fields, so Java shares no state between calls and enforces no order among them. The parameter
 * types (String, boolean, int, long, double) are the only checks Java makes before each native
 * call.
 */
package ui.data.coregen;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries
 * nothing, though, because there are no fields and every method is static. The class is not final,
 * but the final on each static method stops a subclass from hiding it with one of the same
 * signature. Under the default JNI lookup, the package name and this exact lowercase class name
 * are part of every native symbol. Moving or renaming the class therefore unbinds all methods at
 * once.
 */
public class packagerProperties {
	/**
	 * Under default JNI name mangling this binds to
	 * Java_ui_data_coregen_packagerProperties_HACGPComponentCommands_1setName, because each
	 * underscore inside the Java method name is written as _1 in the symbol. Renaming any method
	 * here, even by case alone, changes its symbol. The call then fails with UnsatisfiedLinkError
	 * unless the library exports the new name or registers it through RegisterNatives. The class
	 * contains no System.loadLibrary call, so the library that binds these methods has to be
	 * loaded before the first call.
	 */
	public static final native void HACGPComponentCommands_setName(long objId, String value );
	/**
	 * The String reference is handed over as a jstring, and Java checks nothing about its content,
	 * length or emptiness; what an empty or null String leads to is decided in native code. None
	 * of these methods is synchronized, so concurrent calls from several threads reach native code
	 * without any lock taken by this class.
	 */
	public static final native void HACGPComponentCommands_setVendor(long objId, String value );
	public static final native void HACGPComponentCommands_setLibrary(long objId, String value );
	public static final native void HACGPComponentCommands_setVersion(long objId, String value );
	/**
	 * Vendor, library, name and version each have their own setter, and setVlnv takes a separate
	 * String. Nothing in Java derives one from the others. A caller that changes setVendor and
	 * wants setVlnv to agree has to send both values itself.
	 */
	public static final native void HACGPComponentCommands_setVlnv(long objId, String value );
	/**
	 * A Java boolean arrives as a jboolean, with true as JNI_TRUE (1) and false as JNI_FALSE (0).
	 * A caller holding a Boolean object gets auto-unboxing, and unboxing a null Boolean throws
	 * NullPointerException in Java before the native method is entered.
	 */
	public static final native void HACGPComponentCommands_setSupportsVivado(long objId, boolean value );
	public static final native void HACGPComponentCommands_setDescription(long objId, String value );
	public static final native void HACGPComponentCommands_setDisplayName(long objId, String value );
	public static final native void HACGPComponentCommands_setVendorDisplayName(long objId, String value );
	public static final native void HACGPComponentCommands_setCompanyUrl(long objId, String value );
	/**
	 * The date-time is passed as plain text, not as a java.time type. Any formatting must be done
	 * by the caller, and Java checks no pattern, so any String, including an empty one, reaches
	 * native code unchanged.
	 */
	public static final native void HACGPComponentCommands_setCreationDateTime(long objId, String value );
	public static final native void HACGPComponentCommands_setSupportsDeferredElaboration(long objId, boolean value );
	public static final native void HACGPComponentCommands_setSupportsDynamicBitstrings(long objId, boolean value );
	/**
	 * Unlike the neighbouring setSupportsVivado and setSupportsDeferredElaboration, this takes a
	 * String rather than a boolean. A caller holding a boolean must turn it into text itself, for
	 * example Boolean.toString(true) gives "true"; Java does not check what text is sent.
	 */
	public static final native void HACGPComponentCommands_setSupportsOoc(long objId, String value );
	public static final native void HACGPComponentCommands_setDebugCoreInfo(long objId, boolean value );
	public static final native void HACGPComponentCommands_setAutoFamilySupportLevel(long objId, String value );
	public static final native void HACGPComponentCommands_setAutoDevicePropertiesFilter(long objId, String value );
	public static final native void HACGPComponentCommands_setAdvertisementUrl(long objId, String value );
	public static final native void HACGPComponentCommands_setAdvertisementIp(long objId, boolean value );
	public static final native void HACGPComponentCommands_setRetainComponentIntegerPortType(long objId, boolean value );
	/**
	 * setSupportsIPCache and setSupportsAutoXDC take Strings, while setSupportsAutoSLRs just below
	 * takes a boolean. The Supports prefix therefore does not fix the parameter type, and each
	 * signature has to be checked before a call is written.
	 */
	public static final native void HACGPComponentCommands_setSupportsIPCache(long objId, String value );
	public static final native void HACGPComponentCommands_setSupportsAutoXDC(long objId, String value );
	public static final native void HACGPComponentCommands_setSupportsAutoSLRs(long objId, boolean value );
	public static final native void HACGPComponentCommands_setDeviceIndependentSynth(long objId, boolean value );
	public static final native void HACGPComponentCommands_setExampleDesignNoIpImport(long objId, boolean value );
	public static final native void HACGPComponentCommands_setBlockIp(long objId, boolean value );
	public static final native void HACGPComponentCommands_setDefinitionSource(long objId, String value );
	public static final native void HACGPComponentCommands_setHideInGui(long objId, boolean value );
	/**
	 * A long value parameter carries 64 bits, and its meaning is fixed only on the native side. An
	 * int argument widens automatically, so passing 5 sends 5L. A negative int is sign-extended:
	 * -1 becomes -1L, with all 64 bits set, not 4294967295.
	 */
	public static final native void HACGPComponentCommands_setXpmLibraries(long objId, long value );
	public static final native void HACGPComponentCommands_setSystemCLibraries(long objId, long value );
	public static final native void HACGPComponentCommands_setDesignToolContexts(long objId, long value );
	/**
	 * The class declares only setters, so a flag sent here cannot be read back through this class.
	 * Code that needs the current value must keep its own copy or obtain it elsewhere.
	 */
	public static final native void HACGPComponentCommands_setDirty(long objId, boolean value );
	public static final native void HACGPComponentCommands_setPaymentRequired(long objId, boolean value );
	public static final native void HACGPComponentCommands_setTaxonomy(long objId, long value );
	/**
	 * The revision is a 32-bit signed int, from -2147483648 to 2147483647. A caller holding a long
	 * must cast it, and the cast keeps only the low 32 bits: (int) 4294967297L gives 1, not an
	 * error.
	 */
	public static final native void HACGPComponentCommands_setCoreRevision(long objId, int value );
	public static final native void HACGPComponentCommands_setPreviousVersionForUpgrade(long objId, long value );
	/**
	 * setEllarelVersionCompatibility takes a long while setEllarelVersion on the next line takes a
	 * String. The two related setters are not interchangeable, and one cannot be fed the other's
	 * value without a conversion by the caller.
	 */
	public static final native void HACGPComponentCommands_setEllarelVersionCompatibility(long objId, long value );
	public static final native void HACGPComponentCommands_setEllarelVersion(long objId, String value );
	public static final native void HACGPComponentCommands_setSecurityChecked(long objId, boolean value );
	public static final native void HACGPComponentCommands_setDefaultUserParameterAdded(long objId, boolean value );
	/**
	 * Directory and file names travel as plain Strings. A java.io.File or java.nio.file.Path must
	 * be turned into text first, for example with getPath() or toString(). Java does not resolve a
	 * relative path against the working directory before passing it.
	 */
	public static final native void HACGPComponentCommands_setRootDirectory(long objId, String value );
	public static final native void HACGPComponentCommands_setXmlFileName(long objId, String value );
	public static final native void HACGPComponentCommands_setIntegrityReportFileName(long objId, String value );
	public static final native void HACGPComponentCommands_setSummaryReportFileName(long objId, String value );
	/**
	 * ExpectedFilegroups, SupportedFamilies, UnsupportedSimulators, Tags and Checksums all take a
	 * single long, so a Java collection cannot be passed directly. Keep the lowercase g in
	 * ExpectedFilegroups exactly as written, since the native symbol is spelled from it.
	 */
	public static final native void HACGPComponentCommands_setExpectedFilegroups(long objId, long value );
	public static final native void HACGPComponentCommands_setSupportedFamilies(long objId, long value );
	public static final native void HACGPComponentCommands_setUnsupportedSimulators(long objId, long value );
	public static final native void HACGPComponentCommands_setTags(long objId, long value );
	public static final native void HACGPComponentCommands_setChecksums(long objId, long value );
	/**
	 * The SdxKernel flag, its type and its instance text are three independent calls. Java does
	 * not tie them together, so setting the flag to false leaves whatever type and instance
	 * strings were sent before untouched on the Java side.
	 */
	public static final native void HACGPComponentCommands_setSdxKernel(long objId, boolean value );
	public static final native void HACGPComponentCommands_setSdxKernelType(long objId, String value );
	public static final native void HACGPComponentCommands_setSdxKernelInst(long objId, String value );
	/**
	 * setRequiresVIP is the last Component setter. From here on the prefix changes, and each
	 * prefix names a separate group of setters that still share the same long objId first
	 * parameter.
	 */
	public static final native void HACGPComponentCommands_setRequiresVIP(long objId, boolean value );
	/**
	 * Every group uses the same long type for objId, so the compiler cannot tell an id meant for a
	 * File setter from one meant for a Component setter. Passing an id to a setter of another
	 * group compiles and reaches native code as is.
	 */
	public static final native void HACGPFileCommands_setName(long objId, String value );
	public static final native void HACGPFileCommands_setLibraryName(long objId, String value );
	/**
	 * HACGPFileCommands_setType takes a long, while HACGPFileGroupCommands_setType further down
	 * takes a String. Methods with the same suffix in different groups do not necessarily share a
	 * value type.
	 */
	public static final native void HACGPFileCommands_setType(long objId, long value );
	public static final native void HACGPFileCommands_setDescription(long objId, String value );
	/**
	 * setIsInclude is a plain boolean. It is independent of setType and setLibraryName, and Java
	 * never derives it from them.
	 */
	public static final native void HACGPFileCommands_setIsInclude(long objId, boolean value );
	public static final native void HACGPFileCommands_setDependency(long objId, long value );
	public static final native void HACGPFileCommands_setExportedNames(long objId, long value );
	/**
	 * setProcessingOrder takes a String, not a number, so ordering values are passed as text. Java
	 * does no numeric parsing or range check on them.
	 */
	public static final native void HACGPFileCommands_setProcessingOrder(long objId, String value );
	/**
	 * UsedIn and ScopedToCells take longs while ScopedToRef between them takes a String. Mixing
	 * these up is caught by the compiler only because the types differ.
	 */
	public static final native void HACGPFileCommands_setUsedIn(long objId, long value );
	public static final native void HACGPFileCommands_setScopedToRef(long objId, String value );
	public static final native void HACGPFileCommands_setScopedToCells(long objId, long value );
	public static final native void HACGPFileCommands_setXguiVersion(long objId, String value );
	public static final native void HACGPFileCommands_setFileGroupName(long objId, String value );
	/**
	 * Subcore setters begin here. setRevision takes an int, like
	 * HACGPComponentCommands_setCoreRevision, so the same 32-bit range and truncation on a cast
	 * from long apply.
	 */
	public static final native void HACGPSubcoreCommands_setName(long objId, String value );
	public static final native void HACGPSubcoreCommands_setRevision(long objId, int value );
	/**
	 * The subcore checksum is a single String, while the component-level setChecksums earlier
	 * takes a long. The two are separate setters and do not feed each other.
	 */
	public static final native void HACGPSubcoreCommands_setChecksum(long objId, String value );
	public static final native void HACGPSubcoreCommands_setIsGenerated(long objId, boolean value );
	/**
	 * Copy, read and create modes are three separate boolean calls. Setting one to true does
	 * nothing to the other two on the Java side, so a caller wanting exactly one mode on must send
	 * all three.
	 */
	public static final native void HACGPSubcoreCommands_setCopyMode(long objId, boolean value );
	public static final native void HACGPSubcoreCommands_setReadMode(long objId, boolean value );
	public static final native void HACGPSubcoreCommands_setCreateMode(long objId, boolean value );
	/**
	 * FileGroup setters begin here. Name, display name, description, language and model name are
	 * all plain Strings, each sent in its own call.
	 */
	public static final native void HACGPFileGroupCommands_setName(long objId, String value );
	public static final native void HACGPFileGroupCommands_setDisplayName(long objId, String value );
	public static final native void HACGPFileGroupCommands_setDescription(long objId, String value );
	public static final native void HACGPFileGroupCommands_setLanguage(long objId, String value );
	public static final native void HACGPFileGroupCommands_setModelName(long objId, String value );
	/**
	 * EnvIds, Dependency and ComponentSubcores each take a single long.
	 * HACGPFileGroupCommands_setDependency has the same long type as
	 * HACGPFileCommands_setDependency, but belongs to a different group.
	 */
	public static final native void HACGPFileGroupCommands_setEnvIds(long objId, long value );
	public static final native void HACGPFileGroupCommands_setDependency(long objId, long value );
	public static final native void HACGPFileGroupCommands_setComponentSubcores(long objId, long value );
	public static final native void HACGPFileGroupCommands_setType(long objId, String value );
	/**
	 * The setters from here to setParameterTypes form a parameter block. Nearly the same block,
	 * with the same names and types, is repeated for the HdlParameter, UserParameter,
	 * BusParameter, GeneratorParameter, RegisterParameter, AddressBlockParameter and
	 * AddressSpaceParameter groups. A signature change in one block is not copied to the others by
	 * anything in Java, so each has to be edited on its own along with its native symbol.
	 */
	public static final native void HACGPFileGroupParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPFileGroupParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setDisplayName(long objId, String value );
	/**
	 * Enablement dependency, presence and resolve type are Strings. The enablement value itself, a
	 * few lines down, is a boolean, so the enablement settings of one parameter take four calls
	 * with two value types.
	 */
	public static final native void HACGPFileGroupParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPFileGroupParameterCommands_setName(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setIpxactId(long objId, String value );
	/**
	 * setOrder takes a double, so fractional values such as 2.5 pass through unchanged, and an int
	 * argument widens automatically (3 becomes 3.0). NaN and the infinities are also legal doubles
	 * and are not rejected by Java.
	 */
	public static final native void HACGPFileGroupParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPFileGroupParameterCommands_setValue(long objId, String value );
	/**
	 * The bit-string length is passed as a String, not an int. A numeric length has to be turned
	 * into text by the caller, for example String.valueOf(32) gives "32".
	 */
	public static final native void HACGPFileGroupParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueSource(long objId, String value );
	/**
	 * ValidationList and ValidationPairs each take one long, while the range bounds and validation
	 * type that follow are Strings.
	 */
	public static final native void HACGPFileGroupParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPFileGroupParameterCommands_setValueValidationPairs(long objId, long value );
	/**
	 * The maximum is declared before the minimum, but declaration order has no effect on call
	 * order. Both bounds are Strings, and Java never compares them, so a minimum greater than the
	 * maximum is not rejected here.
	 */
	public static final native void HACGPFileGroupParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueValidationType(long objId, String value );
	/**
	 * The Tcl expression text is sent as a String, and its arguments are sent separately as a long
	 * through setEnablementTclExprArguments and setValueTclExprArguments. Updating the expression
	 * does not update its arguments, and the reverse also holds.
	 */
	public static final native void HACGPFileGroupParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPFileGroupParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPFileGroupParameterCommands_setValueTclExprArguments(long objId, long value );
	/**
	 * setParameterTypes closes the FileGroupParameter block and takes a long, like the other
	 * list-like setters in the block.
	 */
	public static final native void HACGPFileGroupParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * HdlParameter setters repeat the parameter block, with one addition: setDataType, a String
	 * declared just after setConfigGroups. The other FileGroupParameter blocks have no DataType
	 * setter.
	 */
	public static final native void HACGPHdlParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPHdlParameterCommands_setDataType(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPHdlParameterCommands_setName(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPHdlParameterCommands_setValue(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPHdlParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPHdlParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPHdlParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPHdlParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPHdlParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * Port setters begin here. Declaration order, with BufferType first and Name much later, does
	 * not constrain call order, because nothing in Java links one call to the next.
	 */
	public static final native void HACGPPortCommands_setBufferType(long objId, String value );
	public static final native void HACGPPortCommands_setDescription(long objId, String value );
	public static final native void HACGPPortCommands_setDirection(long objId, String value );
	public static final native void HACGPPortCommands_setDisplayName(long objId, String value );
	/**
	 * The driver value and its format, bit-string length, resolve type and dependency are five
	 * separate String calls. Java does not check that the format matches the value text.
	 */
	public static final native void HACGPPortCommands_setDriverValue(long objId, String value );
	public static final native void HACGPPortCommands_setDriverValueFormat(long objId, String value );
	public static final native void HACGPPortCommands_setDriverValueBitStringLength(long objId, String value );
	public static final native void HACGPPortCommands_setDriverValueResolveType(long objId, String value );
	public static final native void HACGPPortCommands_setDriverValueDependency(long objId, String value );
	public static final native void HACGPPortCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPPortCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPPortCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPPortCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPPortCommands_setEndianness(long objId, String value );
	public static final native void HACGPPortCommands_setSampleRate(long objId, String value );
	/**
	 * Latency is a 32-bit int. A long latency must be cast by the caller, and a value above
	 * 2147483647 wraps: (int) 2147483648L gives -2147483648.
	 */
	public static final native void HACGPPortCommands_setLatency(long objId, int value );
	public static final native void HACGPPortCommands_setName(long objId, String value );
	public static final native void HACGPPortCommands_setSizeDescription(long objId, String value );
	/**
	 * SizeLeft and SizeRight further down are ints, while each side's dependency, resolve type,
	 * format type and bit-string length are Strings. Java does not relate the left and right
	 * values, so 0 and 7 in either order pass through unchanged.
	 */
	public static final native void HACGPPortCommands_setSizeLeft(long objId, int value );
	public static final native void HACGPPortCommands_setSizeLeftDependency(long objId, String value );
	public static final native void HACGPPortCommands_setSizeLeftResolveType(long objId, String value );
	public static final native void HACGPPortCommands_setSizeLeftFormatType(long objId, String value );
	public static final native void HACGPPortCommands_setSizeLeftBitStringLength(long objId, String value );
	public static final native void HACGPPortCommands_setSizeRight(long objId, int value );
	public static final native void HACGPPortCommands_setSizeRightDependency(long objId, String value );
	public static final native void HACGPPortCommands_setSizeRightResolveType(long objId, String value );
	public static final native void HACGPPortCommands_setSizeRightFormatType(long objId, String value );
	public static final native void HACGPPortCommands_setSizeRightBitStringLength(long objId, String value );
	/**
	 * Type definition and type name are two independent Strings. Java does not derive one from the
	 * other.
	 */
	public static final native void HACGPPortCommands_setTypeDefinition(long objId, String value );
	public static final native void HACGPPortCommands_setTypeName(long objId, String value );
	/**
	 * setViewNameRefs takes one long, not a Java list of names.
	 */
	public static final native void HACGPPortCommands_setViewNameRefs(long objId, long value );
	/**
	 * setIsVector is a boolean of its own. Java does not compute it from SizeLeft and SizeRight,
	 * so a caller changing the sizes must send this flag separately if it should follow them.
	 */
	public static final native void HACGPPortCommands_setIsVector(long objId, boolean value );
	/**
	 * UserParameter setters repeat the parameter block and add setUsage, which takes a long and
	 * sits between setIpxactId and setOrder.
	 */
	public static final native void HACGPUserParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPUserParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPUserParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPUserParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPUserParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPUserParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPUserParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPUserParameterCommands_setName(long objId, String value );
	public static final native void HACGPUserParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPUserParameterCommands_setUsage(long objId, long value );
	public static final native void HACGPUserParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPUserParameterCommands_setValue(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPUserParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPUserParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPUserParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPUserParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPUserParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPUserParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPUserParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * LicenseKey setters take three Strings: name, description and key type. Java does not
	 * validate the key type text.
	 */
	public static final native void HACGPLicenseKeyCommands_setName(long objId, String value );
	public static final native void HACGPLicenseKeyCommands_setDescription(long objId, String value );
	public static final native void HACGPLicenseKeyCommands_setKeyType(long objId, String value );
	/**
	 * Family setters take a name and a life-cycle value, both as Strings.
	 */
	public static final native void HACGPFamilyCommands_setName(long objId, String value );
	public static final native void HACGPFamilyCommands_setLifeCycle(long objId, String value );
	/**
	 * BusInterface setters begin here. Name, display name and description come first, followed by
	 * separate bus-type and abstraction-type setters.
	 */
	public static final native void HACGPBusInterfaceCommands_setName(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setDisplayName(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setDescription(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setBusTypeVendor(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setBusTypeLibrary(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setBusTypeName(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setBusTypeVersion(long objId, String value );
	/**
	 * setBusTypeVlnv stands beside separate vendor, library, name and version setters. Java keeps
	 * no link between them, so a consistent set must be sent by the caller. The same holds for
	 * setAbstractionTypeVlnv a few lines down.
	 */
	public static final native void HACGPBusInterfaceCommands_setBusTypeVlnv(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setAbstractionTypeVendor(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setAbstractionTypeLibrary(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setAbstractionTypeName(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setAbstractionTypeVersion(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setAbstractionTypeVlnv(long objId, String value );
	/**
	 * The interface mode is free text. Java does not restrict it to a fixed set of values.
	 */
	public static final native void HACGPBusInterfaceCommands_setInterfaceMode(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setMasterAddressSpaceRef(long objId, String value );
	/**
	 * The master base address is a String. Its format, bit-string length, resolve type and
	 * dependency follow as separate String calls, and Java does not check that they agree.
	 */
	public static final native void HACGPBusInterfaceCommands_setMasterBaseAddress(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setMasterBaseAddressFormat(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setMasterBaseAddressBitStringLength(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setMasterBaseAddressResolveType(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setMasterBaseAddressDependency(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setSlaveMemoryMapRef(long objId, String value );
	/**
	 * Monitor interface mode and monitor group are independent Strings, each sent in its own call.
	 */
	public static final native void HACGPBusInterfaceCommands_setMonitorInterfaceMode(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setMonitorGroup(long objId, String value );
	/**
	 * setSlaveBridges takes one long, and the flag after it, setConnectionRequired, is a boolean.
	 */
	public static final native void HACGPBusInterfaceCommands_setSlaveBridges(long objId, long value );
	public static final native void HACGPBusInterfaceCommands_setConnectionRequired(long objId, boolean value );
	public static final native void HACGPBusInterfaceCommands_setEndianness(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPBusInterfaceCommands_setEnablementValue(long objId, boolean value );
	/**
	 * setIsDeclaration is the last BusInterface setter, and it takes a boolean.
	 */
	public static final native void HACGPBusInterfaceCommands_setIsDeclaration(long objId, boolean value );
	/**
	 * BusParameter setters repeat the parameter block and, like UserParameter, include setUsage
	 * with a long value.
	 */
	public static final native void HACGPBusParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPBusParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPBusParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPBusParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPBusParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPBusParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPBusParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPBusParameterCommands_setName(long objId, String value );
	public static final native void HACGPBusParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPBusParameterCommands_setUsage(long objId, long value );
	public static final native void HACGPBusParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPBusParameterCommands_setValue(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPBusParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPBusParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPBusParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPBusParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPBusParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPBusParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPBusParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * PortMap setters begin with the logical and physical port names as Strings. The bounds for
	 * each side follow as separate int and String calls.
	 */
	public static final native void HACGPPortMapCommands_setLogicalName(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalName(long objId, String value );
	/**
	 * LogicalLeft and LogicalRight are ints, limited to -2147483648 to 2147483647. Each bound has
	 * its own dependency, resolve type, format type and bit-string length Strings.
	 */
	public static final native void HACGPPortMapCommands_setLogicalLeft(long objId, int value );
	public static final native void HACGPPortMapCommands_setLogicalLeftDependency(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalLeftResolveType(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalLeftFormatType(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalLeftBitStringLength(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalRight(long objId, int value );
	public static final native void HACGPPortMapCommands_setLogicalRightDependency(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalRightResolveType(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalRightFormatType(long objId, String value );
	public static final native void HACGPPortMapCommands_setLogicalRightBitStringLength(long objId, String value );
	/**
	 * setIsLogicalVector is sent on its own and is not derived from the logical bounds.
	 */
	public static final native void HACGPPortMapCommands_setIsLogicalVector(long objId, boolean value );
	/**
	 * The physical bounds mirror the logical ones: ints for PhysicalLeft and PhysicalRight,
	 * Strings for their metadata. setIsPhysicalVector closes the block as a separate boolean.
	 */
	public static final native void HACGPPortMapCommands_setPhysicalLeft(long objId, int value );
	public static final native void HACGPPortMapCommands_setPhysicalLeftDependency(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalLeftResolveType(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalLeftFormatType(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalLeftBitStringLength(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalRight(long objId, int value );
	public static final native void HACGPPortMapCommands_setPhysicalRightDependency(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalRightResolveType(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalRightFormatType(long objId, String value );
	public static final native void HACGPPortMapCommands_setPhysicalRightBitStringLength(long objId, String value );
	public static final native void HACGPPortMapCommands_setIsPhysicalVector(long objId, boolean value );
	/**
	 * GeneratorParameter setters repeat the parameter block exactly as FileGroupParameter has it,
	 * without Usage or DataType.
	 */
	public static final native void HACGPGeneratorParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPGeneratorParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPGeneratorParameterCommands_setName(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPGeneratorParameterCommands_setValue(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPGeneratorParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPGeneratorParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPGeneratorParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPGeneratorParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPGeneratorParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * RegisterParameter setters repeat the same parameter block, again without Usage or DataType.
	 */
	public static final native void HACGPRegisterParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPRegisterParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPRegisterParameterCommands_setName(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPRegisterParameterCommands_setValue(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPRegisterParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPRegisterParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPRegisterParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPRegisterParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPRegisterParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * AddressBlockParameter setters repeat the same parameter block with no additions.
	 */
	public static final native void HACGPAddressBlockParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPAddressBlockParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPAddressBlockParameterCommands_setName(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPAddressBlockParameterCommands_setValue(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPAddressBlockParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPAddressBlockParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPAddressBlockParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPAddressBlockParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPAddressBlockParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * AddressSpaceParameter setters repeat the same parameter block with no additions.
	 */
	public static final native void HACGPAddressSpaceParameterCommands_setConfigGroups(long objId, long value );
	public static final native void HACGPAddressSpaceParameterCommands_setDescription(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setEnablementValue(long objId, boolean value );
	public static final native void HACGPAddressSpaceParameterCommands_setName(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setIpxactId(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setOrder(long objId, double value );
	public static final native void HACGPAddressSpaceParameterCommands_setValue(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueDependency(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueFormat(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueSource(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setEnablementTclExpr(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueTclExpr(long objId, String value );
	public static final native void HACGPAddressSpaceParameterCommands_setEnablementTclExprArguments(long objId, long value );
	public static final native void HACGPAddressSpaceParameterCommands_setValueTclExprArguments(long objId, long value );
	public static final native void HACGPAddressSpaceParameterCommands_setParameterTypes(long objId, long value );
	/**
	 * Segment setters begin here. The address offset and range each come with format, bit-string
	 * length, resolve type and dependency setters.
	 */
	public static final native void HACGPSegmentCommands_setName(long objId, String value );
	public static final native void HACGPSegmentCommands_setDisplayName(long objId, String value );
	public static final native void HACGPSegmentCommands_setDescription(long objId, String value );
	/**
	 * The address offset is text, so Java puts no numeric width on it. A value that would not fit
	 * in a long, whose maximum is 9223372036854775807, can still be passed as a String.
	 */
	public static final native void HACGPSegmentCommands_setAddressOffset(long objId, String value );
	public static final native void HACGPSegmentCommands_setAddressOffsetFormat(long objId, String value );
	public static final native void HACGPSegmentCommands_setAddressOffsetBitStringLength(long objId, String value );
	public static final native void HACGPSegmentCommands_setAddressOffsetResolveType(long objId, String value );
	public static final native void HACGPSegmentCommands_setAddressOffsetDependency(long objId, String value );
	/**
	 * The segment range is also a String. Java does not check it against the address offset.
	 */
	public static final native void HACGPSegmentCommands_setRange(long objId, String value );
	public static final native void HACGPSegmentCommands_setRangeFormat(long objId, String value );
	public static final native void HACGPSegmentCommands_setRangeBitStringLength(long objId, String value );
	public static final native void HACGPSegmentCommands_setRangeResolveType(long objId, String value );
	public static final native void HACGPSegmentCommands_setRangeDependency(long objId, String value );
	/**
	 * ParameterDefinition setters begin here, with vendor, library, name, version and a separate
	 * Vlnv String that Java does not combine.
	 */
	public static final native void HACGPParameterDefinitionCommands_setVendor(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setLibrary(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setName(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setVersion(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setVlnv(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setDisplayName(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setDescription(long objId, String value );
	/**
	 * The scope setters for bus type, abstraction type and component type are Strings.
	 * setScopeSystemTool, a few lines down, is the one scope setter that takes a long.
	 */
	public static final native void HACGPParameterDefinitionCommands_setScopeBusTypeVlnv(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setScopeBusTypeMode(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setScopeAbstractionTypeVlnv(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setScopeAbstractionTypeMode(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setScopeComponentTypeVlnv(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setScopeSystemTool(long objId, long value );
	public static final native void HACGPParameterDefinitionCommands_setScopeCustom(long objId, String value );
	/**
	 * The XML file name is passed as text. Java does no path resolution or existence check before
	 * the call.
	 */
	public static final native void HACGPParameterDefinitionCommands_setXmlFileName(long objId, String value );
	/**
	 * The abstraction definition reference and the extends reference are both Vlnv Strings, sent
	 * independently.
	 */
	public static final native void HACGPParameterDefinitionCommands_setAbstractionDefinitionRefVlnv(long objId, String value );
	public static final native void HACGPParameterDefinitionCommands_setExtendsVlnv(long objId, String value );
	/**
	 * ParameterAbstraction setters begin here. Unlike the parameter blocks, this group has
	 * setDefaultValue and setProvision but no setValue or Tcl expression setters.
	 */
	public static final native void HACGPParameterAbstractionCommands_setName(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setProvision(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setDefaultValue(long objId, String value );
	/**
	 * setRequired is a boolean. It is independent of setDefaultValue, so both may be sent for the
	 * same objId.
	 */
	public static final native void HACGPParameterAbstractionCommands_setRequired(long objId, boolean value );
	public static final native void HACGPParameterAbstractionCommands_setDisplayName(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setIpxactId(long objId, String value );
	/**
	 * setOrder here also takes a double, the same as in the parameter blocks, so fractional order
	 * values are accepted.
	 */
	public static final native void HACGPParameterAbstractionCommands_setOrder(long objId, double value );
	public static final native void HACGPParameterAbstractionCommands_setValueFormat(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setValueResolveType(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setValueDependency(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setValueBitStringLength(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setValueValidationList(long objId, long value );
	public static final native void HACGPParameterAbstractionCommands_setValueValidationPairs(long objId, long value );
	public static final native void HACGPParameterAbstractionCommands_setValueValidationRangeMaximum(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setValueValidationRangeMinimum(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setValueValidationType(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setDescription(long objId, String value );
	/**
	 * Propagation source and conflict severity are free-text Strings. Java does not limit them to
	 * a fixed list.
	 */
	public static final native void HACGPParameterAbstractionCommands_setPropagationSource(long objId, String value );
	public static final native void HACGPParameterAbstractionCommands_setPropagationConflictSeverity(long objId, String value );
	/**
	 * ParameterAbstractionMap setters carry only the vendor, library, name, version and Vlnv
	 * Strings.
	 */
	public static final native void HACGPParameterAbstractionMapCommands_setVendor(long objId, String value );
	public static final native void HACGPParameterAbstractionMapCommands_setLibrary(long objId, String value );
	public static final native void HACGPParameterAbstractionMapCommands_setName(long objId, String value );
	public static final native void HACGPParameterAbstractionMapCommands_setVersion(long objId, String value );
	public static final native void HACGPParameterAbstractionMapCommands_setVlnv(long objId, String value );
	/**
	 * ParameterMap setters take a logical name and a local id, both as Strings.
	 */
	public static final native void HACGPParameterMapCommands_setLogicalName(long objId, String value );
	public static final native void HACGPParameterMapCommands_setLocalId(long objId, String value );
	/**
	 * Generator setters begin here. Name, display name and description are Strings, and setHidden
	 * is a boolean.
	 */
	public static final native void HACGPGeneratorCommands_setName(long objId, String value );
	public static final native void HACGPGeneratorCommands_setDisplayName(long objId, String value );
	public static final native void HACGPGeneratorCommands_setDescription(long objId, String value );
	public static final native void HACGPGeneratorCommands_setHidden(long objId, boolean value );
	public static final native void HACGPGeneratorCommands_setScope(long objId, String value );
	/**
	 * setPhase takes a double, so a value such as 1.5 passes as given, and an int argument widens
	 * to a double.
	 */
	public static final native void HACGPGeneratorCommands_setPhase(long objId, double value );
	/**
	 * The executable, API type and transport method are Strings. Java does not look at or run the
	 * executable value.
	 */
	public static final native void HACGPGeneratorCommands_setExe(long objId, String value );
	public static final native void HACGPGeneratorCommands_setApiType(long objId, String value );
	public static final native void HACGPGeneratorCommands_setTransportMethod(long objId, String value );
	/**
	 * HACGPGeneratorCommands_setGroup takes a long, while
	 * HACGPAbstractionDefinitionPortsPortCommands_setGroup at the end takes a String. The two
	 * names match but their types do not.
	 */
	public static final native void HACGPGeneratorCommands_setGroup(long objId, long value );
	/**
	 * MemoryMap setters hold name, display name, description and the four enablement setters;
	 * setEnablementValue is again a boolean.
	 */
	public static final native void HACGPMemoryMapCommands_setName(long objId, String value );
	public static final native void HACGPMemoryMapCommands_setDisplayName(long objId, String value );
	public static final native void HACGPMemoryMapCommands_setDescription(long objId, String value );
	public static final native void HACGPMemoryMapCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPMemoryMapCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPMemoryMapCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPMemoryMapCommands_setEnablementValue(long objId, boolean value );
	/**
	 * AddressBlock setters begin here. Base address, range and width each come with their own
	 * format, bit-string length, resolve type and dependency Strings.
	 */
	public static final native void HACGPAddressBlockCommands_setName(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setDisplayName(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setDescription(long objId, String value );
	/**
	 * The base address is text, so it is not bounded by Java integer types. Any formatting is the
	 * caller's job.
	 */
	public static final native void HACGPAddressBlockCommands_setBaseAddress(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setBaseAddressFormat(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setBaseAddressBitStringLength(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setBaseAddressResolveType(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setBaseAddressDependency(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setRange(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setRangeFormat(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setRangeBitStringLength(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setRangeResolveType(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setRangeDependency(long objId, String value );
	/**
	 * The range minimum and maximum are Strings that Java never compares, so their order and
	 * consistency rest with the caller.
	 */
	public static final native void HACGPAddressBlockCommands_setRangeMinimum(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setRangeMaximum(long objId, String value );
	/**
	 * Width is a String here, while HACGPRegisterCommands_setSize takes an int. The two are not
	 * interchangeable without a conversion.
	 */
	public static final native void HACGPAddressBlockCommands_setWidth(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setWidthFormat(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setWidthBitStringLength(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setWidthResolveType(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setWidthDependency(long objId, String value );
	/**
	 * The address block's usage is a String, unlike the long setUsage in the UserParameter and
	 * BusParameter blocks.
	 */
	public static final native void HACGPAddressBlockCommands_setUsage(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setAccess(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPAddressBlockCommands_setEnablementValue(long objId, boolean value );
	/**
	 * Register setters begin here. Name, display name and description are Strings, followed by
	 * setDim, which takes a long.
	 */
	public static final native void HACGPRegisterCommands_setName(long objId, String value );
	public static final native void HACGPRegisterCommands_setDisplayName(long objId, String value );
	public static final native void HACGPRegisterCommands_setDescription(long objId, String value );
	public static final native void HACGPRegisterCommands_setDim(long objId, long value );
	public static final native void HACGPRegisterCommands_setAddressOffset(long objId, String value );
	public static final native void HACGPRegisterCommands_setTypeIdentifier(long objId, String value );
	/**
	 * setSize is an int, so sizes above 2147483647 cannot be expressed. Its format, bit-string
	 * length, resolve type and dependency follow as Strings.
	 */
	public static final native void HACGPRegisterCommands_setSize(long objId, int value );
	public static final native void HACGPRegisterCommands_setSizeFormat(long objId, String value );
	public static final native void HACGPRegisterCommands_setSizeBitStringLength(long objId, String value );
	public static final native void HACGPRegisterCommands_setSizeResolveType(long objId, String value );
	public static final native void HACGPRegisterCommands_setSizeDependency(long objId, String value );
	/**
	 * setIsVolatile is a boolean, and setAccess is free text.
	 */
	public static final native void HACGPRegisterCommands_setIsVolatile(long objId, boolean value );
	public static final native void HACGPRegisterCommands_setAccess(long objId, String value );
	/**
	 * The reset value is a String, with its format, bit-string length, resolve type and dependency
	 * following. Java does not check it against setSize.
	 */
	public static final native void HACGPRegisterCommands_setResetValue(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetValueFormat(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetValueBitStringLength(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetValueResolveType(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetValueDependency(long objId, String value );
	/**
	 * The reset mask mirrors the reset value: a String plus four metadata Strings, each sent
	 * separately.
	 */
	public static final native void HACGPRegisterCommands_setResetMask(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetMaskFormat(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetMaskBitStringLength(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetMaskResolveType(long objId, String value );
	public static final native void HACGPRegisterCommands_setResetMaskDependency(long objId, String value );
	public static final native void HACGPRegisterCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPRegisterCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPRegisterCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPRegisterCommands_setEnablementValue(long objId, boolean value );
	/**
	 * Field setters begin here, with name, display name and description as Strings.
	 */
	public static final native void HACGPFieldCommands_setName(long objId, String value );
	public static final native void HACGPFieldCommands_setDisplayName(long objId, String value );
	public static final native void HACGPFieldCommands_setDescription(long objId, String value );
	/**
	 * BitOffset is an int, and the next setter, setTypeIdentifier, is a String. Java does not
	 * relate the offset to any register size.
	 */
	public static final native void HACGPFieldCommands_setBitOffset(long objId, int value );
	public static final native void HACGPFieldCommands_setTypeIdentifier(long objId, String value );
	/**
	 * BitWidth is an int, with format, bit-string length, resolve type and dependency as Strings.
	 * Java does not check that offset plus width stays in any range.
	 */
	public static final native void HACGPFieldCommands_setBitWidth(long objId, int value );
	public static final native void HACGPFieldCommands_setBitWidthFormat(long objId, String value );
	public static final native void HACGPFieldCommands_setBitWidthBitStringLength(long objId, String value );
	public static final native void HACGPFieldCommands_setBitWidthResolveType(long objId, String value );
	public static final native void HACGPFieldCommands_setBitWidthDependency(long objId, String value );
	public static final native void HACGPFieldCommands_setIsVolatile(long objId, boolean value );
	public static final native void HACGPFieldCommands_setAccess(long objId, String value );
	/**
	 * Enumerated values are sent as one long, and setUseEnumeratedValues is a separate boolean.
	 * Sending one does not change the other.
	 */
	public static final native void HACGPFieldCommands_setEnumeratedValues(long objId, long value );
	public static final native void HACGPFieldCommands_setModifiedWriteValue(long objId, String value );
	public static final native void HACGPFieldCommands_setWriteAsRead(long objId, boolean value );
	public static final native void HACGPFieldCommands_setUseEnumeratedValues(long objId, boolean value );
	/**
	 * The write-value constraint bounds are Strings that are never compared in Java.
	 */
	public static final native void HACGPFieldCommands_setWriteValueConstraintMinimum(long objId, String value );
	public static final native void HACGPFieldCommands_setWriteValueConstraintMaximum(long objId, String value );
	public static final native void HACGPFieldCommands_setReadAction(long objId, String value );
	public static final native void HACGPFieldCommands_setTestConstraint(long objId, String value );
	/**
	 * setTestable is a boolean, while setTestConstraint just above it is a String. They are set
	 * independently.
	 */
	public static final native void HACGPFieldCommands_setTestable(long objId, boolean value );
	/**
	 * SubspaceMap setters begin here. The base address is a String, with the usual format,
	 * bit-string length, resolve type and dependency Strings.
	 */
	public static final native void HACGPSubspaceMapCommands_setName(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setDisplayName(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setDescription(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setBaseAddress(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setBaseAddressFormat(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setBaseAddressBitStringLength(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setBaseAddressResolveType(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setBaseAddressDependency(long objId, String value );
	/**
	 * The master and segment references are passed by name as Strings. Java does not check that
	 * the named objects exist.
	 */
	public static final native void HACGPSubspaceMapCommands_setMasterRef(long objId, String value );
	public static final native void HACGPSubspaceMapCommands_setSegmentRef(long objId, String value );
	/**
	 * Channel setters take name, display name and description as Strings, plus one long for the
	 * bus-interface references.
	 */
	public static final native void HACGPChannelCommands_setName(long objId, String value );
	public static final native void HACGPChannelCommands_setDisplayName(long objId, String value );
	public static final native void HACGPChannelCommands_setDescription(long objId, String value );
	public static final native void HACGPChannelCommands_setBusInterfaceRefs(long objId, long value );
	/**
	 * Cpu setters begin here. Endian, instance path, bootloop file and processor type are all
	 * Strings.
	 */
	public static final native void HACGPCpuCommands_setName(long objId, String value );
	public static final native void HACGPCpuCommands_setDisplayName(long objId, String value );
	public static final native void HACGPCpuCommands_setDescription(long objId, String value );
	public static final native void HACGPCpuCommands_setEndian(long objId, String value );
	public static final native void HACGPCpuCommands_setInstancePath(long objId, String value );
	public static final native void HACGPCpuCommands_setBootloopFile(long objId, String value );
	public static final native void HACGPCpuCommands_setProcessorType(long objId, String value );
	/**
	 * setIsVisible takes a String, not a boolean, so a caller with a boolean must convert it to
	 * text first.
	 */
	public static final native void HACGPCpuCommands_setIsVisible(long objId, String value );
	/**
	 * The address-space references are sent as one long, not as a Java collection.
	 */
	public static final native void HACGPCpuCommands_setAddressSpaceRefs(long objId, long value );
	/**
	 * AddressSpace setters begin here. Range and width each come with format, bit-string length,
	 * resolve type and dependency Strings.
	 */
	public static final native void HACGPAddressSpaceCommands_setName(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setDisplayName(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setDescription(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRange(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRangeFormat(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRangeBitStringLength(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRangeResolveType(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRangeDependency(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRangeMinimum(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setRangeMaximum(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setWidth(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setWidthFormat(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setWidthBitStringLength(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setWidthResolveType(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setWidthDependency(long objId, String value );
	/**
	 * setAddressUnitBits is an int, so a long value must be cast; (int) 4294967304L, for example,
	 * becomes 8.
	 */
	public static final native void HACGPAddressSpaceCommands_setAddressUnitBits(long objId, int value );
	/**
	 * The local memory map's name, display name and description are three separate Strings on the
	 * address space object.
	 */
	public static final native void HACGPAddressSpaceCommands_setLocalMemoryMapName(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setLocalMemoryMapDisplayName(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setLocalMemoryMapDescription(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setEnablementDependency(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setEnablementPresence(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setEnablementResolveType(long objId, String value );
	public static final native void HACGPAddressSpaceCommands_setEnablementValue(long objId, boolean value );
	/**
	 * BusDefinition setters begin here, with separate vendor, library, name, version and Vlnv
	 * Strings that Java does not combine.
	 */
	public static final native void HACGPBusDefinitionCommands_setVendor(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setLibrary(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setName(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setVersion(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setVlnv(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setDescription(long objId, String value );
	/**
	 * The extends vendor, library, name, version and Vlnv are five independent Strings. Java does
	 * not keep them consistent with one another.
	 */
	public static final native void HACGPBusDefinitionCommands_setExtendsVendor(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setExtendsLibrary(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setExtendsName(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setExtendsVersion(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setExtendsVlnv(long objId, String value );
	/**
	 * MaxMasters and MaxSlaves are ints. Java accepts negative values such as -1 without
	 * complaint.
	 */
	public static final native void HACGPBusDefinitionCommands_setMaxMasters(long objId, int value );
	public static final native void HACGPBusDefinitionCommands_setMaxSlaves(long objId, int value );
	/**
	 * DirectConnection and IsAddressable are independent booleans.
	 */
	public static final native void HACGPBusDefinitionCommands_setDirectConnection(long objId, boolean value );
	public static final native void HACGPBusDefinitionCommands_setIsAddressable(long objId, boolean value );
	/**
	 * System group names are sent as one long, and the XML file name, display name and display
	 * category that follow are Strings.
	 */
	public static final native void HACGPBusDefinitionCommands_setSystemGroupNames(long objId, long value );
	public static final native void HACGPBusDefinitionCommands_setXmlFileName(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setDisplayName(long objId, String value );
	public static final native void HACGPBusDefinitionCommands_setDisplayCategory(long objId, String value );
	/**
	 * AbstractionDefinition setters begin here, with the same vendor, library, name, version, Vlnv
	 * and extends pattern as BusDefinition.
	 */
	public static final native void HACGPAbstractionDefinitionCommands_setVendor(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setLibrary(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setVersion(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setVlnv(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setDescription(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setExtendsVendor(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setExtendsLibrary(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setExtendsName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setExtendsVersion(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setExtendsVlnv(long objId, String value );
	/**
	 * The bus type appears again as separate vendor, library, name, version and Vlnv Strings. Java
	 * does not check them against any BusDefinition values.
	 */
	public static final native void HACGPAbstractionDefinitionCommands_setBusTypeVendor(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setBusTypeLibrary(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setBusTypeName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setBusTypeVersion(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setBusTypeVlnv(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setXmlFileName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setDisplayName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionCommands_setDisplayCategory(long objId, String value );
	/**
	 * AbstractionDefinitionPortsPort setters begin here, with name, display name and description
	 * as Strings.
	 */
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setDisplayName(long objId, String value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setDescription(long objId, String value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setMasterPresence(long objId, String value );
	/**
	 * MasterWidth and SlaveWidth are ints, while the presence and direction values for each side
	 * are Strings.
	 */
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setMasterWidth(long objId, int value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setMasterDirection(long objId, String value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setSlavePresence(long objId, String value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setSlaveWidth(long objId, int value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setSlaveDirection(long objId, String value );
	/**
	 * IsAddress, IsData, IsClock and IsReset are four independent booleans. Java does not stop
	 * more than one of them from being true at the same time.
	 */
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setIsAddress(long objId, boolean value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setIsData(long objId, boolean value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setIsClock(long objId, boolean value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setIsReset(long objId, boolean value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setDefaultValue(long objId, String value );
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setTristateRole(long objId, String value );
	/**
	 * setGroup here takes a String, unlike HACGPGeneratorCommands_setGroup, which takes a long. It
	 * is the last setter declared in the class.
	 */
	public static final native void HACGPAbstractionDefinitionPortsPortCommands_setGroup(long objId, String value );

}

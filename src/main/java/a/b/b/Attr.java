/*
 * Holds a fixed set of named int constants in a class that cannot be instantiated. All values
 * share the same upper 16 bits, 0x7f02, and they rise in the same order as the names sort
 * alphabetically.
 */
package a.b.b;

public final class Attr {
	private Attr() { }  // prevent accidental construction

	/**
	 * Values are ascending but not contiguous (alpha is 0x27 and coordinatorLayoutStyle is 0x5e),
	 * so a new entry's value cannot be inferred from its neighbours.
	 */
	public static final int alpha = 0x7f020027;

	public static final int coordinatorLayoutStyle = 0x7f02005e;

	public static final int font = 0x7f020073;

	public static final int fontProviderAuthority = 0x7f020075;

	public static final int fontProviderCerts = 0x7f020076;

	public static final int fontProviderFetchStrategy = 0x7f020077;

	public static final int fontProviderFetchTimeout = 0x7f020078;

	public static final int fontProviderPackage = 0x7f020079;

	public static final int fontProviderQuery = 0x7f02007a;

	public static final int fontStyle = 0x7f02007b;

	public static final int fontVariationSettings = 0x7f02007c;

	public static final int fontWeight = 0x7f02007d;

	public static final int keylines = 0x7f02008d;

	public static final int layout_anchor = 0x7f020090;

	public static final int layout_anchorGravity = 0x7f020091;

	public static final int layout_behavior = 0x7f020092;

	public static final int layout_dodgeInsetEdges = 0x7f020093;

	public static final int layout_insetEdge = 0x7f020094;

	public static final int layout_keyline = 0x7f020095;

	public static final int statusBarBackground = 0x7f0200d0;

	public static final int ttcIndex = 0x7f020103;

}

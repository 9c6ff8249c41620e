package com.sap.sxe.util.xml;

public class XMLUmlautConverter {
  private static final String a_UMLAUT = "&auml;";
  private static final String u_UMLAUT = "&uuml;";
  private static final String o_UMLAUT = "&ouml;";
  private static final String A_UMLAUT = "&Auml;";
  private static final String U_UMLAUT = "&Uuml;";
  private static final String O_UMLAUT = "&Ouml;";
  private static final String SZ       = "&szlig;";

  private static final char[] A_UMLAUT_CHAR = {'\u00c4'};
  private static final char[] U_UMLAUT_CHAR = {'\u00dc'};
  private static final char[] O_UMLAUT_CHAR = {'\u00d6'};
  private static final char[] a_UMLAUT_CHAR = {'\u00e4'};
  private static final char[] u_UMLAUT_CHAR = {'\u00fc'};
  private static final char[] o_UMLAUT_CHAR = {'\u00f6'};
  private static final char[] SZ_CHAR       = {'\u00df'};

  /**
   * convert:
   * <UL>
   *  <LI> the capital letter AE with diaresis to a replacement sequence</LI>
   *  <LI> the capital letter OE with diaresis to a replacement sequence</LI>
   *  <LI> the capital letter UE with diaresis to a replacement sequence</LI>
   *  <LI> the non-capital letter ae with a diaresis to a replacement sequence</LI>
   *  <LI> the non-capital letter ue with a diaresis to a replacement sequence</LI>
   *  <LI> the non-capital letter oe with a diaresis to a replacement sequence</LI>
   *  <LI> the non-capital letter sz to a replacement sequence</LI>
   * </UL>
   *
   * @param aString the string to be converted
   * @return a String in which all occurences of capital AE with diaresis,
   * capital OE with diaresis, capital UE with diaresis, non-capital AE with diaresis,
   * UE with diaresis, OE with diaresis and SZ are replaced by their corresponding
   * entity references and the rest of <I>aString</I> unchanged
   */
  public static String convert(String aString) {
    // Each replacement rescans the whole string once per character; the entity strings contain no
    // target characters, so the order of these calls does not matter.
    aString = replace(aString, new String(A_UMLAUT_CHAR), A_UMLAUT);
    aString = replace(aString, new String(U_UMLAUT_CHAR), U_UMLAUT);
    aString = replace(aString, new String(O_UMLAUT_CHAR), O_UMLAUT);
    aString = replace(aString, new String(a_UMLAUT_CHAR), a_UMLAUT);
    aString = replace(aString, new String(u_UMLAUT_CHAR), u_UMLAUT);
    aString = replace(aString, new String(o_UMLAUT_CHAR), o_UMLAUT);
    aString = replace(aString, new String(SZ_CHAR),       SZ);

    return aString;
  }

  /**
   * replace each substring of this string that matches the literal target
   * sequence with the specified literal replacement sequence. The
   * replacement proceeds from the beginning of the string to the end, for
   * example, replacing "aa" with "b" in the string "aaa" will result in
   * "ba" rather than "ab".
   *
   * @param source - the source string
   * @param toBeReplaced a sequence of char values to be replaced
   * @param toBeInserted a sequence of char values used as replacement
   * @return a string derived from the source string by replacing every
   * occurrence of toBeReplaced with the replacement sequence.
   */
  private static String replace(String source, String toBeReplaced,
                                String toBeInserted) {
    // Recursive on the rest after each match, so recursion depth equals the number of occurrences,
    // and very long inputs with many matches may overflow the stack.
    int i = source.indexOf(toBeReplaced);
    if (i == -1) return source;

    String s1 = "";
    // With a match at index 0, s1 stays empty.
    if (i > 0) s1 = source.substring(0,i);
    String s2 = replace(source.substring(i + toBeReplaced.length()),
                        toBeReplaced, toBeInserted);
    StringBuffer result=new StringBuffer(s1);
    result.append(toBeInserted);
    result.append(s2);
    return result.toString();
  }

  public static void main(String[] args) {}
}

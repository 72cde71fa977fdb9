/*
 * Converts between Java strings and fixed-length, NUL-padded byte fields. string2ASCII pads or
 * truncates to nsize, and toValidString cuts a string at its first NUL.
 */
package com.ixlatix.monitoring;

public class CommonMethod {

	public static byte[] string2ASCII(String str, int nsize)
	{
		if (str==null||"".equals(str))
		{
			return null;
		}
		char[] chars = str.toCharArray();
		// For "AB" with nsize 4 the result is 65, 66, 0, 0. Characters past nsize are dropped, and
		// each cast keeps only the low byte of a char.
		byte[] byResults = new byte[nsize];
		for(int i=0;i<nsize;++i)
		{
			if (i < chars.length) {
				byResults[i] = CommonMethod.char2ASCII(chars[i]);
			}else {
				byResults[i] = CommonMethod.char2ASCII('\0');
			}
		}

		return byResults;
	}

	public static String toValidString(String str) {
		String[] array = str.split("\0", 2);//$NON-NLS-1$;

		return array[0];
	}

	public static byte char2ASCII(char c){
		return (byte)c;
	}
}

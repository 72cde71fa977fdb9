/*
 * Holds a String array the same way as ArrayListParam5, but the field-by-field constructor fills
 * 65 slots. Callers read the whole array through getmData or one slot through getData, and setData
 * replaces it.
 */
package com.ixlatix.common;

public class ArrayListParam65 {
	/**
	 * Shared with callers: the array constructor, getmData and setData all pass the same
	 * reference, so writes through any of them are seen by the others.
	 */
	private String[] mData;

	/**
	 * No copy is made, so later edits to the passed array show through getData.
	 */
	public ArrayListParam65(String[] mData){
		this.mData = mData;
	}

	/**
	 * Argument _dataN lands at index N, so index 64 is the last; null arguments are stored as
	 * null.
	 */
	public ArrayListParam65(String _data0,String _data1,String _data2,String _data3,
			String _data4,String _data5,String _data6,String _data7,
			String _data8,String _data9,String _data10,String _data11,
			String _data12,String _data13,String _data14,String _data15,
			String _data16,String _data17,String _data18,String _data19,
			String _data20,String _data21,String _data22,String _data23,
			String _data24,String _data25,String _data26,String _data27,
			String _data28,String _data29,String _data30,String _data31,
			String _data32,String _data33,String _data34,String _data35,
			String _data36,String _data37,String _data38,String _data39,
			String _data40,String _data41,String _data42,String _data43,
			String _data44,String _data45,String _data46,String _data47,
			String _data48,String _data49,String _data50,String _data51,
			String _data52,String _data53,String _data54,String _data55,
			String _data56,String _data57,String _data58,String _data59,
			String _data60,String _data61,String _data62,String _data63,
			String _data64){
		// The length is fixed at 65 here, while the array constructor and setData accept any
		// length, including zero.
		this.mData = new String[65];
		this.mData[0] = _data0;this.mData[1] = _data1;this.mData[2] = _data2;this.mData[3] = _data3;
		this.mData[4] = _data4;this.mData[5] = _data5;this.mData[6] = _data6;this.mData[7] = _data7;
		this.mData[8] = _data8;this.mData[9] = _data9;this.mData[10] = _data10;this.mData[11] = _data11;
		this.mData[12] = _data12;this.mData[13] = _data13;this.mData[14] = _data14;this.mData[15] = _data15;
		this.mData[16] = _data16;this.mData[17] = _data17;this.mData[18] = _data18;this.mData[19] = _data19;
		this.mData[20] = _data20;this.mData[21] = _data21;this.mData[22] = _data22;this.mData[23] = _data23;
		this.mData[24] = _data24;this.mData[25] = _data25;this.mData[26] = _data26;this.mData[27] = _data27;
		this.mData[28] = _data28;this.mData[29] = _data29;this.mData[30] = _data30;this.mData[31] = _data31;
		this.mData[32] = _data32;this.mData[33] = _data33;this.mData[34] = _data34;this.mData[35] = _data35;
		this.mData[36] = _data36;this.mData[37] = _data37;this.mData[38] = _data38;this.mData[39] = _data39;
		this.mData[40] = _data40;this.mData[41] = _data41;this.mData[42] = _data42;this.mData[43] = _data43;
		this.mData[44] = _data44;this.mData[45] = _data45;this.mData[46] = _data46;this.mData[47] = _data47;
		this.mData[48] = _data48;this.mData[49] = _data49;this.mData[50] = _data50;this.mData[51] = _data51;
		this.mData[52] = _data52;this.mData[53] = _data53;this.mData[54] = _data54;this.mData[55] = _data55;
		this.mData[56] = _data56;this.mData[57] = _data57;this.mData[58] = _data58;this.mData[59] = _data59;
		this.mData[60] = _data60;this.mData[61] = _data61;this.mData[62] = _data62;this.mData[63] = _data63;
		this.mData[64] = _data64;
		}

	public String[] getmData() {
		return mData;
	}

	/**
	 * Indexes outside 0 to length minus one throw ArrayIndexOutOfBoundsException; a null array
	 * throws NullPointerException.
	 */
	public String getData(int i){
		return mData[i];
	}
	
	/**
	 * Replaces the whole array rather than copying into it, so references obtained earlier from
	 * getmData keep the old contents.
	 */
	public void setData(String[] mData) {
		this.mData = mData;
	}	
}

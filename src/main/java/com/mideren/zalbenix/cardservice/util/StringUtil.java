/*
 * Static string, hex and byte helpers for fixed-width fields: empty checks, byte-level padding and
 * truncation, hex and binary conversion, hex dumps, random digit strings and grouped number
 * formatting. The numeric and String format overloads all end in the two byte-array format
 * methods, which build a buffer of exactly size bytes; the dump(byte[], int, int) variants reuse
 * format to zero-pad their hex columns. lPad and rPad share padString, which measures width in
 * EUC-KR bytes rather than chars. The class holds no mutable state, and several methods throw on
 * null input instead of returning a default.
 */
package com.mideren.zalbenix.cardservice.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Random;

import lombok.SneakyThrows;

public class StringUtil {
	/**
	 * Returns true as soon as any argument is null or empty; a null array or no arguments gives
	 * false.
	 */
	public static boolean isEmpties(String... strings) {
		for (int i = 0; strings != null && i < strings.length; i++) {
			if (isEmpty(strings[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for null or zero length; a whitespace-only string counts as non-empty.
	 */
	public static boolean isEmpty(String str) {
		return !(str != null && str.length() != 0 && !str.equals(null));
	}

	public static String transNull(String str, String rep) {
		// Also treats the literal text "null" or "(null)", in any case, as missing:
		// transNull("NULL", "-") returns "-".
		return (isEmpty(str) || "null".equalsIgnoreCase(str) || "(null)".equalsIgnoreCase(str)) ? rep : str;
	}

	public static String transNull(String str) {
		return transNull(str, "");
	}



	public static String getTransForMat(String str){
		// Returns the first fixed label when str exactly matches one of the listed names, and the
		// second label for anything else, including unknown names. A null str throws
		// NullPointerException.
		if(str.equals("도시철도(공통)") ||	str.equals("서울메트로") ||	str.equals("한국철도공사") ||	str.equals("서울도시철도공사") ||	str.equals("204인천지하철") ||	str.equals("2059호선") ||	str.equals("206공항철도") ||	str.equals("207공항철도 일반") ||	str.equals("208신분당선")||	str.equals("경기철도")||	str.equals("232의정부경전철")||	str.equals("231용인경전철")||	str.equals("구_그룹코드(지하철)")||	str.equals("구_그룹코드1(구서울일반)")||	str.equals("구_그룹코드3(경기환승)")||	str.equals("구_그룹코드4(인천지/간선)")||	str.equals("구_그룹코드5(인천지하철)")||	str.equals("구_그룹코드6(인천광역)")	||	str.equals("구_그룹코드7(비환승)")){
			str="지하철";
		}else{
			str="버스";
		}
		return str;
	}

	public static String toHexString(byte[] b){ 
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<b.length;i++){
			// Adding 0x100 forces three hex digits, so dropping the first keeps a zero-padded
			// pair: 0x0a becomes 0x10a, then "10a", then "0a".
			sb.append (Integer.toHexString ((b[i] & 0xff)+0x100).substring(1));
		}
		return sb.toString();

	}

	public static String toHexStringbyOneByte(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<b.length; i++) {
			sb.append (String.format("%02x", b[i] & 0xFF));
		}

		return sb.toString();
	}

	/**
	 * Hexes only the first len bytes.
	 */
	public static String toHexStringbyOneByte(byte[] b, int len) {
		StringBuilder sb = new StringBuilder();

		for(int i=0; i<len; i++) {
			sb.append (String.format("%02x", b[i] & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * start is inclusive and end exclusive.
	 */
	public static String toHexStringbyOneByte(byte[] b, int start, int end) {
		StringBuilder sb = new StringBuilder();
		for(int i=start; i<end; i++) {
			sb.append (String.format("%02x", b[i] & 0xFF));
		}

		return sb.toString();
	}

	public static String hexStringTobyteString(String str){
		StringBuilder sb =  new StringBuilder();

		// BigInteger drops leading zeros and toByteArray can add a sign byte. So "ff" becomes [0,
		// -1], and the result joins the signed decimal bytes as "0-1".
		BigInteger bi = new BigInteger(str,16);
		byte[] byte_array = bi.toByteArray();
		for(int j=0;j<byte_array.length;j++){
			sb.append(byte_array[j]);
		}

		return sb.toString();
	}

	/**
	 * Numeric overloads default to zero fill, right-justified: format(42, 5) gives "00042", and
	 * format(-5, 4) gives "00-5".
	 */
	public static String format(short n, int size) {
		return format(n, size, '0', false);
	}
	public static String format(short n, int size, char filler, boolean leftJustify) {
		return format(Short.toString(n).getBytes(), size, filler, leftJustify);
	}
	public static String format(int n, int size) {
		return format(n, size, '0', false);
	}
	public static String format(int n, int size, char filler, boolean leftJustify) {
		return format(Integer.toString(n).getBytes(), size, filler, leftJustify);
	}
	public static String format(float n, int size) {
		return format(n, size, '0', false);
	}
	public static String format(float n, int size, char filler, boolean leftJustify) {
		return format(Float.toString(n).getBytes(), size, filler, leftJustify);
	}
	public static String format(double n, int size) {
		return format(n, size, '0', false);
	}
	public static String format(double n, int size, char filler, boolean leftJustify) {
		return format(Double.toString(n).getBytes(), size, filler, leftJustify);
	}
	/**
	 * String overloads default to space fill, left-justified.
	 */
	public static String format(String s, int size) {
		return format(s, size, ' ', true);
	}
	public static String format(String s, int size, String charsetName) {
		return format(s, size, ' ', true, charsetName);
	}
	public static String format(String s, int size, char filler, boolean leftJustify) {
		return format(s == null ? null : s.getBytes(), size, filler, leftJustify);
	} 
	@SneakyThrows
	public static String format(String s, int size, char filler, boolean leftJustify, String charsetName) {
		return format(s == null ? null : s.getBytes(charsetName), size, filler, leftJustify, charsetName);
	}
	/**
	 * Builds exactly size bytes and decodes them with the platform charset; a null input yields
	 * size filler bytes.
	 */
	public static String format(byte[] bytes, int size, char filler, boolean leftJustify) {
		byte[] buff = new byte[size];
		if (bytes == null) {
			for (int i = 0; i < size; i++)
				buff[i] = (byte) filler;
		} else {
			// Left-justify copies the input and then fills; input longer than size keeps its first
			// size bytes.
			if (leftJustify) {
				for (int i = 0, j = 0; i < size; i++) {
					if (i < bytes.length) {
						buff[i] = bytes[j++];
					} else {
						buff[i] = (byte) filler;
					}
				}
			} else {
				for (int i = 0, j = 0; i < size; i++) {
					// When input is longer than size, size - bytes.length is negative, so no
					// filler is written and the first size bytes are kept: format(123456, 4) gives
					// "1234".
					if (i < size - bytes.length) {
						buff[i] = (byte) filler;
					} else {
						buff[i] = bytes[j++];
					}
				}
			}
		}
		return new String(buff);
	} 
	/**
	 * Same layout as the overload above, but decodes with charsetName, the charset format(String,
	 * ..., charsetName) encoded with, so multibyte text that fits comes back unchanged.
	 */
	@SneakyThrows
	public static String format(byte[] bytes, int size, char filler, boolean leftJustify, String charsetName) {
		byte[] buff = new byte[size]; 
		if (bytes == null) {
			for (int i = 0; i < size; i++)
				buff[i] = (byte) filler;
		} else {
			if (leftJustify) {
				for (int i = 0, j = 0; i < size; i++) {
					if (i < bytes.length) {
						buff[i] = bytes[j++];
					} else {
						buff[i] = (byte) filler;
					}
				}
			} else {
				for (int i = 0, j = 0; i < size; i++) {
					if (i < size - bytes.length) {
						buff[i] = (byte) filler;
					} else {
						buff[i] = bytes[j++];
					}
				}
			}
		}
		return new String(buff, 0, size, charsetName);
	} 
	// Cuts to maxLen bytes without splitting a two-byte Hangul character.
	public static String trimHan(String src, int maxLen) {   
		if(src == null) return "";  
          // Length is measured in platform-default-charset bytes.
          byte[] bytes = src.getBytes();  
          if(maxLen <= 0) return "";  
          if(maxLen >= bytes.length) return src;   
          byte[] buff = new byte[maxLen];  
          // han counts kept bytes above 0x7f. With two-byte characters, an odd count ending on a
          // high byte means the cut splits a character, so that byte is dropped: "A" plus one
          // two-byte character with maxLen 2 keeps "A" and a lead byte, han is 1, and "A" is
          // returned.
          int han = 0; 
          for(int i = 0; i < maxLen; i++) {  
              buff[i] = bytes[i];   
              if((buff[i] & 0xff) > 0x7f) han++;  
          }   
          return new String(buff, 0, ((han % 2 != 0) && ((buff[maxLen-1] & 0xff) > 0x7f))? maxLen-1 : maxLen);
	} 
	/**
	 * Prints size bytes, 16 per line: a 4-digit hex offset, the hex bytes, three spaces, then each
	 * byte as a character if it is 0x20–0x7f, otherwise '.'.
	 */
	public static String dump(byte[] bytes, int size) {   
		StringBuffer disp = new StringBuffer();
		// j tracks the position within the line and resets at each 16-byte boundary, so j == 15
		// marks a line's last byte and triggers its character column.
		for (int i = 0, j = 0; i < size; i++, j++) { 
			if (j % 16 == 0) {   
				disp.append(fillHex(i, 4) + ": ");   
				j = 0;  
			}   
			disp.append(fillHex((int) bytes[i] & 0xff, 2) + " ");  
			if (j == 15) {   
				disp.append("   ");   
				for (int n = i - 15; n <= i; n++) {   
					if (bytes[n] > 0x1f && bytes[n] < 0x80) {   
						disp.append((char) bytes[n]);   
					} else {   
						disp.append('.');
					}
				} 
				disp.append("\n");   
			} 
		} 
		// A short last line gets (17 - residual) three-space groups: one for each of the 16 -
		// residual missing hex cells, plus the usual gap. So residual 5 pads 36 spaces, and its
		// characters line up with full lines.
		int residual = size % 16;   
		if (residual > 0) { 
			for (int n = 0; n < 16 + 1 - residual; n++)   
				disp.append("   "); 
			for (int n = size - residual; n < size; n++) {   
				if (bytes[n] > 0x1f && bytes[n] < 0x80) {   
					disp.append((char) bytes[n]);   
				} else {   
					disp.append('.');  
				}  
			}   
			disp.append("\n");
		} 
		return disp.toString();  
	}  
	/**
	 * Left-pads with zeros up to digits; longer values are not cut.
	 */
	private static String fillHex(int data, int digits) { 
		String number = Integer.toHexString(data);   
		for (int i = number.length(); i < digits; i++)   
			number = "0" + number; 
		return number;  
	}  
	/**
	 * Dumps the whole array after a leading newline.
	 */
	public static String dump(byte[] bytes) {   
		return new StringBuffer().append('\n').append(dump(bytes, 0, bytes.length)).toString();  
	}  
	/**
	 * Each line holds an 8-digit hex offset relative to offset, eight 4-digit groups of two bytes,
	 * and 16 characters. Positions past length print "00" and '.', and a final line gives length
	 * in decimal.
	 */
	public static String dump(byte[] bytes, int offset, int length) {   
		StringBuffer buffer = new StringBuffer();   
		// length 20 gives 2 blocks, length 32 gives 3 with the last all padding, and length 0
		// gives one.
		int blocks = (length / 16) + 1;   
		for (int block = 0; block < blocks; block++) {   
			int baseOffset = block * 16;   
			buffer.append(StringUtil.format(Integer.toHexString(baseOffset), 8, '0', false));   
			buffer.append(' ');   
			for (int i = 0; i < 8; i++) {   
				int index = baseOffset + (i * 2);   
				if (index < length)    
					buffer.append(StringUtil.format(Integer.toHexString((int) bytes[offset + index] & 0xff), 2, '0', false));    
				else     
					buffer.append("00");   
				if (index + 1 < length)    
					buffer.append(StringUtil.format(Integer.toHexString((int) bytes[offset + index + 1] & 0xff), 2, '0', false));    
				else     
					buffer.append("00");   
				buffer.append(' ');   
			}   
			buffer.append(' ');   
			StringBuffer text = new StringBuffer();   
			for (int i = 0; i < 16; i++) {   
				int index = baseOffset + i;   
				if (index < length) {    
					// Bytes are widened to 0..255 chars; only values below space become '.', so
					// bytes 0x80 and above show as Latin-1 characters.
					char c = (char) (bytes[offset + index] & 0xff);    
					if (c < ' ')     
						text.append('.');    
					else     
						text.append((char) c);   
				} else {    
					text.append('.');   
				}  
			}   
			buffer.append(text.toString());   
			buffer.append('\n');  
		}  
		return buffer.append(length).append('\n').toString(); 
	}
	/**
	 * Lays out blocks like dump(bytes, offset, length), but decodes each block's character column
	 * with codepage.
	 */
	@SneakyThrows
	public static String dump(byte[] bytes, int offset, int length, String codepage) {
		StringBuffer buffer = new StringBuffer();   
		int blocks = (length / 16) + 1;   
		for (int block = 0; block < blocks; block++) {   
			int baseOffset = block * 16;   
			buffer.append(StringUtil.format(Integer.toHexString(baseOffset), 8, '0', false));   
			buffer.append(' ');   
			for (int i = 0; i < 8; i++) {   
				int index = baseOffset + (i * 2);   
				if (index < length)    
					buffer.append(StringUtil.format(Integer.toHexString((int) bytes[offset + index] & 0xff), 2, '0', false));    
				else     
					buffer.append("00");   
				if (index + 1 < length)    
					buffer.append(StringUtil.format(Integer.toHexString((int) bytes[offset + index + 1] & 0xff), 2, '0', false));    
				else     
					buffer.append("00");   
				buffer.append(' ');   
			}   
			buffer.append(' ');   
			StringBuffer text = new StringBuffer();   
			for (int i = 0; i < 16; i++) {   
				int index = baseOffset + i;   
				if (index < length) {    
					char c = (char) (bytes[offset + index] & 0xff);    
					if (c < ' ')     
						text.append('.');    
					else     
						text.append((char) c);   
				} else {    
					text.append('.');   
				}  
			}   
			// Re-encoding the 0..255 chars as ISO-8859-1 restores the original bytes, which are
			// then decoded with codepage so multibyte text shows as characters; each block is
			// decoded on its own.
			buffer.append(new String(text.toString().getBytes("8859_1"), codepage));   
			buffer.append('\n');  
		}  
		return buffer.append(length).append('\n').toString(); 
	}
	/**
	 * A "0x" or "0X" prefix switches to base 16, so "0x1F" gives 31. null gives 0, and other
	 * non-numeric text, including "-0x1F", throws NumberFormatException.
	 */
	public static int parseInt(String str){
		if(str == null) return 0;
		int radix = 10;
		if(str.startsWith("0x") || str.startsWith("0X")){
			radix = 16;
			str = str.substring(2);
		}
		return Integer.parseInt(str, radix);
	}
	/**
	 * String is trimmed, and Short and Integer parse decimal. Byte uses Byte.decode, which also
	 * accepts "0x", "#" and leading-zero octal; any other type yields null.
	 */
	public static Object toObject(String str, Class type){
		if(str == null) return null;
		Object ret = null;
		if(type == String.class){
			ret = new String(str).trim();
		}else if(type == Short.class){
			ret = new Short(str);
		}else if(type == Integer.class){
			ret = new Integer(str);
		}else if(type == Byte.class){
			ret = Byte.decode(str);
		}
		return ret;
	}

	/**
	 * A 10-character value gets '0' inserted after its first three characters, so "0101234567"
	 * becomes "01001234567". Other lengths pass through, and null throws.
	 */
	public static String convertMDN(String mdn){
		if(mdn.length() == 10){
			String back = mdn.substring(0,3) + '0' + mdn.substring(3);
			return back;
		}else {
			return mdn;
		}
	}

	public static String nvl(String str){
		if( str == null )
			return "";
		else
			return str;
	}

	@SneakyThrows
	public static int binaryToDeci(String binary) {
		int weight = 1;
		int deci = 0;
		int i = binary.length()-1;
		int temp;
		for(; i >=0;--i){
			temp = Character.getNumericValue(binary.charAt(i));
			if(temp == 0 || temp == 1)
				deci = deci + weight*temp;
			else
				throw new Exception("It's not binary");

			weight <<= 1;
		}
		return deci;
	}

	@SneakyThrows
	public static String deciToHexDeci(int decimalNum) {
		String hexaDecimal = "";

		try {
			// ORing in 0x100 and dropping the first digit gives two uppercase digits for 0..255:
			// 10 becomes 0x10a, then "10a", then "0A".
			hexaDecimal = String.valueOf(Integer.toHexString(decimalNum | 0x100).substring(1)).toUpperCase();
		} catch (Exception e) {
			throw new Exception("It's not decimal To HexaDecimal");
		}
		return hexaDecimal;
	}

	/**
	 * Converts each decimal digit on its own to a two-digit hex pair, so "123" gives "010203"; a
	 * non-digit is rethrown as the generic Exception.
	 */
	@SneakyThrows
	public static String deciToHexDeci(String decimalNum) {
		StringBuffer hexaDecimal = new StringBuffer();

		try {
			for(int i=0, j=decimalNum.length(); i<j; i++)
				hexaDecimal.append(deciToHexDeci(Integer.parseInt((String) decimalNum.subSequence(i,i+1))));
		} catch (Exception e) {
			throw new Exception("It's not decimal To HexaDecimal");
		}
		return hexaDecimal.toString();
	}

	/**
	 * Returns exactly len random decimal digits, with len capped at 9. For len 4, min is 1000, max
	 * is 9999, and Math.random picks uniformly between them. len 0 makes parseInt fail on an empty
	 * string, and a negative len makes substring throw.
	 */
	public static String getRandomString(int len){
		String max = "999999999";
		String min = "100000000";

		// Caps len at the template's digit count, 9, so the value fits in an int.
		int inx = max.length();
		if(len > inx)
			len = inx;

		max = max.substring(0,len).toString();
		min = min.substring(0,len).toString();

		int Max = Integer.parseInt(max);
		int Min = Integer.parseInt(min);


		int random = (int) (Math.random() * (Max-Min+1)) + Min;

		String ret = String.valueOf(random);
		return ret ;
	}

	public static String getRandomNumber(){
		// Draws 8 bytes from SecureRandom and passes them to BinaryUtil.toHexString for the text
		// form.
		Random random = new SecureRandom();
		byte[] buf = new byte[8];
		random.nextBytes(buf);
		return BinaryUtil.toHexString(buf);
	}

	/**
	 * LEFT puts padding on the left for lPad; RIGHT puts it on the right for rPad.
	 */
	private static final int LEFT = 1;
	private static final int RIGHT = 0;
	public static String lPad( String srcString, int len ) {
		return lPad( srcString, len, ' ' );
	}

	public static String lPad( String srcString, int len, char pad ) {
		return padString( srcString, LEFT, len, pad );
	}

	public static String rPad( String srcString, int len ) {
		return rPad( srcString, len, ' ' );
	}

	public static String rPad( String srcString, int len, char pad ) {
		return padString( srcString, RIGHT, len, pad );
	}

	private static String padString( String srcString, int dir, int len, char pad ) {

		StringBuffer stringBuffer = new StringBuffer();
		// Null becomes empty, and surrounding whitespace is trimmed before measuring.
		srcString = ( srcString == null ) ? "" : srcString.trim();

		byte[] srcString_byte = null;

		try {
			// Width counts EUC-KR bytes, where a Hangul syllable takes two: rPad("가", 4) adds two
			// spaces, and lPad("12", 5, '0') gives "00012".
			srcString_byte = srcString.getBytes("EUC-KR");
		} catch( Exception ignored) {}

		int lenStr = srcString_byte.length;

		if ( lenStr < len ) {
			if ( dir == RIGHT ) {
				stringBuffer.append( srcString );
				for ( ; lenStr < len; lenStr++ ) {
					stringBuffer.append( pad );
				}
			} else {
				for ( ; lenStr < len; lenStr++ ) {
					stringBuffer.append( pad );
				}
				stringBuffer.append( srcString );
			}
		} else {
			// Input at least len bytes long is cut to len bytes and decoded back from EUC-KR: rPad
			// keeps the first len, lPad the last len.
			if ( dir == RIGHT )
				stringBuffer.append( new String(srcString_byte, 0, len, Charset.forName("EUC-KR")) );
			else
				stringBuffer.append( new String(srcString_byte, lenStr - len, len, Charset.forName("EUC-KR")) );

		}
		return stringBuffer.toString();
	}

	/**
	 * Appends each char's code in hex without zero padding: "AB" gives "4142", but '\n' gives only
	 * "a".
	 */
	public static String asciiToHex(String str){
		char[] chs = str.toCharArray();
		StringBuilder result = new StringBuilder();
		for(char ch : chs) {
			result.append(Integer.toHexString((int) ch));
		}
		return result.toString();
	}

	/**
	 * Turns each two-digit hex pair into one char; an odd length throws
	 * StringIndexOutOfBoundsException on the last pair.
	 */
	public static String hexToAscii(String hex){
		StringBuilder r = new StringBuilder("");
		for(int i = 0; i < hex.length(); i+=2){
			String str = hex.substring(i, i+2);
			r.append(((char) Integer.parseInt(str, 16)));
		}
		return r.toString();
	}

	/**
	 * Parses as a long and groups digits by four from the right with '-': "1234567890123456" gives
	 * "1234-5678-9012-3456". Leading zeros are lost, and non-digits throw NumberFormatException.
	 */
	public static String getCardNumber(String cardStr) {
		if(isEmpty(cardStr))
			return "";

		long tmpCardNumber = Long.parseLong(cardStr);

		DecimalFormat decFormat = new DecimalFormat("####,####");

		return decFormat.format(tmpCardNumber).replaceAll(",", "-");
	}

	/**
	 * Same grouping as getCardNumber, joined with spaces.
	 */
	public static String getCardNumberS(String cardStr) {

		if(isEmpty(cardStr))
			return "";


		long tmpCardNumber = Long.parseLong(cardStr);

		DecimalFormat decFormat = new DecimalFormat("####,####");

		return decFormat.format(tmpCardNumber).replaceAll(",", " ");
	}

	/**
	 * Groups by thousands: 1234567 gives "1,234,567".
	 */
	public static String getFormattedNumber(int n) {

		DecimalFormat decFormat = new DecimalFormat("#,###");

		return decFormat.format(n);
	}

	public static String getFormattedNumber(String str) {
		return getFormattedNumber(str, 10);
	}

	/**
	 * Empty input gives "0". A parse failure is logged through DebugLog.e and formats as 0, and
	 * ("ff", 16) gives "255".
	 */
	public static String getFormattedNumber(String str, int radix) {
		if (isEmpty(str)) {
			return "0";
		}
		long l = 0L;
		try {
			l = Long.parseLong(str, radix);
		} catch(Exception e) {
			DebugLog.e(e);
		}
		DecimalFormat decFormat = new DecimalFormat("#,###");
		return decFormat.format(l);
	}

}

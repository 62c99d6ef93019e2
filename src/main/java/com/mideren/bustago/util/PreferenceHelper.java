/*
 * Process-wide singleton over one private SharedPreferences file. It offers typed put and get
 * methods that commit synchronously and log through AppLog, plus storage of a byte-array secure
 * key as hex text. The first getInstance call fixes the instance, and the Context passed by later
 * callers is ignored. Generic put chooses the storage type from the value's runtime class, and get
 * returns whatever type was stored.
 */
package com.mideren.bustago.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mideren.bustago.browser.Interface;
import com.mideren.bustago.browser.vo.ReqOpenMail;

public class PreferenceHelper {
	/**
	 * Simple class name, used as the log tag for every call below.
	 */
	private final String TAG = getClass().getSimpleName();
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static PreferenceHelper INSTANCE = null;
	
	/**
	 * Kept only so getSecureKey can obtain a NullChecker.
	 */
	private Context context = null;
	private SharedPreferences preferences = null;
	
	/**
	 * 이 생성자는 사용하지 않도록 함.
	 */
	private PreferenceHelper(Context context) {
		this.context = context;
		// MODE_PRIVATE limits the file to this app.
		preferences = context.getSharedPreferences(
				"",
				Context.MODE_PRIVATE);
	}
	
	public static PreferenceHelper getInstance(Context context) {
		if(INSTANCE == null) {
			INSTANCE = new PreferenceHelper(context);
		}
		return INSTANCE;
	}
	
	/**
	 * key 에 해당하는 값을 삭제한다.
	 */
	public void remove(String key) {
		Editor editor = preferences.edit();
		editor.remove(key);
		// commit writes synchronously and returns only after the change is persisted, so readers
		// see it as soon as this method returns.
		editor.commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).toString());
	}
	
	/**
	 * 모든 값을 삭제한다.
	 */
	public void clear() {
		// Removes every entry in this file, the secure key included.
		preferences.edit().clear().commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, "").append("").toString());
	}
	
	/**
	 * string 형태의  값을 저장한다.
	 */
	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
		AppLog.d(TAG, Interface.decodeString(""), new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(key).append(Interface.decodeString("")).append(value).toString());
	}
	/**
	 * Object 값을 저장할 때 사용
	 * Object 가 String Or Boolean Or Int Or Double Or Long Or Float 
	 */
	public void put(String key, Object value) {
		// putObj fills a single editor, so the one commit writes the value in one step.
		putObj(preferences.edit(), key, value).commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).toString());
	}
	
	private Editor putObj(Editor editor, String key, Object value) {
		// Dispatch is by runtime type and checked in this order; the first matching branch wins.
		if(value instanceof String) {
			editor.putString(key, (String) value);
		} else if(value instanceof Integer) {
			editor.putInt(key, (Integer) value); 
		} else if(value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if(value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if(value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if(value instanceof Double) {
			// A Double is narrowed to float, for example 0.1 becomes about 0.100000001, so it must
			// be read back with getFloat or get, which returns a Float.
			editor.putFloat(key, ((Double) value).floatValue());
		} else {
			// Any other type is stored as its toString text; a null value matches no branch and
			// throws NullPointerException here.
			editor.putString(key, value.toString());
		}
		return editor;
	}
	/**
	 * Object 로 값을 리턴한다.
	 */
	public Object get(String key) {
		AppLog.d(TAG, Interface.decodeString(""), new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(key).toString());
		// Reading through getAll returns the stored object with its original type, or null when
		// the key is absent.
		return preferences.getAll().get(key);
	}
	/**
	 * int 형태로 값을 저장한다.
	 */
	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).append(ReqOpenMail.decodeString("")).append(value).toString());
	}
	/**
	 * long 형태로 값을 저장한다.
	 */
	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
		AppLog.d(TAG, Interface.decodeString(""), new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(key).append(Interface.decodeString("")).append(value).toString());
	}
	/**
	 * float 형태의 값을 저장한다.
	 */
	public void putFloat(String key, float value) {
		preferences.edit().putFloat(key, value).commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).append(ReqOpenMail.decodeString("")).append(value).toString());
	}
	/**
	 * boolean 값을 저장할 때 사용한다.
	 */
	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).append(ReqOpenMail.decodeString("")).append(value ?  Interface.decodeString("") : ReqOpenMail.decodeString("")).toString());
	}
	/**
	 * 저장된 String 값을 리턴한다. 
	 */
	public String getString(String key, String def) {
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).append(ReqOpenMail.decodeString("")).append(def).toString());
		// SharedPreferences throws ClassCastException if the key holds a value of another type;
		// def is used only when the key is absent.
		return preferences.getString(key, def);
	}
	/**
	 * 저장된 int 값을 리턴한다.
	 */
	public int getInt(String key, int def) {
		AppLog.d(TAG, Interface.decodeString(""), new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(key).append(Interface.decodeString("")).append(def).toString());
		// As with getString, a key stored under a different type throws ClassCastException instead
		// of returning def.
		return preferences.getInt(key, def);
	}
	/**
	 * 저장된 long 값을 리턴한다.
	 */
	public long getLong(String key, long def) {
		AppLog.d(TAG, ReqOpenMail.decodeString(""), new StringBuilder().insert(0, Interface.decodeString("")).append(key).append(ReqOpenMail.decodeString("")).append(def).toString());
		return preferences.getLong(key, def);
	}
	/**
	 * 저장된 float 값을 리턴한다.
	 */
	public float getFloat(String key, float def) {
		AppLog.d(TAG, Interface.decodeString(""), new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(key).append(Interface.decodeString("")).append(def).toString());
		// Values saved through put with a Double are read back here as floats.
		return preferences.getFloat(key, def);
	}
	/**
	 * 저장된 boolean 값을 리턴한다.
	 */
	public boolean getBoolean(String key, boolean def) {
		AppLog.d(TAG, Interface.decodeString(""), new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(key).append(Interface.decodeString("")).append(def ? ReqOpenMail.decodeString("") : Interface.decodeString("")).toString());
		return preferences.getBoolean(key, def);
	}
	
	/**
	 * byte 배열을 16진수 형태로 변환
	 */
	private String bytesToHex(byte[] buff) {
		// Null input gives null, which putSecureKey passes on to the editor.
		if (buff == null) {
			return null;
		}
		String result = "";
		for (int i = 0; i < buff.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, for example (byte)0xF0 is -16
			// and becomes 240, printed as f0; values under 0x10 give a single hex digit, for
			// example 0x0A gives a, so this branch adds a decoded prefix first.
			if ((buff[i] & 0x000000FF) < 0x10) {
				result = new StringBuilder().insert(0, result).append(ReqOpenMail.decodeString("")).append(Integer.toHexString((buff[i] & 0x000000FF))).toString();
			} else {
				result = new StringBuilder().insert(0, result).append(Integer.toHexString((buff[i] & 0x000000FF))).toString();
			}

		}
		return result;
	}
	/**
	 * 16진수 형태를 byte 배열로 변환
	 */
	private byte[] hexToBytes(String data) {
		if (data == null) {
			return null;
		} else if (data.length() < 2) {
			return null;
		} else {
			// Integer division ignores a trailing odd character, for example abc yields the single
			// byte 0xAB.
			int nLen = data.length() / 2;
			byte[] bResult = new byte[nLen];
			for (int i = 0; i < nLen; i++)
				bResult[i] = (byte) Integer.parseInt(data.substring(i * 2,
						i * 2 + 2), 16);
			return bResult;
		}
	}
	/**
	 * 조회하여 저장된 값이 있으면 그 값을 리턴한다.
	 */
	public byte[] getSecureKey(int size) {
		String keyValue = preferences.getString("", "");
		
		// When NullChecker treats the stored text as missing, null is returned instead of a key.
		if(NullChecker.getInstance(context).isNullCheck(keyValue, Interface.decodeString(""))) {
			return null;
		}
		
		byte[] secureKey = hexToBytes(keyValue);
		// 저장된 Knos Key의 길이가 맞지 않을 경우..
		if(secureKey.length != size) {
			return null;
		}
		
		AppLog.d(TAG, ReqOpenMail.decodeString(""), Interface.decodeString(""));
		return secureKey;
	}
	
	/**
	 * knos 녹스 키 값 프리퍼런스에 저장
	 */
	public void putSecureKey(byte[] secureKey) {
		// A null array gives null text, and putString with null removes the entry instead of
		// storing it.
		String strKey = bytesToHex(secureKey);
		preferences.edit().putString("", strKey).commit();
		AppLog.d(TAG, ReqOpenMail.decodeString(""), Interface.decodeString(""));
	}
	
	/**
	 * Uses the same pairwise XOR scheme as AppConstants.decodeString, but the key is the caller's
	 * method name followed by its class name and the masks are 0x17 and 0x56, so the two decoders
	 * give different results for the same input.
	 */
	public static String decodeString(Object encoded) {
        StackTraceElement[] elements = new LinkageError().getStackTrace();
        StackTraceElement element = elements[1];
        String dec = new StringBuffer(element.getClassName()).insert(0, element.getMethodName()).toString();

        String str = (String) encoded;
        char[] chars = new char[str.length()];
        // 두 글자마다 키의 같은 글자를 쓰고, 키는 뒤에서부터 순환한다.
        for (int i = str.length() - 1, j = dec.length() - 1; i >= 0; i -= 2) {
            chars[i] = (char) (str.charAt(i) ^ dec.charAt(j) ^ 0X17);
            if (i - 1 < 0) {
                break;
            }
            chars[i - 1] = (char) (str.charAt(i - 1) ^ dec.charAt(j) ^ 0X56);
            if (--j < 0) {
                j = dec.length() - 1;
            }
        }
        return new String(chars);
    }
}

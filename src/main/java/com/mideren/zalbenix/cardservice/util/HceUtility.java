/*
 * Static helpers that check device abilities (NFC, host card emulation, network, SIM and carrier),
 * hash strings to hex, build IDs and transaction numbers, map discount-type codes, format money,
 * dates and hex dumps, and build fixed-width byte fields. No method here reads or writes the two
 * static fields, so the methods share no in-memory state. createUiccid depends on LuhnChecksum for
 * its last digit. setTimeOut and getTimeOut share one SharedPreferences file named after the app
 * package.
 */
package com.mideren.zalbenix.cardservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.mideren.zalbenix.cardservice.hce.common.Common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class HceUtility {

    private static LocationListener mLocationListener  = null;
    private static LocationManager mLocationManager    = null;

    /**
     * Returns the argument itself so a check can sit inside an expression; a null reference throws
     * a message-less NullPointerException.
     */
    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }

        return reference;
    }

    /**
     * True whenever the device has an NFC adapter, even one switched off; checkNFC also needs it
     * enabled.
     */
    public static boolean isNFC(Context context)
    {
        NfcAdapter nfcAdatper = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdatper == null)
            return false;
        else
            return true;
    }

    public static boolean checkNFC(Context context) {
        NfcAdapter nfcAdatper = NfcAdapter.getDefaultAdapter(context);
        return nfcAdatper == null ? false : nfcAdatper.isEnabled();
    }

    public static String getWideVineUuid() {
        String result = "";
        // Opens a MediaDrm session for this scheme UUID and reads the device-unique-id property as
        // Base64 without line breaks; any failure, such as an unsupported scheme, yields an empty
        // string.
        UUID widevineUUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(widevineUUID);
            byte[] storeId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            result = Base64.encodeToString(storeId, Base64.NO_WRAP).trim();
        } catch (Exception e) {
        } finally {
            if (mediaDrm != null) {
                // The session is released even when reading the property throws, so no DRM session
                // is left open.
                mediaDrm.release();
            }
        }
        return result;
    }

    /**
     * Hashes the platform-default-charset bytes of f and renders the digest through BinaryUtil;
     * any failure, including a null f, is logged and gives an empty string, as in sha512 and
     * sha256 below.
     */
    public static String md5(String f)
    {
        String result = "";
        try {
            byte[] fByte = f.getBytes();
            java.security.MessageDigest alg = java.security.MessageDigest.getInstance("MD5");
            alg.update(fByte);
            result = BinaryUtil.byteToHexString(alg.digest());
        }catch(Exception e) {
            DebugLog.e(e);
            result = "";
        }

        return result;
    }

    public static String sha512(String f) {
        String result = "";
        MessageDigest md;
        try {
            byte[] fByte = f.getBytes();
            md = java.security.MessageDigest.getInstance("SHA-512");
            md.update(fByte);
            result =  BinaryUtil.byteToHexString(md.digest());
        }catch(Exception e) {
            DebugLog.e(e);
            result = "";
        }

        return result;
    }

    public static String sha256(String f) {
        String result = "";
        MessageDigest md;
        try {
            byte[] fByte = f.getBytes();
            md = java.security.MessageDigest.getInstance("SHA-256");
            md.update(fByte);
            result =  BinaryUtil.byteToHexString(md.digest());
        }catch(Exception e) {
            DebugLog.e(e);
            result = "";
        }

        return result;
    }


    /**
     * With no active network the result is false, and so is any network type other than Wi-Fi or
     * mobile.
     */
    public static boolean isMobileNetwork(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null)
        {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi counts as a mobile network only when Common.AFFILIATES_KEY equals one of
                // these two keys.
                if("1022178592".equals(Common.AFFILIATES_KEY) || "1022191030".equals(Common.AFFILIATES_KEY))
                {
                    return true;
                }
                return false;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 해당패키지가 설치되어 있는지 여부 리턴.
     * @param packageName
     * @return true = 설치됨 / false = 설치안됨
     */
    public static boolean isInstalledPackage(Context context, String packageName) {

        boolean installed = false;
        try {
            // getApplicationInfo throws NameNotFoundException for an absent package, which is the
            // only path to false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.i("Not Installed : " + packageName);
        }
        return installed;
    }

    /**
     * url is the store package id, appended to the market details URI; null or empty does nothing.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void moveGooglePlayStore(Context mContext,String url)
    {
        if(TextUtils.isEmpty(url))
            return;
        Intent local = new Intent(Intent.ACTION_VIEW);
        local.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        local.addCategory(Intent.CATEGORY_DEFAULT);
        local.setData(Uri.parse("market://details?id=" + url));
        mContext.startActivity(local);
    }

    /**
     * Pairs discount types "1"/"2" to "04" and "3"/"4" to "02"; anything else gives "01". A null
     * argument throws from the switch.
     */
    public static String convertDiscountTypeToUserCode(String aDscType)
    {
        String result = "01";
        switch(aDscType)
        {
            case "1":
            case "2":
                result = "04";
                break;
            case "3":
            case "4":
                result = "02";
                break;
            default:
                result = "01";

                break;

        }
        return result;
    }

    /**
     * Not an exact inverse of the mapping above: "1" maps to "04", and "04" maps back to "2". "03"
     * becomes "1" and "02" becomes "4"; anything else, including "01", becomes "0".
     */
    public static String convertUserCodeToDiscountType(String aUserCode)
    {
        String result = "0";
        switch (aUserCode)
        {
            case "04":
                result = "2";
                break;
            case "03":
                result = "1";
                break;
            case "02":
                result = "4";
                break;
            default:
                result = "0";
                break;
        }
        return result;
    }

    /**
     * Codes "04" and "03" map to the youth label, "02" to the child label, and any other code to
     * the general label.
     */
    public static String convertUserCodeToName(String aUserCode)
    {
        String result = "청소년";
        switch (aUserCode)
        {
            case "04":
            case "03":
                result = "청소년";
                break;
            case "02":
                result = "어린이";
                break;
            default:
                result = "일반";
                break;
        }
        return result;
    }

    /**
     * Types "1" and "2" count as equal, as do "3" and "4", matching the pairs
     * convertDiscountTypeToUserCode merges; aType1 must not be null.
     */
    public static boolean isEqualDscType(String aType1, String aType2)
    {
        boolean result = false;
        if(aType1.equals(aType2))
            return true;

        if(aType1.equals("1") && aType2.equals("2"))
            result = true;
        else if(aType1.equals("2") && aType2.equals("1"))
            result = true;
        else if(aType1.equals("3") && aType2.equals("4"))
            result = true;
        else if(aType1.equals("4") && aType2.equals("3"))
            result = true;

        return result;
    }

    public static boolean hasSupportHCE(Context context) {
        // Android 단말기 자체의 HCE 기능 체크
        if (!context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
            return false;
        }

        return true;
    }

    /**
     * Builds the ID as the fixed prefix, the affiliate key, the two-digit year and eight random
     * digits, then appends one check digit computed over all of those characters.
     */
    public static String createUiccid(String affiliatesKey){
        // The random part is always eight digits, since nextInt(100000000) is zero-padded; with
        // key K the ID is "898299" + K + two year digits + eight digits + one check digit.
        String uiccid = "898299" + affiliatesKey + DateUtil.getNow("yy") + String.format(Locale.KOREAN, "%08d", new Random().nextInt(100000000));
        return uiccid + LuhnChecksum(uiccid);
    }

    /**
     * Formats the millisecond time with the pattern in the default locale.
     */
    private static String getDate(String format, long timeMillis){
        SimpleDateFormat formatter     = new SimpleDateFormat(format);
        String nowDate                 = formatter.format(timeMillis);
        return nowDate;
    }

    /**
     * Draws size bytes from a java.util.Random and returns them in the form BinaryUtil.toHexString
     * gives; size 0 gives an empty array.
     */
    public static String getRandom(int size){
        Random rand = new Random();
        byte[] randData = new byte[size];
        rand.nextBytes(randData);
        return BinaryUtil.toHexString(randData);
    }

    public static String getNetworkTransactionId()
    {
        String dateTime  = DateUtil.getNow("yyyyMMddHHmmss");
        Random r  = new Random();
        // nextInt(10000) is at most 9999, so the padded value is always four digits and the
        // substring branch is never taken; 7 becomes "0007". The ID is then 14 timestamp digits
        // plus 4 random digits.
        String temp = String.format(Locale.KOREAN, "%04d", r.nextInt(10000));
        String rand = temp.length() > 4 ? temp.substring(temp.length() - 4) : temp;

        return dateTime+rand;
    }

    /**
     * Digits alternate from the right, starting with one doubled, as the digit appended after them
     * takes the check place; the result is always a single character from 0 to 9.
     */
    private static String LuhnChecksum (String numberstr){
        // Worked example: for "7992739871", reversed to "1789372997", the doubled digits 1, 8, 3,
        // 2 and 9 give 2, 7, 6, 4 and 9. The others add 7+9+7+9+7, so the sum is 67 and (67*9)%10
        // gives "3".
        int sum = 0;
        int digit = 0;
        int addend = 0;

        boolean ischeck = true;


        for (char strnum : new StringBuilder(numberstr).reverse().toString().toCharArray()) {

            digit = Character.getNumericValue(strnum);

            if (ischeck) {
                addend = digit * 2;
                if (addend > 9) {
                    // For a doubled digit from 10 to 18 this equals subtracting 9; 16 becomes 7.
                    addend = addend % 10 + 1;
                }
                sum += addend;
            } else {
                sum += digit;
            }
            ischeck = !ischeck;
        }

        return String.valueOf((sum * 9) % 10);
    }

    /**
     * Returns the SIM serial unless it starts with "00" or "FF"; no telephony service, no serial,
     * or any exception, such as a missing phone-state permission, leaves an empty string.
     */
    public static String getUiccId(Context context) {
        String result = "";

        try{
            TelephonyManager telManager           = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(telManager != null)
            {
                if(telManager.getSimSerialNumber() != null) {
                    if(telManager.getSimSerialNumber().startsWith("00") || telManager.getSimSerialNumber().startsWith("FF")) {
                    }else{
                        result = telManager.getSimSerialNumber();
                    }
                    if(telManager.getSimSerialNumber().startsWith("00") || telManager.getSimSerialNumber().startsWith("FF")) {
                    }else{
                        result = telManager.getSimSerialNumber();
                    }
                }
            }
        }catch(Exception e){
        }

        return result;
    }

    public boolean isUsimInserted(Context context){
        TelephonyManager mgr    = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than ABSENT counts as inserted, including locked or unknown states.
        return (mgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT);
    }


/***************************** check function *****************************/
    public static boolean checkUsimStatus(Context context,String packageNames){
        try {
            context.getPackageManager().getApplicationInfo(packageNames, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetwork(Context context){
        try {
            ConnectivityManager manager     = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Index 0 is the mobile network type and 1 is Wi-Fi; either may be null on devices
            // without that radio. Any exception yields false.
            NetworkInfo mobile              = manager.getNetworkInfo(0);
            NetworkInfo wifi                = manager.getNetworkInfo(1);

            if(wifi == null && mobile == null){
                return false;
            }else if(wifi == null){
                return mobile.isConnected();
            }else{
                return (mobile != null && mobile.isConnected()) || wifi.isConnected();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only the active network is considered; a connected but non-default Wi-Fi does not count.
     */
    public static boolean isWifi(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if(activeNetwork != null) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * getSimOperator gives MCC+MNC digits; whitespace is stripped, and an operator outside the
     * listed codes, or one shorter than three characters, returns null.
     */
    public static String getApplicationVersionMobileCode(Context context) {
        String result = null;
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mobileCode = mgr.getSimOperator();

        if(mobileCode != null) {
            if(mobileCode.length() >= 3) {

                String removeSpaceMcc = mobileCode.replaceAll("\\p{Space}", "");

                if (removeSpaceMcc != null) {
                    if ("45005".equals(removeSpaceMcc)
                            || "45011".equals(removeSpaceMcc)
                            || "45003".equals(removeSpaceMcc)) {
                        result = "01"; // SKT

                    } else if ("45008".equals(removeSpaceMcc)
                            || "45004".equals(removeSpaceMcc)
                            || "45002".equals(removeSpaceMcc)) {
                        result = "02"; // KT

                    } else if ("45006".equals(removeSpaceMcc)) {

                        result = "03"; // LG_U+
                    }
                }
            }
        }
        return result;
    }


    /**
     * Same operator table as getApplicationVersionMobileCode, but with numeric codes; -1 means no
     * match.
     */
    public static int getTelecomCode(Context context)
    {
        int result = -1;
        TelephonyManager mgr    = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mobileCode       = mgr.getSimOperator();

        if(mobileCode != null) {
            if(mobileCode.length() >= 3) {

                String removeSpaceMcc = mobileCode.replaceAll("\\p{Space}", "");

                if (removeSpaceMcc != null) {
                    if ("45005".equals(removeSpaceMcc)
                            || "45011".equals(removeSpaceMcc)
                            || "45003".equals(removeSpaceMcc)) {
                        result = 1; // SKT

                    } else if ("45008".equals(removeSpaceMcc)
                            || "45004".equals(removeSpaceMcc)
                            || "45002".equals(removeSpaceMcc)) {
                        result = 6; // KT

                    } else if ("45006".equals(removeSpaceMcc)) {

                        result = 9; // LG_U+
                    }
                }
            }
        }

        return result;
    }


    public static String makeMoneyType(int str) {
        // Groups digits with the Korean locale's number format, so 1234567 becomes "1,234,567".
        return NumberFormat.getNumberInstance(Locale.KOREAN).format(str);
    }

    /**
     * Null or empty gives "", and text that is not an int, such as "12a", comes back unchanged.
     */
    public static String makeMoneyType(String str)
    {
        if(str != null)
        {
            if(str.equals("")) {
                return "";
            }
            else {
                try {
                    return makeMoneyType(Integer.parseInt(str));
                } catch (NumberFormatException ex) {
                    return str;
                }
            }
        }
        else
            return "";
    }

    /**
     * Builds a form-encoded body with pairs in Hashtable enumeration order, which is unspecified.
     * Only values are URL-encoded as UTF-8, so keys must already be URL-safe; Hashtable holds no
     * null values.
     */
    public static String getPostData(Hashtable<String, String> params) {
        StringBuilder content = new StringBuilder();
        if (params != null) {
            String paramName = null;
            Enumeration<String> keys = params.keys();

            while(keys.hasMoreElements()){
                paramName = keys.nextElement();
                String value = params.get(paramName);
                try {
                    if (content.length() > 0) {
                        content.append("&");
                    }
                    content.append(paramName);
                    content.append("=");
                    content.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }

    /**
     * Returns exactly len bytes in the default charset: "AB" with len 5 gives "AB" plus three
     * spaces, "ABCDEF" with len 4 gives "ABCD". Null or empty input becomes a single space before
     * padding.
     */
    public static byte[] getDataArray(String str, int len){
        int srcLen      = 0;
        int spLen       = 0;
        byte src[]      = null;

        if(str == null || str.equals("")){
            str     = " ";
        }

        src     = new byte[len];

        srcLen  = str.getBytes().length;
        spLen   = len - srcLen;

        if(spLen < 0){
            // Truncation cuts at a byte boundary, so a multi-byte character can be split.
            System.arraycopy(str.getBytes(), 0, src, 0, len);
        }else {
            System.arraycopy(str.getBytes(), 0, src, 0, srcLen);
        }

        for(int j=0; j<spLen; j++){
            System.arraycopy(" ".getBytes(), 0, src, srcLen+j, 1);
        }

        return src;
    }

    public static byte[] getDataEncodingArray(String str, int len){
        int srcLen      = 0;
        int spLen       = 0;
        byte src[]      = null;

        if(str == null || str.equals("")){
            str     = " ";
        }

        src     = new byte[len];

        try {
            // KSC5601 takes two bytes for each Hangul character, so three Hangul characters fill
            // six of len bytes. If encoding throws, spLen stays 0 and the array stays all zero
            // bytes.
            srcLen  = str.getBytes("KSC5601").length;
            spLen   = len - srcLen;

            if(spLen < 0){
                System.arraycopy(str.getBytes("KSC5601"), 0, src, 0, len);
            }else {
                System.arraycopy(str.getBytes("KSC5601"), 0, src, 0, srcLen);
            }
        } catch (Exception e) {
        }

        for(int j=0; j<spLen; j++){
            System.arraycopy(" ".getBytes(), 0, src, srcLen+j, 1);
        }

        return src;
    }

    /**
     * Prepends pad len minus length times, so lpad("7", 3, "0") gives "007". A longer string is
     * returned unchanged, and a multi-character pad overshoots len.
     */
    public static String lpad(String str, int len, String pad) {
        int spLen = len - str.length();

        for(int j=0; j<spLen; j++){
            str = pad + str;
        }
        return str;
    }

    /**
     * Big-endian: 0x01020304 becomes {1, 2, 3, 4}. The byte casts keep only the low eight bits, so
     * sign extension from the shift does not matter.
     */
    public static byte[] int2Bytes(int value) {
        byte[] buff = new byte[4];
        buff[0] = (byte)((value & 0xFF000000) >> 24);
        buff[1] = (byte)((value & 0x00FF0000) >> 16);
        buff[2] = (byte)((value & 0x0000FF00) >> 8);
        buff[3] = (byte)((value & 0x000000FF));

        return buff;
    }

    /**
     * str must start with eight digits as yyyyMMdd, or substring or parseInt throws. The year
     * difference drops by one while the birthday month and day are still ahead in the current
     * year.
     */
    public static int getAge(String str){

        Calendar currentCal     = Calendar.getInstance();

        int age                 = 0;
        int birthYear;
        int birthMonth;
        int birthDay;

        Calendar birthCal       = Calendar.getInstance();

        birthYear               = Integer.parseInt(str.substring(0, 4));
        birthMonth              = Integer.parseInt(str.substring(4, 6));
        birthDay                = Integer.parseInt(str.substring(6, 8));

        birthCal.set(Calendar.YEAR, birthYear);
        birthCal.set(Calendar.MONTH, birthMonth - 1);
        birthCal.set(Calendar.DATE, birthDay);

        age = currentCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);

        if(birthCal.get(Calendar.MONTH) > currentCal.get(Calendar.MONTH)) {
            age--;
        }
        else if(birthCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH)) {
            if(birthCal.get(Calendar.DAY_OF_MONTH) > currentCal.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
        }

        return age;
    }

    /**
     * commit writes synchronously, so getTimeOut sees the value at once; both use the preferences
     * file named after the package.
     */
    public static void setTimeOut(Context context, String key, int timeOut)
    {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, timeOut);
        editor.commit();
    }

    public static int getTimeOut(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // 20 is returned when no value was ever stored under key.
        return pref.getInt(key, 20);
    }

    /**
     * Hex dump of the first size bytes of input, 16 per row, each row led by a four-hex-digit
     * offset and followed by an ASCII column. size must not exceed input.length.
     */
    public static String printData(byte[] input, int size) {
        String msg = "";

        msg = "";
        int i, j, k, c;
        for (k = i = j = 0; i < size; i++, j++) {
            if (j % 16 == 0) {
                msg += fillHex(i, 4) + ": ";
            }
            msg += fillHex(input[i] & 0xFF, 2) + " ";
            if (j + 1 == 16) {
                msg += "   ";
                for (c = 0; c < 16; c++, k++) {
                    // Java bytes are signed, so values 128 and up are negative and print as '.';
                    // only 32 to 127 print as characters.
                    if (input[k] > 31 && input[k] < 128) {
                        msg += (char) input[k];
                    } else {
                        msg += '.';
                    }
                }
                msg += "\n";
                j = -1;
            }
        }
        // For a partial last row, such as 20 bytes leaving 4, 17-4 = 13 blanks of three spaces
        // line the ASCII column up with full rows.
        if ((c = size % 16) > 0) {
            for (i = 0; i < 17 - c; i++) {
                msg += "   ";
            }
            for (k = size - c; k < size; k++) {
                if (input[k] > 31 && input[k] < 128) {
                    msg += (char) input[k];
                } else {
                    msg += '.';
                }
            }
            msg += "\n";
        }

        return msg;
    }

    /**
     * Left-pads with zeros up to digits but never truncates: 0x1A with 4 digits gives "001a".
     */
    private static String fillHex(int data, int digits) {
        String number = Integer.toHexString(data);
        for (int i = number.length(); i < digits; i++) {
            number = "0" + number;
        }
        return number;
    }

    public static  String eventDateFormat(String aStartDate, String aEndDate){
        try{
                // Two eight-character values become yyyy.MM.dd~yyyy.MM.dd; any other lengths are
                // joined raw with "~".
                if(aStartDate.length() == 8 && aEndDate.length() == 8){
                    return aStartDate.substring(0, 4) + "." + aStartDate.substring(4, 6) + "." + aStartDate.substring(6, 8)
                            + "~" + aEndDate.substring(0, 4) + "." + aEndDate.substring(4, 6) + "." + aEndDate.substring(6, 8);
                }else{
                    return aStartDate + "~" + aEndDate;
                }
        }catch(Exception e){
        }
        return aStartDate + "~" + aEndDate;
    }

    /**
     * 생년월일(yyyyMMdd)로 만 나이를 구한다. 6세 미만이면 99를 반환.
     * @param aBirthday
     * @return
     */
    public static int getCurrentAge(String aBirthday){
        // If parsing fails, cal keeps the current time, so the age comes out 0 and is reported as
        // 99.
        Calendar current    = Calendar.getInstance(); // 현재날짜/시간 등의 각종 정보 얻기
        Calendar cal        = Calendar.getInstance();

        SimpleDateFormat sdf    = new SimpleDateFormat("yyyyMMdd");

        try
        {
            cal.setTime(sdf.parse(aBirthday));
        }
        catch(ParseException e){}

        int currentYear         = current.get(Calendar.YEAR);
        int birthYear           = cal.get(Calendar.YEAR);

        int currentMonth        = current.get(Calendar.MONTH) + 1;
        int birthMonth          = cal.get(Calendar.MONTH) + 1;

        int currentDay          = current.get(Calendar.DAY_OF_MONTH);
        int birthDihm           = cal.get(Calendar.DAY_OF_MONTH);

        // 만 나이 구함
        int age = 0;
        boolean isNow           = false;

        // Step 0 takes the year difference. Step 1 compares months: a later current month stops
        // the loop via continue and the check below, an earlier one subtracts one, and an equal
        // month sets isNow. Step 2 then subtracts one if the birthday day is still ahead.
        for(int i=0; i<3; i++){
            switch (i){
                case 0:
                    age = currentYear - birthYear;
                    break;
                case 1:
                    // 생일이 지나지 않았을 경우 (-1)
                    int tempCurrentDay  = currentMonth - birthMonth;

                    if(tempCurrentDay > 0){
                        continue;
                    } else if(tempCurrentDay == 0){
                        isNow = true;
                    } else {
                        age -= 1;
                    }
                    break;
                case 2:
                    if(isNow){
                        if(currentDay - birthDihm < 0){ // 생일이 지나지 않았을 경우 (-1)
                            age -= 1;
                        }
                    }
                    break;
            }

            if(i == 1){
                if(!isNow){
                    break;
                }
            }
        }

        // 6세 미만은 99로 처리
        if(age < 6){
            age = 99;
        }

        return age;
    }

    /**
     * Delegates to LocalPreference; setCelNo below does the same for the phone number.
     */
    public static void setServerPort(Context aContext, String aNetworkCode) {
        LocalPreference.setTrrvServerType(aContext, aNetworkCode);
    }

    public static void setCelNo(Context aContext, String aCelNo) {
        LocalPreference.setLoadPayCelNo(aContext, aCelNo);
    }

    /**
     * aNetwork 0 and 1 give the same ports for every auth type; only other values differ by type,
     * with 443 as the default case's port.
     */
    public static int getPort(String aAuthType, int aNetwork) {
        int result = 0;
        switch(aAuthType)
        {
            case "1022352907":
                if(aNetwork == 0)
                    result = 50070;
                else if(aNetwork == 1)
                    result = 60150;
                else
                    result = 50025;
                break;
            case "1022368054":
                if(aNetwork == 0)
                    result = 50070;
                else if(aNetwork == 1)
                    result = 60150;
                else
                    result = 50023;
                break;
            default:
                if(aNetwork == 0)
                    result = 50070;
                else if(aNetwork == 1)
                    result = 60150;
                else
                    result = 443;
        }
        return result;
    }

    /**
     * Only the first auth type ignores aIsSSL; for the rest, aNetwork 1 picks one port and any
     * other value picks the other of the SSL or non-SSL pair.
     */
    public static String getPort2(String aAuthType, int aNetwork, boolean aIsSSL) {
        String result = "0";
        switch(aAuthType)
        {
            case "1022352907":
                switch(aNetwork){
                    case 0:
                        result = "60001";
                        break;
                    case 1:
                        result = "60005";
                        break;
                    default:
                        result = "61005";
                        break;
                }

                break;
            default:
                if(aIsSSL)
                {
                    switch(aNetwork){
                        case 1:
                            result = "60105";
                            break;
                        default:
                            result = "60101";
                            break;
                    }
                }
                else
                {
                    switch(aNetwork){
                        case 1:
                            result = "60005";
                            break;
                        default:
                            result = "60001";
                            break;
                    }
                }
        }
        return result;
    }
}

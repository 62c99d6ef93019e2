/*
 * Holds one purse information record as a 102-character hex string in a single enum instance, and
 * exposes each fixed-width field by its character offset. update replaces the whole record and
 * keeps it only when its length without spaces is exactly RECORD_SIZE, so the getters can slice
 * without bounds checks. Each field has a String getter that returns its slice, or "" when no
 * record is held, and a byte[] twin that passes that slice to BinaryUtil.parseHexString. The
 * update* methods splice new text into the stored record and return the whole new record. The ST
 * methods read the same record with a second layout, in which positions 82 to 94 hold service,
 * local-code and card-kind fields.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

/**
 * 전자화폐 EF FCI 데이터 (카드내부의 관리/제어용 데이터)
 */
public enum EFPurseInfo
{
    INSTANCE;

    /**
     * Length of the record in hex characters, not bytes: 102 characters hold 51 bytes, two
     * characters per byte.
     */
    public static final int RECORD_SIZE = 102;

    private static final String TAG = "EFPurseInfo(HCE)";

	/**
	 * Holds either "" or, after update, exactly RECORD_SIZE characters; every substring offset
	 * below depends on that length.
	 */
	private String mDataFCI = "";
        /**
         * Registration date and version are stored beside the record by setValueadd and are never
         * checked against it or cleared by update.
         */
        private String mRegDate = "";
        private String mVersion = "";
    
    public void update(String aData)
    {
        // Spaces are removed first, so spaced hex such as "6F 31 ..." counts only its digits
        // against RECORD_SIZE.
        aData = aData.replaceAll(" ", "");
        
        // Input of any other length discards the previous record rather than keeping it, so hasFCI
        // turns false and every getter returns "".
        if (aData.length() != RECORD_SIZE)
        {
            mDataFCI = "";
        }
        else
        {
            mDataFCI = aData;
        }
    }

    /**
     * Stores both values as given, with no format or null check, and does not touch the record
     * itself.
     */
    public void setValueadd(String regDate, String version)
    {
        mRegDate = regDate;
        mVersion = version;
    }
    /**
     * Stricter than the empty checks in the getters: it also requires the exact length, so it
     * turns false if an update* call spliced in text of the wrong width.
     */
    public boolean hasFCI()
    {
        if(mDataFCI != null && mDataFCI.trim().length() != 0)
        {
            if (mDataFCI.length() == RECORD_SIZE)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the stored text itself, which is "" when the last update was rejected.
     */
    public String read()
    {
        return mDataFCI;
    }

    public String getRegDate()
    {
        return mRegDate;
    }

    public String getVersion()
    {
        return mVersion;
    }
    
    /**
     * Converts the whole record, through the same helper the field getters use.
     */
    public byte[] readByte()
    {
        return BinaryUtil.parseHexString(mDataFCI);
    }
    
    /**
     * Every String getter below follows this pattern: return "" when no record is held, otherwise
     * return a fixed slice; the first two characters here are the first byte.
     */
    public String getTemplateString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(0, 2);
    }
    
    public byte[] getTemplateByte()
    {
        return BinaryUtil.parseHexString(getTemplateString());
    }
    
    /**
     * Characters 2 to 4 are the second byte, the one after the template byte.
     */
    public String getEntireLengthString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(2, 4);
    }
    
    public byte[] getEntireLengthByte()
    {
        return BinaryUtil.parseHexString(getEntireLengthString());
    }
    
    public String getTagString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(4, 6);
    }
    
    public byte[] getTagByte()
    {
        return BinaryUtil.parseHexString(getTagString());
    }
    
    public String getUnitLengthString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(6, 8);
    }
    
    public byte[] getUnitLengthByte()
    {
        return BinaryUtil.parseHexString(getUnitLengthString());
    }
    
    /**
     * The card type is the fifth byte, characters 8 to 10, which isCardTypePrepay also reads.
     */
    public String getCardTypeString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(8, 10);
    }
    
    public byte[] getCardTypeByte()
    {
        return BinaryUtil.parseHexString(getCardTypeString());
    }
    
    /**
     * Looks only at the first hex digit of the card-type byte: "05" gives true and "15" gives
     * false. With no record the getter returns "", which does not start with "0", so the result is
     * false.
     */
    public boolean isCardTypePrepay()
    {
        String cardType = getCardTypeString();
        if(cardType.startsWith("0"))
        {
            return true;
        }
        return false;
    }
    
    public String getAlgString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(10, 12);
    }
    
    public byte[] getAlgByte()
    {
        return BinaryUtil.parseHexString(getAlgString());
    }
    
    public String getVkString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(12, 14);
    }
    
    public byte[] getVkByte()
    {
        return BinaryUtil.parseHexString(getVkString());
    }
    
    public String getIdCenterString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(14, 16);
    }
    
    public byte[] getIdCenterByte()
    {
        return BinaryUtil.parseHexString(getIdCenterString());
    }
    
    /**
     * This is the widest field, 16 characters, so it converts to 8 bytes.
     */
    public String getIdEpString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(16, 32);
    }
    
    public byte[] getIdEpByte()
    {
        return BinaryUtil.parseHexString(getIdEpString());
    }
    
    /**
     * Characters 32 to 42 give a 10-character, 5-byte field that ends where DISS (42 to 50)
     * begins.
     */
    public String getIdTrString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(32, 42);
    }
    
    public byte[] getIdTrByte()
    {
        return BinaryUtil.parseHexString(getIdTrString());
    }
    
    public String getDissString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(42, 50);
    }
    
    public byte[] getDissByte()
    {
        return BinaryUtil.parseHexString(getDissString());
    }
    
    public String getDexpString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(50, 58);
    }
    
    /**
     * Keeps characters 0 to 50, inserts aData in place of the 8-character field at 50 to 58, and
     * keeps the rest. With an 8-character aData the length stays 50 + 8 + 44 = 102. Any other
     * width changes the length, so hasFCI turns false. Returns "" and changes nothing when no
     * valid record is held.
     */
    public String updateDexp(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 50));
        sb.append(aData);
        sb.append(mDataFCI.substring(58));
        mDataFCI = sb.toString();
        
        return mDataFCI;
    }
    
    public byte[] getDexpByte()
    {
        return BinaryUtil.parseHexString(getDexpString());
    }
    
    public String getUserCodeString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(58, 60);
    }
    
    /**
     * Same splice as updateDexp over the single byte at 58 to 60, so aData must be 2 characters to
     * keep the record at RECORD_SIZE.
     */
    public String updateUserCode(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 58));
        sb.append(aData);
        sb.append(mDataFCI.substring(60));
        mDataFCI = sb.toString();
        
        return mDataFCI;
    }
    
    public byte[] getUserCodeByte()
    {
        return BinaryUtil.parseHexString(getUserCodeString());
    }
    
    public String getDisRateString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(60, 62);
    }
    
    /**
     * Replaces the one-byte field at 60 to 62. The rest of the record is copied unchanged from
     * position 62.
     */
    public String updateDisRate(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 60));
        sb.append(aData);
        sb.append(mDataFCI.substring(62));
        mDataFCI = sb.toString();
        
        return mDataFCI;
    }
    
    public byte[] getDisRateByte()
    {
        return BinaryUtil.parseHexString(getDisRateString());
    }
    
    public String getBalMaxString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(62, 70);
    }
    
    /**
     * Replaces the 8-character field at 62 to 70. aData needs that width to keep later offsets
     * such as BRA at 70 aligned.
     */
    public String updateBalMax(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 62));
        sb.append(aData);
        sb.append(mDataFCI.substring(70));
        mDataFCI = sb.toString();
        
        return mDataFCI;
    }
    
    public byte[] getBalMaxByte()
    {
        return BinaryUtil.parseHexString(getBalMaxString());
    }
    
    /**
     * Four characters, two bytes, which getSTFciInfo labels STAMP when it reads the same slice.
     */
    public String getBraString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(70, 74);
    }
    
    public byte[] getBraByte()
    {
        return BinaryUtil.parseHexString(getBraString());
    }
    
    public String getDepositString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(74, 82);
    }
    
    /**
     * Replaces the 8-character field at 74 to 82, the slice getSTFciInfo labels DEPOSIT(Mmax).
     */
    public String updateDeposit(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 74));
        sb.append(aData);
        sb.append(mDataFCI.substring(82));
        mDataFCI = sb.toString();

        return mDataFCI;
    }
    
    public byte[] getDepositByte()
    {
        return BinaryUtil.parseHexString(getDepositString());
    }
    
    /**
     * Characters 82 to 86 overlap the ST service code (82 to 84) and the first half of the local
     * code (84 to 88). The two layouts share the same bytes.
     */
    public String getAnniversaryString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(82, 86);
    }
    
    public byte[] getAnniversaryByte()
    {
        return BinaryUtil.parseHexString(getAnniversaryString());
    }
    
    /**
     * Characters 86 to 94 overlap the end of the ST local code, the ST card kind at 88 to 90 and
     * the two ST RFU bytes.
     */
    public String getBirthdayString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(86, 94);
    }
    
    public byte[] getBirthdayByte()
    {
        return BinaryUtil.parseHexString(getBirthdayString());
    }
    
    /**
     * The last 8 characters; getSTFciInfo splits the same span into RFU (94 to 100) and STATUSSep
     * (100 to 102).
     */
    public String getRfuString()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(94, 102);
    }
    
    public byte[] getRfuByte()
    {
        return BinaryUtil.parseHexString(getRfuString());
    }
    
    @Override
    public String toString()
    {
    	// Checks the length directly instead of calling hasFCI, with the same effect: a missing or
    	// wrong-length record prints as "".
    	if(mDataFCI.length() != 102)
    	{
    		return "";
    	}
        
        // Field offsets here repeat those used by the individual getters. A change to the layout
        // must be made in both places.
        String sTemplate = "Template    : " + mDataFCI.substring(0, 2);
        String sEntireLen = "length      : " + mDataFCI.substring(2, 4);
        String sTag = "Tag         : " + mDataFCI.substring(4, 6);
        String sUnitLen = "length      : " + mDataFCI.substring(6, 8);
        String sCardType = "CardType    : " + mDataFCI.substring(8, 10);
        String sAlg = "ALG         : " + mDataFCI.substring(10, 12);
        String sVk = "VK          : " + mDataFCI.substring(12, 14);
        String sIdCenter = "IDcenter    : " + mDataFCI.substring(14, 16);
        String sIdEP = "IDep        : " + mDataFCI.substring(16, 32);
        String sIdTR = "IDtr        : " + mDataFCI.substring(32, 42);
        String sDiss = "DISS        : " + mDataFCI.substring(42, 50);
        String sDexp = "DEXP        : " + mDataFCI.substring(50, 58);
        String sUserCode = "UserCode    : " + mDataFCI.substring(58, 60);
        String sDisRate = "DisRate     : " + mDataFCI.substring(60, 62);
        String sBALMax = "BALmax      : " + mDataFCI.substring(62, 70);
        String sBRA = "BRA         : " + mDataFCI.substring(70, 74);
        String sDeposit = "Deposit     : " + mDataFCI.substring(74, 82);
        String sAnniversary = "Anniversary : " + mDataFCI.substring(82, 86);
        String sBirthday = "Birthday    : " + mDataFCI.substring(86, 94);
        String sRfu = "RFU         : " + mDataFCI.substring(94, 102);
        
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append(" PurseInfoData {\n");
        sb.append("  ").append(sTemplate).append("\n");
        sb.append("  ").append(sEntireLen).append("\n");
        sb.append("  ").append(sTag).append("\n");
        sb.append("  ").append(sUnitLen).append("\n");
        sb.append("  ").append(sCardType).append("\n");
        sb.append("  ").append(sAlg).append("\n");
        sb.append("  ").append(sVk).append("\n");
        sb.append("  ").append(sIdCenter).append("\n");
        sb.append("  ").append(sIdEP).append("\n");
        sb.append("  ").append(sIdTR).append("\n");
        sb.append("  ").append(sDiss).append("\n");
        sb.append("  ").append(sDexp).append("\n");
        sb.append("  ").append(sUserCode).append("\n");
        sb.append("  ").append(sDisRate).append("\n");
        sb.append("  ").append(sBALMax).append("\n");
        sb.append("  ").append(sBRA).append("\n");
        sb.append("  ").append(sDeposit).append("\n");
        sb.append("  ").append(sAnniversary).append("\n");
        sb.append("  ").append(sBirthday).append("\n");
        sb.append("  ").append(sRfu).append("\n");
        sb.append(" }");
        
        return sb.toString();
    }
    
    //ST folder 용 Function
    public String getSTDexpString()
    {
        // Reads the same 50 to 58 slice as getDexpString, under the ST naming.
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        return mDataFCI.substring(50, 58);
    }
    
    /**
     * Identical splice to updateDexp; both write the same characters 50 to 58.
     */
    public String updateSTDexp(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 50));
        sb.append(aData);
        sb.append(mDataFCI.substring(58));
        mDataFCI = sb.toString();
        
        return mDataFCI;
    }
    
    /**
     * Unlike the general getters, this is guarded by hasFCI, so it returns "" when the record has
     * the wrong length as well as when it is empty.
     */
    public String getSTDscType()
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        return mDataFCI.substring(88, 90);
    }
    
    /**
     * Replaces only the card-kind byte at 88 to 90 and leaves the service and local codes around
     * it as they are. aData should be 2 characters.
     */
    public String updateSTServiceInfoType(String aData)
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(mDataFCI.substring(0, 88));
        sb.append(aData);
        sb.append(mDataFCI.substring(90));
        mDataFCI = sb.toString();
        
        return mDataFCI;
    }
    
    /**
     * The first byte of the ST service area, the same characters the general layout counts as the
     * start of the anniversary field.
     */
    public String getSTServiceCode()
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        return mDataFCI.substring(82, 84);
    }
    
    /**
     * Four characters, 84 to 88, between the service code and the card kind.
     */
    public String getSTLocalCode()
    {
        if(hasFCI() == false)
        {
            return "";
        }
        
        return mDataFCI.substring(84, 88);
    }
    
    /**
     * Guarded only by the empty check, not hasFCI, so a record whose length an update* call
     * changed can still be sliced here.
     */
    public String getSTServiceInfo()
    {
        if(mDataFCI == null || mDataFCI.equals(""))
        {
            return "";
        }
        
        String sServiceCode = "서비스코드          : " + mDataFCI.substring(82, 84);
        String sLocalCode = "지역코드            : " + mDataFCI.substring(84, 88);
        String sServiceType = "알뜰교통 카드권종    : " + mDataFCI.substring(88, 90);
        String sRfu1 = "RFU               : " + mDataFCI.substring(90, 92);
        String sRfu2 = "RFU               : " + mDataFCI.substring(92, 94);
        
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("  ").append(sServiceCode).append("\n");
        sb.append("  ").append(sLocalCode).append("\n");
        sb.append("  ").append(sServiceType).append("\n");
        sb.append("  ").append(sRfu1).append("\n");
        sb.append("  ").append(sRfu2);
        
        return sb.toString();
    }
    
    /**
     * Same listing as toString, but with the ST layout: 82 to 94 is shown as one SERVICEinfo
     * field, and the last 8 characters are split into a 6-character RFU and a 2-character status
     * byte.
     */
    public String getSTFciInfo()
    {
    	if(mDataFCI.length() != 102)
    	{
    		return "";
    	}
    	
    	String sTemplate = "Template       : " + mDataFCI.substring(0, 2);
    	String sEntireLen = "length         : " + mDataFCI.substring(2, 4);
    	String sTag = "Tag            : " + mDataFCI.substring(4, 6);
    	String sUnitLen = "length         : " + mDataFCI.substring(6, 8);
    	String sCardType = "CardType       : " + mDataFCI.substring(8, 10);
    	String sAlg = "ALG            : " + mDataFCI.substring(10, 12);
    	String sVk = "VK             : " + mDataFCI.substring(12, 14);
    	String sIdCenter = "IDcenter       : " + mDataFCI.substring(14, 16);
    	String sIdEP = "IDep           : " + mDataFCI.substring(16, 32);
    	String sIdTR = "IDtr           : " + mDataFCI.substring(32, 42);
    	String sDiss = "DISS           : " + mDataFCI.substring(42, 50);
    	String sDexp = "DEXP           : " + mDataFCI.substring(50, 58);
    	String sUserCode = "UserCode       : " + mDataFCI.substring(58, 60);
    	String sDisRate = "DisRate        : " + mDataFCI.substring(60, 62);
    	String sBALMax = "BALmax         : " + mDataFCI.substring(62, 70);
    	String sBRA = "STAMP          : " + mDataFCI.substring(70, 74);
    	String sDeposit = "DEPOSIT(Mmax)  : " + mDataFCI.substring(74, 82);
    	String sService = "SERVICEinfo    : " + mDataFCI.substring(82, 94);
    	String sRfu = "RFU            : " + mDataFCI.substring(94, 100);
    	String sStatus = "STATUSSep      : " + mDataFCI.substring(100, 102);
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append("\n");
    	sb.append(" PurseInfoData {\n");
    	sb.append("  ").append(sTemplate).append("\n");
    	sb.append("  ").append(sEntireLen).append("\n");
    	sb.append("  ").append(sTag).append("\n");
    	sb.append("  ").append(sUnitLen).append("\n");
    	sb.append("  ").append(sCardType).append("\n");
    	sb.append("  ").append(sAlg).append("\n");
    	sb.append("  ").append(sVk).append("\n");
    	sb.append("  ").append(sIdCenter).append("\n");
    	sb.append("  ").append(sIdEP).append("\n");
    	sb.append("  ").append(sIdTR).append("\n");
    	sb.append("  ").append(sDiss).append("\n");
    	sb.append("  ").append(sDexp).append("\n");
    	sb.append("  ").append(sUserCode).append("\n");
    	sb.append("  ").append(sDisRate).append("\n");
    	sb.append("  ").append(sBALMax).append("\n");
    	sb.append("  ").append(sBRA).append("\n");
    	sb.append("  ").append(sDeposit).append("\n");
    	sb.append("  ").append(sService).append("\n");
    	sb.append("  ").append(sRfu).append("\n");
    	sb.append("  ").append(sStatus);
    	
    	return sb.toString();
    }
}

/*
 * Holds one region's name, code, id, number and in/out name as mutable strings, plus two flags.
 * The single-argument constructor copies these five strings from a TLData and also keeps the
 * TLData itself.
 */
package com.mideren.zalbenix.tagless.tlprocessor.trans;

public class TLRegion
{
    private String name;
    private String code;
    private String id;
    private String no;
    private String inOutName;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean detectScanIn = false;
    private boolean registeredNo = false;
    private TLData tlData;

    public TLRegion(String namePara, String codePara, String idPara, String noPara, String inOutNamePara)
    {
        this.name = namePara;
        this.code = codePara;
        this.id = idPara;
        this.no = noPara;
        this.inOutName = inOutNamePara;
    }

    public TLRegion(TLData tlDataPara)
    {
        // The values are read once here, so later changes on the TLData do not show up in these
        // fields. A null argument throws NullPointerException.
        this(tlDataPara.getName(), tlDataPara.getCode(), tlDataPara.getId(), tlDataPara.getNo(), tlDataPara.getInOutName());
        this.tlData = tlDataPara;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String namePara)
    {
        this.name = namePara;
    }

    public String getCode()
    {
        return this.code;
    }

    public void setCode(String codePara)
    {
        this.code = codePara;
    }

    public String getId()
    {
        return this.id;
    }

    public void setId(String idPara)
    {
        this.id = idPara;
    }

    public String getNo()
    {
        return this.no;
    }

    public void setNo(String noPara)
    {
        this.no = noPara;
    }

    public String getInOutName()
    {
        return this.inOutName;
    }

    public void setInOutName(String inOutNamePara)
    {
        this.inOutName = inOutNamePara;
    }

    public boolean getDetcetScanIn()
    {
        return this.detectScanIn;
    }

    public void setDetectScanIn(boolean detectScanInPara)
    {
        this.detectScanIn = detectScanInPara;
    }

    public boolean getRegisteredNo()
    {
        return this.registeredNo;
    }

    public void setRegisteredNo(boolean registeredNoPara)
    {
        this.registeredNo = registeredNoPara;
    }
}

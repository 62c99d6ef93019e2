/*
 * Parses the data of an initialize-for-load or unload command into hex-string fields on the enum
 * singleton and joins them back with getApdu. init reads 30 bytes from the given offset: 1, 4, 1,
 * 8, 4, 8 and 4 bytes in field order. That makes 60 hex characters in getApdu. It also keeps P1
 * and P2 and sets a ready flag. M is never read from the data; it is filled only through setM.
 */
package com.mideren.zalbenix.cardservice.hce.data.apdu;

import com.mideren.zalbenix.cardservice.hce.data.ByteReader;

public enum ApduInitLoadUnload {
    INSTANCE;

    private String algEP; //8-bit hex format, 02h: DES, 03h: 3DES, 01: AES(Default: NO)

    private String BalEp;  // Amount value in Tep device balance field, 8-hex char

    private String IdCenter; //8 bit center, Arranged as 89h ( NO )
    private String IDEp;    //Tep device ID, 16-hex char
    private String NTEp;    //sequential number assign in TEp device, 8-hex char
    private String REp;    //r4 only as random ( Default: NO)
    private String Sign1;  //Signature number, 8-hex char

    /**
     * Cleared by clear and shown by toString, but not part of getApdu.
     */
    private String M;
    private int iP1;
    private int iP2;

    /**
     * False after clear and true after init; getApdu also sets it to true, so it reads true after
     * getApdu even if clear ran just before it.
     */
    private boolean ready;

    /**
     * clear resets P1, P2, M and ready before the new values are stored, so nothing from a
     * previous command is kept.
     */
    public void init(byte[] data, int offset, int p1, int p2) {
        clear();

        this.iP1 = p1;
        this.iP2 = p2;

        ByteReader reader = new ByteReader(data, offset);

        algEP = reader.readS(1);
        BalEp = reader.readS(4);
        IdCenter = reader.readS(1);
        IDEp = reader.readS(8);

        NTEp = reader.readS(4);
        REp = reader.readS(8);

        Sign1 = reader.readS(4);

        ready = true;
    }

    /**
     * After clear, getApdu gives an empty string.
     */
    public void clear() {
        algEP = "";
        BalEp = "";
        IdCenter = "";
        IDEp = "";

        NTEp = "";
        REp = "";

        Sign1 = "";
        M     = "";
        iP1   = 0x00;
        iP2   = 0x00;

        ready = false;
    }

    public String getAlgEP() {
        return algEP;
    }

    public void setAlgEP(String algEP) {
        this.algEP = algEP;
    }

    public String getBalEp() {
        return BalEp;
    }

    public void setBalEp(String balEp) {
        BalEp = balEp;
    }

    public String getIdCenter() {
        return IdCenter;
    }

    public void setIdCenter(String idCenter) {
        IdCenter = idCenter;
    }

    public String getIDEp() {
        return IDEp;
    }

    public void setIDEp(String IDEp) {
        this.IDEp = IDEp;
    }

    public String getNTEp() {
        return NTEp;
    }

    public void setNTEp(String NTEp) {
        this.NTEp = NTEp;
    }

    public String getREp() {
        return REp;
    }

    public void setREp(String REp) {
        this.REp = REp;
    }

    public String getSign1() {
        return Sign1;
    }

    public void setSign1(String sign1) {
        Sign1 = sign1;
    }

    public void setM(String m) {
        this.M = m;
    }

    public String getM() {
        return M;
    }

    /**
     * Joins the seven parsed fields in read order, leaving out M, P1 and P2; for a full init the
     * result is 60 characters.
     */
    public String getApdu() {
        StringBuilder apdu = new StringBuilder();
        apdu.append(algEP);
        apdu.append(BalEp);
        apdu.append(IdCenter);
        apdu.append(IDEp);
        apdu.append(NTEp);
        apdu.append(REp);
        apdu.append(Sign1);

        ready = true;

        return apdu.toString();
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        return "ApduInitLoadUnload{" +
                "\n   algEP     = '" + algEP + '\'' +
                "\n , BalEp     = '" + BalEp + '\'' +
                "\n , IdCenter  = '" + IdCenter + '\'' +
                "\n , IDEp      = '" + IDEp + '\'' +
                "\n , NTEp      = '" + NTEp + '\'' +
                "\n , REp       = '" + REp + '\'' +
                "\n , Sign1     = '" + Sign1 + '\'' +
                "\n , M         = '" + M + '\'' +
                '}';
    }

}

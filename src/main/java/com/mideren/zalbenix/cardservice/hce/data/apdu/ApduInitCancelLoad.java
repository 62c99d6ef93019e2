/*
 * Parses the data of an initialize-for-cancel-load command into hex-string fields on the enum
 * singleton and joins them back in getApdu. init reads 46 bytes from the given offset: 1, 4, 1, 8,
 * 4, 8, 8, 4, 4 and 4 bytes in field order. That makes 92 hex characters when getApdu joins them.
 * Unlike the load classes, no P1 or P2 value is kept. Values stay until the next init or clear and
 * are shared by every caller.
 */
package com.mideren.zalbenix.cardservice.hce.data.apdu;

import com.mideren.zalbenix.cardservice.hce.data.ByteReader;

public enum ApduInitCancelLoad {
    INSTANCE;

    private String AlgId; //8-bit hex format, 02h: DES, 03h: 3DES, 01: AES(Default: NO)
    private String BalEp;  // Amount value in Tep device balance field, 8-hex char
    private String IdCenter; //8 bit center, Arranged as 89h ( NO )
    private String IdEp;    //Tep device ID, 16-hex char
    /**
     * Sequence number read from the data, 4 bytes or 8 hex characters.
     */
    private String mNTep;
    private String rEp;    //r4 only as random ( Default: NO)

    private String OldIdSam;   //id of LSAM that is issued before, 16-hex char
    private String OldM; //last issued amount , 8-hex char
    private String OldNtEp;    //sequential number was published before in the TEP device, 8-hex char
    private String sign1;  //signature of the TEp device, 8-hex char


    /**
     * clear runs first, so every field is reset before any of it is read from the new data.
     * Reading starts at offset, which lets a caller skip a header in front of the data field.
     */
    public void init(byte[] data, int offset) {
        clear();
        ByteReader reader = new ByteReader(data, offset);

        // The order of these reads fixes the byte layout; getApdu appends the fields in the same
        // order, so both must change together.
        AlgId     = reader.readS(1);
        BalEp     = reader.readS(4);
        IdCenter  = reader.readS(1);
        IdEp      = reader.readS(8);

        mNTep     = reader.readS(4);
        rEp       = reader.readS(8);

        OldIdSam  = reader.readS(8);
        OldM      = reader.readS(4);
        OldNtEp   = reader.readS(4);

        sign1     = reader.readS(4);
    }

    /**
     * After clear, getApdu returns an empty string.
     */
    public void clear() {
        AlgId     = "";
        BalEp     = "";
        IdCenter  = "";
        IdEp      = "";

        mNTep      = "";
        rEp       = "";

        OldIdSam  = "";
        OldM      = "";
        OldNtEp   = "";

        sign1     = "";
    }

    public String getAlgId() {
        return AlgId;
    }

    public void setAlgId(String algId) {
        AlgId = algId;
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

    public String getIdEp() {
        return IdEp;
    }

    public void setIdEp(String idEp) {
        IdEp = idEp;
    }

    public String getNTep() {
        return mNTep;
    }

    public void setNTep(String ntEp) {
        mNTep = ntEp;
    }

    public String getrEp() {
        return rEp;
    }

    public void setrEp(String rEp) {
        this.rEp = rEp;
    }

    public String getOldIdSam() {
        return OldIdSam;
    }

    public void setOldIdSam(String oldIdSam) {
        OldIdSam = oldIdSam;
    }

    public String getOldM() {
        return OldM;
    }

    public void setOldM(String oldM) {
        OldM = oldM;
    }

    public String getOldNtEp() {
        return OldNtEp;
    }

    public void setOldNtEp(String oldNtEp) {
        OldNtEp = oldNtEp;
    }

    public String getSign1() {
        return sign1;
    }

    public void setSign1(String sign1) {
        this.sign1 = sign1;
    }

    /**
     * Concatenates all ten fields with no separators; with a full init that is 92 characters.
     */
    public String getApdu() {
        StringBuilder apdu = new StringBuilder();
        apdu.append(AlgId);

        apdu.append(BalEp);
        apdu.append(IdCenter);
        apdu.append(IdEp);

        apdu.append( mNTep );
        apdu.append(rEp);

        apdu.append(OldIdSam);
        apdu.append(OldM);
        apdu.append(OldNtEp);

        apdu.append(sign1);

        return apdu.toString();
    }

    @Override
    public String toString() {
        // Multi-line field dump for logs; it does not match the getApdu format.
        return "ApduInitCancelLoad{" +
                "\n  AlgId     = '" + AlgId + '\'' +
                "\n, BalEp     = '" + BalEp + '\'' +
                "\n, IdCenter  = '" + IdCenter + '\'' +
                "\n, IdEp      = '" + IdEp + '\'' +
                "\n, mNTep     = '" + mNTep + '\'' +
                "\n, rEp       = '" + rEp + '\'' +
                "\n, OldIdSam  = '" + OldIdSam + '\'' +
                "\n, OldM      = '" + OldM + '\'' +
                "\n, OldNtEp   = '" + OldNtEp + '\'' +
                "\n, sign1     = '" + sign1 + '\'' +
                "\n}";
    }
}

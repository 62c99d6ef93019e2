/*
 * Parses the data field of a load or unload command into hex-string fields on the enum singleton
 * and joins them back with getApdu. The layout matches the cancel-load command: 8, 4 and 4 bytes,
 * then 7 and 1 more when P2 is 01. That gives 32 or 48 hex characters. Each init replaces the
 * previous values.
 */
package com.mideren.zalbenix.cardservice.hce.data.apdu;

import com.mideren.zalbenix.cardservice.hce.data.ByteReader;

public enum ApduLoadUnload {
    INSTANCE;

    /***
     * Apdu Load Command
     *      data   =IdLSAM + NtLSAM + Sign2 (+ dateTime + type when p2 is 01)
     */
    private String idLSAM; //Id de LSAM, 16-hex char
    private String ntLSAM; //sequential number of LSAM, 8-hex char
    private String sign2;  //Signature number, 8-hex char

    private String dateTime;
    private String type;

    private int iP2;

    /**
     * Reading starts at byte 0 of data; clear has already reset iP2 to 0 before p2 is stored.
     */
    public void init(byte[] data, int p2) {
        clear();

        ByteReader reader = new ByteReader(data);

        this.iP2 = p2;

        idLSAM = reader.readS(8);
        ntLSAM = reader.readS(4);
        sign2 = reader.readS(4);

        // Any p2 other than 01 leaves dateTime and type empty.
        if (p2 == 0x01) {
            dateTime = reader.readS(7);
            type = reader.readS(1);
        }
    }

    /**
     * Unlike the cancel-load class, iP2 is reset too, so getApdu right after clear returns an
     * empty string.
     */
    public void clear() {
        idLSAM = "";
        ntLSAM = "";
        sign2 = "";

        dateTime = "";
        type = "";

        iP2 = 0;
    }

    public String getIdLSAM() {
        return idLSAM;
    }

    public void setIdLSAM(String idLSAM) {
        this.idLSAM = idLSAM;
    }

    public String getNtLSAM() {
        return ntLSAM;
    }

    public void setNtLSAM(String ntLSAM) {
        this.ntLSAM = ntLSAM;
    }

    public String getSign2() {
        return sign2;
    }

    public void setSign2(String sign2) {
        this.sign2 = sign2;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getiP2() {
        return iP2;
    }

    public void setiP2(int iP2) {
        this.iP2 = iP2;
    }

    /**
     * The tail is added only when the stored iP2 is 01. With iP2 set to 01 after an init with
     * another P2, it adds the two empty strings and the output stays 32 characters.
     */
    public String getApdu() {
        StringBuilder apdu = new StringBuilder();
        apdu.append(idLSAM);
        apdu.append(ntLSAM);
        apdu.append(sign2);

        if (iP2 == 0x01) {
            apdu.append(dateTime);
            apdu.append(type);
        }

        return apdu.toString();
    }

    @Override
    public String toString() {
        // Multi-line dump for logs that includes iP2, unlike getApdu.
        return "ApduLoadUnload{" +
                "\n  idLSAM   = '" + idLSAM + '\'' +
                "\n, ntLSAM   = '" + ntLSAM + '\'' +
                "\n, sign2    = '" + sign2 + '\'' +
                "\n, dateTime = '" + dateTime + '\'' +
                "\n, type     = '" + type + '\'' +
                "\n, iP2      = " + iP2 +
                "\n}";
    }
}

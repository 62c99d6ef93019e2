/*
 * Parses the data field of a cancel-load command into hex-string fields and rebuilds it with
 * getApdu, keeping one shared set of fields on the enum singleton. init reads from the start of
 * the array: 16 bytes give 32 hex characters. When P2 is 01, 8 more bytes follow, for 24 bytes and
 * 48 characters. Each init replaces the previous command's values.
 */
package com.mideren.zalbenix.cardservice.hce.data.apdu;

import com.mideren.zalbenix.cardservice.hce.data.ByteReader;

/****
 * Apdu Cancel Load Command
 *      data   =IdLSAM + NtLSAM + Sign2 (+ dateTime + type when p2 is 01)
 */
public enum ApduCancelLoad {
    INSTANCE;

    private String idLSAM; //Id de LSAM, 16-hex char
    private String ntLSAM; //sequential number of LSAM, 8-hex char
    private String sign2;  //Signature number, 8-hex char

    private String dateTime;
    private String type;

    private int iP2;

    /**
     * clear does not reset iP2 here; it is set from p2 right afterwards, before any reading.
     */
    public void init(byte[] data, int p2) {
        clear();

        this.iP2 = p2;

        ByteReader reader = new ByteReader(data);

        idLSAM = reader.readS(8);
        ntLSAM = reader.readS(4);
        sign2 = reader.readS(4);

        // For any other p2, dateTime and type stay empty from clear.
        if (p2 == 0x01) {
            dateTime = reader.readS(7);
            type = reader.readS(1);
        }
    }

    public void clear() {
        idLSAM = "";
        ntLSAM = "";
        sign2 = "";

        dateTime = "";
        type = "";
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
     * Fields are joined in the order init reads them; the tail depends on the current iP2, so
     * changing it through setiP2 changes the output.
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
}

package com.ixlatix.list;

/**
 * Holds one row as an array by position: 0 basicNO, 1 companyName, 2 ceoName, 3 phone, 4 cell, 5
 * address, 6 regId, 7 regDate, 8 updId, 9 updDate, 10 sensorTime, 11 post, 12 domainCodeNO, 13
 * email.
 */
public class ListFarm {
    private String[] mData;

    public ListFarm(
            String basicNO, String companyName, String ceoName, String phone, String cell,
            String address, String regId, String regDate, String updId, String updDate,
            String sensorTime, String post, String domainCodeNO, String email) {
        mData = new String[]{
            basicNO, companyName, ceoName, phone, cell, address, regId, regDate, updId, updDate,
            sensorTime, post, domainCodeNO, email};
    }

    public String getData(int index) {
        return mData[index];
    }
}

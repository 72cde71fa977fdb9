package com.ixlatix.list;

/**
 * Holds one row as an array by position: 0 no, 1 id, 2 pwd, 3 name, 4 cell, 5 phone, 6 email, 7
 * address, 8 passDate, 9 regId, 10 regDate, 11 lastId, 12 updDate, 13 status, 14 tmpLevelNo, 15
 * secede, 16 domainCodeNo, 17 post, 18 basicNo, 19 levelNo, 20 accessExtra, 21 accessNo.
 */
public class ListUser {
    private String[] mData;

    public ListUser(
            String no, String id, String pwd, String name, String cell, String phone, String email,
            String address, String passDate, String regId, String regDate, String lastId,
            String updDate, String status, String tmpLevelNo, String secede, String domainCodeNo,
            String post, String basicNo, String levelNo, String accessExtra, String accessNo) {
        mData = new String[]{
            no, id, pwd, name, cell, phone, email, address, passDate, regId, regDate, lastId,
            updDate, status, tmpLevelNo, secede, domainCodeNo, post, basicNo, levelNo, accessExtra,
            accessNo};
    }

    public String getData(int index) {
        return mData[index];
    }
}

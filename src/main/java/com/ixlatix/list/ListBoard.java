package com.ixlatix.list;

/**
 * Holds one row as an array by position: 0 no, 1 boardTabNo, 2 code, 3 commentCnt, 4 contents, 5
 * dFlag, 6 email, 7 fId, 8 fileCnt, 9 notice, 10 password, 11 phone, 12 rId, 13 readNum, 14
 * regDate, 15 regIp, 16 security, 17 status, 18 title, 19 tmpField1, 20 tmpField2, 21 tmpField3, 22
 * tmpField4, 23 tmpField5, 24 tmpField6, 25 tmpField7, 26 tmpField8, 27 tmpField9, 28 tmpField10,
 * 29 updDate, 30 userId, 31 userName.
 */
public class ListBoard {
    private String[] mData;

    public ListBoard(
            String no, String boardTabNo, String code, String commentCnt, String contents,
            String dFlag, String email, String fId, String fileCnt, String notice, String password,
            String phone, String rId, String readNum, String regDate, String regIp, String security,
            String status, String title, String tmpField1, String tmpField2, String tmpField3,
            String tmpField4, String tmpField5, String tmpField6, String tmpField7,
            String tmpField8, String tmpField9, String tmpField10, String updDate, String userId,
            String userName) {
        mData = new String[]{
            no, boardTabNo, code, commentCnt, contents, dFlag, email, fId, fileCnt, notice,
            password, phone, rId, readNum, regDate, regIp, security, status, title, tmpField1,
            tmpField2, tmpField3, tmpField4, tmpField5, tmpField6, tmpField7, tmpField8, tmpField9,
            tmpField10, updDate, userId, userName};
    }

    public String getData(int index) {
        return mData[index];
    }
}

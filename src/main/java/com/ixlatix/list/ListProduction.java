package com.ixlatix.list;

/**
 * Holds one row as an array by position: 0 no, 1 line, 2 baejiQ, 3 pollutionQ, 4 currentQ, 5
 * yesterdayQ, 6 todayQ, 7 sum, 8 others, 9 regId, 10 regDate, 11 updId, 12 updDate, 13 quality, 14
 * id, 15 name, 16 basicNO, 17 dongNO, 18 data18, 19 data19. 18 and 19 differ by caller:
 * ProductionListA puts date, dataCnt; ProductionViewA puts houseName, date.
 */
public class ListProduction {
    private String[] mData;

    public ListProduction(
            String no, String line, String baejiQ, String pollutionQ, String currentQ,
            String yesterdayQ, String todayQ, String sum, String others, String regId,
            String regDate, String updId, String updDate, String quality, String id, String name,
            String basicNO, String dongNO, String data18, String data19) {
        mData = new String[]{
            no, line, baejiQ, pollutionQ, currentQ, yesterdayQ, todayQ, sum, others, regId, regDate,
            updId, updDate, quality, id, name, basicNO, dongNO, data18, data19};
    }

    public String getData(int index) {
        return mData[index];
    }
}

/*
 * Holds four strings, imgUrlL, dianZhan, seePeople and date, all kept as text. The constructor
 * sets them once, and they have only getters.
 */
package cn.pelvimex.kjyj.beans;

public class TestTravelStory {
    private String imgUrlL;
    private String dianZhan;
    private String seePeople;
    private String date;

    public TestTravelStory(String imgUrlL, String dianZhan, String seePeople, String date) {
        this.imgUrlL = imgUrlL;
        this.dianZhan = dianZhan;
        this.seePeople = seePeople;
        this.date = date;
    }

    public String getImgUrlL() {
        return imgUrlL;
    }

    public String getDianZhan() {
        return dianZhan;
    }

    public String getSeePeople() {
        return seePeople;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        // For example, the values a.png, 3, 10 and x render as TestTravelStory{imgUrlL='a.png',
        // dianZhan='3', seePeople='10', date='x'}, and a null field prints as 'null'.
        return "TestTravelStory{" +
                "imgUrlL='" + imgUrlL + '\'' +
                ", dianZhan='" + dianZhan + '\'' +
                ", seePeople='" + seePeople + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}

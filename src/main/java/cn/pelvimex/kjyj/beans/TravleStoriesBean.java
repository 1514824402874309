/*
 * Public-field summary of one story or travel note, as carried by SearchIndexBean's story and
 * travelNotes fields, with counts, an author and several date strings.
 */
package cn.pelvimex.kjyj.beans;

public class TravleStoriesBean {

    public String date;
    public boolean favour;
    public int favourNum;
    public String id;
    public int viewNum;
    public String title;
    public int type;
    public String picture;

    public String updateDate;
    public String accountName;
    public String accountPicture;
    public String createDate;
    public String putawayDate;

}

/*
 * Models one travel note with its author, text, place, pictures, counters and comments. Pictures
 * come as two lists, pictureList and compressPictureList. Nothing here keeps their lengths equal,
 * so code that indexes one list by a position in the other must check both sizes. The counters are
 * ints and myTravelLike is a boolean, so absent values read as 0 and false. Every field is
 * read-only once parsed.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET travel/{travelId}}, inside BaseObjectModel or BaseListModel.
 */
public class TopicTravelDetailBean {
    private AccountInfoBean accountInfo;
    private String publishDate;
    private String content;
    private String address;
    private List<String> pictureList;
    private List<String> compressPictureList;
    private int travelLikeCount;
    private int travelCommentCount;
    private int share;
    private boolean myTravelLike;
    private String travelId;
    private List<TravelCommentListBean> travelCommentList;
    private String shareAddress;

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public List<String> getCompressPictureList() {
        return compressPictureList;
    }

    public int getTravelLikeCount() {
        return travelLikeCount;
    }

    public int getTravelCommentCount() {
        return travelCommentCount;
    }

    public int getShare() {
        return share;
    }

    public boolean isMyTravelLike() {
        return myTravelLike;
    }

    public String getTravelId() {
        return travelId;
    }

    public List<TravelCommentListBean> getTravelCommentList() {
        return travelCommentList;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    /**
     * One comment on the note. type is an int and myTravelComment a boolean, so absent values read
     * as 0 and false. commentator and commentId are strings that stay null when absent.
     */
    public static class TravelCommentListBean {
        private int type;
        private String commentatorPhoto;
        private String commentatorName;
        private String createDate;
        private String comment;
        private String replyName;
        private boolean myTravelComment;
        private String commentator;
        private String commentId;

        public int getType() {
            return type;
        }

        public String getCommentatorPhoto() {
            return commentatorPhoto;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getComment() {
            return comment;
        }

        public String getReplyName() {
            return replyName;
        }

        public boolean isMyTravelComment() {
            return myTravelComment;
        }

        public String getCommentator() {
            return commentator;
        }

        public String getCommentId() {
            return commentId;
        }
    }

    /**
     * The note's author: a photo and a name only, without the accountId that the author type in
     * TopicTravelListAllBean carries.
     */
    public static class AccountInfoBean {
        private String accountPhoto;
        private String accountName;

        public String getAccountPhoto() {
            return accountPhoto;
        }

        public String getAccountName() {
            return accountName;
        }
    }
}

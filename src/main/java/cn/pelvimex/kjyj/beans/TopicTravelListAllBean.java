/*
 * Decodes the travel-post lists: every post, one account's posts or one activity's posts. The
 * envelope code and message come from BaseModel. This class adds the page of posts and the paging
 * totals. Each post nests its author, its liker avatars and its comments. Only the like flag and
 * the like count can be changed after decoding, so a screen can update a post in place after a
 * like without fetching the list again.
 */
package cn.pelvimex.kjyj.beans;

import cn.pelvimex.kjyj.net.BaseModel;

import java.util.List;

/**
 * Response of {@code GET travel}, {@code GET travel/account/{accountId}},
 * {@code GET travel/activity/{activityId}} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class TopicTravelListAllBean extends BaseModel {
    /**
     * One page of posts. It stays null if the reply has no api_data key, so callers must check it
     * before iterating.
     */
    private List<ApiDataBean> api_data;
    /**
     * Paging totals that go with api_data; a caller compares its page number with totalPages to
     * know whether more can be loaded.
     */
    private ApiPageBean api_page;

    /**
     * Both getters read the api_code and api_message fields inherited from BaseModel, which this
     * class reads but does not declare.
     */
    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    /**
     * One travel post. Every field except myTravelLike and travelLikeCount is fixed once decoded.
     */
    public static class ApiDataBean {
        private ApiDataBean.AccountInfoBean accountInfo;
        private String createDate;
        private String content;
        /**
         * Full-size and compressed picture URLs come as two separate lists. Nothing here keeps
         * them the same length, so an index valid in one is not proven valid in the other.
         */
        private List<String> pictureList;
        private List<String> compressPictureList;
        /**
         * myTravel and myTravelLike describe the post as seen by the signed-in user, not the post
         * itself.
         */
        private boolean myTravel;
        private String address;
        private String linkActivityName;
        private String travelId;
        private List<ApiDataBean.TravelLikeListBean> travelLikeList;
        private boolean myTravelLike;
        private List<ApiDataBean.TravelCommentListBean> travelCommentList;
        private String shareAddress;
        private String publishDate;
        private int travelLikeCount;
        private int travelCommentCount;
        private int share;

        public ApiDataBean.AccountInfoBean getAccountInfo() {
            return accountInfo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPictureList() {
            return pictureList;
        }

        public List<String> getCompressPictureList() {
            return compressPictureList;
        }

        public boolean isMyTravel() {
            return myTravel;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkActivityName() {
            return linkActivityName;
        }

        public String getTravelId() {
            return travelId;
        }

        public List<ApiDataBean.TravelLikeListBean> getTravelLikeList() {
            return travelLikeList;
        }

        public boolean isMyTravelLike() {
            return myTravelLike;
        }

        /**
         * Together with setTravelLikeCount this lets a like toggle update the row without
         * reloading. The two must be changed together, or the flag and the count drift apart.
         */
        public void setMyTravelLike(boolean myTravelLike) {
            this.myTravelLike = myTravelLike;
        }

        public List<ApiDataBean.TravelCommentListBean> getTravelCommentList() {
            return travelCommentList;
        }

        public String getShareAddress() {
            return shareAddress;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getTravelLikeCount() {
            return travelLikeCount;
        }

        public void setTravelLikeCount(int travelLikeCount) {
            this.travelLikeCount = travelLikeCount;
        }

        public int getTravelCommentCount() {
            return travelCommentCount;
        }

        public int getShare() {
            return share;
        }

        /**
         * One comment under a post. type, replyName and commentator are kept exactly as received;
         * nothing here interprets them.
         */
        public static class TravelCommentListBean {
            private String comment;
            private int type;
            private String commentatorPhoto;
            private String commentatorName;
            private String createDate;
            private String replyName;
            private boolean myTravelComment;
            private String commentator;
            private String commentId;

            public String getComment() {
                return comment;
            }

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
         * Only the avatar of each liker is carried, so the list can draw faces but not names.
         */
        public static class TravelLikeListBean {
            private String accountPhoto;

            public String getAccountPhoto() {
                return accountPhoto;
            }
        }

        /**
         * The post's author. accountId is the value the account-scoped list request is keyed on.
         */
        public static class AccountInfoBean {
            private String accountPhoto;
            private String accountName;
            private String accountId;

            public String getAccountPhoto() {
                return accountPhoto;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getAccountId() {
                return accountId;
            }
        }
    }

    /**
     * Both totals are ints defaulting to 0 when absent. A caller that reads totalPages as 0 sees
     * no further pages.
     */
    public static class ApiPageBean {
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }
}

/*
 * Models a paged list of hotel notes: the api_page block gives total pages and rows. Each
 * ApiDataBean holds the author's name and picture, the hotel name, comment text, a double score, a
 * picture list, a detail URL and like state. The like count and the like flag are stored apart and
 * are not linked in code.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET hotelCommentGood/list} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class HotelNoteListBean {
    private String api_code;
    private String api_message;
    private ApiPageBean api_page;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiPageBean {
        /**
         * Both default to 0 if the page block lacks them; a null api_page means no paging block
         * was filled.
         */
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }

    public static class ApiDataBean {
        private String id;
        /**
         * Held as text, unlike the int in HotelNoteDetailBean, so adding to it needs
         * Integer.parseInt first, which throws on null or non-numeric text.
         */
        private String likeNum;
        private boolean likeFlag;
        private String detailUrl;
        private String userPicture;
        private String createDate;
        private String comment;
        private String name;
        private String hotelName;
        /**
         * A double score; no range is enforced here.
         */
        private double score;
        /**
         * May be null or empty; check before taking an index.
         */
        private List<String> pictures;

        public String getId() {
            return id;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getUserPicture() {
            return userPicture;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getComment() {
            return comment;
        }

        public String getName() {
            return name;
        }

        public String getHotelName() {
            return hotelName;
        }

        public double getScore() {
            return score;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}

/*
 * Models the detail reply for one hotel note: its id, the hotel id, whether it is liked and the
 * like count. The flag and the count are separate fields, so nothing here keeps them consistent.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * Response of {@code GET hotelCommentGood/detail} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class HotelNoteDetailBean {
    private String api_code;
    private String api_message;
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        private String commentGoodId;
        private String hotelId;
        /**
         * false both when the note is not liked and when the key is missing.
         */
        private boolean likeFlag;
        /**
         * An int count here, while HotelNoteListBean holds likeNum as a String.
         */
        private int likeNum;

        public String getCommentGoodId() {
            return commentGoodId;
        }

        public String getHotelId() {
            return hotelId;
        }

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}

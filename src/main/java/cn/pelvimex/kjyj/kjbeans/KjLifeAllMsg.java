/*
 * Response wrapper whose data describes one item. It holds two ids, a name, a picture, content
 * text, like and contract counts, a hotel contract value, a detail URL and a flag for whether it
 * is liked.
 */
package cn.pelvimex.kjyj.kjbeans;

public class KjLifeAllMsg {

    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    /**
     * Payload of the response. The two counts read as 0 and the flag as false when absent, while
     * every string stays null until set.
     */
    public static class ApiDataBean {

        private String id;
        private String name;
        private String picture;
        private String content;
        /**
         * A plain int with no bounds, so any change to it after a like action has to be made by
         * the caller through setLikeNum.
         */
        private int likeNum;
        private int contractNum;
        private String hotelContract;
        private String detailUrl;
        /**
         * Stored apart from likeNum, so switching the flag does not change the count by itself.
         */
        private boolean likeFlag;
        /**
         * A second identifier next to id, with its own getter and setter. Nothing here ties the
         * two together.
         */
        private String lifeId;

        public String getLifeId() {
            return lifeId;
        }

        public void setLifeId(String lifeId) {
            this.lifeId = lifeId;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getContractNum() {
            return contractNum;
        }

        public void setContractNum(int contractNum) {
            this.contractNum = contractNum;
        }

        public String getHotelContract() {
            return hotelContract;
        }

        public void setHotelContract(String hotelContract) {
            this.hotelContract = hotelContract;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(boolean likeFlag) {
            this.likeFlag = likeFlag;
        }
    }
}

/*
 * Response wrapper whose data holds a hotel name and a hotel picture address, both plain strings
 * with no checks.
 */
package cn.pelvimex.kjyj.kjbeans;

public class HotelLocus {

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
     * Payload of the response. Either string may be null if it was never set, so callers should
     * guard before displaying it or loading the picture.
     */
    public static class ApiDataBean {

        private String hotelName;
        private String hotelPic;

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getHotelPic() {
            return hotelPic;
        }

        public void setHotelPic(String hotelPic) {
            this.hotelPic = hotelPic;
        }
    }
}

/*
 * Holds the home-page data in public fields: a list of banners, hot destinations, one story and
 * one travel note, hotel feature entries and a single special-price room. The nested types are
 * inner (non-static) classes, so code that builds one by hand needs an enclosing SearchIndexBean
 * instance. The story and travelNotes fields are typed as TravleStoriesBean, not as the nested
 * story and travelNotes classes, so those nested classes do not shape these two fields.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * 首页轮播、分类、专题、酒店广告
 */

public class SearchIndexBean {

  /**
   * The element type is the nested banners class, so this field holds banner entries directly
   * rather than the nested banner wrapper that pairs a list with a time value.
   */
  public List<banners> banner;
  public List<systemHotTravelPlace> systemHotTravelPlaces;
  public TravleStoriesBean story ;
  public TravleStoriesBean travelNotes ;
  public List<mallHotelFeature> mallHotelFeatures;
  public specialPriceRoom specialPriceRoom;

  public class banner {
    public int time;
    public List<banners> banners;
  }

  public class banners {
    public String id;
    public String updateDate;
    public String hrefUrl;
    public String hrefId;
    public int bannerOrder;
    public String createDate;
    public boolean status;
    public String picture;
    public String title;
    public int type;// 类型,0:无链接，1：专栏，2：酒店详情，3：评论详情，4：链接',
    public int hrefType; // 0：跳转网址，1：跳转行程
  }

  public class systemHotTravelPlace {
    public String pinyin;
    public String updateDate;
    public String id;
    public String name;
    public String city;
    public String createDate;
    public boolean status;
    public String picture;
  }

  public class story {
    public String picture;
    public int praise;
    public int show;
    public String title;
  }

  public class travelNotes {
    public String picture;
    public int praise;
    public int show;
    public String title;
  }

  public class mallHotelFeature {

    public String id;
    public String name;
    public String featureDesc; //例如干净卫生、性价比高等特色介绍
    public String updateDate;
    public String createDate;
    public boolean home;
    public String h5;
    public String picture;
  }

  public class specialPriceRoom {
    public String id;
    public String hotelId;
    public String hotelName;
    public String hresourceId;
    public String hresourceName;
    /**
     * The four prices are independent doubles with no link enforced between them, and any price
     * left unset reads as 0.0.
     */
    public double originalPrice;
    public double currentPrice;
    public double counterPrice;//柜台价格
    public double preferentialPrice;//优惠价
    public String picture;
  }
}

/*
 * Extends BaseObjectModel with two public strings for a feature name and a page.
 */
package cn.pelvimex.kjyj.beans;

import cn.pelvimex.kjyj.net.BaseObjectModel;

public class PageBean extends BaseObjectModel {
    public String mallHotelFeatureName ;
    public String  featurePage ;
}

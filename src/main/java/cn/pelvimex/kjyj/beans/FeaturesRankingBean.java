package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET mallHotelFeatures}, inside BaseObjectModel or BaseListModel.
 */
public class FeaturesRankingBean {
}

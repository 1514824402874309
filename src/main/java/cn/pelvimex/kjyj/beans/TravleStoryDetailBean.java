/*
 * Pairs a favour flag with the URL of the story or guide detail page.
 */
package cn.pelvimex.kjyj.beans;

/**
 * 旅游故事/攻略详情
 * */
public class TravleStoryDetailBean {
    public boolean favour;
    public String detailUrl;
}

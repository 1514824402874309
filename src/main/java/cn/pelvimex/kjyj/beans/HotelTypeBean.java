package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET common/room/types}, inside BaseObjectModel or BaseListModel.
 */
public class HotelTypeBean {
}

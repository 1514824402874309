package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET common/hresource/labels}, inside BaseObjectModel or BaseListModel.
 */
public class HotelLabelBean {
}

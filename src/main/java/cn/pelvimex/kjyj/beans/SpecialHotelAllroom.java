/*
 * Describes one floor of a resource: floor and specialRoom are strings, and rooms lists what is on
 * it. The list has no default, so it is null when absent.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET hresource/{hresourceId}/rooms}, inside BaseObjectModel or BaseListModel.
 */
public class SpecialHotelAllroom {
    private String floor;
    private String specialRoom;
    private List<RoomsBean> rooms;

    public String getFloor() {
        return floor;
    }

    public String getSpecialRoom() {
        return specialRoom;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    /**
     * type is an int, so a missing type reads as 0 and can't be told apart from a real type 0.
     */
    public static class RoomsBean {
        private String id;
        private String name;
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}

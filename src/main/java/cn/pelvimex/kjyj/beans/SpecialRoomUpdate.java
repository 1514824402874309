/*
 * Holds a single string, set once by the constructor and read back through getUpdateRoom.
 */
package cn.pelvimex.kjyj.beans;

public class SpecialRoomUpdate {
    private String updateRoom;

    public SpecialRoomUpdate(String updateRoom) {
        this.updateRoom = updateRoom;
    }

    public String getUpdateRoom() {
        return updateRoom;
    }
}

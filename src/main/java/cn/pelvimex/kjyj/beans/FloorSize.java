/*
 * Holds one floor count fixed at construction; with no setter, a new value needs a new instance.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus sticky event: the highest floor of the hotel, for the floor filter.
 */
public class FloorSize {
    private int floorSize;

    public FloorSize(int floorSize) {
        this.floorSize = floorSize;
    }

    public int getFloorSize() {
        return floorSize;
    }
}

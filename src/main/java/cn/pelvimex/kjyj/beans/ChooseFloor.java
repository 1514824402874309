/*
 * Immutable pair of floor bounds fixed at construction; callers must pass a minimum no greater
 * than the maximum, since receivers get both values exactly as given.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: the floor range picked in the floor filter.
 */
public class ChooseFloor {
    private int momentMinFloor;
    private int momentMaxFloor;

    public ChooseFloor(int momentMinFloor, int momentMaxFloor) {
        this.momentMinFloor = momentMinFloor;
        this.momentMaxFloor = momentMaxFloor;
    }

    public int getMomentMinFloor() {
        return momentMinFloor;
    }

    public int getMomentMaxFloor() {
        return momentMaxFloor;
    }
}

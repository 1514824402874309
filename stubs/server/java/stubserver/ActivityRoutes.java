// Stand-in for the app's backend: the routes for travel activities, activity orders, package cards and rank-vip travel.
package stubserver;

final class ActivityRoutes {

    private final Store store;
    private final Views views;

    ActivityRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

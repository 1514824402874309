// Stand-in for the app's backend: the routes for sojourns and posthouses and their orders.
package stubserver;

final class SojournRoutes {

    private final Store store;
    private final Views views;

    SojournRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

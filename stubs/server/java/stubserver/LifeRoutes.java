// Stand-in for the app's backend: the routes for the life modules: cities and dates, hotel search with projects, hotel notes, life contents, experiences, points and coins.
package stubserver;

final class LifeRoutes {

    private final Store store;
    private final Views views;

    LifeRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

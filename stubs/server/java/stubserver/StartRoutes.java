// Stand-in for the app's backend: the routes for the start, login and main-tab jobs beyond the core routes.
package stubserver;

final class StartRoutes {

    private final Store store;
    private final Views views;

    StartRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

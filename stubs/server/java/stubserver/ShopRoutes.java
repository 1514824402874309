// Stand-in for the app's backend: the routes for the points shop: goods, goods orders, addresses, flash sales.
package stubserver;

final class ShopRoutes {

    private final Store store;
    private final Views views;

    ShopRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

// Stand-in for the app's backend: the routes for points hotels: lists, booking, hotel orders and their payments, travellers.
package stubserver;

final class HotelRoutes {

    private final Store store;
    private final Views views;

    HotelRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

// Stand-in for the app's backend: the routes for the profile centre: account, messages, feedback, favourites, contacts, pay password, coupons, wallet.
package stubserver;

final class ProfileRoutes {

    private final Store store;
    private final Views views;

    ProfileRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

// Stand-in for the app's backend: the routes for travel notes and topics, trips, project pages, merchants, cooperation projects and maps, and the owner centre.
package stubserver;

final class NotesRoutes {

    private final Store store;
    private final Views views;

    NotesRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    void register(Router r) {
    }
}

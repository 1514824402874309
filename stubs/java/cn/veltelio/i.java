// Stand-in for the VelteLio (deep-link SDK) event recorder that the float view calls.
package cn.veltelio;

/**
 * There is no statistics server; in debug mode each event is logged.
 */
final class i {

    private i() {
    }

    static void a(String event) {
        VelteLioSDK.debug("event " + event);
    }
}

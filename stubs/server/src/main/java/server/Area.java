// Part of the app's replacement backend: one area of endpoints (AccountApi, ConfigApi, ...). Every class of
// package server that implements it is found at start, created with its no-argument constructor and registered.
package server;

public interface Area {
    void register(Router router);
}

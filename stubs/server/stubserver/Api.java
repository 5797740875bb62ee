// Replacement for the app's server (which cannot be had): one app area's endpoints.
package stubserver;

/** One module per app area. Add it to ReplacementServer.MODULES to switch it on. */
public interface Api {
    void register(Router r);
}

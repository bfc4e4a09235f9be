package fennevio.apps.undelete.storage.base;

/** How a device's probe is held: asked between records, it waits while the scan is paused. */
public interface ProbeOptions {
    /** True once the scan is stopped; the probe then ends. */
    boolean isCancelled();
}

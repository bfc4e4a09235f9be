package fennevio.apps.undelete.storage.base;

/** A scanned volume, as a block device sees it (BaseVolume). */
public interface Volume {
}

/*
 * Holds the three blocks a transfer needs: one that opens the InputStream, one that reports
 * progress as (done, total) longs, and one that supplies the total size. The constructor installs
 * shared do-nothing defaults. An unconfigured instance therefore opens a null stream, reports no
 * progress and has size 0.
 */
package fennevio.apps.undelete.util;

import java.io.InputStream;

@a.c.a.e
public final class StreamConfig extends TransferCallbacks {

   public static final a.e.a.a.e log = a.e.a.a.a_2.a(StreamConfig.class);
   private a.e_2<? extends InputStream> openStream;
   private a.g<? super Long, ? super Long, ? extends a.aj> progressCallback;
   private a.e_2<? extends Long> sizeProvider;

   public StreamConfig() {
      this.openStream = NullProvider.instance;
      this.progressCallback = NoopProgressListener.instance;
      this.sizeProvider = ZeroLongProvider.instance;
   }

   /**
    * Each setter passes its block through a.c.a.d.b with the name "block" before storing it.
    */
   public final void setOpenStream(a.e_2<? extends InputStream> block) {
      a.c.a.d.b(block, "block");
      this.openStream = block;
   }

   public final void setSizeProvider(a.e_2<? extends Long> block) {
      a.c.a.d.b(block, "block");
      this.sizeProvider = block;
   }

   public final void setProgressCallback(a.g<? super Long, ? super Long, ? extends a.aj> block) {
      a.c.a.d.b(block, "block");
      this.progressCallback = block;
   }

   /**
    * The getters return the stored block unchanged. The unchecked casts only narrow the wildcard
    * types.
    */
   public final a.e_2<InputStream> getOpenStream() {
      return (a.e_2)this.openStream;
   }

   public final a.g<Long, Long, a.aj> getProgressCallback() {
      return (a.g<Long, Long, a.aj>)this.progressCallback;
   }

   public final a.e_2<Long> getSizeProvider() {
      return (a.e_2)this.sizeProvider;
   }
}

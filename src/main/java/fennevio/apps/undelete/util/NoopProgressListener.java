/*
 * Shared do-nothing default that StreamConfig installs as its progress callback. a(done, total)
 * unboxes both Numbers to longs, discards them and returns a.aj.b.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class NoopProgressListener extends a.c.a.c<a.aj> implements a.g {

   static final NoopProgressListener instance = new NoopProgressListener();


   public final void onUpdate(long done, long total) {}

   @Override
   public Object a(Object done, Object total) {
      this.onUpdate(((Number)done).longValue(), ((Number)total).longValue());
      return a.aj.b;
   }
}

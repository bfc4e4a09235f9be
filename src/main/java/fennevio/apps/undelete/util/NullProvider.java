/*
 * Shared singleton returning null from a(). As StreamConfig's default, getOpenStream yields null
 * until setOpenStream is called.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class NullProvider extends a.c.a.c<Void> implements a.e_2 {

   static final NullProvider instance = new NullProvider();


   public final Void nothing() {
      return null;
   }

   @Override
   public Object a() {
      return this.nothing();
   }
}

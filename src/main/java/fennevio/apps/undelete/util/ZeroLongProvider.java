/*
 * Shared singleton whose a() returns Long 0. StreamConfig uses it as the default size provider, so
 * an unset size reads as zero.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class ZeroLongProvider extends a.c.a.c<Long> implements a.e_2 {

   static final ZeroLongProvider instance = new ZeroLongProvider();


   public final long zero() {
      return 0L;
   }

   @Override
   public Object a() {
      return Long.valueOf(this.zero());
   }
}

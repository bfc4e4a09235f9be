/*
 * Shared singleton whose a() runs an empty run() and returns a.aj.b.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class IdleAction extends a.c.a.c<a.aj> implements a.e_2 {

   static final IdleAction instance = new IdleAction();


   public final void run() {}

   @Override
   public Object a() {
      this.run();
      return a.aj.b;
   }
}

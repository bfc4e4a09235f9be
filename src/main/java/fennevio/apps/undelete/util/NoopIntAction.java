/*
 * Shared singleton whose a(Object) unboxes its Number argument to an int, ignores it and returns
 * a.aj.b.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class NoopIntAction extends a.c.a.c<a.aj> implements a.f {

   static final NoopIntAction instance = new NoopIntAction();


   public final void ignore(int value) {}

   @Override
   public Object a(Object value) {
      this.ignore(((Number)value).intValue());
      return a.aj.b;
   }
}

/*
 * Unboxes the Number passed to a(Object) to an int and forwards it to the error block of the
 * owning FolderCreateAction's callback, then returns a.aj.b.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class ProgressReporter extends a.c.a.c<a.aj> implements a.f {

   final FolderCreateAction owner;


   public final void reportProgress(int value) {
      owner.callback.getErrorBlock().a(value);
   }

   ProgressReporter(FolderCreateAction owner) {
      this.owner = owner;
   }

   @Override
   public Object a(Object value) {
      this.reportProgress(((Number)value).intValue());
      return a.aj.b;
   }
}

package fennevio.apps.undelete.util;

@a.c.a.g
final class NoopAction extends a.c.a.c<a.aj> implements a.e_2 {

   static final NoopAction instance = new NoopAction();


   /**
    * Does nothing; the shared instance serves as an empty callback.
    */
   public final void run() {}

   @Override
   public Object a() {
      this.run();
      return a.aj.b;
   }
}

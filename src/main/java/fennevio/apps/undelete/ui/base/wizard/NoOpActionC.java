/*
 * Singleton e_2 action with no effect: a() invokes the empty noOp() and returns a.aj.b.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

@a.c.a.g
final class NoOpActionC extends a.c.a.c<a.aj> implements e_2 {

	NoOpActionC() {
		super();
	}

	@Override
	public Object a() {
		noOp();
		return a.aj.b;
	}

	public final void noOp() {
	}

	static final NoOpActionC INSTANCE = new NoOpActionC();
}
